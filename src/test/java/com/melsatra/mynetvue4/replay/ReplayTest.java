package com.melsatra.mynetvue4.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.file.reader.NVTFileReader;
import com.melsatra.client.file.reader.NVTFileReaderFactory;
import com.melsatra.client.file.reader.NVTFileReaderSimpleHandler;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.player.MediaPlayerActivity;
import com.melsatra.mynetvue4.view.PlayTimeSeekBar;
import com.melsatra.mynetvue4.view.player.MediaPlayerView;
import com.melsatra.mynetvue4.view.player.MediaPlayerViewModel;
import com.melsatra.stubs.camera.CameraStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The player opened at a past time (MediaPlayerActivity.replay, as the event detail's replay button does it): a
 * device with 7x24 recording on plays that day's NVT3 slices from S3, one without it replays the camera's SD card;
 * and the live player's timeline dragged back, as a user does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class ReplayTest {
    private ActivityController<MediaPlayerActivity> screen;

    @Before
    public void pauseVsync() {
        // the player's display refresher asks for the next frame in each frame: frames come as the test's clock moves
        Session.pauseFrames();
    }

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void cloudRecordingOfADayReachesThePlayer() throws Exception {
        StandIns s = StandIns.get();
        long deviceId = Viewer.login("cloud-viewer", "AA0109CRP0000001", "{\"CN2\":1}");
        s.web.deviceRecord(deviceId).put("FR", true);
        long t0 = (System.currentTimeMillis() / 86_400_000L - 1) * 86_400_000L + 9 * 3600_000L;
        Nvt3.putSlices("cloud-viewer/AA0109CRP0000001/", t0);
        Nvt3.putSlices("cloud-viewer/AA0109CRP0000001/", t0 + 2000);

        MediaPlayerViewModel model = replay("AA0109CRP0000001", deviceId, t0 + 500);
        Session.until("decoded cloud video", () -> model.videoOn.get());
        assertTrue(model.params.isReplay);
        assertTrue(Session.controller(screen.get()).isCloudStorgaeReplay());
    }

    @Test
    public void withoutCloudRecordingTheCameraReplaysItsCard() throws Exception {
        StandIns s = StandIns.get();
        CameraStandIn camera = s.camera;
        s.ownerWithCamera("card-viewer", Session.PASSWORD);
        long deviceId = Session.node(Session.logIn("card-viewer"), StandIns.CAMERA_SERIAL).deviceID;
        // local store (CN 0x100000) with a card in, no 7x24 recording
        s.web.deviceRecord(deviceId).put("AY", "{\"CN\":1048576}").put("SD", true).put("FR", false);
        long t0 = System.currentTimeMillis() - 3600_000L;

        MediaPlayerViewModel model;
        // the player closes a channel answered before its first onResume: the camera answers once the screen is up
        try (AutoCloseable held = camera.holdChannelAnswers()) {
            model = replay(StandIns.CAMERA_SERIAL, deviceId, t0);
        }
        Session.until("replayed video", () -> model.videoOn.get());
        JSONObject select = camera.getLastUnit(3);
        assertEquals(select.toString(), 2, select.getJSONArray("P").getInt(0));
        assertTrue(model.params.isReplay);
        assertFalse(Session.controller(screen.get()).isCloudStorgaeReplay());
        // the card replays: no 7x24 trial is offered on the timeline
        assertFalse(model.hasFullRecordTrial());
    }

    @Test
    public void draggingTheLiveTimelineBackPlaysTheRecordingOfThatTime() throws Exception {
        StandIns s = StandIns.get();
        s.ownerWithCamera("drag-viewer", Session.PASSWORD);
        long deviceId = Session.node(Session.logIn("drag-viewer"), StandIns.CAMERA_SERIAL).deviceID;
        s.web.deviceRecord(deviceId).put("AY", "{\"CN2\":1}").put("FR", true);
        // the camera holds its live channel: video can come only from the replay
        try (AutoCloseable held = s.camera.holdChannelAnswers()) {
            MediaPlayerViewModel model = replay(StandIns.CAMERA_SERIAL, deviceId, 0);
            PlayTimeSeekBar bar = ((MediaPlayerView) screen.get().findViewById(R.id.media_player)).getBinding().playSeekbar;
            Session.until("timeline laid out", () -> bar.getWidth() > 0);
            long now = bar.getCurrTime();
            // the only recording starts 58.5 minutes ago: a replay from now finds nothing
            Nvt3.putSlices("drag-viewer/" + StandIns.CAMERA_SERIAL + "/", now - 3510_000L);
            Session.dragTimelineAnHourBack(screen.get(), bar, "target/replay-drag.png");
            Session.until("recorded video", () -> model.videoOn.get());
            assertTrue(model.params.isReplay);
            assertTrue(Session.controller(screen.get()).isCloudStorgaeReplay());
        }
    }

    @Test
    public void aSliceReadAgainByTheSameReaderStartsAndCountsAsTheFirstTime() throws Exception {
        File slice = Nvt3.write(NVTMediaType.H264, "video", 1000, 100);
        NVTFileReader reader = NVTFileReaderFactory.getReader(slice.getPath());
        int[] startsAndFrames = new int[2];
        NVTFileReaderSimpleHandler handler = new NVTFileReaderSimpleHandler() {
            @Override public void onNVTFileReaderStart(NVTFileMeta meta) { startsAndFrames[0]++; }
            @Override public void onNVTFileReaderFrameRead(NVTFileMeta meta, NVCameraMediaFrame frame) { startsAndFrames[1]++; }
        };
        long size = reader.scan(null, handler, false).getFramesSize();
        int frames = startsAndFrames[1];
        // a second pass, as a seek back to the slice's start does
        NVTFileMeta again = reader.seek(null, handler, 0, false);
        slice.delete();
        assertEquals(2, startsAndFrames[0]);
        assertEquals(2 * frames, startsAndFrames[1]);
        assertEquals(size, again.getFramesSize());
    }

    private MediaPlayerViewModel replay(String serial, long deviceId, long time) throws Exception {
        NVApplication app = (NVApplication) RuntimeEnvironment.getApplication();
        MediaPlayerActivity.replay(app, Session.node(app, serial, deviceId), time);
        screen = Session.started(MediaPlayerActivity.class);
        return ((MediaPlayerView) screen.get().findViewById(R.id.media_player)).getBinding().getModel();
    }
}
