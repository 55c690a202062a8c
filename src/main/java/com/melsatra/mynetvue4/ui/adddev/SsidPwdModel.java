/*
 * Holds the values for the Wi-Fi step. SSID, device type, action and connection type are plain
 * fields, and the password sits in an ObservableField that the data-bound layout can observe. The
 * constructor turns a null SSID or password into an empty string.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.databinding.ObservableField;

import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;

public class SsidPwdModel {
    public String   mSSid;
    public final ObservableField<String> mPwd           = new ObservableField<>("");


    public DeviceType mType;
    protected ActionType mAction;
    protected ConnectType connectType;


    public SsidPwdModel(String ssid, String wpwd, DeviceType type, ActionType action, ConnectType connectType) {
        String pwd = wpwd == null ? "" : wpwd;
        mSSid = ssid == null ? "" : ssid;
        mPwd.set(pwd);

        mType = type;
        mAction = action;
        this.connectType = connectType;
    }
}
