/*
 * Describes a client version offered by the server: download url, version code and name, a note
 * and an update urgency.
 */
package com.renviza.android.common.webapi.pojo.client;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NVClientVersion {

    public enum UPDATE_LEVEL {
        LOW, MEDIUM, HIGH
    }

    @JsonProperty("url")
    public String url;

    @JsonProperty("ucid")
    public String ucid;

    @JsonProperty("vcode")
    public int vcode;

    @JsonProperty("vname")
    public String vname;

    @JsonProperty("note")
    public String note;

    /**
     * The level is read and written as an integer index, so 0 is LOW, 1 is MEDIUM and 2 is HIGH.
     */
    @JsonFormat(shape = JsonFormat.Shape.NUMBER_INT)
    @JsonProperty("level")
    public UPDATE_LEVEL level;

}
