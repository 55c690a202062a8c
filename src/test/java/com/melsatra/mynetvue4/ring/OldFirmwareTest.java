package com.melsatra.mynetvue4.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.mynetvue4.HomeBinding;
import com.melsatra.mynetvue4.MediaPlayerViewBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.player.MediaPlayerActivity;
import com.melsatra.mynetvue4.view.PlayTimeSeekBar;
import com.melsatra.mynetvue4.view.loadImage.LoadImage;
import com.melsatra.mynetvue4.view.player.MediaPlayerView;
import com.melsatra.stubs.camera.OldCameraStandIn;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Queue;

/**
 * A camera whose firmware is older than 7, tapped on the home list: the player gets the first-generation
 * controller, which reaches the camera through its app server and plays its live video; picking a stream in the
 * player sends the camera a channel select; dragging the timeline back replays the camera's recording.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class OldFirmwareTest {
    private final OldCameraStandIn camera = StandIns.get().oldCamera;
    private ActivityController<MediaPlayerActivity> screen;

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void oldCameraFromTheHomeListPlaysLive() throws Exception {
        MediaPlayerViewBinding player = playFromHome("oldfirmware");
        assertEquals("DeviceCtrlCamII", Session.controller(screen.get()).getClass().getSimpleName());

        int selects = selects(camera);
        player.videoStreamSpinner.setSelection(2);
        Session.until("channel select for the high stream", () -> selects(camera) > selects);
    }

    @Test
    public void oldCameraReplaysFromATimelineDrag() throws Exception {
        MediaPlayerViewBinding player = playFromHome("oldreplay");
        PlayTimeSeekBar bar = player.playSeekbar;
        Session.until("timeline laid out", () -> bar.getWidth() > 0);
        int replays = camera.getReplayStarts().size();
        Session.dragTimelineAnHourBack(screen.get(), bar, "target/old-replay-drag.png");
        long cursor = bar.getCurrTime();
        Session.until("replay select", () -> camera.getReplayStarts().size() > replays);
        // the timeline shows whole minutes; the select carries the cursor's time
        long start = camera.getReplayStarts().get(replays);
        assertTrue(cursor + " vs " + start, Math.abs(start - cursor) < 60_000);
        Session.until("decoded frame of the recording", () -> replayedFrame(player, start));
        assertTrue(player.getModel().params.isReplay);
    }

    /** The camera's link ends after its last packet: the next read gives no packet, so the link's reader stops. */
    @Test
    public void endOfTheCameraLinkReadsAsNoPacket() {
        NetviewPacket last = new NetviewPacket().withEmptyHead();
        last.head.setHeadType(41);
        last.setBody(new byte[] {2, 0, 1, 0x10});
        InputStream link = new ByteArrayInputStream(last.getAllBytes());
        assertEquals(41, NetviewPacket.read(link).head.getHeadType());
        assertNull(NetviewPacket.read(link));
    }

    /** Logs in a new owner of the old camera, taps it on the home list and waits for its live video. */
    private MediaPlayerViewBinding playFromHome(String user) throws Exception {
        Session.pauseFrames();
        StandIns.get().ownerWithOldCamera(user, Session.PASSWORD);
        HomeBinding home = Session.binding(Session.logInAtHome(user, Session.PASSWORD));
        Session.until("camera on home", () -> Session.find(home.devicePager, LoadImage.class) != null);
        Session.find(home.devicePager, LoadImage.class).performClick();
        screen = Session.started(MediaPlayerActivity.class);
        MediaPlayerViewBinding player = ((MediaPlayerView) screen.get().findViewById(R.id.media_player)).getBinding();
        Session.until("decoded video", () -> player.getModel().videoOn.get());
        return player;
    }

    /**
     * Whether the player handed its view a decoded frame of the recording replayed from start: the camera numbers
     * frames by their recording time in ms (30 bits), which the player keeps as the frame's PTS.
     */
    private static boolean replayedFrame(MediaPlayerViewBinding player, long start) {
        Queue<?> frames = Session.field(Session.field(player.videoview, "mRenderer"), "videoFrameQueue");
        return frames.stream().map(f -> Session.<NVCameraMediaFrame>field(f, "frame").getPTS())
                .anyMatch(pts -> ((pts - start) & 0x3fffffffL) < 60_000);
    }

    /** Channel selects (camera command 0x12) the camera received. */
    private static int selects(OldCameraStandIn camera) {
        return (int) camera.getCommands().stream().filter(c -> c[0] == 0x12).count();
    }
}
