/*
 * Jackson-mapped response carrying a numeric user ID read from the key "userID"; the empty
 * constructor serves deserialization.
 */
package com.renviza.android.common.centralweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVCentralWebCreateUserResponse
{
    public NVCentralWebCreateUserResponse()
    {
    }

    public NVCentralWebCreateUserResponse(long userID)
    {
        this.userID = userID;
    }

    @JsonProperty("userID")
    public long userID;
}
