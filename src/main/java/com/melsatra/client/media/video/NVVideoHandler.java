/*
 * Decodes an H.264 stream frame by frame into one reusable RGB_565 bitmap and hands each decoded
 * picture to a callback. Each incoming frame goes through onVideoDataSunk. When a frame starts
 * with an SPS whose size differs from the stored one, prepare() finishes the old decoder and
 * builds a new decoder, bitmap and pixel buffer for that size. Frames are dropped until an SPS has
 * been seen since the last prepare(). After that, each frame is decoded into mPixel and copied
 * into the bitmap through buffer. close() stops all further decoding and callbacks.
 */
package com.melsatra.client.media.video;

import android.graphics.Bitmap;

import com.melsatra.client.media.NVNaluParser;
import com.melsatra.client.media.NVVideoCodec;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVVideoHandler {
    private static final Logger LOG = LoggerFactory.getLogger(NVVideoHandler.class.getSimpleName());
    private NVVideoCodec    codec;
    private ByteBuffer      buffer;				// wraps mPixel, holds one decoded frame (pixel data)
    private byte[]          mPixel;
    private Bitmap          bitmap;
    /**
     * Width and height of the current decoder; it starts as {0, 0}, so the first valid SPS always
     * counts as a change and triggers prepare().
     */
    private int[]           dimension = new int[2];
    /**
     * True while frames must be skipped until an SPS arrives; it is set again by every prepare().
     */
    private boolean         bFirst;
    private NVVideoHandlerCallback callback;

    public boolean  inited;

    public NVVideoHandler(NVVideoHandlerCallback cb){
        this.callback = cb;
        this.inited = true;
        this.bFirst = true;
    }

    public int onVideoDataSunk(NVCameraMediaFrame buf, boolean isNaluData){
        int             ret = 0;
        int             imgLen;
        byte[]          videoReceivedBytes;

        if (!inited){
            LOG.error("onVideoDataSunk() called after closed");
            return 0;
        }

        // Received video data
        // (we need to check the contents of the video)
        videoReceivedBytes = buf.getMediaData();

        if (isNaluData){
            if (isSpsNalu(videoReceivedBytes)) {
                int[] newDimension = NVNaluParser.getDimension(videoReceivedBytes);
                if (newDimension != null && newDimension.length >= 2
                        && newDimension[0] > 0 && newDimension[1] > 0
                        && (long) newDimension[0] * newDimension[1] * 2 <= Integer.MAX_VALUE) {
                    if (newDimension[0] != dimension[0] || newDimension[1] != dimension[1]) {
                        LOG.warn("dimension changed, re-init: {}", Arrays.toString(newDimension));
                        // prepare() sets bFirst again, but this frame is itself an SPS, so the
                        // check below clears it at once and this same frame is decoded by the new
                        // codec.
                        prepare(newDimension[0], newDimension[1]);
                        dimension = newDimension;
                    }
                } else
                    LOG.warn("parse video dimension failed, skip dimension check");
            }
        }

        if (bFirst){
            if (isNaluData) {
                // Skip frames until a NAL unit of type 7 (SPS) starts the stream,
                // so the decoder gets its parameter sets first
                if (isSpsNalu(videoReceivedBytes)) {
                    bFirst = false;
                    LOG.info("VideoHandler: PPS found..");
                } else {
                    return 0;
                }
            } else{
                return 0;
            }
        }
        {
            // A positive return value means a full picture was written into mPixel, which buffer
            // wraps.
            imgLen = codec.h264DecOneFrame(videoReceivedBytes,
                    videoReceivedBytes.length, mPixel);

            // Decoding Complete
            if (imgLen > 0) {
                bitmap.copyPixelsFromBuffer(buffer);
                // copyPixelsFromBuffer moves the buffer's position past the data it read, so it is
                // rewound here; otherwise the next copy would start at the end of the buffer.
                buffer.position(0);
                ret = 1;

                if (callback!=null) {
                    // The same Bitmap instance is passed every time and is overwritten by the next
                    // decoded frame.
                    callback.onVideoDecoded(bitmap, buf);
                }
            } else {
                // Decoding Failed
                return 0;
            }
        }

        return ret;
    }

    /**
     * Matches only a 4-byte start code 00 00 00 01 followed by a NAL header whose low five bits
     * give type 7; for example, a header byte 0x67 gives 0x67 & 0x1f = 7. A 3-byte start code is
     * not matched.
     */
    private static boolean isSpsNalu(byte[] data) {
        return data != null && data.length > 4
                && data[0] == 0 && data[1] == 0 && data[2] == 0 && data[3] == 1
                && (data[4] & 0x1f) == 7;
    }

    private void prepare(int width, int height) {
        LOG.info("prepare video handler, width: {}, height: {}", width, height);
        if (!inited){
            LOG.error("prepare() called after closed");
            return;
        }
        clear();
        bFirst = true;
        codec = new NVVideoCodec();
        codec.h264DecInit(width, height);

        bitmap      = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        mPixel      = new byte[width*              // decoded bitmap width
                               height*             // decoded bitmap height
                               2];                 // data length per pixel
        buffer		= ByteBuffer.wrap(mPixel);
    }

    private void clear() {
        LOG.info("clear video handler");
        if (codec != null)
            codec.h264DecFinish();
    }

    /**
     * Calling it a second time throws. After it runs, onVideoDataSunk returns 0 and no callback is
     * made.
     */
    public void close(){
        if (!inited)
            throw new IllegalStateException("close() called after closed");
        inited = false;
        clear();
        this.callback = null;
        LOG.info("VideoHandler closed.");
    }
}
