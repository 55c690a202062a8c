/*
 * Versioned configuration entry whose JSON "value" object is read as a map of string keys to
 * MotionCallPriceInRegion; the map starts empty, so an instance not yet filled has no null map.
 */
package com.renviza.android.common.localweb.pojo.device.configration;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallPriceInRegion;

import java.util.HashMap;

public class MotionCallPrice extends BaseValue {

    @JsonProperty("value")
    public HashMap<String, MotionCallPriceInRegion> value = new HashMap<>();

}
