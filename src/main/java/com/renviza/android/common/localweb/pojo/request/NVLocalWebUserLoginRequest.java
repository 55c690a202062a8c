/*
 * Bundles login credentials with a locale string and an integer platform code, which Jackson
 * writes under the keys username, password, locale and platform.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 用户登录请求参数
 */
public class NVLocalWebUserLoginRequest {

    @JsonProperty("username")
    public String username;

    @JsonProperty("password")
    public String password;

    @JsonProperty("locale")
    public String locale;

    @JsonProperty("platform")
    public int platform;

    /**
     * The empty constructor lets Jackson create an instance and fill the four public fields from
     * JSON. If platform is absent from the JSON, it stays 0.
     */
    public NVLocalWebUserLoginRequest() {
    }

    /**
     * @param username 用户帐号名
     * @param password 密码
     * @param locale locale
     * @param platform　平台信息
     */
    public NVLocalWebUserLoginRequest(String username, String password, String locale, int platform) {
        this.username = username;
        this.password = password;
        this.locale = locale;
        this.platform = platform;
    }
}
