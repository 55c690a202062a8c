/*
 * Wraps one NVClientVersion object, read from and written to the JSON key client even though the
 * Java field is named clientVersion.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.client.NVClientVersion;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetClientUpdateResponse {

    /**
     * Null when the payload has no client key.
     */
    @JsonProperty("client")
    public NVClientVersion clientVersion;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetClientUpdateResponse() {}

    public NVRestAPIGetClientUpdateResponse(NVClientVersion clientVersion) {
        this.clientVersion = clientVersion;
    }
}
