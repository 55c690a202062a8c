/*
 * Parses a string into a constant of the default's enum type and returns the default on empty
 * input or no match.
 */
package com.melsatra.mynetvue4.utils;

import android.text.TextUtils;

import java.util.Locale;

public class EnumUtils {
    private EnumUtils() {}

    public static <T extends Enum<T>> T parse(String value, T defaultT) {
        if (TextUtils.isEmpty(value)) {
            return defaultT;
        } else {
            try {
                // Trimming and upper-casing with Locale.ROOT let " on " match ON on any device
                // locale.
                return Enum.valueOf((Class<T>) defaultT.getClass(), value.trim().toUpperCase(Locale.ROOT));
            } catch (Exception e) {
                return defaultT;
            }
        }
    }
}
