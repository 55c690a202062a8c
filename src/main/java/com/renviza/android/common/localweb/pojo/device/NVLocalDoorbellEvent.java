/*
 * Represents one event record as Jackson-mapped fields: alert time, period, video and audio file
 * keys, bucket, answered flag, picture and type. equals, hashCode and toString all use the same
 * eight fields, so two events are equal only when every field matches, and equal events produce
 * equal hashes. With only the default constructor, fields are filled by Jackson or by direct
 * assignment.
 */
package com.renviza.android.common.localweb.pojo.device;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.client.utils.JoinUtils;
import com.renviza.android.client.utils.MathUtils;

import java.util.Objects;

public class NVLocalDoorbellEvent {

    @JsonProperty( "alertTime" )
    public long alertTime;

    /**
     * The field periodInSec reads and writes the JSON key period.
     */
    @JsonProperty( "period" )
    public int periodInSec;

    @JsonProperty( "videoFileKey" )
    public String videoFileKey;

    @JsonProperty( "audioFileKey" )
    public String audioFileKey;

    @JsonProperty( "bucket" )
    public String bucket;

    /**
     * Jackson uses the isAnswered key given in the annotation rather than deriving a name from the
     * field.
     */
    @JsonProperty( "isAnswered" )
    public boolean isAnswered;

    @JsonProperty( "pic" )
    public String pic;

    @JsonProperty( "type" )
    public int type;

    @Override
    public String toString() {
        return JoinUtils.createInstance().join(
                alertTime,
                periodInSec,
                videoFileKey,
                audioFileKey,
                bucket,
                isAnswered,
                pic,
                type
        );
    }

    @Override
    public int hashCode() {
        return MathUtils.getInstance().computeHashCode(
                alertTime,
                periodInSec,
                videoFileKey,
                audioFileKey,
                bucket,
                isAnswered,
                pic,
                type
        );
    }

    @Override
    public boolean equals(Object object) {
        // Checks for null before identity and class, so a null argument returns false without
        // calling getClass on it.
        if(null == object) {
            return false;
        } else if(this == object) {
            return true;
        } else if(this.getClass() != object.getClass()) {
            return false;
        } else {
            NVLocalDoorbellEvent obj = (NVLocalDoorbellEvent) object;
            // videoFileKey, audioFileKey, bucket and pic are compared null-safely; two nulls
            // count as equal and a null against a value gives false.
            return this.alertTime == obj.alertTime &&
                   this.periodInSec == obj.periodInSec &&
                   Objects.equals(this.videoFileKey, obj.videoFileKey) &&
                   Objects.equals(this.audioFileKey, obj.audioFileKey) &&
                   Objects.equals(this.bucket, obj.bucket) &&
                   this.isAnswered == obj.isAnswered &&
                   Objects.equals(this.pic, obj.pic) &&
                   this.type == obj.type;
        }
    }
}
