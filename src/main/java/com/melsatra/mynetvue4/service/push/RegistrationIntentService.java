/*
 * Fetches the GCM registration token on the IntentService worker thread, uploads it to the web
 * endpoints when needed, subscribes it to the fixed topic list, and records success in the default
 * preferences under "sentTokenToServer". Any failure resets that flag so a later run uploads
 * again. Its warning log is throttled to once per five minutes through a timestamp kept by
 * PreferencesUtils. Whatever the outcome, a local "registrationComplete" broadcast is sent at the
 * end for listeners in the same app.
 */
package com.melsatra.mynetvue4.service.push;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.google.common.base.Throwables;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegistrationIntentService extends IntentService {
    private static final Logger LOGGER = LoggerFactory.getLogger(RegistrationIntentService.class.getSimpleName());
    private static final String[] TOPICS = {"global"};
    private static final long MILLS_IN_5M = TimeUnit.MINUTES.toMillis(5);

    public RegistrationIntentService() {
        super(RegistrationIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // In the (unlikely) event that multiple refresh operations occur simultaneously,
            // ensure that they are processed sequentially.
            synchronized (LOGGER) {
                InstanceID instanceID = InstanceID.getInstance(this);
                String token = instanceID.getToken(NVAppConfig.GCM_SENDER_ID, "GCM", null);

                LOGGER.info("GCM Registration Token: {}", token);

                // Uploads when the flag says the token was never sent, or when the in-memory
                // NVPushManager.gcmToken is null. A token already recorded as sent is therefore
                // sent again if that static field has no value.
                if(!sharedPreferences.getBoolean("sentTokenToServer", false) || NVPushManager.gcmToken == null) {
                    NVPushManager.gcmToken = token;
                    sendRegistrationToServer(token);
                }

                // Subscribe to topic channels
                subscribeTopics(token);

                // Remember that the token has been sent to the server.
                sharedPreferences.edit().putBoolean("sentTokenToServer", true).commit();
            }
        } catch (Exception e) {
            long lastTs = PreferencesUtils.getLastTsGcmRefreshFailed(this);
            long now = System.currentTimeMillis();
            // Example: a failure logged at time t stores t; another failure two minutes later is
            // not logged, and one six minutes later is logged and stores the new time. The flag is
            // reset in every case.
            if (now - lastTs >= MILLS_IN_5M) {
                PreferencesUtils.setLastTsGcmRefreshFailed(this, now);
                LOGGER.warn("Failed to refresh token: {}", Throwables.getStackTraceAsString(e));
            }
            // If an exception happened while fetching the new token or updating our registration data,
            // this ensures that we'll attempt the update at a later time.
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }
        // Notify that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void sendRegistrationToServer(String token) {
        List<String> ep = NVApplication.getWebEndpoints(this);
        NVPushManager.asyncUploadUserPNSInfo(NVPushPlatform.GCM, token, ep);
    }

    /**
     * Any IOException from subscribe reaches the catch in onHandleIntent, which clears the sent
     * flag; with the single topic "global" the path is "/topics/global".
     */
    private void subscribeTopics(String token) throws IOException {
        for (String topic : TOPICS) {
            GcmPubSub pubSub = GcmPubSub.getInstance(this);
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}
