/*
 * Receives JPush broadcasts and branches on the intent action. A registration sets the bind flag,
 * stores the id in NVPushManager.jpushToken and hands it to NVPushManager with the regional web
 * endpoints for upload. A custom message is parsed as JSON and passed to
 * NVPushManager.handlePushMessage, and an opened notification launches the app through
 * NVPushManager. Other actions are only logged. printBundle renders the extras for the debug log,
 * reading each known key with the getter for its type.
 */
package com.melsatra.mynetvue4.service.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.base.NVApplication;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JPush接收和处理Push广播
 *
 */
public class JPushReceiver extends BroadcastReceiver {
    private static Logger LOGGER = LoggerFactory.getLogger(JPushReceiver.class.getSimpleName());

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LOGGER.debug("JPush onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            LOGGER.info("JPush Registration Id : " + regId);
            // Every registration, the first or one with a refreshed id, sets the bind flag, keeps
            // the id and uploads it.
            PushUtils.setJpushBind(context, true);
            NVPushManager.jpushToken = regId;
            List<String> regionalEndpoints = NVApplication.getWebEndpoints(context);
            NVPushManager.asyncUploadUserPNSInfo(NVPushPlatform.JPUSH, regId, regionalEndpoints);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            try {
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                LOGGER.info("JPush my message: {}", message);
                // A message that is not valid JSON throws here; it is logged with its stack trace
                // and is never handed to NVPushManager.
                NVPushManager.handlePushMessage(context, new JSONObject(message), NVPushPlatform.JPUSH);
            } catch (JSONException e) {
                LOGGER.error("err={}", Throwables.getStackTraceAsString(e));
                e.printStackTrace();
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LOGGER.info("JPush notifiaction");
            // The notification id is read as an int, defaults to 0 when absent, and is only
            // logged.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            LOGGER.info("JPush notifiaction ID: " + notifactionId);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LOGGER.info("JPush click notification!");
            NVPushManager.startAppActivity(context);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            LOGGER.info("JPush recive RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is missing, so an absent flag logs as false.
            boolean tag = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            LOGGER.info("JPush" + intent.getAction() + " connected state change to " + tag);
        } else {
            LOGGER.info("JPush Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Builds one line per extra in the form "\nkey:<key>, value:<value>"; the result feeds only
     * the debug log in onReceive.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // NOTIFICATION_ID is read with getInt and CONNECTION_CHANGE with getBoolean rather
            // than getString.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if(key.equals("cn.jpush.android.EXTRA")){
                // An empty extra is written as is, and JSON parsing is skipped for it.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getString("cn.jpush.android.EXTRA"));
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    // Each field of the extra gets its own line under the same key; for example,
                    // extra {"a":"1","b":2} adds "value: [a - 1]" and "value: [b - 2]".
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On bad JSON nothing is appended for this key; only a warning is logged, and
                    // the loop moves on to the next key.
                    LOGGER.warn("Get message extra JSON error!");
                }

            } else {
                // Every other key is read with getString.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
