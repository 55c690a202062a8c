/*
 * A Jackson-mapped record of one door-code schedule of a device, whose fields are read and written
 * by their @JsonProperty names. The nested Builder fills a private draft through its with-methods,
 * and build copies that draft into a new object stamped with the current time. Because the draft
 * is never handed out, one builder can produce several independent schedules.
 */
package com.renviza.android.common.localweb.pojo.device;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An open-door schedule of a device: a named time window (epoch ms) with a door code. status: 0
 * normal, 1 used, 2 locked (deleted).
 */
public class NVLocalOpenDoorSchedule {

    @JsonProperty("name")
    public String name;

    @JsonProperty("code")
    public String code;

    @JsonProperty("startTime")
    public long startTime;

    @JsonProperty("endTime")
    public long endTime;

    @JsonProperty("status")
    public int status;

    @JsonProperty("createdAt")
    public long createdAt;

    /**
     * Jackson needs this no-argument constructor to create the object before it sets fields by
     * their JSON names.
     */
    public NVLocalOpenDoorSchedule() {
    }

    @Override
    public String toString() {
        return "NVLocalOpenDoorSchedule{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", status=" + status +
                ", createdAt=" + createdAt +
                '}';
    }

    public static final class Builder {
        /**
         * The draft the with-methods write into. It stays inside the builder, so later with-calls
         * leave objects already built unchanged.
         */
        private final NVLocalOpenDoorSchedule schedule = new NVLocalOpenDoorSchedule();

        private Builder() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder withName(String name) {
            schedule.name = name;
            return this;
        }

        public Builder withCode(String code) {
            schedule.code = code;
            return this;
        }

        public Builder withStartTime(long startTime) {
            schedule.startTime = startTime;
            return this;
        }

        public Builder withEndTime(long endTime) {
            schedule.endTime = endTime;
            return this;
        }

        public Builder withStatus(int status) {
            schedule.status = status;
            return this;
        }

        /**
         * createdAt is set to the build time.
         */
        public NVLocalOpenDoorSchedule build() {
            // Each build makes a new object, so two builds from one builder differ only in
            // createdAt. Fields never set stay null or 0, and 0 is the normal status.
            NVLocalOpenDoorSchedule result = new NVLocalOpenDoorSchedule();
            result.name = schedule.name;
            result.code = schedule.code;
            result.startTime = schedule.startTime;
            result.endTime = schedule.endTime;
            result.status = schedule.status;
            result.createdAt = System.currentTimeMillis();
            return result;
        }
    }
}
