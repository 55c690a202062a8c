/*
 * Handles the reset screen's actions. onReset checks the typed name, shows a progress dialog and
 * calls resetPassword off the main thread, then shows either a success dialog or the error.
 * jumpToLogin closes the screen. The model's username is read both for the check and inside the
 * background call. The progress field links the start of the request to the two callbacks that
 * dismiss it.
 */
package com.melsatra.mynetvue4.ui.reset;

import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ResetBinding;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.centralweb.pojo.response.NVCentralWebCreateUserPasswordResetResponse;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ResetPresenter {

    private final static Logger                         LOG     = LoggerFactory.getLogger(ResetPresenter.class.getSimpleName());

    private      ResetModel             model;
    private      ResetBinding           binding;
    private      ResetPwdActivity       activity;
    private      NVDialogFragment       progress;
    private      AccountManager         accountManager;

    /**
     * activity, model and binding are null-checked here, but accountManager is stored exactly as
     * given.
     */
    public ResetPresenter(final ResetPwdActivity activity, final ResetModel model, final ResetBinding binding, final AccountManager accountManager) {
        this.activity = NVUtils.checkNotNull(activity);
        this.model = NVUtils.checkNotNull(model);
        this.binding = NVUtils.checkNotNull(binding);
        this.accountManager = accountManager;
    }

    /**
     * Input is accepted if it passes either the username check or the email check. Only when both
     * fail does the invalid-name dialog appear, and then no request is sent. The View parameter
     * lets the method serve as a bound click handler.
     */
    public void onReset(final View view) {
        if(!NVUtils.validateUsername(model.username.get()) && !NVUtils.validateEmail(model.username.get())) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, R.string.err_invalid_register_username_or_email)
                    .setPositiveBtn(R.string.dialog_got_it));
            return;
        }

        // The dialog is kept in a field so that the success and error callbacks, which run later
        // on the main thread, dismiss this same instance.
        progress = NVDialogFragment.newProgressDialog(activity);
        DialogUtils.showDialogFragment(activity, progress);
        Observable.fromCallable(new Callable<NVCentralWebCreateUserPasswordResetResponse>() {
            @Override
            public NVCentralWebCreateUserPasswordResetResponse call() throws Exception {
                // This runs on an io thread because of subscribeOn below. observeOn then moves
                // both callbacks back to the main thread, where dialogs can be shown.
                return accountManager.resetPassword(null, model.username.get());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NVCentralWebCreateUserPasswordResetResponse>() {
                    @Override
                    public void call(NVCentralWebCreateUserPasswordResetResponse response) {
                        // The response body is never inspected, so any value that arrives counts
                        // as success.
                        DialogUtils.dismissDialog(activity, progress);
                        DialogUtils.showDialogFragment(activity,
                                NVDialogFragment.newInstance(activity, activity.getString(R.string.recoverpassword_success_str_1))
                                        .setPositiveBtn(R.string.dialog_got_it));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // The progress dialog is dismissed before the exception is passed to
                        // ExceptionUtils.handleException.
                        LOG.info("reset failed, {}", e.getMessage());
                        DialogUtils.dismissDialog(activity, progress);
                        ExceptionUtils.handleException(activity, e);
                    }
                });
    }

    public void jumpToLogin(final View view) {
        activity.finish();
    }
}
