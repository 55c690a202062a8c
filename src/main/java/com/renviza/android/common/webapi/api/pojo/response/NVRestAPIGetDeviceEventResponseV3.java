/*
 * Same layout as the V2 event response but with an NVDeviceEventV3 event; url, node and credential
 * use identical keys, so the two differ only in the type bound to event.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVDeviceEventV3;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;
import com.renviza.android.common.webapi.pojo.user.NVUserAWSCredential;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDeviceEventResponseV3 {

    /**
     * The event key is shared with the older responses, so only this field's declared type decides
     * how the event contents are parsed.
     */
    @JsonProperty("event")
    public NVDeviceEventV3 event;
    @JsonProperty("url")
    public String url;
    @JsonProperty("node")
    public NVDeviceNode node;
    @JsonProperty("credential")
    public NVUserAWSCredential awsCredential;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetDeviceEventResponseV3() {}
}
