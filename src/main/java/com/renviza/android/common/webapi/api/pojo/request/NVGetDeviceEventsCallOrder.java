/*
 * Sort directions whose key string equals the constant name, either inc or desc.
 */
package com.renviza.android.common.webapi.api.pojo.request;

public enum  NVGetDeviceEventsCallOrder {
    inc("inc"),
    desc("desc");

    public String key;

    NVGetDeviceEventsCallOrder(String key) {
        this.key = key;
    }
}
