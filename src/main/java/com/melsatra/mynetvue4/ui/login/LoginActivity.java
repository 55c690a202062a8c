/*
 * Login screen. It binds a new LoginModel and a LoginPresenter built with the injected account and
 * OAuth managers to the activity_login layout, and passes the OAuth results that the WeChat and
 * Facebook entry screens broadcast ("oauth_login_action") on to the presenter.
 */
package com.melsatra.mynetvue4.ui.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.LoginBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVAppBroadcastReceiver;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.router.BundleConstants;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity {

    @Inject
    AccountManager accountManager;
    @Inject
    OAuthManager oAuthManager;

    private LoginPresenter presenter;

    private final BroadcastReceiver oauthReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (presenter != null) {
                presenter.onOAuthNewIntent(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoginBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_login);
        LoginModel model = new LoginModel();
        binding.setModel(model);
        Boolean isGone = NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_LOGIN_TIPS_GONE);
        binding.setIsGoneTips(isGone != null && isGone);
        presenter = new LoginPresenter(this, model, binding, accountManager, oAuthManager);
        binding.setPresenter(presenter);

        // the entry screens limit the broadcast to this package, and only this app may send it
        IntentFilter filter = new IntentFilter(BundleConstants.EXTRA_OAUTH_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(oauthReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(oauthReceiver, filter, NVAppBroadcastReceiver.RECEIVER_PERMISSION, null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // remembers the typed user name for the next visit
        presenter.setDefaultUserEmail();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(oauthReceiver);
        super.onDestroy();
    }

    @Override
    protected void setupComponent() {
        NVApplication.get(this).getAppComponent().inject(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the login screen as the only screen of a new task, e.g. after logout.
     */
    public static void clearTaskAndStart(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
