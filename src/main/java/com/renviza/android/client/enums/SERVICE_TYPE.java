/*
 * Lists purchasable service plans coded 1 to 6: the four recording plans with the same codes as
 * NVServiceType, plus two motion call month packs.
 */
package com.renviza.android.client.enums;

/**
 * 服务类型
 */
public enum SERVICE_TYPE {
    CLOUD_RECORD_MONTH(1),
    CLOUD_RECORD_YEAR(2),
    FULL_ROCORD_MONTH(3),
    FULL_RECORD_YEAR(4),
    MOTION_CALL_MONTH_PACK_A(5),
    MOTION_CALL_MONTH_PACK_B(6);

    private int value;

    SERVICE_TYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Switches from code to constant: valueOf(5) gives MOTION_CALL_MONTH_PACK_A, while 0, 7 or any
     * negative code gives null.
     */
    public static SERVICE_TYPE valueOf(int value) {
        switch (value) {
            case 1:
                return CLOUD_RECORD_MONTH;
            case 2:
                return CLOUD_RECORD_YEAR;
            case 3:
                return FULL_ROCORD_MONTH;
            case 4:
                return FULL_RECORD_YEAR;
            case 5:
                return MOTION_CALL_MONTH_PACK_A;
            case 6:
                return MOTION_CALL_MONTH_PACK_B;
            default:
                return null;
        }
    }
}
