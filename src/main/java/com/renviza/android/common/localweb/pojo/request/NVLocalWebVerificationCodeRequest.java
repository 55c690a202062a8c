/*
 * Holds a country code, phone prefix, phone number and device ID for a verification-code request.
 * With no @JsonProperty annotations, any Jackson mapping uses the public field names as keys.
 */
package com.renviza.android.common.localweb.pojo.request;

/**
 * 获取验证码请求参数
 */
public class NVLocalWebVerificationCodeRequest {

    /** 国家码 */
    public String countryCode;

    /** 手机号前缀 */
    public String phonePrefix;

    /** 手机号码 */
    public String phoneNumber;

    /** 设备ID */
    public long deviceId;

    public NVLocalWebVerificationCodeRequest(String countryCode, String phonePrefix, String phoneNumber, long deviceId){
        this.countryCode = countryCode;
        this.phonePrefix = phonePrefix;
        this.phoneNumber = phoneNumber;
        this.deviceId = deviceId;
    }
}
