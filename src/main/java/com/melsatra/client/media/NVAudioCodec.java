/*
 * Wraps a native AAC encoder and a native AAC decoder, each kept as a long handle where 0 means
 * "not initialized". Each side is used as init, any number of per-frame calls, then finish.
 * Per-frame calls made while a handle is 0 return an empty array or 0 without entering native
 * code.
 */
package com.melsatra.client.media;

public class NVAudioCodec {
    /**
     * Opaque handles from the native init calls; finish resets them to 0, which allows init again.
     */
    private long encInstance, decInstance;

    private static native long  nvAACEncInit(int sampleRate, int channels);
    private static native byte[] nvAACEncOneFrame(long pInstance, byte[] pInData/*PCM*/);
    private static native void nvAACEncFinish(long pInstance);
    private static native long nvAACDecInit();
    private static native int nvAACDecOneFrame(long pInstance, byte[] inBuffer, AACDecodeResult outResult);
    private static native void nvAACDecFinish(long pInstance);
    public NVAudioCodec() {
        encInstance = 0;
        decInstance = 0;
    }

    public void aacEncInit(int sampleRate, int channels) {
        // Calling init twice without finish throws instead of replacing the existing native
        // instance.
        if (0 != encInstance) {
            throw  new IllegalStateException("AAC encoder has already been initialized!");
        }

        encInstance = nvAACEncInit(sampleRate, channels);
    }

    /**
     * Takes one frame of PCM bytes; returns a zero-length array when the encoder is not
     * initialized.
     */
    public byte[] aacEncOneFrame(byte[] pInData) {
        if (0 != encInstance) {
            return nvAACEncOneFrame(encInstance, pInData);
        }
        else {
            return new byte[0];
        }
    }

    public void aacEncFinish() {
        // Finish on an uninitialized codec does nothing, so calling it twice is harmless.
        if (0 != encInstance) {
            nvAACEncFinish(encInstance);
            encInstance = 0;
        }
    }

    public void aacDecInit() {
        if (0 != decInstance) {
            throw  new IllegalStateException("AAC encoder has already been initialized!");
        }

        decInstance = nvAACDecInit();
    }

    /*
     * 解码一个AAC数据包
     */
    public int aacDecOneFrame(byte[] inBuffer, AACDecodeResult outResult) {
        // Returns 0 without touching outResult when no decoder instance exists.
        if (0 != decInstance) {
            return nvAACDecOneFrame(decInstance, inBuffer, outResult);
        }
        else {
            return 0;
        }
    }

    public void aacDecFinish() {
        if (0 != decInstance) {
            nvAACDecFinish(decInstance);
            decInstance = 0;
        }
    }

    /**
     * Caller-supplied holder for one decoded frame's sample rate, channel count and data.
     */
    public static class AACDecodeResult {
        public int               samplerate;
        public int               channel;
        public byte[]            data;
    }
}
