/*
 * Wraps the client version details under the JSON key client, which is bound to the field
 * clientVersion. Jackson uses the empty constructor, and callers use the other one.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.client.NVClientVersion;

/**
 * 获取是否更新APP response
 */
public class NVLocalWebGetClientUpdateResponse {

    @JsonProperty("client")
    public NVClientVersion clientVersion;

    public NVLocalWebGetClientUpdateResponse() {
    }

    public NVLocalWebGetClientUpdateResponse(NVClientVersion clientVersion) {
        this.clientVersion = clientVersion;
    }
}
