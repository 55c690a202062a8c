/*
 * Answers whether a string is one of 18 fixed key names, filling the backing set on the first
 * query.
 */
package com.melsatra.mynetvue4.service.push;

import java.util.HashSet;
import java.util.Set;

public class PushKey {
    private static final Set<String> keys = new HashSet<>();

    private static void initKeys() {
        keys.add("type");
        keys.add("deviceID");
        keys.add("deviceName");
        keys.add("localTime");
        keys.add("time");
        keys.add("imageUrl");
        keys.add("audioTicketUID");
        keys.add("videoTicketUID");
        keys.add("addr");
        keys.add("port");
        keys.add("ownerID");
        keys.add("usernamesV2");
        keys.add("usernames");
        keys.add("localEndpoint");
        keys.add("powerPercent");
        keys.add("visitorName");
        keys.add("intentType");
        keys.add("authInfo");
    }

    /**
     * Synchronized so the lazy fill and lookups never overlap. Matching is exact and
     * case-sensitive: "type" is true, while "Type" and null are false.
     */
    public static synchronized boolean isUsefulKey(final String key) {
        if (keys.size() == 0) {
            initKeys();
        }
        return key != null && keys.contains(key);
    }
}
