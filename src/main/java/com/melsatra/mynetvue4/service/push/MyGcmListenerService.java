/*
 * Receives GCM downstream messages and logs the sender and the bundle's message field. It converts
 * the whole bundle to JSON with NVPushManager.parseBundleToJsonObj and hands the result to
 * NVPushManager.handlePushMessage tagged as GCM, the same handler that JPush messages reach.
 */
package com.melsatra.mynetvue4.service.push;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Google 消息处理Service
 *
 */
public class MyGcmListenerService extends GcmListenerService {
    private static final Logger log = LoggerFactory.getLogger(MyGcmListenerService.class.getSimpleName());


    @Override
    public void onMessageReceived(String from, Bundle bundle) {
        log.info("bundle={}", bundle == null ? "null":bundle.toString());
        String message = bundle.getString("message");
        log.info("From: " + from);
        log.info("Message: " + message);
        // The converted object may be null, as the next log line allows, and is passed on
        // unchanged.
        JSONObject msg = NVPushManager.parseBundleToJsonObj(bundle);
        log.info("RealMessage: {}", msg == null ? "null" : msg.toString());
        NVPushManager.handlePushMessage(this, msg, NVPushPlatform.GCM);
    }



}
