/*
 * Turns errors into user feedback: an API exception becomes a dialog whose text comes from
 * ApiExceptionDescription, and any other throwable is only logged. The shorter handleException
 * overloads fill in defaults (no back button, no listener, cancelable) and end in the
 * five-argument version. When the API error means the session cannot be refreshed, the dialog's
 * button instead wipes the stored user data and restarts at the login screen.
 */
package com.melsatra.mynetvue4.utils;

import android.app.Activity;

import com.google.common.base.Throwables;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.exception.ApiExceptionDescription;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.util.common.ReturnResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExceptionUtils {
    private static final Logger LOG = LoggerFactory.getLogger(ExceptionUtils.class.getSimpleName());
    private static final String ERROR_TAG = "error";

    private ExceptionUtils() {}

    public static void handleException(final BaseActivity activity, final Throwable e) {
        handleException(activity, e, false);
    }

    /**
     * True for error code 90004, or when the result code equals the ordinal of either
     * refresh-token ReturnResult value; comparing ordinals ties the match to ReturnResult's
     * declaration order.
     */
    private static boolean isNeedLoginAgain(NVAPIException aE) {
        if (aE.getErrorCode() == 90004 ||
                aE.getCodeResult() == ReturnResult.ERR_REFRESH_TOKEN_EXPIRED.ordinal() ||
                aE.getCodeResult() == ReturnResult.ERR_REFRESH_TOKEN_NOT_MATCH.ordinal()) {
            return true;
        }
        return false;
    }

    public static void handleException(final BaseActivity activity, final Throwable e, boolean showBackButton) {
        handleException(activity, e, showBackButton, null, true);
    }

    public static void handleException(final BaseActivity activity, final Throwable e, boolean showBackButton,
                                       final NVDialogFragment.PositiveButtonClickListener listener, boolean cancelable) {
        if (e instanceof NVAPIException) {
            NVAPIException aE = (NVAPIException) e;
            // Without an activity no dialog can be shown, so the API error is only logged with its
            // stack trace.
            if (activity == null) {
                LOG.error(Throwables.getStackTraceAsString(e));
            } else {
                String content = ApiExceptionDescription.getAPIReturnMessage(aE, activity);
                if (isNeedLoginAgain(aE)) {
                    showNeedLoginAgainDialog(activity, content);
                } else {
                    showApiExceptionTipsDialog(activity, content, showBackButton, listener, cancelable);
                }
            }
        } else {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    public static void showApiExceptionTipsDialog(final BaseActivity activity, final String content, final boolean showBackButton) {
        showApiExceptionTipsDialog(activity, content, showBackButton, null, true);
    }

    public static void showApiExceptionTipsDialog(final BaseActivity activity, final String content, final boolean showBackButton,
                                                  final NVDialogFragment.PositiveButtonClickListener listener, boolean cancelable) {
        // The cancelable flag goes to both the outside-touch setting and the dialog's cancel
        // setting.
        if (activity == null) return;

        NVDialogFragment dialogFragment = NVDialogFragment.newInstance(activity, content)
            .setPositiveBtn(R.string.dialog_got_it, listener)
            .setCanceledOnTouchOutside(cancelable)
            .setDialogCancelable(cancelable);

        if (showBackButton) {
            // The optional back button finishes the calling activity, not just the dialog.
            dialogFragment.setNegativeBtn(R.string.back_last, new NVDialogFragment.NegativeButtonClickListener() {
                @Override
                public void onClick() {
                    activity.finish();
                }
            });
        }

        DialogUtils.showDialogFragment(activity, dialogFragment, "tips");
    }

    public static void showNeedLoginAgainDialog(final BaseActivity activity, final String content) {
        if (activity == null) return;

        final NVDialogFragment progressDialog = NVDialogFragment.newProgressDialog(activity);
        NVDialogFragment dialog = NVDialogFragment.newInstance(activity, content)
            .setPositiveBtn(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
                @Override
                public void onClick() {
                    // login page
                    clearUserCredentialAndGoToLoginPage(activity, progressDialog);
                }
            });

        // Shown under the "error" tag, while the general tips dialog uses "tips".
        DialogUtils.showDialogFragment(activity, dialog, ERROR_TAG);
    }

    /**
     * The stored user info is wiped and the user component cleared before LoginActivity starts on
     * a cleared task, so the login screen starts without the old session.
     */
    private static void clearUserCredentialAndGoToLoginPage(Activity activity, NVDialogFragment progressDialog) {
        NVRestFactory.getKeyManager().wipeUserInfo();
        NVApplication.get(activity).clearUserComponent();
        LoginActivity.clearTaskAndStart(activity);
    }
}
