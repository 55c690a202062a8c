/*
 * Response pairing a url string with a credential object, read from the keys url and credential;
 * extra keys are skipped.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.user.NVUserAWSCredential;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDeviceLatestPicResponse {

    @JsonProperty("url")
    public String url;
    @JsonProperty("credential")
    public NVUserAWSCredential awsCredential;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetDeviceLatestPicResponse() {}

    /**
     * Stores both values as given; either may be null.
     */
    public NVRestAPIGetDeviceLatestPicResponse(String url, NVUserAWSCredential awsCredential) {
        this.url = url;
        this.awsCredential = awsCredential;
    }
}
