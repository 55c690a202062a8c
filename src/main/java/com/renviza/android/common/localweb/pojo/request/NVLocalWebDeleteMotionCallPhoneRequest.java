/*
 * Wraps PhoneInfo entries; the field is named phoneNumber but the JSON key is phoneNumbers, and
 * the constructor keeps the caller's list.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.motion.PhoneInfo;

import java.util.List;

public class NVLocalWebDeleteMotionCallPhoneRequest {


    @JsonProperty("phoneNumbers")
    public List<PhoneInfo> phoneNumber;

    public NVLocalWebDeleteMotionCallPhoneRequest(List<PhoneInfo> phoneNumbers) {
        this.phoneNumber = phoneNumbers;
    }
}
