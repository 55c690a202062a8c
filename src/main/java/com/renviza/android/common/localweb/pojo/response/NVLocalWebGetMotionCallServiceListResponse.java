/*
 * Holds the MotionService list found under the JSON key services. Only the implicit constructor
 * exists, so the field stays null until Jackson fills it.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.motion.MotionService;

import java.util.List;

/**
 * Voice service list
 */
public class NVLocalWebGetMotionCallServiceListResponse {
    @JsonProperty("services")
    public List<MotionService> motionServices;
}
