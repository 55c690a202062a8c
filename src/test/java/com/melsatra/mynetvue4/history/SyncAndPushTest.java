/*
 * Runs four scenarios outside the screens. A sync started by hand through the application's
 * adapter must fill the stored configuration, the device table, the node list and the saved voice
 * messages from the StandIns web server. Motion-call prices sent for two regions must be stored
 * per region. The JPush registration id must reach the server, and must reach it again when it is
 * refreshed. Of two motion pushes, only the recent one may become a notification.
 */
package com.melsatra.mynetvue4.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;

import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.db.entity.NvDevice;
import com.melsatra.mynetvue4.db.entity.config.motion.NvMotionCallPriceInfo;
import com.melsatra.mynetvue4.service.push.JPushReceiver;
import com.melsatra.mynetvue4.service.push.NVPushManager;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.service.sync.NvDataSyncAdapter;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.stubs.server.WebApiServer;
import com.renviza.android.common.localweb.pojo.device.configration.MotionCallPrice;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallCountryCodePhonePrefix;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallPriceInRegion;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallServiceTypeDetail;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetClientConfigurationResponseV2;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The background sync fills the app's store from the web API; a push becomes a notification unless it is stale. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class SyncAndPushTest {
    @Test
    public void syncFillsConfigurationDevicesAndVoiceMessages() throws Exception {
        Session.ownerOf("sync-owner", "AA0109SYN0000001");
        NVApplication app = Session.logIn("sync-owner");

        // as NvDataSyncService binds it: the adapter the Application makes, run for the logged-in account
        NvDataSyncAdapter adapter = app.createSyncAdapter();
        NvDataSet set = app.getDataSet();
        // The assertions follow without any wait, so the test relies on the sync having finished
        // when onPerformSync returns; the account is named after the data set's user.
        adapter.onPerformSync(new Account(set.getUserName(), "com.renviza.account.type.sync"), new Bundle(),
                "com.renviza.content.authority", null, new SyncResult());

        // The comparison is between Lists, so the voice characters must also come back in this
        // order.
        assertEquals(Arrays.asList("NVSGInformalMale", "NVSGStraightFemale", "NVSGCuteFemale"),
                new ArrayList<>(set.getConfigurations().getVoiceCharacters().getValue()));
        assertEquals(60000, set.getConfigurations().getFileMaxTime().getValue());
        List<String> serials = new ArrayList<>();
        for (NvDevice d : NvDataBase.devices().getAll(set.getUserName())) {
            serials.add(d.getSerialNumber());
        }
        // the LAN camera stand-in may be merged in as well
        assertTrue(serials.toString(), serials.contains("AA0109SYN0000001"));
        // Every stored device, including any merged LAN entry, must also be in the node list; only
        // the counts are compared.
        assertEquals(serials.size(), set.getNodeList().size());
        // The list's toString is the failure message, so a failure shows what was saved.
        assertTrue(PreferencesUtils.getVoiceMessages(app).toString(),
                PreferencesUtils.getVoiceMessages(app).contains("Please leave the package at the door."));
    }

    @Test
    public void eachRegionKeepsItsOwnMotionCallPrices() throws Exception {
        // two regions, each with a country and a service detail that are not stored yet
        NVLocalWebGetClientConfigurationResponseV2 conf = new NVLocalWebGetClientConfigurationResponseV2();
        conf.motionCallPrice = new MotionCallPrice();
        conf.motionCallPrice.version = 2;
        // EU and AP are the values getRegion returns in the loop below.
        conf.motionCallPrice.value.put("EU", region("DE", "49", 301));
        conf.motionCallPrice.value.put("AP", region("JP", "81", 302));
        // No login is involved, because both the update and the read below address the records by
        // the user name passed in.
        NvDataBase.configurations().update("price-owner", conf);

        List<NvMotionCallPriceInfo> regions = NvDataBase.configurations().getMotionCallPrice("price-owner").getValue();
        assertEquals(2, regions.size());
        // Each region is checked against its own values, so storing one region's country or detail
        // under the other fails: EU must give DE and 301, and AP must give JP and 302.
        for (NvMotionCallPriceInfo info : regions) {
            boolean eu = info.getRegion().equals("EU");
            assertEquals(info.getRegion(), eu ? "DE" : "JP", info.getCountries().get(0).getCountryCode());
            assertEquals(info.getRegion(), eu ? 301 : 302, info.getDetails().get(0).getPrice());
        }
    }

    /**
     * Builds one region with a single country and a single service-type detail keyed '5' with
     * count 10; the caller checks only the country code and the price.
     */
    private static MotionCallPriceInRegion region(String country, String prefix, int price) {
        MotionCallPriceInRegion region = new MotionCallPriceInRegion();
        region.countries = Arrays.asList(new MotionCallCountryCodePhonePrefix(country, prefix));
        MotionCallServiceTypeDetail detail = new MotionCallServiceTypeDetail();
        detail.count = 10;
        detail.price = price;
        region.serviceTypeDetails.put("5", detail);
        return region;
    }

    @Test
    public void pushIdIsRegisteredWithTheServerOnceHomeHasTheDevices() throws Exception {
        // without Google Play services on the phone (as here) the app registers its JPush id alone
        Session.ownerOf("pns-owner", "AA0109PNS0000001");
        Activity home = Session.logInAtHome("pns-owner", Session.PASSWORD);
        WebApiServer web = StandIns.get().web;
        // The trailing space in the prefix keeps a longer path that starts with the same text from
        // matching.
        Session.until("JPush id registered", () -> web.requests().stream().anyMatch(r -> r.startsWith("POST /v1/users/jpushpns ")));
        // By the time the JPush request is seen, no request to the plain pns endpoint may have
        // been made.
        assertTrue(web.requests().stream().noneMatch(r -> r.startsWith("POST /v1/users/pns ")));
        // The server must hold exactly one id for this user: the one the SDK reports.
        assertEquals(Arrays.asList(JPushInterface.getRegistrationID(home)), web.pushIds("pns-owner"));

        // the SDK's registration broadcast, then a later one with a refreshed id
        for (String id : Arrays.asList(JPushInterface.getRegistrationID(home), "refreshed-jpush-id")) {
            new JPushReceiver().onReceive(home, new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", id));
        }
        Session.until("refreshed id registered", () -> web.pushIds("pns-owner").contains("refreshed-jpush-id"));
    }

    @Test
    public void motionPushNotifiesAndAStalePushIsDropped() throws Exception {
        long deviceId = Session.ownerOf("push-owner", "AA0109PSH0000001");
        NVApplication app = Session.logIn("push-owner");
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        long now = System.currentTimeMillis();

        // This push is 11 minutes old and must be dropped; the next one is a minute old and must
        // give exactly one notification.
        NVPushManager.handlePushMessage(app, motionPush(deviceId, now - 11 * 60_000L), NVPushPlatform.GCM);
        assertEquals(0, notifications.size());

        NVPushManager.handlePushMessage(app, motionPush(deviceId, now - 60_000L), NVPushPlatform.GCM);
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        // The ticker text must carry the push's deviceName, Porch.
        String text = String.valueOf(shown.tickerText);
        assertTrue(text, text.contains("Porch"));
    }

    private static JSONObject motionPush(long deviceId, long time) throws Exception {
        // The push names the owned device. usernamesV2 lists two users separated by a semicolon,
        // with push-owner, the logged-in user, second. localEndpoint is the StandIns web URL.
        return new JSONObject().put("type", 0).put("deviceID", deviceId).put("deviceName", "Porch").put("time", time)
                .put("usernamesV2", "someone-else;push-owner").put("localEndpoint", StandIns.get().webUrl());
    }
}
