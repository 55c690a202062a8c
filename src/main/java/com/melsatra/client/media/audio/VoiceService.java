/*
 * Base class for a voice engine. Subclasses set it up in init, accept playback PCM through
 * setPlayData, mute the microphone and release resources, and report recorded audio through
 * callback.
 */
package com.melsatra.client.media.audio;

public abstract class VoiceService {

    public static final int CHANNEL_TYPE_MONO = 1;
    public static final int CHANNEL_TYPE_STEREO = 2;

    protected VoiceServiceCallback callback;

    public abstract void init() throws VoiceServiceException;

    public void setCallback(VoiceServiceCallback callback) {
        this.callback = callback;
    }

    public abstract int setPlayData(byte[] data, int size);

    public abstract void setMicMute(boolean on);
    public abstract boolean isMicMute();

    public abstract void reset();
    public abstract void release();
}
