package com.melsatra.client.media.audio;

/**
 * Receives the microphone audio that an audio handler has encoded.
 */
public interface NVAudioHandlerCallback {
    /**
     * @param data one encoded (AAC) frame
     */
    void onAudioRecorded(byte[] data);
}
