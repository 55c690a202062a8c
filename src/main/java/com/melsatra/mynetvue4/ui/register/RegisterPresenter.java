/*
 * Drives the registration form. onRegister first validates the model's email and passwords and
 * stops on the first failing rule with an error dialog. It then registers and logs in with the
 * same credentials in one io-thread call, showing a progress dialog meanwhile. On success it marks
 * the app logged in, builds the user component, opens the home screen and closes this one. Other
 * handlers switch to the login screen or open the shop link in a viewer.
 */
package com.melsatra.mynetvue4.ui.register;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.RegisterBinding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.NVClientKeyManager;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebUserLoginResponse;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterPresenter {

    private static final Logger LOG = LoggerFactory.getLogger(RegisterPresenter.class.getSimpleName());

    private BaseActivity activity;
    private NVDialogFragment progress;
    private RegisterModel model;
    private RegisterBinding binding;
    private AccountManager accountManager;

    public RegisterPresenter(BaseActivity activity, RegisterModel model, RegisterBinding binding, AccountManager accountManager) {
        // Activity, model and binding are checked with NVUtils.checkNotNull; the account manager
        // is stored as given.
        this.activity = NVUtils.checkNotNull(activity);
        this.model = NVUtils.checkNotNull(model);
        this.binding = NVUtils.checkNotNull(binding);
        this.accountManager = accountManager;

        // Fills the hint by inserting the other app's name into a format string resource.
        binding.textView3.setText(String.format(activity.getString(R.string.form_hint_use_renviza_register),
                activity.getString(R.string.another_app_name)));
    }

    public void onRegister(View view){

        // validate has already shown the dialog for the failing rule, so the method only returns
        // here.
        if(!validate()){
            return;
        }

        // Registration and login run in order in one callable; if register throws, login is never
        // attempted and the error action receives the exception.
        Observable.fromCallable(new Callable<NVLocalWebUserLoginResponse>() {
            @Override
            public NVLocalWebUserLoginResponse call() throws Exception {

                // step1: register
                accountManager.register(null, model.email.get(), model.password.get(), model.email.get(),
                        NVUtils.getLocale(activity));
                // step2: login
                return accountManager.login(model.email.get().trim(), model.password.get().trim(), NVUtils.getLocale(activity));
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // The dialog is kept in a field so both the success and the error action can
                // dismiss the same instance.
                progress = NVDialogFragment.newProgressDialog(activity);
                DialogUtils.showDialogFragment(activity, progress);
            }
        }).subscribe(new Action1<NVLocalWebUserLoginResponse>() {
            @Override
            public void call(NVLocalWebUserLoginResponse nvUserLoginResponse) {

                DialogUtils.dismissDialog(activity, progress);

                // A null response skips the logged-in flag and the new-server preference, but the
                // user component is still created and the home screen still opens.
                if(nvUserLoginResponse != null){
                    NVApplication.get(activity).setLogined(true);
                    PreferencesUtils.setUpdatedToNewServer(activity, nvUserLoginResponse.inNewServer);
                }

                NVApplication.get(activity).createUserComponent(new NVClientKeyManager(activity));
                activity.startActivity(new Intent(activity, HomeActivity.class));
                // Finishing removes the register screen, so Back from the home screen does not
                // return here.
                activity.finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                DialogUtils.dismissDialog(activity, progress);
                // Only the message is logged; ExceptionUtils then decides how the user is told
                // about the failure.
                LOG.info("register failed, {}", throwable.getMessage());
                ExceptionUtils.handleException(activity, throwable);
            }
        });
    }

    /**
     * Checks run in a fixed order: email format, password length rule, password content rule, then
     * confirmation match. For example, a valid email with matching passwords that fails the
     * content rule shows the register_password_tips dialog and returns false without checking the
     * match.
     */
    private boolean validate(){

        if(!NVUtils.validateEmail(model.email.get())){
            DialogUtils.showDialogFragment(activity,
                    NVDialogFragment.newInstance(activity, R.string.err_invalid_email).setPositiveBtn(R.string.dialog_got_it), "error");
            return false;
        }

        if(!NVUtils.validateNewsPasswordLong(model.password.get())){
            DialogUtils.showDialogFragment(activity,
                    NVDialogFragment.newInstance(activity, R.string.err_invalid_password).setPositiveBtn(R.string.dialog_got_it), "error");
            return false;
        }

        if(!NVUtils.validatePassword(model.password.get())){
            DialogUtils.showDialogFragment(activity,
                    NVDialogFragment.newInstance(activity, R.string.register_password_tips).setPositiveBtn(R.string.dialog_got_it), "error");
            return false;
        }

        // This dialog is shown without the "error" tag that the other three checks pass.
        if(!model.password.get().equals(model.passwordConfirm.get())){
            DialogUtils.showDialogFragment(activity,
                    NVDialogFragment.newInstance(activity, R.string.err_password_not_match).setPositiveBtn(R.string.dialog_got_it));
            return false;
        }

        return true;
    }

    /**
     * The register screen is finished after the login screen is started, so the two do not stack.
     */
    public void jumpToLogin(View view){
        LoginActivity.start(activity);
        activity.finish();

    }

    /**
     * The shop address comes from a string resource and is opened with ACTION_VIEW by whatever app
     * handles the link.
     */
    public void onBuy(View view){
        Uri uri = Uri.parse(activity.getString(R.string.shop_url));
        Intent it  = new Intent(Intent.ACTION_VIEW,uri);
        activity.startActivity(it);
    }

}
