/*
 * Describes an AWS credential request by a type key, a bucket and an event type. The type key is
 * kept out of JSON, while the unannotated public fields bucket and eventType are written under
 * their own names.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIGetAWSCredentialRequest  {

    // Variables
    @JsonIgnore
    public String type;
    public String bucket;
    public int eventType;

    // Constructor
    public NVRestAPIGetAWSCredentialRequest() {
        // The no-argument form defaults the type to the key of t10, which is the string "t10".
        this.type = NVGetAWSCredentialType.t10.key;
    }

    // Reading type.key throws NullPointerException when type is null.
    public NVRestAPIGetAWSCredentialRequest(final NVGetAWSCredentialType type, final String bucket, final int eventType) {
        this.type = type.key;
        this.bucket = bucket;
        this.eventType = eventType;
    }

    // Enum
    public enum NVGetAWSCredentialType {
        t10("t10"),
        t11("t11"),
        t20("t20");

        private String key;

        private NVGetAWSCredentialType(final String key) {
            this.key = key;
        }
    }
}
