/*
 * Plain holder for the QR-code screen's values: Wi-Fi SSID and password, QR key id and secret,
 * device type and action, plus a status drawable. The drawable constructor leaves every other
 * field null, and setParm overwrites the same four fields that the main constructor sets.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.graphics.drawable.Drawable;

import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;

public class ScanQrCodeModel {

    public Drawable statusDrawable;
    public String   mSSid;
    public String   mPwd;

    public String mQrKeyId;
    public String mQrKeySecret;

    public DeviceType mType;
    public ActionType mAction;

    public ScanQrCodeModel(String ssid, String pwd,
                           DeviceType deviceType, ActionType actionType){
        mSSid = ssid;
        mPwd = pwd;
        mType = deviceType;
        mAction = actionType;
    }

    public ScanQrCodeModel(Drawable drawable){
        statusDrawable = drawable;
    }

    public void setParm(String ssid, String wifiPass, DeviceType deviceType, ActionType actionType){
        mSSid = ssid;
        mPwd = wifiPass;
        mType = deviceType;
        mAction = actionType;
    }
}
