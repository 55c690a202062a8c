/*
 * Doorbell event data with JSON-bound public fields plus getters and fluent with-setters. Each
 * with-method assigns its field and returns this same instance, so calls chain, as in new
 * NVDoorbell().withPeriod(30).withAnswered(true).
 */
package com.renviza.android.common.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVDoorbell {
    @JsonProperty("period")
    public int period;
    @JsonProperty("audioFileKey")
    public String audioFileKey;
    @JsonProperty("videoFileKey")
    public String videoFileKey;
    @JsonProperty("bucket")
    public String bucket;
    @JsonProperty("answered")
    public boolean answered;

    public int getPeriod() {
        return period;
    }

    /**
     * Returning this rather than void is what allows chaining; the object is changed in place, not
     * copied.
     */
    public NVDoorbell withPeriod(int period) {
        this.period = period;
        return this;
    }

    public String getAudioFileKey() {
        return audioFileKey;
    }

    public NVDoorbell withAudioFileKey(String audioFileKey) {
        this.audioFileKey = audioFileKey;
        return this;
    }

    public String getVideoFileKey() {
        return videoFileKey;
    }

    public NVDoorbell withVideoFileKey(String videoFileKey) {
        this.videoFileKey = videoFileKey;
        return this;
    }

    public String getBucket() {
        return bucket;
    }

    public NVDoorbell withBucket(String bucket) {
        this.bucket = bucket;
        return this;
    }

    public boolean isAnswered() {
        return answered;
    }

    public NVDoorbell withAnswered(boolean answered) {
        this.answered = answered;
        return this;
    }
}
