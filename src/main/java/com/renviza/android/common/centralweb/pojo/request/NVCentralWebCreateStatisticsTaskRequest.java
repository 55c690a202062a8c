/*
 * Jackson-mapped body holding a StatisticsTaskType, a note and an email.
 */
package com.renviza.android.common.centralweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.client.enums.StatisticsTaskType;

public class NVCentralWebCreateStatisticsTaskRequest
{
    public NVCentralWebCreateStatisticsTaskRequest()
    {
    }

    public NVCentralWebCreateStatisticsTaskRequest(StatisticsTaskType taskType, String note)
    {
        this.taskType = taskType;
        this.note = note;
    }

    @JsonProperty("taskType")
    public StatisticsTaskType taskType;

    @JsonProperty("note")
    public String note;

    /**
     * The constructor never sets this field; it stays null unless assigned directly.
     */
    @JsonProperty("email")
    public String email;
}
