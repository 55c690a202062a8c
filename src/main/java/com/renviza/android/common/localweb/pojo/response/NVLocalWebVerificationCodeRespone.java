/*
 * Reads the verifyState code from JSON and turns it into a MotionCallVerificationStatus on
 * request.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallVerificationStatus;

public class NVLocalWebVerificationCodeRespone {
    @JsonProperty("verifyState")
    public int verifyState;

    /**
     * Maps 1 to NEED_VERIFY and 2 to ALREADY_VERIFIED. Any other code, including the default 0
     * when the key is absent, returns UNKNOWN.
     */
    public MotionCallVerificationStatus getVerifyState() {
        switch (verifyState) {
            case 1:
                // Pending verification
                return MotionCallVerificationStatus.NEED_VERIFY;
            case 2:
                // verified
                return MotionCallVerificationStatus.ALREADY_VERIFIED;
            default:
                return MotionCallVerificationStatus.UNKNOWN;
        }
    }
}
