/*
 * Counts connection, frame and closing callbacks in atomic counters and gathers channels, plugins,
 * errors and early video payloads in copy-on-write lists, because the controller calls in from its
 * own threads while the test thread polls. Anything the player throws, Exception or Error, is
 * caught and kept in playerFailures, so a player fault appears in an assertion message instead of
 * escaping on a controller thread.
 */
package com.melsatra.mynetvue4.live;

import com.melsatra.client.api.DeviceControllerCallback;
import com.melsatra.client.player.NVCameraPlayerInterf;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamAudio;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.tran.HANGUP_WITH_MSG_FAILURE_REASON;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Records what a DeviceController reports (and the first video frames); with a player, hands it the selected
 * audio channel and the audio frames, as the app's SimpleDeviceControllerCallback does. Video stays out of the
 * player: its RGB_565 Bitmap needs Robolectric's NATIVE graphics, which cannot share the native libraries
 * with the other tests' sandbox in one JVM.
 */
class ControllerEvents implements DeviceControllerCallback {
    final AtomicInteger established = new AtomicInteger();
    final AtomicInteger closed = new AtomicInteger();
    final AtomicInteger videoFrames = new AtomicInteger();
    final AtomicInteger audioFrames = new AtomicInteger();
    /**
     * Holds at most the first 30 video payloads, in arrival order, for the decoding checks.
     */
    final List<byte[]> firstVideo = new CopyOnWriteArrayList<>();
    final List<NVCameraChannelInfo> channels = new CopyOnWriteArrayList<>();
    final List<NVCameraPluginInfo> plugins = new CopyOnWriteArrayList<>();
    final List<NVCameraControllerError> errors = new CopyOnWriteArrayList<>();
    final List<Throwable> playerFailures = new CopyOnWriteArrayList<>();
    /**
     * May be null, in which case channels and audio frames are only recorded.
     */
    private final NVCameraPlayerInterf player;

    ControllerEvents(NVCameraPlayerInterf player) {
        this.player = player;
    }

    @Override
    public void onConnectionEstablished(CallbackParams params) {
        established.incrementAndGet();
    }

    @Override
    public void onChannelSelected(CallbackParams params) {
        // Every selected channel is recorded whatever its media type; only audio channels are then
        // handed to the player.
        channels.addAll(params.channelInfo);
        for (NVCameraChannelInfo info : params.channelInfo) {
            if (player != null && info.mediaType == NVCameraChannelInfo.NVMediaChannelMediaType.AUDIO) {
                try {
                    // The cast to the audio parameter type is guarded by the AUDIO check above.
                    player.setAudioChannelInfo((NVCameraChannelParamAudio) info.param, true);
                } catch (Exception | Error e) {
                    playerFailures.add(e);
                }
            }
        }
    }

    @Override
    public void onMediaAvaliable(NVCameraMediaFrame frame) {
        if (frame.isVideoFrame()) {
            // Every video frame is counted, but only frames 1 to 30 are stored: on the 31st frame
            // incrementAndGet returns 31 and the add is skipped.
            if (videoFrames.incrementAndGet() <= 30) {
                firstVideo.add(frame.getMediaData());
            }
            // Video frames never reach the player or the audio counter.
            return;
        }
        audioFrames.incrementAndGet();
        if (player != null) {
            try {
                player.feed(frame);
            } catch (Exception | Error e) {
                playerFailures.add(e);
            }
        }
    }

    @Override
    public void onPluginInfoAvaliable(NVCameraPluginInfo info) {
        plugins.add(info);
    }

    @Override
    public void onErrorHappened(NVCameraControllerError error) {
        errors.add(error);
    }

    @Override
    public void onConnectionClosed(NVCameraTaskType noMore) {
        // Both closing overloads add to the same counter, so a close is seen whichever one the
        // controller calls.
        closed.incrementAndGet();
    }

    @Override
    public void onConnectionClosed() {
        closed.incrementAndGet();
    }

    /**
     * The callbacks from here on are accepted and ignored.
     */
    @Override
    public void onReconnect() {
    }

    @Override
    public void onRingCallComplete(String userId) {
    }

    @Override
    public void onHangUpWithMessageCompleted(HANGUP_WITH_MSG_FAILURE_REASON reason) {
    }

    @Override
    public void onCounterAvaliable(String counter) {
    }

    @Override
    public void onErrorFromClientHappend(int clientError) {
    }

    @Override
    public void onClientError(NetviewAbstractPacket client) {
    }
}
