/*
 * Lists recording service plans, monthly or yearly, each tied to an integer code from 1 to 4.
 * Codes convert both ways through getValue and valueOf(int).
 */
package com.renviza.android.client.enums;

/**
 * 云录制/全时录制服务
 *
 */
public enum NVServiceType {
    CLOUD_RECORD_MONTH(1), CLOUD_RECORD_YEAR(2), FULL_ROCORD_MONTH(3), FULL_RECORD_YEAR(4);

    private int value;

    NVServiceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * valueOf(3) gives FULL_ROCORD_MONTH, and any code outside 1 to 4 gives null. Codes match the
     * first four SERVICE_TYPE constants.
     */
    public static NVServiceType valueOf(int value) {
        switch (value) {
            case 1:
                return CLOUD_RECORD_MONTH;
            case 2:
                return CLOUD_RECORD_YEAR;
            case 3:
                return FULL_ROCORD_MONTH;
            case 4:
                return FULL_RECORD_YEAR;
            default:
                return null;
        }
    }
}
