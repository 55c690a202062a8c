/*
 * Holds one review outcome: a redirect string, a keyword and two string lists, each bound to the
 * JSON key of the same name.
 */
package com.renviza.android.common.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class NVBsnsActivityCommentReview {
    @JsonProperty("redirect")
    public String redirect;
    @JsonProperty("interceptUrls")
    public List<String> interceptUrls;
    @JsonProperty("interceptKeyword")
    public String interceptKeyword;
    @JsonProperty("rejectUrls")
    public List<String> rejectUrls;

    /**
     * Both lists start empty, so callers can iterate them without a null check unless the JSON
     * sets them to null.
     */
    public NVBsnsActivityCommentReview() {
        this.interceptUrls = new ArrayList<>();
        this.rejectUrls = new ArrayList<>();
    }
}
