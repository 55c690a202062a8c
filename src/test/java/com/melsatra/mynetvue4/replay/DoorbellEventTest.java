package com.melsatra.mynetvue4.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melsatra.mynetvue4.databinding.PlayDoorbellEventActivityBinding;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.common.NVDeviceEventTypeV2;
import com.melsatra.mynetvue4.SmartGuardEventctivityBinding;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.history.event.PlayDoorbellEventActivity;
import com.melsatra.mynetvue4.ui.history.event.PlaySmartGuardEventActivity;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalVideoView;
import com.melsatra.stubs.server.WebApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * A ring event tapped in the history list opens its player; the owner takes the offered cloud trial from the lock,
 * and the download button fetches the event's NVT3 video and audio from S3, converts them to an MP4 and plays it.
 * A smart-guard call of a device with the cloud trial plays the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class DoorbellEventTest {
    /** CN bit 0x80000000: the doorbell records its rings to the cloud. */
    private static final String RING_RECORD = "{\"CN\":-2147483648}";
    private ServiceController<TransferService> transfers;
    private int startId;

    @Test
    public void ringEventOffersTheTrialThenDownloadsAndPlaysItsVideo() throws Exception {
        StandIns s = StandIns.get();
        long deviceId = Viewer.login("bell-owner", "AA0109BEL0000001", RING_RECORD);
        long ringTime = System.currentTimeMillis() - 3600_000L;
        String prefix = "bell-owner/AA0109BEL0000001/";
        Nvt3.putSlices(prefix, ringTime);
        s.web.addDoorbellEvent(deviceId, ringTime, 4, WebApiServer.DOORBELL_BUCKET, prefix + ringTime + "_DV.NVT3",
                prefix + (ringTime + 1) + "_DA.NVT3", true, null);

        Viewer.tapInHistory(deviceId, ringTime);
        PlayDoorbellEventActivity player = Viewer.startedWithClock(PlayDoorbellEventActivity.class);
        PlayDoorbellEventActivityBinding binding = Session.binding(player);

        // no cloud service yet: the video is locked and the lock offers the owner the trial
        assertEquals(View.VISIBLE, binding.videoLockBtn.getVisibility());
        assertEquals(View.GONE, binding.downloadBtn.getVisibility());
        binding.videoLockBtn.performClick();
        Session.until("the trial offer", () -> Viewer.confirm(player));
        Session.until("the trial started", () -> Viewer.confirm(player));
        assertTrue(s.web.requests().contains("POST /v1/device/" + deviceId + "/cloudtrialservice"));
        Session.until("the video unlocked", () -> binding.videoLockBtn.getVisibility() == View.GONE
                && binding.downloadBtn.getVisibility() == View.VISIBLE);

        binding.downloadBtn.performClick();
        assertPlaysItsMp4(binding.playView);
    }

    @Test
    public void smartGuardCallTappedInTheHistoryDownloadsAndPlaysItsVideo() throws Exception {
        StandIns s = StandIns.get();
        long deviceId = Viewer.login("guard-owner", "AA0109SGD0000001", RING_RECORD);
        // the owner took the cloud trial earlier, as the lock of a ring event offers it
        DeviceManager devices = ManagerService.getManager(ManagerService.MANAGER_TYPE_DEVICE, RuntimeEnvironment.getApplication());
        devices.startCloudService(s.webUrl(), deviceId);
        long callTime = System.currentTimeMillis() - 3600_000L;
        Nvt3.putSlices("guard-owner/AA0109SGD0000001/", callTime);
        s.web.addEvent(deviceId, callTime, NVDeviceEventTypeV2.SMART_GUARD_CALL.CODE, null,
                "{\"answered\":true,\"period\":4,\"visitorName\":\"Ann\"}");

        Viewer.tapInHistory(deviceId, callTime);
        PlaySmartGuardEventActivity player = Viewer.startedWithClock(PlaySmartGuardEventActivity.class);
        SmartGuardEventctivityBinding binding = Session.binding(player);
        assertEquals(View.GONE, binding.videoLockBtn.getVisibility());
        assertEquals(View.VISIBLE, binding.downloadBtn.getVisibility());
        binding.downloadBtn.performClick();
        assertPlaysItsMp4(binding.playView);
    }

    /** Waits until the video view plays the MP4 made from the downloaded NVT3 slices: H.264 video with AAC audio. */
    private void assertPlaysItsMp4(UniversalVideoView playView) throws Exception {
        Session.until("the MP4 in the video view", () -> runTransferService() && videoPath(playView) != null);
        File mp4 = new File(videoPath(playView));
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name",
                "-of", "csv=p=0", mp4.getPath()).redirectErrorStream(true).start();
        assertTrue(probe.waitFor(30, TimeUnit.SECONDS));
        String streams = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(streams, streams.contains("h264") && streams.contains("aac"));
    }

    /**
     * Runs the AWS TransferService that TransferUtility starts for each download, as Android runs a started service
     * (Robolectric only records the start). Always true.
     */
    private boolean runTransferService() {
        Intent start;
        while ((start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (TransferService.class.getName().equals(start.getComponent().getClassName())) {
                if (transfers == null) {
                    transfers = Robolectric.buildService(TransferService.class, start).create();
                }
                transfers.withIntent(start).startCommand(0, ++startId);
            }
        }
        return true;
    }

    @After
    public void stopTransferService() {
        if (transfers != null) {
            transfers.destroy();
        }
    }

    private static String videoPath(UniversalVideoView playView) {
        try {
            Field path = playView.getClass().getDeclaredField("mPath");
            path.setAccessible(true);
            return (String) path.get(playView);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
