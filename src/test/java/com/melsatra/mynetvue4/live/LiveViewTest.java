/*
 * Drives live view at three levels. The first is the full chain from the module's controller
 * through the app's player against the StandIns camera. The second is the player screen through a
 * landscape configuration change. The third is DeviceControllerRxJava alone against a proxy
 * controller that measures the order and overlap of its calls. During the full chain, uncaught
 * exceptions on any thread are collected so they fail the test, and the received video is decoded
 * with NVVideoCodec to show that it holds real pictures.
 */
package com.melsatra.mynetvue4.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.melsatra.client.api.DeviceController;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.gesture.MotionEventHandler;
import com.melsatra.client.media.NVNaluParser;
import com.melsatra.client.media.NVVideoCodec;
import com.melsatra.client.player.NVCameraPlayerCallback;
import com.melsatra.client.player.NVCameraPlayerFactory;
import com.melsatra.client.player.NVCameraPlayerInterf;
import com.melsatra.client.player.VideoFrameCallbackInterf;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamVideo;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.MediaComponentManager;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.player.MediaPlayerActivity;
import com.melsatra.mynetvue4.view.player.DeviceControllerRxJava;
import com.melsatra.stubs.camera.CameraStandIn;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Live view as the player screen builds it: the MediaModule's controller connects to the stand-in camera on
 * the LAN and receives video and audio; the app's H.264 decoder (native replacement) turns the video into
 * 320x240 pictures, the app's player plays the audio and sends the microphone back (talk), and a camera
 * control reaches the camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class LiveViewTest {
    @Test
    public void liveStreamDecodesTalksAndSwitchesTheLight() throws Exception {
        CameraStandIn camera = StandIns.get().camera;
        NVApplication app = Session.cameraOwner("liveowner");
        MediaComponentManager media = app.getMediaComponentManager();
        // create returns the key that identifies the module; the same key fetches the controller
        // here and releases the module in finally.
        long key = media.create(app, Session.node(app, StandIns.CAMERA_SERIAL), null);
        DeviceController controller = media.getModule(key).getDeviceControllerRxJava().getImpl();

        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Each uncaught exception, on whatever thread, is wrapped with its thread's name and kept,
        // so crashes on player or controller threads fail the checks below; the earlier handler is
        // put back in finally.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(new AssertionError(t.getName(), e)));
        Speaker speaker = new Speaker();
        NVCameraPlayerInterf player = NVCameraPlayerFactory.getPlayer(app);
        player.init(speaker, speaker, controller, true, true);
        ControllerEvents events = new ControllerEvents(player);
        // The player is initialised with the controller before ControllerEvents can hand it
        // channels and frames, and the callback is set before startPlayLive so no early event is
        // missed.
        controller.setCallback(events);
        try {
            controller.startPlayLive();

            assertTrue("connected", Session.await(() -> events.established.get() > 0, 5000));
            // 30 video frames is also how many ControllerEvents stores, so the decode check gets a
            // full set; on timeout the message shows both counts and any player failures.
            assertTrue("frames " + events.videoFrames + "/" + events.audioFrames + " " + events.playerFailures,
                    Session.await(() -> events.videoFrames.get() >= 30 && events.audioFrames.get() > 10, 10000));
            assertEquals(2, events.channels.size());
            assertDecodesTo320x240(events.firstVideo);
            assertTrue("audio player " + events.playerFailures + crashes,
                    Session.await(() -> speaker.audioStarted.get() > 0, 2000));

            // the microphone's audio, AAC-encoded by the player, goes back over the same connection
            assertTrue("talk " + crashes, Session.await(() -> camera.getTalkFrameCount() > 0, 5000));
            // The first byte of the first talk frame must be 0x20, masked with 0xff so it compares
            // as unsigned.
            assertEquals(0x20, camera.getTalkFrames().get(0)[0] & 0xff);

            controller.setLightState(true);
            // optBoolean(0) on org.json's JSONArray gives false while the entry is missing, so the
            // wait ends only once the camera holds a true light value.
            assertTrue("light", Session.await(() -> camera.getPluginParams(NVCameraPluginType.LIGHT).optBoolean(0), 5000));
            assertTrue(events.errors.toString(), events.errors.isEmpty());
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            // Runs even after a failed assertion, so the module, the player and the JVM-wide
            // handler do not carry over into later tests.
            media.release(key);
            player.close();
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void fullScreenButtonTurnsThePlayerToLandscapeWithoutBars() throws Exception {
        Session.pauseFrames();
        NVApplication app = Session.cameraOwner("fullscreen");
        MediaPlayerActivity.start(app, Session.node(app, StandIns.CAMERA_SERIAL));
        ActivityController<MediaPlayerActivity> screen = Session.started(MediaPlayerActivity.class);
        MediaPlayerActivity player = screen.get();
        try {
            player.findViewById(R.id.btn_fullscreen).performClick();
            // the device turns the screen to the landscape the player asked for
            RuntimeEnvironment.setQualifiers("+land");
            // Robolectric either delivers the new configuration to the running activity or
            // recreates it; assertSame below passes only in the first case.
            screen.configurationChange();

            assertSame("the player (and its camera connection) is kept", player, screen.get());
            // Both bars must be hidden once the player is in landscape after the full-screen
            // click.
            assertEquals(View.GONE, player.findViewById(R.id.title_bar).getVisibility());
            assertEquals(View.GONE, player.findViewById(R.id.bottom_bar_container).getVisibility());
        } finally {
            // Ends the activity's lifecycle even when an assertion has failed.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void talkFramesReachTheControllerOneAtATimeInTheirOrder() throws Exception {
        List<Long> sent = new CopyOnWriteArrayList<>();
        AtomicInteger sending = new AtomicInteger();
        AtomicInteger mostAtOnce = new AtomicInteger();
        // Every call on the proxy returns null; only sendMediaFrame does any work.
        DeviceController controller = (DeviceController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DeviceController.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendMediaFrame")) {
                        // sending counts calls in progress, and accumulateAndGet with Math::max
                        // keeps the highest count seen, which passes 1 only if two sendMediaFrame
                        // calls overlap.
                        mostAtOnce.accumulateAndGet(sending.incrementAndGet(), Math::max);
                        // The 5 ms sleep lengthens each call so that any overlap would be caught.
                        Thread.sleep(5);
                        sent.add(((NVCameraMediaFrame) args[0]).getPTS());
                        sending.decrementAndGet();
                    }
                    return null;
                });
        DeviceControllerRxJava rx = new DeviceControllerRxJava(controller);
        List<Long> frames = new ArrayList<>();
        // PTS values run 0, 64, and so on up to 1984, which is 32 frames, each with a one-byte AAC
        // body.
        for (long pts = 0; pts < 2000; pts += 64) {
            frames.add(pts);
            rx.sendMediaFrame(new NVCameraMediaFrame(NVTMediaType.AAC, false, pts, new byte[] {0x20}));
        }
        // After the wait, the received PTS list must equal the order of sending exactly, and
        // mostAtOnce must show that no two calls overlapped.
        assertTrue("sent " + sent, Session.await(() -> sent.size() == frames.size(), 5000));
        assertEquals(frames, sent);
        assertEquals(1, mostAtOnce.get());
    }

    /** Decodes the received access units as the player's NVVideoHandler does: size from the SPS, then RGB_565. */
    private static void assertDecodesTo320x240(List<byte[]> frames) {
        int first = 0;
        // Frames before the first SPS are skipped, because both the size and the H.264 decoder
        // need the SPS first.
        while (first < frames.size() && !isSps(frames.get(first))) {
            first++;
        }
        assertTrue("no SPS in the first frames", first < frames.size());
        // getDimension reads width and height from that SPS, giving an array of width and height.
        int[] size = NVNaluParser.getDimension(frames.get(first));
        assertNotNull(size);
        assertEquals(320, size[0]);
        assertEquals(240, size[1]);

        NVVideoCodec codec = new NVVideoCodec();
        codec.h264DecInit(size[0], size[1]);
        // RGB_565 uses two bytes per pixel, so 320 x 240 x 2 = 153,600 bytes; the buffer is reused
        // for each frame and ends holding the last decoded picture.
        byte[] pixels = new byte[size[0] * size[1] * 2];
        int pictures = 0;
        for (byte[] frame : frames.subList(first, frames.size())) {
            // A positive return counts as a picture produced; the other frames only feed the
            // decoder.
            if (codec.h264DecOneFrame(frame, frame.length, pixels) > 0) {
                pictures++;
            }
        }
        codec.h264DecFinish();
        assertTrue("pictures: " + pictures, pictures > 0);
        Set<Integer> colours = new HashSet<>();
        // Takes every 97th pixel, a step of 194 bytes, for 792 samples, each built little-endian
        // from its two bytes; more than 8 distinct values rules out a blank or single-colour
        // picture.
        for (int i = 0; i < pixels.length; i += 2 * 97) {
            colours.add((pixels[i] & 0xff) | (pixels[i + 1] & 0xff) << 8);
        }
        assertTrue("a picture, not a blank: " + colours.size(), colours.size() > 8);
    }

    private static boolean isSps(byte[] d) {
        // Matches an H.264 SPS in Annex B form: the four-byte start code 00 00 00 01, then a NAL
        // header whose low five bits give type 7.
        return d.length > 4 && d[0] == 0 && d[1] == 0 && d[2] == 0 && d[3] == 1 && (d[4] & 0x1f) == 7;
    }

    /** The player's view and listener; only the audio side is used here. */
    private static final class Speaker implements VideoFrameCallbackInterf, NVCameraPlayerCallback {
        final AtomicInteger audioStarted = new AtomicInteger();

        @Override
        public void onAudioPlayerStart(boolean success) {
            // Only a successful start is counted, so a failed start leaves audioStarted at zero
            // and the live test's wait times out.
            if (success) {
                audioStarted.incrementAndGet();
            }
        }

        @Override
        public void videoFrameUpdate(Bitmap frame, NVCameraMediaFrame mediaFrame) {
        }

        @Override
        public void saveThumb(Bitmap bitmap) {
        }

        @Override
        public Bitmap getVideoImage() {
            return null;
        }

        @Override
        public void release() {
        }

        @Override
        public void setCanPTZ(boolean canPTZ) {
        }

        @Override
        public void setParamVideo(NVCameraChannelParamVideo paramVideo) {
        }

        @Override
        public void resizeView(int width, int height, boolean isLandscape) {
        }

        @Override
        public void setMotionEventController(MotionEventHandler.MotionEventController motionEventController) {
        }

        @Override
        public void onVideoPlayerStart(boolean success) {
        }

        @Override
        public void onMediaRecorderStart(boolean ok) {
        }

        @Override
        public void onMediaRecorderTick(long timeSeconds) {
        }

        @Override
        public void onMediaRecorderEnd() {
        }

        @Override
        public void onMediaRecorderCompressed(Context context, String videoFilePath) {
        }

        @Override
        public void onAudioPlayerStop() {
        }

        @Override
        public void onVideoPlayerStop() {
        }
    }
}
