/*
 * Deprecated as a whole; wraps a list of strings under the JSON key "injections", which the
 * constructor starts as an empty list.
 */
package com.renviza.android.common.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class NVBsnsActivityInjections {
    @JsonProperty("injections")
    @Deprecated
    public List<String> injections;

    @Deprecated
    public NVBsnsActivityInjections() {
        this.injections = new ArrayList<>();
    }
}
