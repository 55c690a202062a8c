/*
 * Holds the state of the register-device screen. Observable fields carry the status, tips, action
 * and button visibility that the data-bound layout watches, and plain fields hold the QR keys,
 * serial number, device and connect types and the smart-link Wi-Fi values. The constructor fills
 * the status and action observables so the bindings have values from the start, and
 * setSmartLinkParm adds the Wi-Fi values afterwards.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus;

public class RegisterDeviceModel {

    /**
     * Observable so the layout updates when the status changes; it is also the status the activity
     * saves on recreation.
     */
    public final ObservableField<RegisterDeviceStatus> mStatus    = new ObservableField<>();
    /**
     * add device views tips
     * **/
    public final ObservableField<String>          mTips     = new ObservableField<>();
    public final ObservableField<String>          mDownTimeTips     = new ObservableField<>();
    public final ObservableField<String>          mTipsTitle  = new ObservableField<>();

    public final ObservableField<ActionType> mAction = new ObservableField<>();


    public String mKeyId;
    public String mKeySecret;

    public String          mSerialNumber;
    public DeviceType      mType;
    public ConnectType     mConnectType;

    /**
     * Setting these through set notifies the bound views, unlike assigning the plain fields below.
     */
    public ObservableBoolean mVisableBottomBtn         = new ObservableBoolean();
    public ObservableBoolean mVisableDownTimeView      = new ObservableBoolean();

    public String             ssid;
    public String             wifiPasss;

    public Drawable mDrawable;

    public RegisterDeviceModel( String keyid, String keyCode, RegisterDeviceStatus status, DeviceType type,  ConnectType connectType, ActionType actionType) {
        mKeyId        = keyid;
        mKeySecret    = keyCode;
        mStatus.set(status);
        mType         = type;
        mConnectType  = connectType;
        mAction.set(actionType);
    }

    public void setSmartLinkParm(String ssidparm, String wifiPasss){
        ssid = ssidparm;
        this.wifiPasss = wifiPasss;
    }

    /**
     * Reads the observable, so it returns whatever action was last set, not only the one passed to
     * the constructor.
     */
    public ActionType getActionTyp(){
        return mAction.get();
    }

    public void setGUIDrawable(Drawable drawable){
        mDrawable = drawable;
    }

    public void setVisableBottomBtn(boolean status){
        mVisableBottomBtn.set(status);
    }

    public Drawable getDrawable(){
        return mDrawable;
    }
}
