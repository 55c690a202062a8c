/*
 * Plain holder for an activity type and id, two scores starting at zero, and an empty review.
 */
package com.melsatra.mynetvue4.ui.promotion.pojo;

public class NVRouterConfig {

    public String activityType;

    public String activityId;

    public long goodScore = 0;

    public long userScore = 0;

    public NVResultReview resultReview = new NVResultReview();
}
