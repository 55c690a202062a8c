/*
 * Jackson-mapped doorbell record holding a period, audio and video file keys, a bucket name and an
 * answered flag. Each getter reads its field, and each with-method assigns its field and returns
 * the same instance, so calls chain, e.g. new NVDoorbell().withPeriod(30).withAnswered(true)
 * yields one object with period 30 and answered true.
 */
package com.renviza.android.common.dynamodb.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVDoorbell
{
    /**
     * Stays 0, as answered stays false, when the JSON omits it or it is never set.
     */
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

    public int getPeriod()
    {
        return period;
    }

    /**
     * Changes this object rather than a copy, so every holder of the reference sees the new value.
     */
    public NVDoorbell withPeriod(int period)
    {
        this.period = period;
        return this;
    }

    public String getAudioFileKey()
    {
        return audioFileKey;
    }

    public NVDoorbell withAudioFileKey(String audioFileKey)
    {
        this.audioFileKey = audioFileKey;
        return this;
    }

    public String getVideoFileKey()
    {
        return videoFileKey;
    }

    public NVDoorbell withVideoFileKey(String videoFileKey)
    {
        this.videoFileKey = videoFileKey;
        return this;
    }

    public String getBucket()
    {
        return bucket;
    }

    public NVDoorbell withBucket(String bucket)
    {
        this.bucket = bucket;
        return this;
    }

    public boolean isAnswered()
    {
        return answered;
    }

    public NVDoorbell withAnswered(boolean answered)
    {
        this.answered = answered;
        return this;
    }
}
