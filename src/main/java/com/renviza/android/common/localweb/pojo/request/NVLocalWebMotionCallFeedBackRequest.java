/*
 * Carries a feedback score, a feedback kind and a free-text description, which Jackson writes
 * under the keys feedbackType, score and description.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.motion.FeedbcakType;

public class NVLocalWebMotionCallFeedBackRequest {

    @JsonProperty("feedbackType")
    public int feedbackType;

    @JsonProperty("score")
    public int score;

    @JsonProperty("description")
    public String description;

    public NVLocalWebMotionCallFeedBackRequest(int score, FeedbcakType feedbackType, String description){
        // Stores the enum constant's position rather than its name, so reordering FeedbcakType
        // constants changes the number sent, and a null feedbackType throws NullPointerException
        // here.
        this.feedbackType = feedbackType.ordinal();
        this.score = score;
        this.description = description;
    }


}
