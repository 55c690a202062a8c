/*
 * Carries the Facebook token, locale and int platform code from the constructor; signature is not
 * a constructor parameter and keeps its initial value until assigned.
 */
package com.renviza.android.common.localweb.pojo.request;

public class NVLocalWebCreateOAuthTokenFacebookRequest {

    /**
     * facebook SDK返回的用户授权后的token
     */
    public String token;

    /**
     * 用户的locale信息
     */
    public String locale;

    public int platform;

    public String signature = "";

    public NVLocalWebCreateOAuthTokenFacebookRequest(String token, String locale, int platform) {
        this.token = token;
        this.locale = locale;
        this.platform = platform;
    }
}
