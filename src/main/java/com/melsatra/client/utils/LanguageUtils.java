package com.melsatra.client.utils;

import java.util.Locale;

/**
 * The language code of the default locale, lowercase, with Chinese ("zh") given as "cn" like
 * the app's other language codes. The value is read once and kept until a refresh.
 */
public final class LanguageUtils {
    private static volatile String sLanguage;

    private LanguageUtils() {
    }

    public static String getLanguage() {
        return getLanguage(false);
    }

    /**
     * @param refresh true reads the default locale again (after a locale change)
     */
    public static String getLanguage(boolean refresh) {
        String language = sLanguage;
        if (refresh || language == null) {
            language = Locale.getDefault().getLanguage().toLowerCase(Locale.ROOT);
            if ("zh".equals(language)) {
                language = "cn";
            }
            sLanguage = language;
        }
        return language;
    }
}
