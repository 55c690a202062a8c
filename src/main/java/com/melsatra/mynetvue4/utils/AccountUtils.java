/*
 * Checks a password change request and sends it to the account service. createUpdatePwdDialog
 * builds a dialog whose confirm button reads the three input fields into an UpdatePwdPair and runs
 * checkUpdatePwdPair on it. Only when that check passes does it hand the pair to
 * sendUpdatePwdRequest and dismiss the dialog. sendUpdatePwdRequest runs the account call on the
 * io scheduler and reports back on the main thread. In temporary-password mode the old password
 * field is hidden and skipped during checking, and the update sends the credential's stored hash
 * instead of a typed old password.
 */
package com.melsatra.mynetvue4.utils;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.utils.ErrorUtils;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.databinding.ViewChanagePassBinding;
import com.melsatra.mynetvue4.pojo.UpdatePwdPair;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.business.NVBusinessUtil;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AccountUtils {
    public static final Logger LOG = LoggerFactory.getLogger(AccountUtils.class.getSimpleName());

    private AccountUtils(){}

    /**
     * The checks run in a fixed order and stop at the first failure, which shows one error dialog
     * and returns false. The order is: the old password (skipped when isTempPwd), then the new and
     * repeated passwords must match, then the NVUtils length check, then the NVUtils content rule,
     * then the business validator's code. errorCode is computed first but tested last, so a
     * nonzero code is reported only when every earlier check passes. ErrorUtils turns that code
     * into the message text.
     */
    public static boolean checkUpdatePwdPair(BaseActivity activity, UpdatePwdPair pair, boolean isTempPwd) {
        int errorCode = NVBusinessUtil.validatePassword(pair.newPwd);
        if (!isTempPwd && !validateLoginPassword(pair.oldPwd, pair.oldPwdHashInCredential)){
            DialogUtils.showErrorDialog(activity, activity.getString(R.string.changepassword_error_old_password_incorrect), R.string.dialog_got_it);
            return false;
        }
        if (!pair.newPwd.equals(pair.newPwdRepeat)) {
            DialogUtils.showErrorDialog(activity, activity.getString(R.string.changepassword_error_two_new_password_unmatch), R.string.dialog_got_it);
            return false;
        }
        if (!NVUtils.validateNewsPasswordLong(pair.newPwd)){
            DialogUtils.showErrorDialog(activity, activity.getString(R.string.err_invalid_password), R.string.dialog_got_it);
            return false;
        }
        if (!NVUtils.validatePassword(pair.newPwd)) {
            DialogUtils.showErrorDialog(activity, activity.getString(R.string.register_password_tips), R.string.dialog_got_it);
            return false;
        }
        if (errorCode != 0) {
            DialogUtils.showErrorDialog(activity, ErrorUtils.getMessageByUtilCode(errorCode, activity) , R.string.dialog_got_it);
            return false;
        }
        return true;
    }

    /**
     * The result comes from NVUtils.validateLoginPassword applied to pwd alone.
     */
    private static boolean validateLoginPassword(String pwd, String pwdHash){
        return NVUtils.validateLoginPassword(pwd);
    }

    /**
     * Builds the dialog and returns it without showing it. The negative button only closes it.
     */
    public static NVDialogFragment createUpdatePwdDialog(final BaseActivity activity, final NVKeyManager keyManager, final AccountManager accountManager, final boolean isTmpPwd) {
        // The layout is inflated with no parent and not attached, because it becomes the dialog's
        // content view below.
        final ViewChanagePassBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_chanage_pass, null, false);
        if (isTmpPwd) { //under temp password state, user could change password without old pwd
            binding.oldPwdPanel.setVisibility(View.GONE);
        }

        final NVDialogFragment updatePwdDialog = NVDialogFragment.newInstance(activity)
                .setContentView(binding.getRoot().getRootView());
        // When the check fails the dialog stays open so the user can correct the input. The error
        // dialog uses the "error" tag, so it can appear on top of this one.
        updatePwdDialog.setPositiveBtn(R.string.pass_comfrom, R.color.nvGreen, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        FirebaseLogUtils.logEventClick(activity, "account", "change_pwd", "change_pwd", "account");
                        // The credential's passhash is read at click time and stored in the pair.
                        // It is the old value that the temporary-password branch sends.
                        UpdatePwdPair pair = new UpdatePwdPair(binding.oldPwd.getText().toString(),
                                keyManager.getUserCredential().passhash,
                                binding.newPwd.getText().toString(),
                                binding.repeatNewPwd.getText().toString());
                        if (AccountUtils.checkUpdatePwdPair(activity, pair, isTmpPwd)) {
                            // The request starts before this dialog is dismissed. Its progress
                            // dialog uses its own tag, "progressPws", so it is not blocked by a
                            // dialog still showing under another tag.
                            AccountUtils.sendUpdatePwdRequest(activity, pair, keyManager.getUserCredential().userID, accountManager, isTmpPwd);
                            DialogUtils.dismissDialog(activity, updatePwdDialog);
                        }
                    }
                }, false, new NVStateButton.EnableStateController())
                .setNegativeBtn(R.string.dialog_cancel, null);
        return  updatePwdDialog;
    }

    public static void sendUpdatePwdRequest(final BaseActivity activity, final UpdatePwdPair updatePwdPair, final long userId, final AccountManager accountManager, final boolean isTempPwd) {
        final NVDialogFragment progress =  NVDialogFragment.newProgressDialog(activity);
        DialogUtils.showDialogFragment(activity, progress, "progressPws");
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws NVAPIException {
                // The temporary-password path sends the stored hash, not the text typed into the
                // hidden old-password field.
                if (isTempPwd){
                    accountManager.updateTempPassword(updatePwdPair.oldPwdHashInCredential, updatePwdPair.newPwd, userId);
                }else {
                    accountManager.updatePassword(updatePwdPair.oldPwd, updatePwdPair.newPwd, userId);
                }
                // The returned string only signals success; the success action ignores it.
                return updatePwdPair.newPwd;
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<String>() {
            @Override
            public void call(String str) {
                // The temporary-password flag is cleared only after the server call returns
                // without an exception.
                PreferencesUtils.setTempPwdState(activity, false);
                DialogUtils.dismissDialog(activity, progress);
                DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, activity.getString(R.string.succ_str)).setPositiveBtn(R.string.dialog_got_it),
                        "success");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // On failure the progress dialog is dismissed first, and the user-facing message
                // is left to ExceptionUtils. The temporary-password flag is left unchanged.
                DialogUtils.dismissDialog(activity, progress);
                LOG.info("change password failed, {}", e.getMessage());
                ExceptionUtils.handleException(activity, e);
            }
        });
    }

}
