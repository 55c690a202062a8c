package com.melsatra.client.media.audio;

/**
 * Receives what a VoiceService captures.
 */
public interface VoiceServiceCallback {
    /**
     * @param data one captured chunk of s16le PCM
     */
    void onChunkRec(byte[] data);

    void onServiceRelease();
}
