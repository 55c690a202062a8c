/*
 * Jackson data holder for one event record in a server event list; unknown JSON keys are ignored
 * during parsing, so extra server fields do not make the parse fail.
 */
package com.renviza.android.common.webapi.pojo.device;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_V2_REQPKT;

// 该类是BELL的服务器事件列表里的EVENT

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDoorBellEvent {

    @JsonProperty("deviceID")
    public long deviceID;
    @JsonProperty("eventID")
    public long eventID;
    @JsonProperty("sessionID")
    public String sessionID;
    @JsonProperty("uniqueID")
    public String uniqueID;
    @JsonProperty("bucket")
    public String bucket;
    /**
     * The NUMBER_INT shape makes Jackson exchange this enum as a number rather than its constant
     * name, so the numbers the server sends must match the enum's mapping.
     */
    @JsonFormat(shape = JsonFormat.Shape.NUMBER_INT)
    @JsonProperty("mode")
    public CT2A_ALLOC_TRANSFER_V2_REQPKT.TRANS_MODE mode;
    /**
     * The JSON keys are lowercase starttime and endtime while the fields are camel case, so it is
     * the annotation value, not the field name, that sets the wire key.
     */
    @JsonProperty("starttime")
    public long startTime;
    @JsonProperty("endtime")
    public long endTime;
    @JsonProperty("fileURL")
    public String fileURL;
    @JsonProperty("isAnswered")
    public boolean isAnswered;
}
