/*
 * Declares three alarm time mode constants, ALL_DAY, DAY_TIME and CUSTMISE, carrying no data.
 */
package com.renviza.android.client.enums;

public enum ALARM_TIME_MODE {
    ALL_DAY, DAY_TIME, CUSTMISE
}
