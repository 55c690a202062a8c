/*
 * Carries a failed web API call as an error code, message, HTTP status and result ordinal. Locally
 * raised errors use the 9xxxx constants and leave status and ret at 0. Server responses derive the
 * code from the status and the ReturnResult.
 */
package com.melsatra.clientj.webapi.exception;

import com.renviza.android.client.util.common.ReturnResult;

/**
 * WebAPI Exception
 */

public class NVAPIException extends Exception {

    private static final long serialVersionUID = -398294953814386996L;
    /**
     * The underscore splits each value into prefix 9 and a four-digit number, so this is 90001.
     */
    public static final int NO_USER_ERROR = 9_0001;
    public static final int REQ_ERROR = 9_0002;
    public static final int NET_ERROR = 9_0003;
    public static final int SIGN_ERROR = 9_0004;
    public static final int NO_METHOD_ERROR = 9_0005;
    public static final int SERVER_REJECT_ERROR = 9_0006;
    private final int errorCode;
    private final String errorMsg;
    private final int statusCode;
    private final int ret;

    public int getCodeResult() {
        return ret;
    }

    public NVAPIException (int errorCode, String errMsg) {
        super(errMsg);
        this.errorCode = errorCode;
        errorMsg = errMsg;
        statusCode = 0;
        ret = 0;
    }

    /**
     * A 503 status maps to SERVER_REJECT_ERROR. Otherwise the code is 4 followed by the result's
     * ordinal zero-padded to four digits, so ordinal 12 gives 40012 and ordinal 0 gives 40000.
     */
    public NVAPIException(int statusCode, ReturnResult ret, String errMsg) {
        super(errMsg);
        this.statusCode = statusCode;
        this.ret = ret.ordinal();
        int errCode;
        if(statusCode == 503) {
            errCode = NVAPIException.SERVER_REJECT_ERROR;
        } else {
            errCode = Integer.valueOf(String.format("%d%04d", 4, ret.ordinal()));
        }
        errorCode = errCode;
        errorMsg = errMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "NVAPIException{" +
                "statusCode=" + statusCode +
                ", ret=" + ret +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
