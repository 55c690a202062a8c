/*
 * Argument guards that throw IllegalArgumentException with a message built from the given name
 * when a check fails and return silently otherwise.
 */
package com.melsatra.client.utils;

import com.renviza.android.client.utils.StringUtils;

public class ArgumentUtils {
    /**
     * Empty strings are rejected too, though the message still says "is null".
     */
    public static void checkStringNotEmpty(String str, String strName) {
        if (StringUtils.isNullOrEmpty(str)) {
            throw new IllegalArgumentException(strName + " is null");
        }
    }

    public static void checkObjNotNull(Object obj, String name) {
        if (null == obj) {
            throw new IllegalArgumentException(name + " is null");
        }
    }
    public static void checkIDNotZero(long id, String name) {
        if (id == 0) {
            throw new IllegalArgumentException(name + " is 0");
        }
    }

    /**
     * Equal start and end times pass; only an end before the start throws.
     */
    public static void checkTimePeriod(long starttime, long endtime) {
        if (endtime < starttime) {
            throw new IllegalArgumentException("endTime must latter than startTime");
        }
    }

    /**
     * Zero and negative values both throw; the long overload below applies the same rule.
     */
    public static void checkNumberGtZero(int number, String name) {
        if (number <= 0) {
            throw new IllegalArgumentException(name + " not greater than 0");
        }
    }

    public static void checkNumberGtZero(long number, String name) {
        if (number <= 0) {
            throw new IllegalArgumentException(name + " not greater than 0");
        }
    }

}
