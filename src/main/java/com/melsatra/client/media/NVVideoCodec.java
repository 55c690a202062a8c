/*
 * Wraps a native H.264 encoder and decoder, each kept as a long handle where 0 means "not
 * initialized". Each side is used as init, any number of per-frame calls, then finish, and finish
 * resets the handle so init may be called again. Encode calls return null and decode calls return
 * 0 while their handle is 0, without entering native code.
 */
package com.melsatra.client.media;

@SuppressWarnings("unused")
public class NVVideoCodec {
    /**
     * Opaque handles from nvH264EncInit and nvH264DecInit; every public method checks them against
     * 0.
     */
    private long encInstance, decInstance;

    private static native long              nvH264EncInit(int timeBase);
    private static native H264EncodeResult  nvH264EncOneFrame(long pInstance, byte[] pInBuffer, H264EncodeResult result);
    private static native H264EncodeResult  nvH264EncRemaining(long pInstance, H264EncodeResult result);
    private static native void              nvH264EncFinish(long pInstance);
    private static native long              nvH264DecInit(int width, int height);
    private static native int               nvH264DecOneFrame(long pInstance, byte[] in, int inLen, byte[] out);
    private static native void              nvH264DecFinish(long pInstance);

    public NVVideoCodec() {
        encInstance = 0;
        decInstance = 0;
    }

    public void h264EncInit(int timeBase) {
        // Calling init a second time without finish throws instead of replacing the live native
        // instance.
        if (0 != encInstance) {
            throw new IllegalStateException("Decoder has already been initialized!!");
        }

        encInstance = nvH264EncInit(timeBase);
    }

    /**
     * The caller's result holder goes to the native call, and whatever object it returns is passed
     * back.
     */
    public H264EncodeResult h264EncOneFrame(byte[] pInBuffer, H264EncodeResult result) {
        H264EncodeResult out = null;
        if (0 != encInstance) {
            out = nvH264EncOneFrame(encInstance, pInBuffer, result);
        }

        return out;
    }

    /**
     * Takes no input buffer, only the handle and the result holder, and returns null when the
     * encoder is not initialized.
     */
    public H264EncodeResult h264EncRemaining(H264EncodeResult result) {
        H264EncodeResult out = null;
        if (0 != encInstance) {
            out = nvH264EncRemaining(encInstance, result);
        }

        return out;
    }

    public void h264EncFinish() {
        // Finish on an uninitialized encoder does nothing, so repeated calls are harmless.
        if (0 != encInstance) {
            nvH264EncFinish(encInstance);
            encInstance = 0;
        }
    }

    /**
     * Width and height are fixed for this decoder instance when it is created.
     */
    public void h264DecInit(int width, int height) {
        if (0 != decInstance) {
            throw new IllegalStateException("Decoder has already been initialized!!");
        }

        decInstance = nvH264DecInit(width, height);
    }

    /**
     * Passes the byte count separately from the array, along with a caller-owned output buffer;
     * returns 0 when the decoder is not initialized.
     */
    public int h264DecOneFrame(byte[] in, int inLen, byte[] out) {
        int ret = 0;
        if (0 != decInstance) {
            ret = nvH264DecOneFrame(decInstance, in, inLen, out);
        }

        return ret;
    }

    public void h264DecFinish() {
        if (0 != decInstance) {
            nvH264DecFinish(decInstance);
            decInstance = 0;
        }
    }

    /**
     * Caller-supplied holder for one encoded packet's key-frame flag, packet counter and bytes.
     */
    public static class H264EncodeResult {
        public boolean           keyFrame;
        public int               curPacket;
        public byte[]            data;
    }
}
