/*
 * Supplies the frame-size arithmetic and a one-second silence writer for audio frame producers,
 * leaving the per-frame byte count and the frame rate to subclasses. getBytesPerSecond multiplies
 * getMiniBuffer by getFramesPerSecond. fillOneSecSilenceFrames writes that many zeroed frames, raw
 * or passed one by one through an AAC encoder. Sample rate and channel count are fixed at
 * construction and are checked against small whitelists (8000, 16000 or 44100 Hz; 1 or 2 channels)
 * before any bytes are written.
 */
package com.melsatra.client.media.track;

import com.melsatra.client.media.NVAudioCodec;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NVAudioFrameProducerTpl implements NVAudioFrameProducer {
    /**
     * Named after the runtime subclass, so log lines show which producer wrote them.
     */
    private final Logger LOGGER = LoggerFactory.getLogger(getClass().getSimpleName());

    private final int sampleRate;
    private final int channels;
    NVAudioFrameProducerTpl(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    protected int getSampleRate() {
        return sampleRate;
    }

    protected int getChannels() {
        return channels;
    }

    protected abstract int getMiniBuffer();

    @Override
    public final int getBytesPerSecond() {
        int minBuffer = getMiniBuffer();
        int fps = getFramesPerSecond();
        // A non-positive buffer size or frame rate yields 0 rather than a negative product; a
        // 1280-byte buffer at 25 frames per second gives 32000.
        return (minBuffer > 0 && fps > 0 ? minBuffer*fps : 0);
    }

    @Override
    public final boolean fillOneSecSilenceFrames(FileOutputStream output, NVAudioCodec aacEncoder, boolean aac) throws IOException {
        if (output == null) {
            LOGGER.error("output null !!!");
            return false;
        }
        if (aac && aacEncoder == null) {
            LOGGER.error("aac encoder null !!!");
            return false;
        }
        int sampleRate = this.sampleRate;
        int channels = this.channels;

        // Every check up to the write loop returns false before anything is written, so a false
        // result leaves the stream untouched.
        if (!isValidSampleRate(sampleRate) || !isValidChannel(channels)) {
            LOGGER.warn("unsupported: sampleRate:{}, channels:{}", sampleRate, channels);
            return false;
        }

        int minBuffer = getMiniBuffer();
        int fps = getFramesPerSecond();
        if (minBuffer <= 0 || fps <= 0) {
            LOGGER.warn("miniSize:{}, fps:{}", minBuffer, fps);
            return false;
        }
        final byte silence = 0x00;

        // One buffer serves every frame and its contents never change, so each write and each
        // encode call sees the same zeroed bytes.
        final byte[] frame = new byte[minBuffer];
        Arrays.fill(frame, silence);

        /**
         *  write one second silence frames
         */
        for (int idx = 0; idx < fps; ++idx) {
            // In AAC mode the encoded frame is written, and only when the encoder returns one.
            if (aac) {
                byte[] aacFrame = aacEncoder.aacEncOneFrame(frame);
                if (aacFrame != null && aacFrame.length > 0) {
                    output.write(aacFrame);
                    output.flush();
                }
            } else {
                output.write(frame);
                output.flush();
            }
        }
        return true;
    }

    protected abstract int getFramesPerSecond();

    protected final boolean isValidChannel(int channels) {
        switch (channels) {
            case 1:
            case 2:
                return true;
            default:
                break;
        }
        return false;
    }

    protected final boolean isValidSampleRate(int sampleRate) {
        switch (sampleRate) {
            case 8000:
            case 16000:
            case 44100:
                return true;
            default:
                break;
        }
        return false;
    }
}
