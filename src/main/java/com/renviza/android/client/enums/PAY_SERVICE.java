/*
 * Lists paid service kinds numbered from 0, so each code currently equals the constant's
 * declaration position.
 */
package com.renviza.android.client.enums;

/**
 * Payment service types
 *
 */
public enum PAY_SERVICE {
    /**
     * Cloud record
     */
    CLOUD_RECORD(0),
    /**
     * Full time record
     */
    FULL_RECORD(1),
    /**
     * Motion call
     */
    MOTION_CALL(2);

    private int value;

    PAY_SERVICE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Switches on the code and returns null for anything but 0, 1 or 2, so valueOf(1) gives
     * FULL_RECORD and valueOf(3) gives null.
     */
    public static PAY_SERVICE valueOf(int value) {
        switch (value) {
            case 0:
                return CLOUD_RECORD;
            case 1:
                return FULL_RECORD;
            case 2:
                return MOTION_CALL;
            default:
                return null;
        }
    }
}
