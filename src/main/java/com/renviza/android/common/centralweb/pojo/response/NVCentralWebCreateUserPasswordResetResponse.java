/*
 * Jackson-mapped response carrying a masked email string and a long read from the key "next".
 */
package com.renviza.android.common.centralweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVCentralWebCreateUserPasswordResetResponse
{
    public NVCentralWebCreateUserPasswordResetResponse()
    {
    }

    public NVCentralWebCreateUserPasswordResetResponse(long next, String emailMask)
    {
        this.next = next;
        this.emailMask = emailMask;
    }

    /**
     * This class lacks ignoreUnknown, so under Jackson's default settings any extra key in the
     * response makes deserialization fail.
     */
    @JsonProperty("emailmask")
    public String emailMask;

    @JsonProperty("next")
    public long next;
}
