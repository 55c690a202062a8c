/*
 * Carries a WeChat authorization code, locale and int platform from the constructor; signature is
 * not set there and keeps its initial value until assigned.
 */
package com.renviza.android.common.localweb.pojo.request;

public class NVLocalWebCreateOAuthTokenWechatRequest {

    /**
     * 微信授权的时候需要携带的code
     */
    public String code;

    /**
     * 用户的locale信息
     */
    public String locale;

    public int platform;

    public String signature = "";

    public NVLocalWebCreateOAuthTokenWechatRequest(String code, String locale, int platform) {
        this.code = code;
        this.locale = locale;
        this.platform = platform;
    }
}
