/*
 * Drives the login screen: it validates the entered name and password, signs in through
 * AccountManager on an io thread, and on success marks the app as logged in, builds the user
 * component and opens the home screen. Third-party login starts in weChatClick or facebookClick,
 * which open a progress dialog and hand off to another flow. The result comes back through
 * onOAuthNewIntent, which either exchanges the token in onAouthTokenLogin or shows an error after
 * a delay. The progress field is shared by these paths, so the path that opens the dialog relies
 * on a later callback to dismiss that same instance.
 */
package com.melsatra.mynetvue4.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.google.common.base.Throwables;
import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.LoginBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.NVClientKeyManager;
import com.melsatra.mynetvue4.facebookapi.FacebookEntryActivityImpl;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.register.RegisterActivity;
import com.melsatra.mynetvue4.ui.reset.ResetPwdActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.enums.OAUTH_PLATFORM;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebCreateOAuthTokenResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebUserLoginResponse;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginPresenter {
    private final static Logger LOG = LoggerFactory.getLogger(LoginPresenter.class.getSimpleName());

    private BaseActivity activity;
    private LoginModel model;
    private LoginBinding binding;
    private AccountManager accountManager;
    /**
     * The dialog shown while a login is in flight; it is replaced each time a login starts and
     * dismissed by whichever result callback runs, including the OAuth callbacks that follow
     * weChatClick or facebookClick.
     */
    private NVDialogFragment progress;
    private OAuthManager oAuthManager;
    /**
     * Created lazily on first use by showOAuthErrorMessageUI.
     */
    private Handler handler;

    /**
     * Activity, model, binding and accountManager pass through NVUtils.checkNotNull, while
     * oAuthManager is stored as given; the constructor also fills the hint text and prefills the
     * username before returning.
     */
    public LoginPresenter(BaseActivity activity, LoginModel model, LoginBinding binding, AccountManager accountManager, OAuthManager oAuthManager) {
        this.activity = NVUtils.checkNotNull(activity);
        this.model = NVUtils.checkNotNull(model);
        this.binding = NVUtils.checkNotNull(binding);
        this.accountManager = NVUtils.checkNotNull(accountManager);
        this.oAuthManager = oAuthManager;

        binding.textView3.setText(String.format(activity.getString(R.string.form_hint_use_renviza), activity.getString(R.string.another_app_name)));
        getDefaultUserEmail();
    }

    /**
     * Prefills the username field with the email saved by setDefaultUserEmail; a stored value made
     * only of whitespace is ignored, so the field keeps its current value.
     */
    public void getDefaultUserEmail() {
        String str = PreferencesUtils.getLastUserEmail(activity);
        if(!str.trim().isEmpty()){
            (model.username).set(str);
        }
    }

    /**
     * Saves the current text of editText2 as is, untrimmed, as the last user email that
     * getDefaultUserEmail reads when this presenter is next constructed.
     */
    public void setDefaultUserEmail() {
        PreferencesUtils.setLastUserEmail(activity, binding.editText2.getText().toString());
    }

    /**
     * The user component is created before HomeActivity starts, since later screens such as
     * MenuActivity inject from it only when it exists; finish() then takes the login screen out of
     * the back stack.
     */
    private void startAPP(){
        NVApplication.get(activity).createUserComponent(new NVClientKeyManager(NVApplication.get(activity)));
        HomeActivity.start(activity);
        activity.finish();
    }

    public void onLogin(View view) {
        // A failed check shows its own dialog, so no request is made and no progress dialog
        // appears.
        if(!validate()) return;

        Observable
        .fromCallable(new Callable<NVLocalWebUserLoginResponse>() {
            @Override
            public NVLocalWebUserLoginResponse call() throws Exception {
                // Only the username is trimmed; the password is sent exactly as typed.
                return accountManager.login(model.username.get().trim(), model.password.get(), NVUtils.getLocale(activity));
            }
        })
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {
                progress = NVDialogFragment.newProgressDialog(activity);
                DialogUtils.showDialogFragment(activity, progress);
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<NVLocalWebUserLoginResponse>() {
            @Override
            public void call(NVLocalWebUserLoginResponse response) {
                DialogUtils.dismissDialog(activity, progress);
                // A null response only closes the dialog and logs; the user stays on the login
                // screen with no message.
                if (response != null) {
                    NVApplication.get(activity).setLogined(true);
                    PreferencesUtils.setUpdatedToNewServer(activity, response.inNewServer);
                    // Unlike the OAuth path, password login also records whether the password is
                    // temporary.
                    PreferencesUtils.setTempPwdState(activity,response.isTempPassword);
                    startAPP();
                } else {
                    LOG.error("user login response null!");
                }
            }
        }, new Action1<Throwable>(){
            @Override
            public void call(Throwable throwable) {
                // The dialog is closed first, then ExceptionUtils decides how to report the
                // failure; only the message, not the stack trace, is logged here.
                DialogUtils.dismissDialog(activity, progress);
                LOG.info("login failed, {}", throwable.getMessage());
                ExceptionUtils.handleException(activity, throwable);
            }
        });
    }

    /**
     * Checks the name first and the password second, returning at the first failure, so at most
     * one error dialog appears. The name passes if it is valid either as a username or as an
     * email, for example an input that fails validateUsername but passes validateEmail is
     * accepted.
     */
    private boolean validate() {
        if(!NVUtils.validateUsername(model.username.get()) && !NVUtils.validateEmail(model.username.get())) {
            DialogUtils.showDialogFragment(
                    activity,
                    NVDialogFragment.newInstance(activity, R.string.err_invalid_username_or_email)
                            .setPositiveBtn(R.string.dialog_got_it)
            );
            return false;
        }
        if(!NVUtils.validateLoginPassword(model.password.get())) {
            DialogUtils.showDialogFragment(
                    activity,
                    NVDialogFragment.newInstance(activity, R.string.err_invalid_password)
                            .setPositiveBtn(R.string.dialog_got_it)
            );
            return false;
        }
        return true;
    }

    public void weChatClick(View view){
        // When WeChat is not installed, a not-supported dialog is shown and no progress dialog is
        // opened.
        if (!oAuthManager.getWxApi().isWXAppInstalled()) {
            DialogUtils.showDialogFragment( activity, NVDialogFragment.
                                            newInstance(activity, R.string.dialog_no_support)
                                            .setPositiveBtn(R.string.dialog_got_it));
            return;
        }
        // This dialog stays open until onOAuthNewIntent, showOAuthErrorMessageUI or the
        // token-login callbacks dismiss it.
        progress = NVDialogFragment.newProgressDialog(activity);
        DialogUtils.showDialogFragment(activity, progress);
        oAuthManager.weChatLogin(activity);
    }

    public void facebookClick(View view){
        // No availability check is made here; the progress dialog opens and
        // FacebookEntryActivityImpl takes over, leaving the shared progress field for the OAuth
        // callbacks to close.
        progress = NVDialogFragment.newProgressDialog(activity);
        DialogUtils.showDialogFragment(activity, progress);
        FacebookEntryActivityImpl.start(activity);
    }

    public void onReset(View view) {
        ResetPwdActivity.start(activity);
    }

    /**
     * Handles the OAuth callback intent. Codes 0 and 11 go on to token login and any other code
     * goes to the error UI. A null or UNKNOWN platform, or a null token, closes the progress dialog
     * and returns.
     */
    public void onOAuthNewIntent(Intent intent) {
        try {
            ExtrasParser extrasParser = new ExtrasParser(intent);
            final int code = extrasParser.oauthCode();
            final String token = extrasParser.oauthToken();
            final OAUTH_PLATFORM platform = extrasParser.oauthPlatform();

            // the token itself is masked so it never reaches the log
            LOG.info("start LoginActivity for OAuth login : resp token: {}, Platform:{}", token == null ? null : "***", platform);

            // The platform is checked before the code, so a missing or UNKNOWN platform ends the
            // flow even when the code is 0 or 11.
            if (null == platform || OAUTH_PLATFORM.UNKNOWN == platform) {
                DialogUtils.dismissDialog(activity, progress);
                return;
            }

            switch (code) {
                case 0:
                case 11:
                    if (null == token) {
                        DialogUtils.dismissDialog(activity, progress);
                        return;
                    }
                    // Example: code 11 with a token and a known platform reaches here, and the
                    // progress dialog stays open until the token exchange finishes.
                    onAouthTokenLogin(token, platform);
                    break;

                default:
                    // The dialog is not closed here; showOAuthErrorMessageUI closes it after its
                    // delay.
                    showOAuthErrorMessageUI(code);
                    break;
            }
        } catch (Exception e) {
            // Any exception from parsing the extras or from dispatch is logged with its full stack
            // trace and not rethrown.
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }
    /**
     * Posts the reaction to an error code 1000 ms later. Each branch closes the progress dialog;
     * -2 and -11 do nothing more, -5 adds the not-supported dialog, and any other code adds a
     * generic error dialog, so code -7, for example, falls to default and shows R.string.error.
     */
    private void showOAuthErrorMessageUI(final int code) {
        if (null == handler) {
            // new Handler() binds to the Looper of the thread making this first call, so every
            // later post runs on that thread.
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (code) {
                    case -2:
                    case -11:
                        DialogUtils.dismissDialogBackground(activity, progress);
                        break;

                    case -5: // not support
                        DialogUtils.dismissDialogBackground(activity, progress);
                        DialogUtils.showDialogFragment( activity,
                                                        NVDialogFragment.newInstance(activity, R.string.dialog_no_support)
                                                                        .setPositiveBtn(R.string.dialog_got_it));
                        break;

                    default:
                        DialogUtils.dismissDialogBackground(activity, progress);
                        DialogUtils.showDialogFragment( activity,
                                                        NVDialogFragment.newInstance(activity, R.string.error)
                                                                        .setPositiveBtn(R.string.dialog_got_it));
                        break;
                }
            }
        }, 1000);
    }

    /**
     * Exchanges the third-party token through oAuthManager.getAccessToken on an io thread and, on
     * success, follows onLogin's success steps except that the temporary-password state is not
     * recorded. The progress dialog it dismisses is the one opened in weChatClick or
     * facebookClick.
     */
    private void onAouthTokenLogin(final String token,final OAUTH_PLATFORM platform) {
        Observable
        .fromCallable(new Callable<NVLocalWebCreateOAuthTokenResponse>() {
            @Override
            public NVLocalWebCreateOAuthTokenResponse call() throws Exception {
                return oAuthManager.getAccessToken(platform, token);
            }
        })
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<NVLocalWebCreateOAuthTokenResponse>() {
            @Override
            public void call(NVLocalWebCreateOAuthTokenResponse response) {
                DialogUtils.dismissDialog(activity, progress);
                if (response != null) {
                    NVApplication.get(activity).setLogined(true);
                    PreferencesUtils.setUpdatedToNewServer(activity, response.isNewServer);
                    startAPP();
                } else {
                    LOG.error("user login response null!");
                }
            }
        }, new Action1<Throwable>(){
            @Override
            public void call(Throwable throwable) {
                DialogUtils.dismissDialog(activity, progress);
                LOG.info("login failed, {}", throwable.getMessage());
                ExceptionUtils.handleException(activity, throwable);
            }
        });
    }

    /**
     * finish() takes the login screen out of the back stack behind the registration screen.
     */
    public void jumpToRegister(View view) {
        RegisterActivity.start(activity);
        activity.finish();
    }

    public void onBuy(View view) {
        // The shop address comes from the shop_url string resource and goes to whichever app
        // handles ACTION_VIEW for it.
        Uri uri = Uri.parse(activity.getString(R.string.shop_url));
        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
        activity.startActivity(intent);
    }
}
