/*
 * Holds lists of object keys for video, audio and client audio files, the bucket name, and a
 * nextTime value, all read from JSON.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class NVLocalWebGetDeviceVideoEventsResponse {
    @JsonProperty("videoFilesS3Key")
    public List<String> videoFilesS3Key;
    @JsonProperty("audioFilesS3Key")
    public List<String> audioFilesS3Key;
    @JsonProperty("clientAudioFilesS3Key")
    public List<String> clientAudioFilesS3Key;
    @JsonProperty("bucket")
    public String bucket;
    /**
     * A primitive long, so a missing key reads as 0 rather than null.
     */
    @JsonProperty("nextTime")
    public long nextTime;

    public NVLocalWebGetDeviceVideoEventsResponse() {
    }

    /**
     * Stores the three list references as given, without copying them.
     */
    public NVLocalWebGetDeviceVideoEventsResponse(List<String> videoFilesS3Key, List<String> audioFilesS3Key,List<String> clientAudioFilesS3Key,String bucket,long nextTime) {
        this.videoFilesS3Key = videoFilesS3Key;
        this.audioFilesS3Key = audioFilesS3Key;
        this.clientAudioFilesS3Key = clientAudioFilesS3Key;
        this.bucket = bucket;
        this.nextTime = nextTime;
    }
}
