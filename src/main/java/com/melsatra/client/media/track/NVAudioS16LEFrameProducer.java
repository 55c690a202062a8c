/*
 * Produces signed 16-bit PCM frames at 25 per second, each frame as large as Android's minimum
 * AudioRecord buffer for the configured rate and for mono or stereo input, so one second spans 25
 * such buffers.
 */
package com.melsatra.client.media.track;

import android.media.AudioFormat;
import android.media.AudioRecord;

class NVAudioS16LEFrameProducer extends NVAudioFrameProducerTpl {
    NVAudioS16LEFrameProducer(int sampleRate, int channels) {
        super(sampleRate, channels);
    }

    @Override
    protected int getMiniBuffer() {
        int sampleRate = getSampleRate();
        int inChannels = getChannels();
        // Unsupported settings give 0, which the base class treats as no usable frame size.
        if (!isValidSampleRate(sampleRate) || !isValidChannel(inChannels)) {
            return 0;
        }
        return AudioRecord.getMinBufferSize(sampleRate,
                (inChannels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO),
                AudioFormat.ENCODING_PCM_16BIT);
    }

    @Override
    public int getFramesPerSecond() {
        return 25;
    };
}
