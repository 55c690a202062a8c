/*
 * Maps a service period and its capacity from JSON: startTime and endTime as longs, totalCount for
 * the whole pack and remainCount still left.
 */
package com.renviza.android.common.localweb.pojo.device.motion;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MotionService {

    /**
     * 服务的开始日期
     */
    @JsonProperty("startTime")
    public long startTime;

    /**
     * 服务的结束日期
     */
    @JsonProperty("endTime")
    public long endTime;

    /**
     * 服务包的总体容量
     */
    @JsonProperty("totalCount")
    public int totalCount;

    /**
     * 还剩余的容量
     */
    @JsonProperty("remainCount")
    public int remainCount;
}
