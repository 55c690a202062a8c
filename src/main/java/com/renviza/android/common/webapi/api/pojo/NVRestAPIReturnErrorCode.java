/*
 * Error categories for REST API results; UNKNOWN has ordinal 0.
 */
package com.renviza.android.common.webapi.api.pojo;

public enum NVRestAPIReturnErrorCode {
    UNKNOWN, TOKEN_INVALID, CREDENTIAL_INVALID, NETWORK_ERROR, BUSINESS_ERROR, SEVER_BUSY
}
