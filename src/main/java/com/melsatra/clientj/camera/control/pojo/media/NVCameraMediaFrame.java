/*
 * Packs and unpacks one audio, video or image frame to and from a wire packet made of a 5-byte
 * header followed by the payload. A frame built from fields becomes bytes through encode(), which
 * fills rawdata. A frame built from received bytes gets its fields only after decode(). Both
 * directions share the same fields, and updatePTS keeps the pts in the field and in any existing
 * rawdata in step.
 */
package com.melsatra.clientj.camera.control.pojo.media;

import com.melsatra.client.file.NVTMediaType;
import com.renviza.android.client.util.common.NetviewType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 音视频帧数据
 * 一共5字节固定头 1个字节的首字节为packetType, packetType 高4位为帧类型, 低四位见下面说明
 *                 2,3,4,5字节为该包到pts
 *        剩余为音视图数据
 *
 * 首字节高4位：
 *     (byte) 1    视频
 *     (byte) 2    音频
 *     (byte) 3    图片
 *
 * 首字节低4位位：bit1为帧类型
 *     bit - 1为关键帧
 *     bit - 0为非关键帧
 *
 * 首字节低4位位：bit2为音频类型
 *     bit - 0为 AAC 音频
 *     bit - 1为 PCM 音频
 */
public class NVCameraMediaFrame {
    private final static Logger     LOGGER = LoggerFactory.getLogger(NVCameraMediaFrame.class.getSimpleName());

    /**
     * data packet 的结构:
     *  1byte    |    4byte     |  ...
     * packetType|     pts       |  media data
     */
    private final static int HEADER_SIZE = 5;

    private boolean     keyFrame;
    /**
     * Holds the raw NVMediaFrameType CODE, not the enum. It stays 0, which matches no code, until
     * set, so a frame made from raw bytes reports neither video nor audio before decode().
     */
    private byte        mediaFrameType;
    private long        pts;
    private byte[]      mediaData;
    private NVTMediaType mediaFileType = NVTMediaType.UNKNOWN;
    private byte[]      rawdata;

    public NVCameraMediaFrame(NVTMediaType type, boolean keyFrame, long pts, byte[] mediaData) {
        this.mediaFileType = type == null ? NVTMediaType.UNKNOWN : type;
        // Only AAC and PCM map to audio, and H264 to video; any other type, PNG included, gets the
        // UNKNOWN code.
        switch (this.mediaFileType) {
            default:
                this.mediaFrameType = NVMediaFrameType.UNKNOWN.CODE;
                break;
            case AAC:
            case PCM:
                this.mediaFrameType = NVMediaFrameType.AUDIO.CODE;
                break;
            case H264:
                this.mediaFrameType = NVMediaFrameType.VIDEO.CODE;
                break;
        }
        this.keyFrame = keyFrame;
        this.pts = pts;
        this.mediaData = mediaData;
    }

    @Deprecated
    public NVCameraMediaFrame(boolean isVideo, boolean keyFrame, boolean isPCMAudio, int pts, byte[] mediaData) {
        // Any non-video frame is treated as audio; the int pts widens to long unchanged.
        this.mediaFrameType   = isVideo ? NVMediaFrameType.VIDEO.CODE : NVMediaFrameType.AUDIO.CODE;
        this.mediaFileType = isVideo ? NVTMediaType.H264 : (isPCMAudio ? NVTMediaType.PCM : NVTMediaType.AAC);
        this.keyFrame = keyFrame;
        this.pts = pts;
        this.mediaData = mediaData;
    }

    /**
     * 最后的binary数据解码为Object可以用这个构造商
     * @param rawdata rawdata
     */
    public NVCameraMediaFrame(byte[] rawdata) {
        // Only the buffer is stored; all other fields keep their defaults until decode() is
        // called.
        this.rawdata = rawdata;
    }

    @Deprecated
    public NVCameraMediaFrame(boolean isVideo, boolean keyFrame, int pts, byte[] mediaData) {
        // Delegates with isPCMAudio false, so audio frames from this constructor are AAC.
        this(isVideo, keyFrame, false, pts, mediaData);
    }

    public boolean isVideoFrame() {
        return NVMediaFrameType.isVideo(mediaFrameType);
    }

    public boolean isAudioFrame() {
        return NVMediaFrameType.isAudio(mediaFrameType);
    }

    public boolean isKeyFrame() {
        return this.keyFrame;
    }

    public NVMediaFrameType getFrameType() {
        return NVMediaFrameType.parse(mediaFrameType);
    }

    public NVTMediaType getMediaType() {
        return mediaFileType;
    }

    public long getPTS() {
        return this.pts;
    }

    public byte[] getMediaData() {
        return mediaData;
    }

    public byte[] getRawdata() {
        return rawdata;
    }

    public void updatePTS(long pts) {
        this.pts = pts;
        // Patching bytes 1 to 4 of an already encoded or received packet lets it carry the new pts
        // without re-encoding; with no rawdata only the field changes.
        if (this.rawdata != null) {
            NetviewType.uint2byteLittle(this.pts, this.rawdata, 1);
        }
    }

    /**
     * 家在binary解码为 Object 对象
     */
    public NVCameraMediaFrame decode() {
        // A buffer shorter than the 5-byte header leaves every field untouched, and the frame is
        // returned as it is.
        if (this.rawdata != null && this.rawdata.length >= HEADER_SIZE) {
            final byte firstData       = this.rawdata[0];
            // Example: header byte 0x23 gives type 2 (AUDIO), with PCM bit 0x02 set and key bit
            // 0x01 set, so the frame is a PCM key frame.
            this.mediaFrameType        = (byte)((firstData >> 4) & 0xFF);
            final boolean isPCMAudio   = (firstData & 0x02) == 0x02;
            this.keyFrame              = (firstData & 0x01) == 0x01;
            this.pts                   = NetviewType.byte2uintLittle(rawdata, 1);
            switch (NVMediaFrameType.parse(this.mediaFrameType)) {
                case UNKNOWN:
                    this.mediaFileType = NVTMediaType.UNKNOWN;
                    LOGGER.error("invalid: frameType: {}, pts={}, head={}, {}, {}, {}, {}", mediaFrameType, pts, this.rawdata[0], this.rawdata[1], this.rawdata[2], this.rawdata[3], this.rawdata[4]);
                    break;
                case VIDEO:
                    this.mediaFileType = NVTMediaType.H264;
                    break;
                case AUDIO:
                    this.mediaFileType = isPCMAudio ? NVTMediaType.PCM : NVTMediaType.AAC;
                    break;
                case IMAGE:
                    this.mediaFileType = NVTMediaType.PNG;
                    break;
            }
            // The payload is a fresh copy of everything after the header; a 5-byte packet yields
            // an empty array.
            this.mediaData = new byte[this.rawdata.length - 5];
            System.arraycopy(this.rawdata, HEADER_SIZE, this.mediaData, 0, this.mediaData.length);
        }
        return this;
    }

    /**
     * Writes the key-frame bit and, for PCM audio, the PCM bit (0x02), so decoding the result
     * restores the audio type.
     */
    public NVCameraMediaFrame encode(){
        if (this.mediaData != null) {
            this.rawdata = new byte[this.mediaData.length+HEADER_SIZE];
            NVMediaFrameType frameType = NVMediaFrameType.parse(this.mediaFrameType);
            byte isKeyFrame = isKeyFrame() ? (byte)1 : (byte)0;
            byte isPCMAudio = NVTMediaType.PCM == this.mediaFileType ? (byte)0x02 : (byte)0;
            // Example: a non-key PCM audio frame gives 0x20 | 0x02 = 0x22, and an H264 key frame
            // gives 0x10 | 0x01 = 0x11.
            this.rawdata[0] = frameType.with((byte)(isKeyFrame | isPCMAudio));
            NetviewType.uint2byteLittle(pts, this.rawdata, 1);
            System.arraycopy(this.mediaData, 0, this.rawdata, HEADER_SIZE, this.mediaData.length);
        }
        return this;
    }

    public enum NVMediaFrameType {
        UNKNOWN((byte)0xFF),
        VIDEO((byte)1),
        AUDIO((byte)2),
        IMAGE((byte)3),
        ;
        public final byte CODE;

        NVMediaFrameType(byte code) {
            this.CODE = code;
        }

        public static boolean isVideo(byte packetType) {
            return VIDEO.CODE == packetType;
        }

        public static boolean isAudio(byte packetType) {
            return AUDIO.CODE == packetType;
        }

        /**
         * Linear scan over the codes; any byte that matches none of them, including 0, maps to
         * UNKNOWN.
         */
        public static NVMediaFrameType parse(byte packetType) {
            for (NVMediaFrameType type : values()) {
                if (type.CODE == packetType) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        /**
         * Puts CODE in the high nibble and ORs the flags in without a mask, so index must stay
         * within the low four bits to keep the type intact.
         */
        public byte with(byte index) {
            return (byte)(CODE << 4 & 0xFF | index);
        }
    }
}
