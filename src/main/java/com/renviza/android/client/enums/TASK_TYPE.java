/*
 * Eight task kinds, with TASK_TYPE_UNKNOWN declared first so that its ordinal is 0.
 */
package com.renviza.android.client.enums;

public enum TASK_TYPE {
    TASK_TYPE_UNKNOWN,
    TASK_TYPE_LIVING,
    TASK_TYPE_REPLAY,
    TASK_TYPE_CONFIG_WIFI,
    TASK_TYPE_DOWNLOAD,
    TASK_TYPE_UPDATE_FIRMWARE,
    TASK_TYPE_NVRFS,
    TASK_TYPE_NVR_TRANSPORT
}
