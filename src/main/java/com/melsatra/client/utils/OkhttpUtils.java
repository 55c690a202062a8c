/*
 * Builds one OkHttpClient on first use and hands the same instance to every later caller, with
 * 30-second connect, read and write timeouts.
 */
package com.melsatra.client.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * One shared OkHttp client for plain downloads (resources, ads, activity pages).
 */
public final class OkhttpUtils {
    private static final int TIMEOUT_SECONDS = 30;
    private static volatile OkHttpClient sClient;

    private OkhttpUtils() {
    }

    public static OkHttpClient getOkhttpClient() {
        // Double-checked locking: the volatile field and the second read inside the lock mean only
        // one client is built even when threads race, and later calls skip the lock.
        OkHttpClient client = sClient;
        if (client == null) {
            synchronized (OkhttpUtils.class) {
                client = sClient;
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .build();
                    sClient = client;
                }
            }
        }
        return client;
    }
}
