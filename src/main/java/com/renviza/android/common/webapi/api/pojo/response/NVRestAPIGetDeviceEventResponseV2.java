/*
 * Event response that adds a url string and a credential object to the event and node fields; only
 * the empty constructor exists, so instances are filled by Jackson or by setting the public
 * fields.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVDeviceEvent;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;
import com.renviza.android.common.webapi.pojo.user.NVUserAWSCredential;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDeviceEventResponseV2 {

    @JsonProperty("event")
    public NVDeviceEvent event;
    @JsonProperty("url")
    public String url;
    @JsonProperty("node")
    public NVDeviceNode node;
    /**
     * The JSON key is credential while the Java field is awsCredential.
     */
    @JsonProperty("credential")
    public NVUserAWSCredential awsCredential;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetDeviceEventResponseV2() {}
}
