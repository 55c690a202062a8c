package com.melsatra.mynetvue4.devsettings;

import static com.melsatra.mynetvue4.devsettings.DevSession.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudInfoActivity;
import com.melsatra.mynetvue4.ui.pay.SelectServiceTypeActivity;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Cloud service from the hub (issue 10): the free cloud trial, the 7x24 trial, and the cloud info they lead to. */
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
        until("both offer the 7x24 trial", () -> shown(a, "7x24ServiceInfo") && shown(b, "7x24ServiceInfo"));
        press(a, "7x24ServiceInfo");
        until("trial started", () -> text(a, "dialog") != null);
        assertEquals(a.getString(R.string.cloud_try_open), text(a, "dialog"));
        press(b, "7x24ServiceInfo");
        until("second start answered", () -> text(b, "tips") != null);
        assertEquals(b.getString(R.string.error_code_123), text(b, "tips"));
        assertEquals(2, s.web.requests().stream()
                .filter(r -> r.startsWith("POST /v1/device/" + s.deviceId + "/fullrecord/trial")).count());
        press(b, "tips");

        b.buyCloudRecord(null);
        until("cloud trial offered", () -> shown(b, "cloud info"));
        press(b, "cloud info");
        until("cloud trial started", () -> text(b, "dialog") != null);
        press(b, "dialog");

        // with the trial begun, the same entry opens the cloud info with the trial's 30 days left
        b.buyCloudRecord(null);
        until("cloud info asked for", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CloudInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(30, new ExtrasParser(info).cloudServiceExpire());
    }

    private static boolean shown(Activity activity, String tag) {
        return DevSession.dialog(activity, tag) != null;
    }

    private static String text(Activity activity, String tag) {
        NVDialogFragment dialog = DevSession.dialog(activity, tag);
        return dialog == null ? null : ((TextView) dialog.getContentView().findViewById(R.id.content)).getText().toString();
    }

    private static void press(Activity activity, String tag) {
        DevSession.dialog(activity, tag).getContentView().findViewById(R.id.positive_btn).performClick();
    }
}
