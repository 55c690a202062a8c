/*
 * Keeps a process-wide, thread-safe map from names to arbitrary objects.
 */
package com.melsatra.mynetvue4.base;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class NVAppContext {
    private static ConcurrentMap map = new ConcurrentHashMap();

    public static void put(String name, Object v) {
        try {
            // ConcurrentHashMap rejects a null name or value, so such a put is silently dropped.
            map.put(name, v);
        } catch (Exception e) {
        }
    }

    public static Object get(String name) {
        try {
            return map.get(name);
        } catch (Exception e) {
            return null;
        }
    }
}
