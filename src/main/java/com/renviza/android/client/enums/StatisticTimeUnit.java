/*
 * Four statistics time units, HOUR, DAY, WEEK and MONTH, with no attached durations.
 */
package com.renviza.android.client.enums;

public enum StatisticTimeUnit {

    HOUR, DAY, WEEK, MONTH
}
