/*
 * Shows the power-on step of the add-device guide. The image and the tip text both come from
 * DeviceType lookups on the current device type, and the bottom button picks the next screen. The
 * device and connect types arrive in the intent that start builds and are passed on unchanged.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.AddDevImageGuideBaseActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;

public class PowerGuideActivity extends AddDevImageGuideBaseActivity {

    public static void start(Context context, DeviceType deviceType, ConnectType connectType) {
        new IntentBuilder(context, PowerGuideActivity.class)
                .deviceType(deviceType)
                .connectType(connectType)
                .start(context);
    }

    @Override
    @DrawableRes
    protected int getGuideImage(DeviceType deviceType) {
        return DeviceType.getPowerGuideImage(deviceType);
    }

    @Override
    protected String getTipsText(DeviceType deviceType) {
        return getString(DeviceType.getPowerGuideTips(deviceType));
    }

    @Override
    public void onBottomBtnClick(View view){
        // RENVIZA_LIGHT skips the reset guide and goes straight to Wi-Fi setup; every other type
        // goes to the reset guide as an ADD_DEV action.
        if(getDeviceType() == DeviceType.RENVIZA_LIGHT){
            ConnWifiGuideActivity.start(view.getContext(), getDeviceType(), getConnectType());
        } else {
            ResetGuideActivity.start(view.getContext(), getDeviceType(), ActionType.ADD_DEV, getConnectType());
        }
    }
}
