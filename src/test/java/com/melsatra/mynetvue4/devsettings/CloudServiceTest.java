package com.melsatra.mynetvue4.devsettings;

import static com.melsatra.mynetvue4.Session.confirm;
import static com.melsatra.mynetvue4.Session.dialog;
import static com.melsatra.mynetvue4.Session.dialogText;
import static com.melsatra.mynetvue4.Session.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudInfoActivity;
import com.melsatra.mynetvue4.ui.pay.SelectServiceTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Cloud service from the hub: the free cloud trial, the 7x24 trial, and the cloud info they lead to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class CloudServiceTest {

    /**
     * Two service screens of the owner took the 7x24 offer before either started it: the first start is granted,
     * the second is refused by the server and the app shows why. The cloud trial then leads to the cloud info.
     */
    @Test
    public void trialsStartOnceAndThenShowTheCloudInfo() throws Exception {
        DevSession s = new DevSession("tset2_cloud", 4, "AA0109TSET2CLD01");
        Activity first = s.open(p -> p.startCloudServiceAty());
        assertEquals(SelectServiceTypeActivity.class, first.getClass());
        SelectServiceTypeActivity a = (SelectServiceTypeActivity) first;
        SelectServiceTypeActivity b = Robolectric.buildActivity(SelectServiceTypeActivity.class, a.getIntent()).setup().get();

        a.buyFullRecord(null);
        b.buyFullRecord(null);
        until("both offer the 7x24 trial", () -> dialog(a, "7x24ServiceInfo") != null && dialog(b, "7x24ServiceInfo") != null);
        confirm(a, "7x24ServiceInfo");
        until("trial started", () -> dialogText(a, "dialog") != null);
        assertEquals(a.getString(R.string.cloud_try_open), dialogText(a, "dialog"));
        confirm(b, "7x24ServiceInfo");
        until("second start answered", () -> dialogText(b, "tips") != null);
        assertEquals(b.getString(R.string.error_code_123), dialogText(b, "tips"));
        assertEquals(2, s.web.requests().stream()
                .filter(r -> r.startsWith("POST /v1/device/" + s.deviceId + "/fullrecord/trial")).count());
        confirm(b, "tips");

        b.buyCloudRecord(null);
        until("cloud trial offered", () -> dialog(b, "cloud info") != null);
        confirm(b, "cloud info");
        until("cloud trial started", () -> dialogText(b, "dialog") != null);
        confirm(b, "dialog");

        // with the trial begun, the same entry opens the cloud info with the trial's 30 days left
        b.buyCloudRecord(null);
        Intent info = Session.nextStarted(CloudInfoActivity.class);
        assertEquals(30, new ExtrasParser(info).cloudServiceExpire());
    }
}
