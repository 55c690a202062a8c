/*
 * Drives five device-settings screens of a version-4 device through their views and presenters,
 * and checks the JSON each one writes back. Each test builds a DevSession, opens a screen from the
 * hub with s.open, and waits with until for the screen's model to hold the loaded setting. It then
 * changes one control, leaves the screen, and reads the body of the last PUT with lastPutFunction.
 * The flip and volume tests also check the server's device record. The static helpers select,
 * indexOf and slide make spinner picks and slider stops take effect at once, and SmartGuardTest
 * reuses select.
 */
package com.melsatra.mynetvue4.devsettings;

import static com.melsatra.mynetvue4.Session.binding;
import static com.melsatra.mynetvue4.Session.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsatra.mynetvue4.LightSetBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.databinding.ActivityLightMotionSetBinding;
import com.melsatra.mynetvue4.ui.devsettings.chime.FunctionChimeDurationSettingBinding;
import com.melsatra.mynetvue4.ui.devsettings.flip.FunctionFlipSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.flip.FunctionFlipSettingBinding;
import com.melsatra.mynetvue4.ui.devsettings.lightsetting.LightSetModel;
import com.melsatra.mynetvue4.ui.devsettings.lightsetting.LightSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.lightsetting.LightSettingMotionActivity;
import com.melsatra.mynetvue4.ui.devsettings.timesettings.TimeZone;
import com.melsatra.mynetvue4.ui.devsettings.timezone.FunctionTimezoneSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.timezone.FunctionTimezoneSettingBinding;
import com.melsatra.mynetvue4.ui.devsettings.volume.FunctionVolumeSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.volume.FunctionVolumeSettingBinding;
import com.melsatra.mynetvue4.view.SwitchButton;
import com.melsatra.mynetvue4.view.TimeSetSeekBar;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * Light, chime, flip, time zone and volume on a device of client version 4: each screen, opened from the hub,
 * reads GET /v1/device/{id}/function and writes its change with PUT.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class FunctionSettingsTest {
    @Rule
    public final TestRule spinners = DevSession.realSpinners();

    @Test
    public void lightManualTimerAndMotionDurationReachTheServer() throws Exception {
        DevSession s = new DevSession("tset2_light", 4);
        // open returns the screen the hub's presenter started, so the class check below proves the
        // hub routed to the light screen.
        Activity light = s.open(p -> p.startLightSettingAty());
        assertEquals(LightSettingActivity.class, light.getClass());
        LightSetBinding lightBinding = binding(light);
        // The private model field is read by name so the test can wait on its loaded setting;
        // renaming that field breaks this line.
        LightSetModel model = Session.field(light, "mode");
        // Nothing may be changed before the GET result arrives, or the later PUT would carry
        // defaults instead of the device's values.
        until("light setting loaded", () -> model.functionSetting != null);

        // manual timer: 2 h 30 min, sent as seconds
        lightBinding.getPresenter().showManualActiv();
        // The presenter shows its input dialog as a fragment under the tag "dialog"; its content
        // view holds the hour and minute fields typed into below.
        NVDialogFragment input = Session.dialog(light, "dialog");
        ((EditText) input.getContentView().findViewById(R.id.hour_input_et)).setText("2");
        ((EditText) input.getContentView().findViewById(R.id.min_input_et)).setText("30");
        input.getContentView().findViewById(R.id.positive_btn).performClick();
        // Snapshotting the count makes the wait below succeed only on a PUT sent after the click,
        // not on one from earlier in the session.
        long puts = s.putCount();
        until("manual timer written", () -> s.putCount() > puts);
        // 2 h 30 min in seconds: 2 × 3600 + 30 × 60 = 9000.
        assertEquals(9000, s.lastPutFunction().path("manualTimerParam").asInt());

        // light on motion: the third slider position is 300 s, sent on back
        lightBinding.getPresenter().gotoLightMotionTimeSetting();
        Activity motion = Session.follow(light, "light on motion screen");
        ActivityLightMotionSetBinding motionBinding = binding(motion);
        // Positions count from zero, so 2 is the third stop on the bar.
        slide(motionBinding.montionTimeBar, 2);
        ((LightSettingMotionActivity) motion).pressBack(null);
        // The motion screen saves on back and finishes only after its write, so isFinishing marks
        // that the PUT went out.
        until("motion duration written", motion::isFinishing);
        JsonNode sent = s.lastPutFunction();
        assertEquals(300, sent.path("pirTimerParam").asInt());
        // The second PUT still carries the manual timer from the first, so each write sends the
        // whole function record and not just the changed field.
        assertEquals(9000, sent.path("manualTimerParam").asInt());
    }

    @Test
    public void mechanicalChimeIsSavedWithItsFixedDuration() throws Exception {
        // Same session setup as above, with client version 4; only the light, chime, flip, zone
        // and volume entry points differ between tests.
        DevSession s = new DevSession("tset2_chime", 4);
        Activity chime = s.open(p -> p.startChimeSettingAty());
        FunctionChimeDurationSettingBinding b = binding(chime);
        until("chime setting loaded", () -> b.getModel().getSetting() != null);

        // Index 1 is expected to come back as chimeType 1 in the body, so the spinner's positions
        // map straight to the server's values.
        select(b.chimeTypeSpinner, 1);
        // the switch is checked for "off": turned off, then on again
        b.chimeDurationSwitch.setChecked(true);
        // Ending unchecked leaves the duration on; the body then carries 300 as the duration for
        // this chime type.
        b.chimeDurationSwitch.setChecked(false);
        // Unlike the light screen, these screens save from onBackPressed, and the wait below holds
        // until the write has finished the activity.
        chime.onBackPressed();
        until("chime written", chime::isFinishing);
        JsonNode sent = s.lastPutFunction();
        assertEquals(1, sent.path("chimeType").asInt());
        assertEquals(300, sent.path("chimeDuration").asInt());
    }

    @Test
    public void flipOnTheWebApiPath() throws Exception {
        DevSession s = new DevSession("tset2_flip", 4);
        Activity flip = s.open(p -> p.startFlipSettingAty());
        assertEquals(FunctionFlipSettingActivity.class, flip.getClass());
        FunctionFlipSettingBinding b = binding(flip);
        until("flip setting loaded", () -> b.getModel().getSetting() != null);
        // The value read before the toggle lets the asserts expect its opposite, whatever the
        // device started with.
        boolean before = b.getModel().getSetting().flipOn;

        b.flipSettingSb.setChecked(!b.flipSettingSb.isChecked());
        flip.onBackPressed();
        until("flip written", flip::isFinishing);
        assertEquals(!before, s.lastPutFunction().path("flipOn").asBoolean());
        // The PUT must also reach the device record kept by the server, where the flip state is
        // stored under FP.
        assertEquals(!before, s.web.deviceRecord(s.deviceId).path("FP").asBoolean());
    }

    /** The switch these screens use draws its state itself: a change redraws it. */
    @Test
    public void switchRedrawsWhenItsStateChanges() {
        // A bare view made with the application context, with no screen around it, is enough to
        // check how it redraws.
        SwitchButton sb = new SwitchButton(RuntimeEnvironment.getApplication());
        // Clearing the flag first means the check below sees only the invalidation caused by
        // setChecked.
        shadowOf(sb).clearWasInvalidated();
        sb.setChecked(true);
        assertTrue(shadowOf(sb).wasInvalidated());
    }

    /** Whole-hour zones (the device reports "H:00"): daylight saving adds one hour on the way out, and is taken off on the way in. */
    @Test
    public void timeZoneWithDaylightSavingIsShiftedByAnHourBothWays() throws Exception {
        DevSession s = new DevSession("tset2_zone", 4);
        // Seeding TZ as a whole-hour "0:00" before the screen opens puts the zone on the path the
        // doc comment describes.
        s.web.deviceRecord(s.deviceId).put("TZ", "0:00");
        Activity zone = s.open(p -> p.startTimeSettingAty());
        assertEquals(FunctionTimezoneSettingActivity.class, zone.getClass());
        FunctionTimezoneSettingBinding b = binding(zone);
        until("zone setting loaded", () -> b.getModel().getSetting() != null);

        // indexOf looks up zone 2 by value, since spinner positions need not match zone numbers.
        select(b.timezoneSpinner, indexOf(b.timezoneSpinner, 2));
        // The pick is also passed straight to the presenter, whatever listener the spinner holds.
        b.getPresenter().onItemSelected(b.timezoneSpinner, null, b.timezoneSpinner.getSelectedItemPosition(), 0);
        // Toggling flips the daylight switch from what the device reported; the asserts expect it
        // on after the write.
        b.daylightSettingSb.setChecked(!b.daylightSettingSb.isChecked());
        zone.onBackPressed();
        until("zone written", zone::isFinishing);
        JsonNode sent = s.lastPutFunction();
        assertTrue(sent.path("isSummerTime").asBoolean());
        // Zone 2 with daylight saving goes out as 2 + 1 = 3.
        assertEquals(3, sent.path("timeZone").asInt());

        // opened again, the screen shows the zone without the daylight hour
        Activity again = Robolectric.buildActivity(FunctionTimezoneSettingActivity.class, zone.getIntent()).setup().get();
        FunctionTimezoneSettingBinding againBinding = binding(again);
        until("zone read back", () -> againBinding.getModel().getSetting() != null);
        // The stored 3 comes back as 3 − 1 = 2, because the daylight hour is taken off on the way
        // in.
        assertEquals(2, ((TimeZone) againBinding.timezoneSpinner.getSelectedItem()).timeZone);
        assertTrue(againBinding.getModel().isDaylightOn.get());
    }

    @Test
    public void volumeOnTheWebApiPath() throws Exception {
        DevSession s = new DevSession("tset2_volume", 4);
        Activity volume = s.open(p -> p.startBellVolumeSettingAty());
        assertEquals(FunctionVolumeSettingActivity.class, volume.getClass());
        FunctionVolumeSettingBinding b = binding(volume);
        until("volume setting loaded", () -> b.getModel().getSetting() != null);

        // getLength() is the far end of the bar, which the screen maps to full volume, 100.
        slide(b.timeSetStart, b.timeSetStart.getLength());
        volume.onBackPressed();
        until("volume written", volume::isFinishing);
        assertEquals(100, s.lastPutFunction().path("speakerVolume").asInt());
        // SV in the device record must match the value sent in the PUT body.
        assertEquals(100, s.web.deviceRecord(s.deviceId).path("SV").asInt());
    }

    /** A spinner pick as the user makes it: the selection, then the listener the app set. */
    static void select(Spinner spinner, int position) {
        // setSelection alone may not reach the listener before the test goes on, so the listener
        // is called directly after it.
        spinner.setSelection(position);
        if (spinner.getOnItemSelectedListener() != null) {
            // The position doubles as the id; when no listener is set, only the selection changes.
            spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        }
    }

    /**
     * Returns the first position whose TimeZone has the given zone number, scanning from position
     * 0.
     */
    static int indexOf(Spinner spinner, int zone) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((TimeZone) spinner.getItemAtPosition(i)).timeZone == zone) {
                return i;
            }
        }
        // An AssertionError fails the calling test and names the zone that was not offered.
        throw new AssertionError("no zone " + zone);
    }

    /** The slider stops at a position as after a drag: the view reports it to the screen's listener. */
    static void slide(TimeSetSeekBar bar, int position) throws ReflectiveOperationException {
        // The bar keeps its listener in a private field named listener, read by reflection; the
        // screen must have set it already, or the cast and call below fail.
        Field listener = TimeSetSeekBar.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((TimeSetSeekBar.OnSetPositionChangeListener) listener.get(bar)).onPositionChange(position);
    }
}
