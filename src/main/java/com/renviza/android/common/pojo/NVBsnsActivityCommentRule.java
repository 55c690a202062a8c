/*
 * Groups the text fields of a comment rule with a long score and two nested review objects, under
 * "goodReview" and "badReview"; either may be null when the JSON omits it.
 */
package com.renviza.android.common.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVBsnsActivityCommentRule {

    @JsonProperty("title")
    public String title;
    @JsonProperty("score")
    public long score;
    @JsonProperty("comment")
    public String comment;
    @JsonProperty("submit")
    public String submit;
    @JsonProperty("goodReview")
    public NVBsnsActivityCommentReview goodReview;
    @JsonProperty("badReview")
    public NVBsnsActivityCommentReview badReview;

}
