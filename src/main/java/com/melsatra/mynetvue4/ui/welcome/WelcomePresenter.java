/*
 * Handles the welcome screen's buttons and sets up its shop text. The constructor shows or hides
 * the shop line based on a property and fills it in with the app name. onLogin, onRegister and
 * onBuy each start the next screen from the stored activity.
 */
package com.melsatra.mynetvue4.ui.welcome;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.WelcomeBinding;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.register.RegisterActivity;
import com.melsatra.mynetvue4.utils.NVUtils;

public class WelcomePresenter {
    private Activity activity;
    private WelcomeBinding binding;

    public WelcomePresenter(Activity activity, WelcomeBinding binding) {
        this.activity = NVUtils.checkNotNull(activity);
        this.binding = NVUtils.checkNotNull(binding);
        // INVISIBLE keeps the line's space in the layout when the shop link is turned off.
        this.binding.textView2.setVisibility(  (boolean)NVPropertyManager.get(NVPropertyKey.APP_CFG_GONE_SHOP_URL)
                ? View.INVISIBLE
                : View.VISIBLE);
        this.binding.textView2.setText(activity.getString(
                R.string.welcome_buy,
                activity.getString(R.string.app_name)
        ));

    }

    public void onLogin(View view) {
        LoginActivity.start(activity);
    }

    public void onRegister(View view) {
        RegisterActivity.start(activity);
    }

    public void onBuy(View view) {
        // The shop address comes from a string resource and opens in whichever app handles viewing
        // it.
        Uri uri = Uri.parse(activity.getString(R.string.shop_url));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
