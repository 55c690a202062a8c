package com.renviza.jsbridge;

import android.text.TextUtils;

enum NvJsMethod {
    /** show dialog to inform user */
    SHOW_ALERT("showAlert"),
    /** show loading state */
    SHOW_LOADING("showLoading"),
    HIDE_LOADING("hideLoading"),
    /** page router */
    OPEN_ROUTER("openRouter"),
    /** get user information/status */
    GET_USER_INFO("getUserInfo"),
    /** get signature of js requesting */
    GET_SINGNATURE_HEADERS("getSignatureHeaders"),
    SAVE_DATA("saveData"),
    READ_DATA("readData"),
    /** scan QR code */
    SCAN_QRCODE("scanQRCode"),
    /** get (GPS) location information */
    GET_GEO_LOCATION("getGPSLocation"),
    /** begin a special task by count down */
    EXEC_COUNT_DOWN_TASK("executeCountDownTask"),
    /** ajax request from js, only logged */
    AJAX_REQUEST("onAjaxRequest");

    public final String MTH_NAME;
    NvJsMethod(String name) {
        this.MTH_NAME = name;
    }

    public static NvJsMethod parse(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (NvJsMethod mts: values()) {
            if (mts.MTH_NAME.equals(name)) {
                return mts;
            }
        }
        return null;
    }
}
