/*
 * Groups the fields of a token request, each public and set directly by callers.
 */
package com.renviza.android.common.webapi.pojo;

public class AWSTokenRequest {

    public long userID;
    public String username;
    public String bucketName;
    public String serialNumber;
    public String policyType;
    public int durationSeconds;
    public String region;
}
