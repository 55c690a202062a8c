/*
 * Holds a member's account profile as read from JSON, mixing identity text with flags, counts, a
 * locale number and a password expiry date.
 */
package com.renviza.android.common.webapi.pojo.client;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class NVMemberInfo {

    /**
     * A boxed Long, so a missing appId stays null rather than 0.
     */
    @JsonProperty("appId")
    public Long appId;

    @JsonProperty("memberName")
    public String memberName;

    @JsonProperty("email")
    public String email;

    @JsonProperty("icon")
    public String icon;

    /**
     * Primitive fields such as this flag default to false or 0 when the key is absent.
     */
    @JsonProperty("isCommonPass")
    public boolean isCommonPass;

    @JsonProperty("locale")
    public int locale;

    @JsonProperty("passwordExpiration")
    public Date passwordExpiration;

    @JsonProperty("unreadPNCount")
    public int unreadPNCount;

    @JsonProperty("nickname")
    public String nickname;
}
