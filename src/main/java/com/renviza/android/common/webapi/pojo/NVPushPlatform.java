/*
 * Lists push platforms a client can use, with UNKNOWN at ordinal 0.
 */
package com.renviza.android.common.webapi.pojo;

public enum  NVPushPlatform {
    UNKNOWN,
    APNS,
    APNS_SANDBOX,
    ADM,
    GCM,
    BAIDU,
    WNS,
    MPNS,
    APNS_VOIP_SANDBOX,
    APNS_VOIP,
    JPUSH;
}
