/*
 * Runs a Facebook login from an otherwise empty activity and reports the outcome as an OAuth
 * result broadcast. On creation the injected OAuthManager gets this activity as its callback and
 * starts the login while a progress dialog is shown. The login flow's activity results are passed
 * back to the manager, and the outcome arrives in onSuccess, onCancel or onError. Each of these
 * dismisses the dialog, finishes the activity and broadcasts the FACEBOOK platform with a token or
 * null and an ErrCode value.
 */
package com.melsatra.mynetvue4.facebookapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.enums.OAUTH_PLATFORM;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FacebookEntryActivityImpl extends BaseActivity implements FacebookCallback<LoginResult> {
    public static final Logger LOG = LoggerFactory.getLogger(FacebookEntryActivityImpl.class.getSimpleName());

    @Inject
    OAuthManager oAuthManager;
    private NVDialogFragment progress;

    /**
     * Codes sent with the result broadcast: positive for success, negative for cancel and error.
     */
    public interface ErrCode {
        int FACEBOOK_CODE_OK = 11;
        int FACEBOOK_CODE_CANCEL = -11;
        int FACEBOOK_CODE_ERROR = -12;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is set before the login starts, so the manager already has a receiver when
        // it reports back.
        oAuthManager.setFacebookCallbcak(this);
        oAuthManager.facebookLogin(this);

        progress =  NVDialogFragment.newProgressDialog(this);
        DialogUtils.showDialogFragment(this, progress, "facebook login");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static void start(Context ctx){
        Intent intent = new Intent(ctx, FacebookEntryActivityImpl.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void setupComponent() {
        // Fills oAuthManager from the application component; onCreate uses the field right away,
        // so injection has to have run by then.
        NVApplication.get(this).getAppComponent().inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the manager so it can complete the login started in
        // onCreate.
        oAuthManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        DialogUtils.dismissDialog(this, progress);
        LOG.info("facebook login scuess");
        finish();
        // Broadcasting after finish() still works because finish() only schedules teardown.
        // Success carries the access token string with code 11; cancel and error send null with
        // -11 and -12.
        IntentBuilder.broadcastOAuthResult(this, OAUTH_PLATFORM.FACEBOOK, loginResult.getAccessToken().getToken(), ErrCode.FACEBOOK_CODE_OK);
    }

    @Override
    public void onCancel() {
        DialogUtils.dismissDialog(this, progress);
        finish();
        IntentBuilder.broadcastOAuthResult(this, OAUTH_PLATFORM.FACEBOOK, null, ErrCode.FACEBOOK_CODE_CANCEL);

    }

    @Override
    public void onError(FacebookException error) {
        DialogUtils.dismissDialog(this, progress);
        LOG.info("facebook error{}", error.toString());
        finish();
        IntentBuilder.broadcastOAuthResult(this, OAUTH_PLATFORM.FACEBOOK, null, ErrCode.FACEBOOK_CODE_ERROR);

    }
}
