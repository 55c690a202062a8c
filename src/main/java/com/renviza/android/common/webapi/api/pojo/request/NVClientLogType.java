/*
 * Log kinds. NVRestAPICreateClientLogsRequestV2 sends the ordinal, so DAILY is 0 and CRASH is 1.
 */
package com.renviza.android.common.webapi.api.pojo.request;

public enum NVClientLogType {
    DAILY, CRASH
}
