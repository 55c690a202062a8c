/*
 * Carries a numeric verification code with a phone number split into country code, prefix and
 * number, all set by the single constructor.
 */
package com.renviza.android.common.localweb.pojo.request;

public class NVLocalWebAddMotionCallPhoneRequest {
    /**
     * 验证码
     */
    public long verificationCode;

    /**
     * 国家代码，如中国：CN，和国家前缀一起验证用电话号码的合法性
     */
    public String countryCode;

    /**
     * 电话号码的国家前缀，如中国：+86
     */
    public String phonePrefix;

    /**
     * 用户的电话号码
     */
    public String phoneNumber;

    /**
     * The phone fields are stored as given, with no format check here.
     */
    public NVLocalWebAddMotionCallPhoneRequest(long verificationCode, String countryCode, String phonePrefix, String phoneNumber) {
        this.verificationCode = verificationCode;
        this.countryCode = countryCode;
        this.phonePrefix = phonePrefix;
        this.phoneNumber = phoneNumber;
    }
}
