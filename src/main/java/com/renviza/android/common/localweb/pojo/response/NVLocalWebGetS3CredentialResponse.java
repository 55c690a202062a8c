/*
 * Wraps one NVUserAWSCredential read from the JSON key credential. Unlike
 * NVLocalWebGetS3CredentialV2Response it offers no isValid check, so callers handle a null
 * awsCredential themselves.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.user.NVUserAWSCredential;

/**
 * AWS credential pojo
 */
public class NVLocalWebGetS3CredentialResponse {
    @JsonProperty("credential")
    public NVUserAWSCredential awsCredential;

    public NVLocalWebGetS3CredentialResponse() {
    }

    public NVLocalWebGetS3CredentialResponse(NVUserAWSCredential awsCredential) {
        this.awsCredential = awsCredential;
    }
}
