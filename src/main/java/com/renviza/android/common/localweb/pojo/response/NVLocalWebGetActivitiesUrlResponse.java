/*
 * Deprecated holder for an activities URL and a list of script URLs, which Jackson fills from the
 * matching keys.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@Deprecated
public class NVLocalWebGetActivitiesUrlResponse {

    @JsonProperty("activitiesUrl")
    public String activitiesUrl;

    @JsonProperty("injectJsUrls")
    public List<String> injectJsUrls;
}
