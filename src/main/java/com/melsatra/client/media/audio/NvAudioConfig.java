/*
 * Holds the audio settings for a session. The constructor sets the format, and input, output and
 * twoWay fill in the rest and return this so calls can be chained. The input side maps to a
 * playback channel mask and the output side to a recording mask, which matches how the handler
 * uses the input rate for playback and the output rate for the encoder. A channel count of 1 gives
 * mono, and any other value, including 0, gives stereo.
 */
package com.melsatra.client.media.audio;

import android.media.AudioFormat;

public class NvAudioConfig {
    private int sampleRateIn;
    private int channelTypeIn;
    private int sampleRateOut;
    private int channelTypeOut;

    private int audioFormat;

    private boolean twoWay; //是否支持双工;

    public NvAudioConfig(int audioFormat) {
        this.audioFormat = audioFormat;
    }

    public NvAudioConfig input(int sampleRate, int channelType) {
        this.sampleRateIn = sampleRate;
        this.channelTypeIn = channelType;
        return this;
    }

    public NvAudioConfig output(int sampleRate, int channelType) {
        this.sampleRateOut = sampleRate;
        this.channelTypeOut = channelType;
        return this;
    }

    public NvAudioConfig twoWay(boolean two) {
        this.twoWay = two;
        return this;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    public boolean isTwoWay() {
        return twoWay;
    }

    public int getInputSampleRate() {
        return sampleRateIn;
    }

    public int getInputChannelCount() {
        return channelTypeIn;
    }

    public int getInputChannelConfig() {
        // Only a count of exactly 1 gives mono; 0 or any other value falls through to stereo.
        return 1 == this.channelTypeIn ? AudioFormat.CHANNEL_OUT_MONO
                : AudioFormat.CHANNEL_OUT_STEREO;
    }

    public int getOutputSampleRate() {
        return sampleRateOut;
    }

    public int getOutputChannelCount() {
        return channelTypeOut;
    }

    public int getOutputChannelConfig() {
        return 1 == this.channelTypeOut ? AudioFormat.CHANNEL_IN_MONO
                : AudioFormat.CHANNEL_IN_STEREO;
    }

    @Override
    public String toString() {
        return String.format("fmt[%d];tw[%s];in[%d, %d, %d];out[%d, %d, %d]",
                audioFormat, twoWay,
                sampleRateIn, channelTypeIn, getInputChannelConfig(),
                sampleRateOut, channelTypeOut, getOutputChannelConfig());
    }
}
