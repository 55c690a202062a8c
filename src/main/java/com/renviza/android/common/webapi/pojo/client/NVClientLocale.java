/*
 * Maps a language code to one of five client locales, falling back to English.
 */
package com.renviza.android.common.webapi.pojo.client;

public enum NVClientLocale {
    en,  // English
    cn,  //中文
    es,  // Spanish
    fr,  // French
    pt;  // Portuguese

    /**
     * Null or empty gives en, and "zh" gives cn. Any other code is matched against the names
     * case-insensitively, so "FR" gives fr while "de" falls back to en.
     */
    public static NVClientLocale parse(String langCode) {
        if (langCode == null || langCode.isEmpty()) {
            return en;
        }

        if (langCode.equalsIgnoreCase("zh")) {
            return cn;
        }

        for (NVClientLocale category : NVClientLocale.values()) {
            if (category.name().equalsIgnoreCase(langCode)) {
                return category;
            }
        }

        return en;
    }

}
