/*
 * Lists payment methods with integer codes and a switch-based reverse lookup.
 */
package com.renviza.android.client.enums;

/**
 * payment method types
 *
 */
public enum PAYMENT_METHOD {
    /**
     * The codes are not contiguous, because no constant has code 1.
     */
    CARDS(0), ALIPAY(2), WXPAY(3);

    private int value;

    PAYMENT_METHOD(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * valueOf(2) gives ALIPAY, while code 1 or any other unlisted code yields null.
     */
    public static PAYMENT_METHOD valueOf(int value) {
        switch (value) {
            case 0:
                return CARDS;
            case 2:
                return ALIPAY;
            case 3:
                return WXPAY;
            default:
                return null;
        }
    }
}
