/*
 * Pairs the old and new password under the JSON keys oldPass and newPass. It has an empty
 * constructor for Jackson and a two-argument constructor for callers.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 更新用户登录密码
 */
public class NVLocalWebUpdatePwdRequest {

    @JsonProperty("oldPass")
    public String oldPass;

    @JsonProperty("newPass")
    public String newPass;

    public NVLocalWebUpdatePwdRequest() {
    }

    public NVLocalWebUpdatePwdRequest(String oldPass, String newPass) {
        this.oldPass = oldPass;
        this.newPass = newPass;
    }
}
