package com.melsatra.client.utils;

public final class NVTextUtils {
    private NVTextUtils() {
    }

    /**
     * True when the text holds an emoji or other pictograph: any code point outside the Basic
     * Multilingual Plane, or one of the BMP symbol blocks emoji use (2190-21FF arrows,
     * 2300-23FF technical, 24C2, 25A0-27BF shapes/symbols/dingbats, 2900-297F, 2B00-2BFF,
     * 3030, 303D, 3297, 3299), or a variation selector FE0F / keycap 20E3.
     */
    public static boolean hasEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (isEmoji(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    public static boolean hasNoEmoji(String text) {
        return !hasEmoji(text);
    }

    private static boolean isEmoji(int cp) {
        return cp > 0xFFFF
                || (cp >= 0x2190 && cp <= 0x21FF)
                || (cp >= 0x2300 && cp <= 0x23FF)
                || cp == 0x24C2
                || (cp >= 0x25A0 && cp <= 0x27BF)
                || (cp >= 0x2900 && cp <= 0x297F)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || cp == 0x3030 || cp == 0x303D || cp == 0x3297 || cp == 0x3299
                || cp == 0xFE0F || cp == 0x20E3;
    }
}
