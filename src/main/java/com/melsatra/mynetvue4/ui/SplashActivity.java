/*
 * Routes the app launch. It resets the ring-call playing flag, then sends a user with no user
 * component to a welcome screen and a user with one to the home screen after starting push. It
 * finishes itself on both paths. setupComponent injects keyManager and accountManager only when
 * the user component exists, so both stay null on a signed-out launch.
 */
package com.melsatra.mynetvue4.ui;

import android.os.Bundle;

import com.melsatra.client.api.AccountManager;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.push.NVPushManager;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.welcome.WelcomeActivity;
import com.melsatra.mynetvue4.ui.welcome.WelcomeVideoActivity;
import com.melsatra.mynetvue4.utils.PreferencesUtils;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SplashActivity extends BaseActivity {
    public static final Logger LOG = LoggerFactory.getLogger(SplashActivity.class.getSimpleName());

    @Inject
    NVKeyManager keyManager;
    @Inject
    AccountManager accountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferencesUtils.setRingCallNotPlaying(this);

        // A null user component marks a launch with no signed-in user; setupComponent makes the
        // same check before injecting.
        if (NVApplication.get(this).getUserComponent() == null) {

            // A config property picks the welcome screen: true selects the video variant, false
            // the plain one.
            Class c = (Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_VIDEO_SUPPORT) ? WelcomeVideoActivity.class : WelcomeActivity.class;
            new IntentBuilder(this, c).start(this);
        } else {
            startApp();
        }

        // Runs after either branch, so the splash leaves the back stack once the next screen has
        // been requested.
        finish();
    }

    private void startApp() {
        // Push starts before the home screen opens, and only on the signed-in path.
        NVPushManager.startPush(this);
        HomeActivity.start(this);
    }

    @Override
    protected void setupComponent() {
        if(NVApplication.get(this).getUserComponent() != null) {
            NVApplication.get(this).getUserComponent().inject(this);
        }
    }
}
