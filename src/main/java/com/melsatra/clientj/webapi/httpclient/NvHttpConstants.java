/*
 * Constants shared by the HTTP classes. They cover the OkHttp timeouts in seconds, the status
 * codes assertResponse compares, and the custom header names sent with every request. They also
 * hold the server messages forceToLogin matches while ignoring case. Several status codes appear
 * twice under different names with the same value.
 */
package com.melsatra.clientj.webapi.httpclient;

interface NvHttpConstants {
    // timeouts in seconds
    int CONNECT_TIMEOUT = 30;
    int READ_TIMEOUT = 30;
    int WRITE_TIMEOUT = 30;

    // response status
    int RESPONSE_CODE_TIME_INVALID = 400;
    int RESPONSE_CODE_NOT_AUTH = 401;
    int RESPONSE_CODE_FORBIDDEN = 403;
    int RESPONSE_CODE_SERVER_IS_BUSY = 503;
    int RESPONSE_CODE_SUCCESS_OK = 200;
    int RESPONSE_CODE_SUCCESS_NO_CONTENT = 204;
    int HTTP_STATUS_200_SUCCESS = 200;
    int HTTP_STATUS_400_BAD_REQUEST = 400;
    int HTTP_STATUS_401_UNAUTHORIZED = 401;
    int HTTP_STATUS_403_FORBIDDEN = 403;

    /**
     * Sent as the body of a POST, PUT or DELETE that has no content.
     */
    byte[] EMPTY_BODY = new byte[0];

    // header key
    String NVHEADER_NAME_UCID = "x-nvs-ucid";
    String NVHEADER_NAME_UDID = "x-nvs-udid";
    String NVHEADER_NAME_UUID = "x-nvs-uuid";
    String NVHEADER_NAME_USERID = "x-nvs-userID";
    String NVHEADER_NAME_SIGNATURE = "x-nvs-signature";
    String NVHEADER_NAME_TIME = "x-nvs-time";
    String NVHEADER_NAME_VERSION = "x-nvs-version";

    String NVHEADER_NAME_ACCEPT = "Accept";
    String NVHEADER_NAME_CONTENT_TYPE = "Content-Type";
    String NVHEADER_NAME_CACHE_CONTROL = "Cache-Control";

    // header value
    String NVHEADER_VALUE_ACCEPT_JSON = "application/json";
    String NVHEADER_VALUE_CONTENT_TYPE_JSON = "application/json";
    String NVHEADER_VALUE_CACHE_CONTROL_NOCACHE = "no-cache";

    // response message
    String MSG_MEMBER_TOKEN_NULL = "Member Token Entity Is Null";
    String MSG_REFRESH_TOKEN_NOT_MATCH = "Refresh Token Does Not Match";
    String MSG_INVALID_REFRESH_TOKEN = "INVALID REFRESH TOKEN";
    String MSG_PASSWORD_IS_INVALID = "PASSWORD IS INVALID";
}
