/*
 * Jackson-mapped body carrying a password hash, nickname and icon, built through the
 * three-argument constructor or field by field.
 */
package com.renviza.android.common.centralweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVCentralWebUpdateUserRequest
{
    public NVCentralWebUpdateUserRequest()
    {
    }

    public NVCentralWebUpdateUserRequest(String passhash, String nickname, String icon)
    {
        this.passhash = passhash;
        this.nickname = nickname;
        this.icon = icon;
    }

    /**
     * Sent under the key "pass", the same key the create-user body uses for its hash.
     */
    @JsonProperty("pass")
    public String passhash;

    @JsonProperty("nickname")
    public String nickname;

    @JsonProperty("icon")
    public String icon;
}
