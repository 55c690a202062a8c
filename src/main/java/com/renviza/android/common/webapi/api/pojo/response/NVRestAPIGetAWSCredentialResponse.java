/*
 * Wraps one credential object under the JSON key credential; its inner fields are mapped by
 * NVUserAWSCredential's own annotations.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.user.NVUserAWSCredential;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetAWSCredentialResponse {

    /**
     * Stays null when the payload has no credential key.
     */
    @JsonProperty("credential")
    public NVUserAWSCredential awsCredential;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetAWSCredentialResponse() {}

    public NVRestAPIGetAWSCredentialResponse(NVUserAWSCredential awsCredential) {
        this.awsCredential = awsCredential;
    }
}
