/*
 * Four statistics task states as plain constants: RECEIVED, HANDLING, SUCCEED and FAILED.
 */
package com.renviza.android.client.enums;

public enum StatisticsTaskStatus {
    RECEIVED, HANDLING, SUCCEED, FAILED

}
