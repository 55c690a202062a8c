package com.melsatra.client.media.audio;

import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.media.NVAudioCodec;

/**
 * Receives decoded-side audio frames and owns their playback resources between init and close.
 */
public interface NVAudioHandlerInterface {
    /**
     * handles a received audio frame
     * @param type media type
     * @param data frame data
     * @param ts timestamp
     */
    void onAudioDataSunk(NVTMediaType type, byte[] data, long ts);
    /**
     * Must succeed before frames are passed in. It throws if audio resources cannot be created.
     */
    void init(NVAudioCodec codec, NvAudioConfig config, NVAudioHandlerCallback callback) throws VoiceServiceException;
    void close();
}
