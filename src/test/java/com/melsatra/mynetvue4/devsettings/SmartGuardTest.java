/*
 * Covers the smart guard screen of a version-4 device: its on/off switch and voice character are
 * saved through the function API, and visitor open-door schedules are created, shared, listed and
 * deleted. The first test toggles the switch, saves on back, reopens the screen and changes the
 * voice character to any other entry. The second makes sure smart guard is on, then goes through
 * the schedule list and detail screens. There it creates a schedule, sends its code as plain text,
 * and deletes it. Server effects are checked from the last PUT body or from the log of requests to
 * the opendoorschedule path.
 */
package com.melsatra.mynetvue4.devsettings;

import static com.melsatra.mynetvue4.Session.binding;
import static com.melsatra.mynetvue4.Session.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;

import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.databinding.ActivitySettingCharacterBinding;
import com.melsatra.mynetvue4.databinding.NetvuexActivityBinding;
import com.melsatra.mynetvue4.databinding.ScheduleDetailActivityBinding;
import com.melsatra.mynetvue4.databinding.ScheduleListActivityBinding;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.RenvizaXSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.character.CharacterSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailActivity;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailModel;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListActivity;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListAdapter;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListPresenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** Smart guard: its switch and voice character through the function API, and visitor open-door schedules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class SmartGuardTest {

    @Rule
    public final TestRule spinners = DevSession.realSpinners();

    @Test
    public void smartGuardSwitchAndVoiceCharacterAreSaved() throws Exception {
        // Client version 4, as in FunctionSettingsTest, so the guard settings go through the
        // function API.
        DevSession s = new DevSession("tset2_guard", 4);
        Activity guard = s.open(p -> p.startRenvizaXAty());
        assertEquals(RenvizaXSettingActivity.class, guard.getClass());
        NetvuexActivityBinding b = binding(guard);
        // oldCurrentSetting is set once the GET returns; toggling before then would save over an
        // unloaded setting.
        until("smart guard loaded", () -> b.getModel().oldCurrentSetting != null);
        boolean before = b.getModel().smartGuardOn.get();

        b.timeSetSb.setChecked(!b.timeSetSb.isChecked());
        // The presenter's pressBack saves and finishes the screen, which the wait below watches
        // for.
        b.getPresenter().pressBack();
        until("smart guard written", guard::isFinishing);
        assertEquals(!before, s.lastPutFunction().path("smartGuardOn").asBoolean());

        // Reopening reads the setting again; the voice character screen is reached from this fresh
        // screen.
        Activity guardAgain = s.open(p -> p.startRenvizaXAty());
        NetvuexActivityBinding againBinding = binding(guardAgain);
        until("smart guard read back", () -> againBinding.getModel().oldCurrentSetting != null);
        againBinding.getPresenter().startCharaterSettingAty();
        Activity voice = Session.follow(guardAgain, "voice character screen");
        assertEquals(CharacterSettingActivity.class, voice.getClass());
        ActivitySettingCharacterBinding vb = binding(voice);
        until("characters loaded", () -> vb.getModel().getSetting() != null);
        String current = vb.getModel().getSetting().voiceCharacter;
        // Finds the first character unlike the current one; the list must hold at least two
        // different characters, or the loop runs past its end.
        int other = 0;
        while (vb.getModel().charcterList.get(other).voiceCharacter.equals(current)) {
            other++;
        }
        // The spinner's positions follow charcterList, so the same index names the character
        // chosen.
        FunctionSettingsTest.select(vb.dataSpinner, other);
        voice.onBackPressed();
        until("voice character written", voice::isFinishing);
        String chosen = vb.getModel().charcterList.get(other).voiceCharacter;
        assertNotEquals(current, chosen);
        // The character is sent by its voiceCharacter text, not by its position.
        assertEquals(chosen, s.lastPutFunction().path("voiceCharacter").asText());
    }

    @Test
    public void visitorScheduleIsCreatedSharedListedAndDeleted() throws Exception {
        DevSession s = new DevSession("tset2_visit", 4);
        // Schedules are stored under the camera serial from StandIns, not under the device id the
        // session uses.
        String path = "/v1/device/" + StandIns.CAMERA_SERIAL + "/opendoorschedule";
        Activity guard = s.open(p -> p.startRenvizaXAty());
        NetvuexActivityBinding gb = binding(guard);
        until("smart guard loaded", () -> gb.getModel().oldCurrentSetting != null);
        // Only when the guard is off is the switch saved and the screen reopened, so the list is
        // opened from a screen that read the saved setting.
        if (!gb.getModel().smartGuardOn.get()) { // the list opens only with smart guard on
            gb.timeSetSb.setChecked(false);
            gb.getPresenter().pressBack();
            until("smart guard on", guard::isFinishing);
            guard = s.open(p -> p.startRenvizaXAty());
            NetvuexActivityBinding on = binding(guard);
            until("smart guard on read", () -> on.getModel().oldCurrentSetting != null);
            on.getPresenter().startScheduleListAty();
        } else {
            gb.getPresenter().startScheduleListAty();
        }
        // Picks up the list screen that startScheduleListAty started, with its pull-to-refresh
        // loading at once.
        ScheduleListActivity list = Session.startedWithInstantPull(ScheduleListActivity.class);

        // a new schedule for tomorrow 10:00-11:30, device time
        list.onRightClick(null);
        Activity detail = Session.follow(list, "new schedule");
        assertEquals(ScheduleDetailActivity.class, detail.getClass());
        ScheduleDetailActivityBinding db = binding(detail);
        ScheduleDetailModel m = db.getModel();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        m.mYear = tomorrow.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, while the model takes months from 1, hence + 1.
        m.mMonth = tomorrow.get(Calendar.MONTH) + 1;
        m.mDay = tomorrow.get(Calendar.DAY_OF_MONTH);
        // The start minute is left unset; the end is 11:30, which makes the 10:00–11:30 window.
        m.mStartHour = 10;
        m.mEndHour = 11;
        m.mEndMin = 30;
        m.mName.set("Cleaner");
        db.getPresenter().addSchedule();
        // mSchedule is filled only from the server's reply, so its code is the one the server
        // issued.
        until("schedule created", () -> m.mSchedule.get() != null);
        String code = m.mSchedule.get().code;
        // Exactly one POST, so the save sent no second create.
        assertEquals(1, s.web.requests().stream().filter(r -> r.startsWith("POST " + path)).count());

        // the code goes out as plain text to whatever app the user picks
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.example.messages";
        sharer.activityInfo.name = "Share";
        // Registering one matching activity with Robolectric's package manager gives the share a
        // target.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, sharer);
        db.getPresenter().sharePwd();
        // The shadow application records started intents; the next one is the share.
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(code, shared.getStringExtra(Intent.EXTRA_TEXT));

        // listed on a new list screen, then deleted from its detail page
        detail.finish();
        // The original list intent is reused, so the new screen loads the same device's schedules.
        ScheduleListActivity relisted = Session.withInstantPull(ScheduleListActivity.class, list.getIntent());
        RecyclerView rv = ((ScheduleListActivityBinding) binding(relisted)).scheduleList;
        // The list sets a ScheduleListAdapter once its load brings rows back.
        until("schedule listed", () -> rv.getAdapter() instanceof ScheduleListAdapter);
        ScheduleListAdapter adapter = (ScheduleListAdapter) rv.getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals(code, adapter.getItemList().get(0).mSchedule.code);
        ScheduleListPresenter presenter = Session.field(relisted, "mPresenter");
        // Opens the detail as a row tap would, through the presenter read from a private field.
        presenter.onItemClick(relisted, adapter.getItemList().get(0));
        Activity opened = Session.follow(relisted, "schedule detail");
        ((ScheduleDetailActivity) opened).onDeleteClick(null);
        until("schedule deleted", opened::isFinishing);

        // Counting GETs before reopening lets the wait below require a new list request, not the
        // earlier ones.
        long gets = s.web.requests().stream().filter(r -> r.startsWith("GET " + path)).count();
        ScheduleListActivity emptied = Session.withInstantPull(ScheduleListActivity.class, list.getIntent());
        RecyclerView emptyRv = ((ScheduleListActivityBinding) binding(emptied)).scheduleList;
        until("list reloaded", () -> s.web.requests().stream().filter(r -> r.startsWith("GET " + path)).count() > gets
                && emptyRv.getAdapter() != null);
        // After the delete the list gets an adapter that is not a ScheduleListAdapter, which is
        // how an empty list is shown here.
        assertFalse(emptyRv.getAdapter() instanceof ScheduleListAdapter);
    }
}
