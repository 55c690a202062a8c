package com.belvenix.echocancelling.utils;

import com.google.common.base.Throwables;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebRtcVad implements IVad {
    private int             sampleRate;
    private int             level;
    private static boolean  loaded;

    public WebRtcVad(int sampleRate, int level) {
        // Without the native library every native call would throw an Error; an Exception here
        // lets WebRtcDelayedVad fall back to its null VAD.
        if (!loaded) {
            throw new IllegalStateException("webrtc_vad is not loaded");
        }
        this.sampleRate = sampleRate;
        this.level = level;
    }

    @Override
    public void create() {
        this.create(this.sampleRate, this.level);
    }

    /**
     * Creates the native VAD instance.
     */
    public native void create(int sampleRate, int level);

    @Override
    public native void destroy();

    @Override
    public native int process(short[] in, int length);

    static {
        try {
            System.loadLibrary("webrtc_vad");
            loaded = true;
        } catch (UnsatisfiedLinkError | Exception e) {
            Logger LOG = LoggerFactory.getLogger(WebRtcVad.class.getSimpleName());
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }
}
