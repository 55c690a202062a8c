/*
 * Maps each currency to an integer code, USD to 1 and CNY to 2, and converts a code back to its
 * constant.
 */
package com.renviza.android.client.enums;

/**
 * currency types
 *
 */
public enum CURRENCY {
    USD(1), CNY(2);

    private int value;

    CURRENCY(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the built-in name lookup with a lookup by code: valueOf(2) gives CNY, and any code
     * other than 1 or 2 gives null, so callers must check the result.
     */
    public static CURRENCY valueOf(int value) {
        switch (value) {
            case 1:
                return USD;
            case 2:
                return CNY;
            default:
                return null;
        }
    }
}
