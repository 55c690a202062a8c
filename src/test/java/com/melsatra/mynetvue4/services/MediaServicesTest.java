/*
 * Covers two player services. The first test builds NVAudioHandlerV2 directly with a two-way 16
 * kHz mono config and collects each encoded chunk through a callback. It checks that the audio
 * mode switches to in-communication while the handler runs, that the output starts with an ADTS
 * sync byte, and that close restores normal mode and stops the chunks. The second test logs in the
 * owner of a fresh device, opens the player from a blank activity, taps the timeline, confirms the
 * dialog tagged 7x24ServiceInfo and waits for the trial request.
 */
package com.melsatra.mynetvue4.services;

import static com.melsatra.mynetvue4.Session.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.melsatra.client.media.NVAudioCodec;
import com.melsatra.client.media.audio.NVAudioHandlerV2;
import com.melsatra.client.media.audio.NvAudioConfig;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.player.MediaPlayerActivity;
import com.melsatra.mynetvue4.view.player.MediaPlayerView;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The player's services: the voice service as the player's audio handler runs it, and the 7x24 full-record offer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class MediaServicesTest {
    @Test
    public void voiceServiceEncodesTheMicrophoneAndGivesTheAudioRouteBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starting from a known mode makes the mode checks on both sides of the handler's life
        // meaningful.
        audio.setMode(AudioManager.MODE_NORMAL);
        List<byte[]> aac = new CopyOnWriteArrayList<>();
        // as NVCameraPlayerImpl starts it for a 16 kHz mono two-way channel
        NVAudioHandlerV2 handler = new NVAudioHandlerV2(app);
        // Each encoded chunk goes to aac::add, possibly from an encoder thread, which is why the
        // list is copy-on-write.
        handler.init(new NVAudioCodec(), new NvAudioConfig(2).twoWay(true).input(16000, 1).output(16000, 1), aac::add);
        try {
            assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
            // More than two chunks shows the microphone is being encoded continuously, not just
            // once.
            until("AAC frames from the microphone", () -> aac.size() > 2);
            // An ADTS header begins with twelve set bits, so its first byte is 0xFF; masking turns
            // the signed byte -1 into 255 for the comparison.
            assertEquals(0xff, aac.get(0)[0] & 0xff); // ADTS sync word
        } finally {
            handler.close();
        }
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        // The count is taken after close, and after 200 ms with no change it shows that no chunk
        // was delivered once the handler closed.
        int frames = aac.size();
        Thread.sleep(200);
        assertEquals("no chunks after close", frames, aac.size());
    }

    @Test
    public void ownerTappingTheTimelineIsOfferedTheFullRecordTrialAndStartsIt() throws Exception {
        // A serial only this test uses makes ownerOf create a device no earlier test has touched.
        String serial = "AA0109TSVCFULL01";
        long deviceId = Session.ownerOf("tsvc_full", serial);
        NVApplication app = Session.logIn("tsvc_full");
        NVLocalDeviceNode node = Session.node(app, serial, deviceId);

        // the player's display refresher asks for every vsync: frames come only as the test's clock moves
        Session.pauseFrames();
        // The blank activity only serves as the origin for start; follow then reads the activity
        // it launched.
        Activity origin = Robolectric.buildActivity(Activity.class).setup().get();
        MediaPlayerActivity.start(origin, node);
        Activity player = Session.follow(origin, "player screen");
        assertEquals(MediaPlayerActivity.class, player.getClass());
        ((MediaPlayerView) player.findViewById(R.id.media_player)).getBinding().playSeekbar.performClick();

        Session.confirm(player, "7x24ServiceInfo");
        // contains matches a whole recorded request, e.g. "POST /v1/device/7/fullrecord/trial" for
        // deviceId 7.
        until("trial started", () -> StandIns.get().web.requests().contains("POST /v1/device/" + deviceId + "/fullrecord/trial"));
    }
}
