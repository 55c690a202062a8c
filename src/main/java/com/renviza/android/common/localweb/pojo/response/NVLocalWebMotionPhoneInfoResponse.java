/*
 * Holds phone number entries read from the JSON key phoneNumbers.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.motion.PhoneInfo;

import java.util.List;

/**
 * Voice phone information query response
 */
public class NVLocalWebMotionPhoneInfoResponse {
    /**
     * The Java field name differs from the JSON key, so the annotation alone ties the two
     * together.
     */
    @JsonProperty("phoneNumbers")
    public List<PhoneInfo> PhoneInfoList;
}
