package com.melsatra.client.utils;

import com.renviza.android.common.webapi.pojo.client.NVClientLocale;

public final class LocaleUtils {
    private LocaleUtils() {
    }

    /**
     * Maps a language code to the server's locale; null, empty or unknown codes give en.
     */
    public static NVClientLocale getLocale(String locale) {
        return NVClientLocale.parse(locale);
    }
}
