package com.melsatra.client.amazon;

import android.content.SharedPreferences;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.renviza.android.common.webapi.pojo.user.NVUserAWSCredential;

/**
 * Keeps the temporary S3 session keys in SharedPreferences. The expiry is epoch ms as a string;
 * keys count as expired as NVUserAWSCredential.isValid says (15 min margin).
 */
public final class AmazonSharedPreferencesWrapper {
    private static final String AWS_ACCESS_KEY = "AWS_ACCESS_KEY";
    private static final String AWS_SECRET_KEY = "AWS_SECRET_KEY";
    private static final String AWS_SESSION_TOKEN = "AWS_SESSION_TOKEN";
    private static final String AWS_EXPIRED_TIME = "AWS_EXPIRED_TIME";

    private AmazonSharedPreferencesWrapper() {
    }

    /**
     * @return the stored session keys, or null when none are stored
     */
    public static AWSCredentials getCredentialsFromSharedPreferences(SharedPreferences sp) {
        String accessKey = sp.getString(AWS_ACCESS_KEY, null);
        String secretKey = sp.getString(AWS_SECRET_KEY, null);
        String sessionToken = sp.getString(AWS_SESSION_TOKEN, null);
        if (accessKey == null || secretKey == null || sessionToken == null) {
            return null;
        }
        return new BasicSessionCredentials(accessKey, secretKey, sessionToken);
    }

    /**
     * True when no expiry is stored, it does not parse, or it is less than 15 min ahead.
     */
    public static boolean areCredentialsExpired(SharedPreferences sp) {
        String expiredTime = sp.getString(AWS_EXPIRED_TIME, null);
        if (expiredTime == null) {
            return true;
        }
        try {
            return !NVUserAWSCredential.isValid(Long.parseLong(expiredTime.trim()));
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public static void storeCredentialsInSharedPreferences(SharedPreferences sp, String accessKey, String secretKey,
                                                           String sessionToken, String expiredTime) {
        sp.edit()
                .putString(AWS_ACCESS_KEY, accessKey)
                .putString(AWS_SECRET_KEY, secretKey)
                .putString(AWS_SESSION_TOKEN, sessionToken)
                .putString(AWS_EXPIRED_TIME, expiredTime)
                .apply();
    }

    public static void wipe(SharedPreferences sp) {
        sp.edit()
                .remove(AWS_ACCESS_KEY)
                .remove(AWS_SECRET_KEY)
                .remove(AWS_SESSION_TOKEN)
                .remove(AWS_EXPIRED_TIME)
                .apply();
    }
}
