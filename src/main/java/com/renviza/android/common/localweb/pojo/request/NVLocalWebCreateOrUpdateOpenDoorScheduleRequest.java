/*
 * Describes one open-door time window: a name, start and end timestamps and an int activation
 * status, all public and assigned directly since no constructor takes them.
 */
package com.renviza.android.common.localweb.pojo.request;

public class NVLocalWebCreateOrUpdateOpenDoorScheduleRequest {

    /*
    开门时间段的名字
     */
    public String name;

    /**
     * 开门时间开始的时间戳
     */
    public long startTime;

    /**
     * 开门时间结束的时间戳
     */
    public long endTime;

    /**
     * 开门时间段的激活状态
     */
    public int status;


    /**
     * Lists every field, quoting only name.
     */
    @Override
    public String toString() {
        return "NVLocalWebCreateOrUpdateOpenDoorScheduleRequest{" +
                "name='" + name + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", status=" + status +
                '}';
    }
}
