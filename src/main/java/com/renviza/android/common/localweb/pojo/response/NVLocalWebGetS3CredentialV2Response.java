/*
 * Carries an AWS credential together with an owner name and a serial number, and adds a validity
 * check that also covers a missing credential.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.user.NVUserAWSCredential;

/**
 * AWS credential pojo
 */
public class NVLocalWebGetS3CredentialV2Response {
    @JsonProperty("credential")
    public NVUserAWSCredential awsCredential;
    @JsonProperty("ownerName")
    public String ownerName;
    @JsonProperty("serialNumber")
    public String serialNumber;

    public NVLocalWebGetS3CredentialV2Response() {
    }

    public NVLocalWebGetS3CredentialV2Response(NVUserAWSCredential awsCredential, String ownerName, String serialNumber) {
        this.awsCredential = awsCredential;
        this.ownerName = ownerName;
        this.serialNumber = serialNumber;
    }

    /**
     * JsonIgnore stops Jackson from writing isValid out as a boolean property named valid when
     * this object is serialized.
     */
    @JsonIgnore
    public boolean isValid() {
        // Short-circuits on null, so the credential's own isValid runs only when a credential is
        // present; a missing credential gives false.
        return awsCredential != null && awsCredential.isValid();
    }
}
