/*
 * Declares a single statistics task type constant, with no codes or methods.
 */
package com.renviza.android.client.enums;

public enum  StatisticsTaskType {

    DEVICE_CALL_IN_FIXED_TIME_PERIOD

}
