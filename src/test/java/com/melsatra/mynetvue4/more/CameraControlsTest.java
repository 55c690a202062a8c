/*
 * Logs a camera owner in, creates a media module for the camera node and drives its RxJava device
 * controller. The controller goes through live view, quality, pan/tilt, exposure, lock and speaker
 * calls. Each call is checked on the camera side: sent scans the JSON units the camera has
 * received since a starting index for the newest one with a given Q. plugin narrows Q 7 units to
 * one plugin type, and awaitPlugin polls until such a unit arrives. Controller errors reported
 * through the API callback are collected and must be empty at the end, and the module is released
 * under finally.
 */
package com.melsatra.mynetvue4.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melsatra.mynetvue4.Session;
import com.melsatra.client.api.DeviceController;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.MediaComponentManager;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.utils.MediaControlUtils;
import com.melsatra.mynetvue4.view.player.DeviceControllerApi;
import com.melsatra.mynetvue4.view.player.DeviceControllerRxJava;
import com.melsatra.stubs.camera.CameraStandIn;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live view's camera controls through the player's controller on the stand-in camera: quality,
 * pan/tilt, exposure, unlock and the speaker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class CameraControlsTest {
    /**
     * Taken from StandIns.get(); its received-unit list is only read from an index taken before
     * playLive, so units received earlier are never matched.
     */
    private final CameraStandIn camera = StandIns.get().camera;

    @Test
    public void controlsReachTheCamera() throws Exception {
        StandIns.get().ownerWithCamera("tmisc_controls", "secret123");
        NVApplication app = More.logIn("tmisc_controls");
        NVLocalDeviceNode node = Session.node(app, StandIns.CAMERA_SERIAL);
        MediaComponentManager media = app.getMediaComponentManager();
        long key = media.create(app, node, null);
        DeviceControllerRxJava controller = media.getModule(key).getDeviceControllerRxJava();
        // Collects each controller failure as "api: error"; after all steps the list must be
        // empty, and its contents serve as the assertion message.
        List<String> failures = new CopyOnWriteArrayList<>();
        controller.setApiCallback(new DeviceControllerApi.Callback() {
            @Override
            public void onApiCalled(DeviceControllerApi api) {
            }

            @Override
            public void onApiThrows(DeviceControllerApi api, Throwable e) {
                failures.add(api + ": " + e);
            }
        });
        try {
            // Index of the first unit this test may match; sent and plugin look only at units from
            // here on.
            int before = camera.getReceivedUnits().size();
            controller.playLive();
            // Live view counts as ready once the controller is connected and the camera has
            // received a Q 3 unit, the channel selection.
            Session.until("live view selected its channels", () -> controller.isConnected() && sent(before, 3) != null);

            controller.setMediaQuality(DeviceController.MediaQuality.HD);
            // The quality is read from the newest Q 3 unit at P[1][0][1], so this waits until a
            // selection newer than playLive's carries 1 there for HD.
            Session.until("quality sent", () -> sent(before, 3).optJSONArray(1).optJSONArray(0).optInt(1) == 1);
            assertEquals(DeviceController.MediaQuality.HD, controller.getMediaQuality());

            // The camera receives the PTZ params in a different order than passed: arguments true,
            // 15, false, 5 arrive as [false,5,true,15].
            MediaControlUtils.requestCamPtzCtrl(node, controller, true, 15, false, 5, null);
            JSONArray ptz = awaitPlugin(before, NVCameraPluginType.PTZ);
            assertEquals("[false,5,true,15]", ptz.toString());

            controller.setDynamicExposure(0.25, 0.75);
            assertEquals("[0.25,0.75]", awaitPlugin(before, NVCameraPluginType.DYNAMIC_EXPOSURE).toString());

            MediaControlUtils.requestLockCtrl(node, controller, true, null);
            assertEquals("[true]", awaitPlugin(before, NVCameraPluginType.LOCK).toString());

            controller.setSpeakerState(false);
            // The speaker is checked on the camera's stored AUDIO plugin params rather than on the
            // units, first off and then on, so each state must actually be written.
            Session.until("speaker muted", () -> !camera.getPluginParams(NVCameraPluginType.AUDIO).optBoolean(0));
            controller.setSpeakerState(true);
            Session.until("speaker on", () -> camera.getPluginParams(NVCameraPluginType.AUDIO).optBoolean(0));
            assertTrue(failures.toString(), failures.isEmpty());
        } finally {
            // Releases the module created under key even when a wait or assertion fails.
            media.release(key);
        }
    }

    /** The params of the last plugin write (Q:7) of this type the camera received since unit index from. */
    private JSONArray awaitPlugin(int from, NVCameraPluginType type) {
        // Polls and then reads again, because the condition's value is not kept; a newer Q 7 unit
        // arriving between the two reads would be returned instead.
        Session.until(type + " written", () -> plugin(from, type) != null);
        return plugin(from, type);
    }

    private JSONArray plugin(int from, NVCameraPluginType type) {
        JSONArray p = sent(from, 7);
        JSONArray entry = p == null ? null : p.optJSONArray(0);
        // Only the newest Q 7 unit is examined, with the type's ordinal at index 1 and its params
        // at index 2. If that unit is another plugin type, null comes back even when an older
        // match exists, so awaitPlugin keeps waiting.
        return entry != null && entry.optInt(1) == type.ordinal() ? entry.optJSONArray(2) : null;
    }

    /** The P of the last unit of this Q type the camera received since unit index from, or null. */
    private JSONArray sent(int from, int q) {
        List<String> units = camera.getReceivedUnits();
        // Walks from newest to oldest, down to from, so the latest matching unit wins; a from
        // equal to the list size returns null at once.
        for (int i = units.size() - 1; i >= from; i--) {
            JSONObject unit = json(units.get(i));
            if (unit.optInt("Q") == q) {
                return unit.optJSONArray("P");
            }
        }
        return null;
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (org.json.JSONException e) {
            // A unit that is not valid JSON fails the test instead of being skipped.
            throw new AssertionError(e);
        }
    }
}
