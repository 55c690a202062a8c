/*
 * Media kinds a frame or file can carry, each with a short tag string; only H264 counts as video,
 * and only AAC and PCM count as audio.
 */
package com.melsatra.client.file;

public enum NVTMediaType {
    UNKNOWN("unknown"),
    PNG("png"),
    AAC("aac"),
    PCM("pcm"),
    H264("264"),
    MP4("mp4"),
    NVT3_AV_MIX("nvt3"),;

    public final String TYPE;

    NVTMediaType(String type) {
        TYPE = type;
    }

    public static boolean isVideo(NVTMediaType type) {
        return NVTMediaType.H264 == type;
    }

    public static boolean isAudio(NVTMediaType type) {
        return NVTMediaType.AAC == type || NVTMediaType.PCM == type;
    }
}
