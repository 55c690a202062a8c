/*
 * Caches credential objects per process in one static map keyed by an id joined to an expiration
 * time. A lookup must pass the same id and expiration that were used when saving.
 * isCredentialValid separately tells whether an expiration still leaves a safety margin.
 */
package com.melsatra.mynetvue4.service.amazon;

import com.renviza.android.common.webapi.pojo.user.NVUserAWSCredential;

import java.util.HashMap;
import java.util.Map;

public class AwsTokens {
    private static Map<String, NVUserAWSCredential> mAwsTokenMap = new HashMap<>();
    private static final Object LOCK = new Object();

    public static boolean isCredentialValid(final long expiration) {
        // Requires more than 90 seconds left: at now = 1,000,000 ms an expiration of 1,090,001
        // passes and 1,090,000 fails.
        return expiration > System.currentTimeMillis() + 90000;
    }

    public static NVUserAWSCredential getAwsCredential(final String id, final long expiration) {
        synchronized (LOCK) {
            return mAwsTokenMap.containsKey(getMapKey(id, expiration)) ? mAwsTokenMap.get(getMapKey(id, expiration)) : null;
        }
    }

    /**
     * Writes are taken under LOCK, as are reads and clear.
     */
    public static void saveAwsCredential(final String id, final long expiration, NVUserAWSCredential credential) {
        synchronized (LOCK) {
            mAwsTokenMap.put(getMapKey(id, expiration), credential);
        }
    }

    private static String getMapKey(String key, long expiration) {
        return key + expiration;
    }

    public static void clear() {
        synchronized (LOCK) {
            mAwsTokenMap.clear();
        }
    }
}
