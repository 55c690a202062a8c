/*
 * Mutable record of a user's ID, names, region, email and local endpoint.
 */
package com.renviza.jsbridge.pojo;

public class NvJsUserInfo {

    public long userID;
    public String userName;
    public String region;
    public String nickName;
    public String email;
    public String localEndpoint;
}
