/*
 * Describes one camera video channel: its type, picture size and rates, recording span, status and
 * audio format. CameraProtocol.readChannelInfo fills it and sets the live, download and replay
 * flags from the type. getTypeString and getGeneration instead work from type on each call, so a
 * later setType does not update the flags.
 */
package com.melsatra.clientj.camera.control.impl.v1.media;

public class VideoChannel {
    public static final int GENERATION_0_UNKNOWN = 0;
    public static final int GENERATION_1_VIDEO = 1;
    public static final int GENERATION_2_AV = 2;
    public static final int GENERATION_3_PHONE = 3;
    
    /**
     * Each with-audio code is its base code plus 3, for example REPLAY is 2 and REPLAY_WITH_AUDIO
     * is 5. Code 6 is phone live, which also carries audio.
     */
    public static final int VIDEO_CHANNEL_TYPE_LIVE = 0;
    public static final int VIDEO_CHANNEL_TYPE_NON_LIVE = 1;
    public static final int VIDEO_CHANNEL_TYPE_REPLAY = 2;
    public static final int VIDEO_CHANNEL_TYPE_LIVE_WITH_AUDIO = 3;
    public static final int VIDEO_CHANNEL_TYPE_NON_LIVE_WITH_AUDIO = 4;
    public static final int VIDEO_CHANNEL_TYPE_REPLAY_WITH_AUDIO = 5;
    public static final int VIDEO_CHANNEL_PHONE_LIVE = 6;

    public static final int AUDIO_CHANNEL_TYPE_MONO = 0;     // 单声道
    public static final int AUDIO_CHANNEL_TYPE_DUAL = 1;     // 双声道


    public int generation; // 硬件代
    
    private int id; // 摄像机通道ID
    private int type; // 摄像机通道类型
    /**
     * readChannelInfo sets these from the type, counting phone live as live; they stay false for
     * unknown type codes.
     */
    public boolean live;
    public boolean download;
    public boolean replay;

    public int width; // 视频宽度
    public int height; // 视频高度
    /**
     * readChannelInfo reads the framerate from one byte and the bitrate from a 4-byte int; both
     * are held as doubles.
     */
    public double framerate; // 视频帧率
    private double bitrate; // 视频比特率

    private String description; // 通道描述信息

    /**
     * Filled only for non-live channels; live channels keep 0.
     */
    private int duration; // 录像时长
    private long start; // 录像开始时间
    private long end; // 录像结束时间

    /**
     * Set only by readChannelStatus, which fills just the id and the status.
     */
    private int status; // 通道状态

    /**
     * The audio fields and codecID are read only for the with-audio types and phone live; other
     * channels keep 0.
     */
    private int audioSampleRate; // 音频采样率
    private int audioChannelType; // 音频声道类型
    private int codecID; // 视频编码类型
    private int audioSampleSize; // 音频采样位数
    private int audioCodecID; // 音频编码类型

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public double getFramerate() {
        return framerate;
    }

    public void setFramerate(double framerate) {
        this.framerate = framerate;
    }

    public double getBitrate() {
        return bitrate;
    }

    public void setBitrate(double bitrate) {
        this.bitrate = bitrate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The plain and with-audio codes map to the same word. Phone live and any unknown code give
     * "unknown".
     */
    public String getTypeString() {
        String typeString = "unknown";
        if (type == VideoChannel.VIDEO_CHANNEL_TYPE_LIVE
                || type == VideoChannel.VIDEO_CHANNEL_TYPE_LIVE_WITH_AUDIO) {
            typeString = "live";
        } else if (type == VideoChannel.VIDEO_CHANNEL_TYPE_NON_LIVE
                || type == VideoChannel.VIDEO_CHANNEL_TYPE_NON_LIVE_WITH_AUDIO) {
            typeString = "download";
        } else if (type == VideoChannel.VIDEO_CHANNEL_TYPE_REPLAY
                || type == VideoChannel.VIDEO_CHANNEL_TYPE_REPLAY_WITH_AUDIO) {
            typeString = "replay";
        }

        return typeString;
    }

    @Override
    public String toString() {
        // %02f keeps six decimals. So id 1, live, 640x480, 25 fps, bitrate 512, 8000 Hz and
        // channel type 0 print as "Channel 1, live, 640x480, 25.000000 fps, 512.000000 kbps, 8000
        // Hz, 0 AC ", with a trailing space.
        String format = "Channel %d, %s, %dx%d, %02f fps, %02f kbps, %d Hz, %d AC ";
        return String.format(format, getId(), getTypeString(), getWidth(),
                getHeight(), getFramerate(), getBitrate(),
                getAudioSampleRate(), getAudioChannelType());
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public int getAudioChannelType() {
        return audioChannelType;
    }

    public void setAudioChannelType(int audioChannelType) {
        this.audioChannelType = audioChannelType;
    }

    public int getCodecID() {
        return codecID;
    }

    public void setCodecID(int codecID) {
        this.codecID = codecID;
    }

    public int getAudioSampleSize() {
        return audioSampleSize;
    }

    public void setAudioSampleSize(int audioSampleSize) {
        this.audioSampleSize = audioSampleSize;
    }

    public int getAudioCodecID() {
        return audioCodecID;
    }

    public void setAudioCodecID(int audioCodecID) {
        this.audioCodecID = audioCodecID;
    }

    public boolean isReplay() {
        return replay;
    }

    public void setReplay(boolean replay) {
        this.replay = replay;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    /**
     * Codes 0 to 2 give 1, codes 3 to 5 give 2, code 6 gives 3, and anything else gives 0. So type
     * 4 returns GENERATION_2_AV.
     */
    public int getGeneration() {
        switch (type) {
        case VIDEO_CHANNEL_TYPE_LIVE:
        case VIDEO_CHANNEL_TYPE_NON_LIVE:
        case VIDEO_CHANNEL_TYPE_REPLAY:
            return GENERATION_1_VIDEO;
        case VIDEO_CHANNEL_TYPE_LIVE_WITH_AUDIO:
        case VIDEO_CHANNEL_TYPE_NON_LIVE_WITH_AUDIO:
        case VIDEO_CHANNEL_TYPE_REPLAY_WITH_AUDIO:
            return GENERATION_2_AV;
        case VIDEO_CHANNEL_PHONE_LIVE:
            return GENERATION_3_PHONE;
        default:
            return GENERATION_0_UNKNOWN;
        }
    }
}
