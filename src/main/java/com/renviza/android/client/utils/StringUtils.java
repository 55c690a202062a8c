package com.renviza.android.client.utils;

import com.renviza.android.common.webapi.pojo.client.NVClientLocale;

import java.util.Locale;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * The app language code of the default locale, as NVClientLocale names it: en, cn, es, fr or
     * pt (any other language gives en). Sent as the login locale and used in "static/<lang>/"
     * resource paths.
     */
    public static String formatNativeLanguage() {
        return NVClientLocale.parse(Locale.getDefault().getLanguage()).name();
    }
}
