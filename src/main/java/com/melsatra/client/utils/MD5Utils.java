package com.melsatra.client.utils;

import com.renviza.android.client.util.common.MD5;

public final class MD5Utils {
    private MD5Utils() {
    }

    /**
     * Lowercase hex MD5, the same digest as MD5.genMD5 (which registration uses); null gives null.
     */
    public static String getMD5(String source) {
        return source == null ? null : MD5.genMD5(source);
    }
}
