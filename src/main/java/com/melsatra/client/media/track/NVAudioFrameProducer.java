package com.melsatra.client.media.track;

import com.melsatra.client.media.NVAudioCodec;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Produces PCM frames of one audio format, e.g. silence to fill gaps in a recording.
 */
public interface NVAudioFrameProducer {
    /**
     * Bytes of one second of PCM, or 0 for an unsupported format.
     */
    int getBytesPerSecond();

    /**
     * Writes one second of silence to output; with aac set, a frame is written only when the
     * encoder accepted it.
     *
     * @return false when nothing could be written
     */
    boolean fillOneSecSilenceFrames(FileOutputStream output, NVAudioCodec aacEncoder, boolean aac) throws IOException;
}
