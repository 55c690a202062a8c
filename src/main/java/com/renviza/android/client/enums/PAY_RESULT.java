/*
 * Lists payment outcomes numbered 1 to 3, holding each code in a final field and converting a code
 * back through valueOf(int).
 */
package com.renviza.android.client.enums;

/**
 * Payment result types
 *
 */
public enum PAY_RESULT {
    WAIT_BUYER_PAY(1), TRADE_CLOSED(2), TRADE_SUCCESS(3);

    private final int value;

    PAY_RESULT(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * valueOf(3) gives TRADE_SUCCESS, and any code outside 1 to 3 returns null, so callers must
     * check the result.
     */
    public static PAY_RESULT valueOf(int value) {
        switch (value) {
            case 1:
                return WAIT_BUYER_PAY;
            case 2:
                return TRADE_CLOSED;
            case 3:
                return TRADE_SUCCESS;
            default:
                return null;
        }
    }
}
