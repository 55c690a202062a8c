/*
 * Comparison helpers for sorting by long values, ascending or descending, and for placing nulls
 * after non-null objects. compareNotNull returns the sentinel 2 when both sides are non-null,
 * which bothNotNull detects so the caller can go on to a real comparison.
 */
package com.melsatra.client.utils;

public class CompareUtils {
    private static final int BOTH_NOT_NULL      = 2;

    public static boolean bothNotNull(int count) {
        return BOTH_NOT_NULL == count;
    }

    public static int compareLong(long lhs, long rhs) {
        return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
    }

    /**
     * Reverses compareLong, so sorting with it puts larger values first.
     */
    public static int compareLongReserve(long lhs, long rhs) {
        return lhs < rhs ? 1 : (lhs == rhs ? 0 : -1);
    }

    /**
     * A null lhs returns 1 and a null rhs returns -1, so nulls sort last.
     */
    public static int compareNotNull(Object lhs, Object rhs) {
        if (lhs == null || rhs == null) {
            if (lhs == null) {
                return 1;
            }
            if (rhs == null) {
                return -1;
            }
            return 0;
        }
        return 2;
    }
}
