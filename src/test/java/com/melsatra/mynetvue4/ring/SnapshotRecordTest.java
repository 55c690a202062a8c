package com.melsatra.mynetvue4.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.melsatra.client.player.glutils.GLRendererWrapper;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.player.MediaPlayerActivity;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * The live screen as the home list opens it: the player saves a snapshot of the stand-in camera's decoded
 * video, and the record button makes an MP4 through the app's muxer (runFFMPEG of the native replacement).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class SnapshotRecordTest {
    @Test
    public void liveScreenSavesSnapshotAndRecordsMp4() throws Exception {
        Session.pauseFrames();
        NVApplication app = Session.cameraOwner("snapowner");
        NVLocalDeviceNode node = Session.node(app, StandIns.CAMERA_SERIAL);
        // the phone's camera roll, where recordings go: missing at first
        File roll = new File(NVUtils.getDCIMPictureDir(app));
        assertFalse(roll.exists());

        MediaPlayerActivity.start(app, node);
        ActivityController<MediaPlayerActivity> screen = Session.started(MediaPlayerActivity.class);
        try {
            // Under Robolectric the screen's first inflation is slow enough for the LAN camera to answer before
            // onResume; the app then closes that channel and plays again on the next resume, as after a pause.
            screen.pause().resume();
            File snapshot = new File(NVUtils.getPictureOriginPath(StandIns.CAMERA_SERIAL));
            // the player writes the PNG while the test polls: wait until the whole picture reads
            assertTrue("snapshot", Session.await(() -> png(snapshot), 15000));
            BufferedImage picture = ImageIO.read(snapshot);
            assertNotNull(picture);
            assertTrue(picture.getWidth() > 0 && picture.getHeight() > 0);

            screen.get().findViewById(R.id.btn_record).performClick();
            Session.runFor(3000);
            screen.get().findViewById(R.id.btn_record).performClick();

            // the temp streams are deleted once the MP4 is written
            File tmpVideo = new File(roll, "tmp_record_video.nvt3");
            assertTrue("mp4", Session.await(() -> !tmpVideo.exists() && mp4(roll) != null, 20000));
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=codec_name,width,height", "-of", "csv=p=0", mp4(roll).getPath())
                    .redirectErrorStream(true).start();
            assertTrue(probe.waitFor(30, TimeUnit.SECONDS));
            String out = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            assertEquals(out, 0, probe.exitValue());
            assertTrue(out, out.startsWith("h264,320,240"));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aSnapshotAskedBeforeAnyFrameIsAnsweredWithNoPicture() throws Exception {
        // the player's renderer with no video frame yet; the GL thread draws it at each display refresh
        GLRendererWrapper renderer = new GLRendererWrapper(RuntimeEnvironment.getApplication());
        FutureTask<Bitmap> shot = new FutureTask<>(renderer::getScreenShot);
        Thread snapshot = new Thread(shot);
        snapshot.setDaemon(true);
        snapshot.start();
        assertTrue("answered", Session.await(() -> {
            renderer.onDrawFrame(null);
            return shot.isDone();
        }, 3000));
        assertNull(shot.get());
    }

    private static boolean png(File file) {
        try {
            return ImageIO.read(file) != null;
        } catch (IOException e) {
            return false;
        }
    }

    private static File mp4(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".mp4"));
        return files == null || files.length == 0 ? null : files[0];
    }
}
