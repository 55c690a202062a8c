package com.melsatra.mynetvue4.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.PopupWindow;

import com.melsatra.client.api.DeviceController;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Screens;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.NVAppBroadcastReceiver;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.service.push.NVPushManager;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;
import com.melsatra.mynetvue4.ui.player.RingCallActivity;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.melsatra.mynetvue4.view.player.MediaPlayerView;
import com.melsatra.mynetvue4.view.player.MediaPlayerViewModel;
import com.melsatra.stubs.camera.CameraStandIn;
import com.melsatra.stubs.camera.RelayStandIn;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * A doorbell ring pushed to the app opens the ring call screen, which joins the call through the relay with
 * the push's tickets; answering brings the video and two-way audio, hanging up ends the relayed sessions,
 * and a hang-up before answering can leave one of the user's short messages at the door.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class RingCallTest {
    private RelayStandIn relay;
    private NVApplication app;
    private ActivityController<RingCallActivity> screen;

    @Before
    public void relay() throws Exception {
        relay = new RelayStandIn(true);
        relay.addCamera(StandIns.get().camera, StandIns.CAMERA_KEY);
        relay.start();
        relay.installTrustStore();
    }

    @After
    public void stop() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        relay.stop();
    }

    @Test
    public void answeredCallStreamsThroughTheRelayAndHangUpEndsIt() throws Exception {
        CameraStandIn camera = StandIns.get().camera;
        ring("ringowner");
        // the ring screen shows over the lock screen by its window flags; the keyguard is not left off
        assertTrue("keyguard on", shadowOf(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("t")).isEnabled());
        MediaPlayerViewModel model = model();
        assertTrue("ringing video", Session.await(() -> model.videoOn.get(), 15000));
        assertEquals(1, relay.getSessionCount());

        long talk = camera.getTalkFrameCount();
        click(BottomBar.ItemType.CALL_ANSWER);
        assertTrue("answered", Session.await(() -> model.isCallAnswered && relay.getSessionCount() == 2, 10000));
        // this doorbell has no door lock, so answering offers no unlock
        assertNull(screen.get().getWindow().getDecorView().findViewWithTag(BottomBar.ItemType.LOCK));
        // the phone's microphone reaches the doorbell through the relay
        assertTrue("talk", Session.await(() -> camera.getTalkFrameCount() > talk + 5, 10000));

        click(BottomBar.ItemType.CALL_HANGUP);
        assertTrue("closed", Session.await(() -> screen.get().isFinishing(), 5000));
        screen.pause().stop().destroy();
        screen = null;
        assertTrue("sessions end", Session.await(() -> relay.getSessionCount() == 0, 10000));
    }

    @Test
    public void hangUpBeforeAnsweringLeavesAShortMessage() throws Exception {
        ring("ringmessage");
        PreferencesUtils.setVoiceMessages(app, Collections.singletonList("Leave it at the door"));
        assertTrue("ringing", Session.await(() -> relay.getSessionCount() == 1, 15000));

        click(BottomBar.ItemType.CALL_HANGUP);
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        View content = window.getContentView();
        DataBindingUtil.getBinding(content).executePendingBindings();
        Session.withText(content, app.getString(R.string.ly_leave_a_message)).performClick();
        layout(content);
        Session.withText(content, "Leave it at the door").performClick();

        assertTrue("message", Session.await(() -> relay.getHangUpMessages().contains("Leave it at the door"), 10000));
        assertTrue("closed", Session.await(() -> screen.get().isFinishing(), 10000));
    }

    @Test
    public void liveViewAfterTheCallSelectsTheLiveChannel() throws Exception {
        CameraStandIn camera = StandIns.get().camera;
        ring("ringthenlive");
        // the ring-call receiver takes this app's broadcasts only
        assertTrue("not exported", shadowOf(app).getRegisteredReceivers().stream().anyMatch(w ->
                w.broadcastReceiver instanceof NVAppBroadcastReceiver && (w.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
        assertTrue("ringing video", Session.await(() -> model().videoOn.get(), 15000));
        DeviceController controller = Session.controller(screen.get());
        long since = System.currentTimeMillis() / 1000;

        controller.startPlayLive();
        // live asks the camera for video and audio (task 1) from now on
        assertTrue("live select", Session.await(() -> camera.getReceivedUnits().stream()
                .anyMatch(unit -> isLiveSelectSince(unit, since)), 10000));
        assertFalse(controller.isRingCall());
    }

    private static boolean isLiveSelectSince(String unit, long since) {
        try {
            JSONObject select = new JSONObject(unit);
            JSONArray p = select.optInt("Q") == 3 ? select.getJSONArray("P") : null;
            return p != null && p.getInt(0) == 1 && p.getJSONArray(1).length() == 2
                    && p.getJSONArray(2).getLong(0) >= since;
        } catch (JSONException e) {
            return false;
        }
    }

    /** Logs the owner in, loads the device list as home does, and delivers the doorbell's ring push. */
    private void ring(String user) throws Exception {
        Session.pauseFrames();
        app = Session.cameraOwner(user);
        NVLocalDeviceNode node = Session.node(app, StandIns.CAMERA_SERIAL);
        JSONObject push = relay.ringCall(StandIns.CAMERA_SERIAL)
                .put("type", 13)
                .put("deviceID", node.deviceID)
                .put("deviceName", "Front door")
                .put("time", System.currentTimeMillis())
                .put("usernamesV2", user);
        NVPushManager.handlePushMessage(app, push, NVPushPlatform.GCM);
        screen = Session.started(RingCallActivity.class);
    }

    private MediaPlayerViewModel model() {
        return ((MediaPlayerView) screen.get().findViewById(R.id.media_player)).getBinding().getModel();
    }

    private void click(BottomBar.ItemType item) {
        View button = screen.get().getWindow().getDecorView().findViewWithTag(item);
        if (button == null) {
            throw new AssertionError("no " + item + " in\n" + Screens.tree(screen.get()));
        }
        // a bottom bar item takes clicks on its icon
        button.findViewById(R.id.item_icon).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The popup is not attached to a window here: its message list (a RecyclerView) makes its rows in this layout pass. */
    private static void layout(View content) {
        ShadowLooper.idleMainLooper();
        // the popup's bindings (click handlers, the list's visibility) run on a frame, and frames are paused here
        DataBindingUtil.getBinding(content).executePendingBindings();
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
    }
}
