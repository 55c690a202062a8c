/*
 * Walks motion call for a version-4 device from the hub entry through its trial, then checks that
 * the web server got each request. The first test takes the trial on the pay screen, adds a phone
 * number with the verification code the server issued, and sees it listed. It then deletes the
 * number and turns calls on in the device's push settings. Each step opens the next screen with
 * Session.follow or startedWithInstantPull, so the screens must be reached in this order. The
 * second test opens "my plan" during the trial and compares its texts with the app's formatted
 * strings. The helpers listAdapter and items reach the list screen's adapter and rows through
 * private fields.
 */
package com.melsatra.mynetvue4.devsettings;

import static com.melsatra.mynetvue4.Session.binding;
import static com.melsatra.mynetvue4.Session.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.databinding.ActivityMotionPhoneInputBinding;
import com.melsatra.mynetvue4.databinding.ActivityMotionPhoneInputRegisterBinding;
import com.melsatra.mynetvue4.databinding.ActivityMyMotionCallPackageBinding;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.MotionCallSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackageActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneInputActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneListActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneListAdapter;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneListPresenter;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneRegisterActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneSwitchActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneSwitchModel;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneSwitchPresenter;
import com.melsatra.mynetvue4.ui.pay.MotionCallUtils;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;
import com.renviza.android.common.localweb.pojo.device.motion.PhoneInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Motion call: opened from the hub through its trial, phone numbers added with a code, listed, deleted, switched on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class MotionCallTest {
    /**
     * The one number the first test adds, looks up the code for, and deletes again.
     */
    private static final String PHONE = "2025550143";

    @Test
    public void phoneNumberAddedWithCodeListedDeletedAndCallsSwitchedOn() throws Exception {
        // The third argument fixes the device serial, so the trial and phone records here belong
        // to this test's device alone.
        DevSession s = new DevSession("tset2_mcall", 4, "AA0109TSET2MCL01");
        // Motion call requests are under /v1/{deviceId}/motioncall/, unlike the /v1/device/ paths
        // of the other settings.
        String base = "/v1/" + s.deviceId + "/motioncall/";
        // the entry shows for the owner because the app's asset config turns motion call on
        assertEquals(View.VISIBLE, s.hubBinding.getPresenter().getMotionCallVisibility());

        // a device that never had motion call goes through the trial offer on the pay screen
        Activity pay = s.open(p -> p.startMotionCallAty());
        // A device without motion call lands on the pay screen first, not on the settings screen.
        assertEquals(ThirdPartyPayActivity.class, pay.getClass());
        // Confirming the dialog tagged "dialog" takes the trial, which the POST to servicetrial
        // below records.
        Session.confirm(pay, "dialog");
        Activity settings = Session.follow(pay, "motion call settings");
        assertEquals(MotionCallSettingActivity.class, settings.getClass());
        assertTrue(s.web.requests().contains("POST " + base + "servicetrial"));

        // add: number typed, code asked for and typed back
        ((MotionCallSettingActivity) settings).onPhoneNumberClick(null);
        // The list screen is started by the settings screen; this picks it up with its
        // pull-to-refresh loading at once.
        MotionPhoneListActivity list = Session.startedWithInstantPull(MotionPhoneListActivity.class);
        MotionPhoneListAdapter adapter = listAdapter(list);
        // Waiting for the list's GET keeps the add from racing the first load.
        until("phone list loaded", () -> s.web.requests().contains("GET " + base + "phoneinfo"));
        // The add row's callback lives on the adapter's private listener, so it is called as the
        // adapter would call it.
        Session.<MotionPhoneListAdapter.phoneItemListener>field(adapter, "listener").onAddItenClick();
        Activity input = Session.follow(list, "phone input");
        assertEquals(MotionPhoneInputActivity.class, input.getClass());
        ActivityMotionPhoneInputBinding ib = binding(input);
        ib.phoneNumberEt.setText(PHONE);
        ((MotionPhoneInputActivity) input).onTitleRightClick(null);
        Activity register = Session.follow(input, "code screen");
        assertEquals(MotionPhoneRegisterActivity.class, register.getClass());
        // The server keeps the code it issued per number, so the test reads it back instead of
        // receiving it.
        until("code sent", () -> s.web.verificationCode(PHONE) != null);
        ActivityMotionPhoneInputRegisterBinding rb = binding(register);
        rb.phoneCode.setText(s.web.verificationCode(PHONE));
        ((MotionPhoneRegisterActivity) register).onTitleRightClick(null);
        // The success dialog keeps the tag "add scuesss" as written in the app; confirming it
        // returns to the list.
        Session.confirm(register, "add scuesss");

        // listed on the list screen it returns to, then deleted there
        MotionPhoneListActivity listed = Session.startedWithInstantPull(MotionPhoneListActivity.class);
        MotionPhoneListAdapter listedAdapter = listAdapter(listed);
        until("number listed", () -> items(listedAdapter).size() == 1);
        PhoneInfo added = items(listedAdapter).get(0);
        assertEquals(PHONE, added.phoneNumber);
        // The title action is sent before the row check, and the number is then deleted from that
        // check.
        Session.<MotionPhoneListPresenter>field(listed, "presenter").onTitleRightClick(null);
        Session.<MotionPhoneListAdapter.phoneItemListener>field(listedAdapter, "listener").onItemChcek(added);
        until("number deleted", () -> items(listedAdapter).isEmpty());
        // Each logged request reads as "METHOD path…", so the DELETE must target phoneinfo and
        // carry the number.
        assertTrue(s.web.requests().stream().anyMatch(r -> r.startsWith("DELETE " + base + "phoneinfo") && r.contains(PHONE)));

        // on/off: the switch screen turns motion calls on in the device's push settings
        ((MotionCallSettingActivity) settings).onSettingClick(null);
        Activity onOff = Session.follow(settings, "motion call switch");
        assertEquals(MotionPhoneSwitchActivity.class, onOff.getClass());
        // The model and its private original setting are read by name; the switch is only acted on
        // after that setting has loaded.
        MotionPhoneSwitchModel model = Session.field(onOff, "mModel");
        until("switch loaded", () -> Session.field(model, "mOriginSetting") != null);
        // A device that has just taken the trial starts with motion calls off.
        assertEquals(false, model.isMotionCallOn.get());
        Session.<MotionPhoneSwitchPresenter>field(onOff, "mPresenter").setMotionStatus();
        // The switch writes through the device's push settings at /v1/device/{id}/pns, with
        // motionCall true in the body.
        until("motion call on", () -> s.web.requests().stream()
                .anyMatch(r -> r.startsWith("PUT /v1/device/" + s.deviceId + "/pns") && r.contains("\"motionCall\":true")));
    }

    @Test
    public void myPlanDuringTheTrialShowsThePackItIs() throws Exception {
        // A serial of its own keeps this trial apart from the one taken in the other test.
        DevSession s = new DevSession("tset2_mplan", 4, "AA0109TSET2MPL01");
        Activity pay = s.open(p -> p.startMotionCallAty());
        // The same trial confirmation as above, which is what puts the device in its trial plan.
        Session.confirm(pay, "dialog");
        MotionCallSettingActivity settings = (MotionCallSettingActivity) Session.follow(pay, "motion call settings");
        settings.onMyPackageClick(null);
        Activity plan = Session.follow(settings, "my plan");
        assertEquals(MyMotionCallPackageActivity.class, plan.getClass());
        // the trial is a month of pack A (100 calls), as the price list the app loaded has it
        ActivityMyMotionCallPackageBinding b = binding(plan);
        // Both numbers are 100 for the trial's pack, filled into the app's own description string.
        assertEquals(plan.getString(R.string.motion_call_my_package_description, 100, 100), b.packageDescription.getText().toString());
        // A contains check, because the label around the formatted package info is not compared.
        assertTrue(b.currentPackageInfo.getText().toString().contains(MotionCallUtils.getFormatedPackageInfo(plan, 100)));
    }

    /**
     * Reaches the adapter through the screen's private presenter, then the presenter's private
     * adapter field.
     */
    private static MotionPhoneListAdapter listAdapter(MotionPhoneListActivity list) {
        return Session.field(Session.field(list, "presenter"), "adapter");
    }

    /**
     * The adapter's private row list, read live, so waits on its size see rows change as requests
     * finish.
     */
    private static List<PhoneInfo> items(MotionPhoneListAdapter adapter) {
        return Session.field(adapter, "mItemList");
    }
}
