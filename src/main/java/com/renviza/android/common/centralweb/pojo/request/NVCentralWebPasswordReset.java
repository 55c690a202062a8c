/*
 * Jackson-mapped body carrying only a username under the key "username", with an empty constructor
 * for deserialization.
 */
package com.renviza.android.common.centralweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVCentralWebPasswordReset
{
    public NVCentralWebPasswordReset()
    {
    }

    public NVCentralWebPasswordReset(String username)
    {
        this.username = username;
    }

    @JsonProperty("username")
    public String username;
}
