/*
 * Contract for a camera media player. init hands it a video frame sink, a player callback, a
 * device controller and flags for whether video and audio are present. feed passes in media
 * frames, and the speaker, mic, recording and audio-channel methods change output while it runs.
 * close, closeAudio and resetState shut it down or reset it. Most methods declare
 * NVCameraPlayerException.
 */
package com.melsatra.client.player;

import android.content.Context;

import com.melsatra.client.api.DeviceController;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamAudio;

public interface NVCameraPlayerInterf {
    void init(VideoFrameCallbackInterf videoFrameCallbackInterf, NVCameraPlayerCallback playerCallback,
              DeviceController controller, boolean hasVideo, boolean hasAudio) throws NVCameraPlayerException;
    void setSpeaker(boolean enabled);
    void setMic(boolean enabled);
    void startRecord(String fullName, String audioPath) throws NVCameraPlayerException;
    void stopRecord(Context context) throws NVCameraPlayerException;
    void feed(final NVCameraMediaFrame frame) throws NVCameraPlayerException;
    void close() throws NVCameraPlayerException;
    void resetState();
    void setAudioChannelInfo(NVCameraChannelParamAudio audioParam, boolean isEnableRecodeAudio) throws NVCameraPlayerException;
    void resumeAudio();
    void closeAudio() throws NVCameraPlayerException;
}
