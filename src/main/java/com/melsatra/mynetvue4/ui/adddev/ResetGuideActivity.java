/*
 * Shows the reset step of the device guide, both when adding a device and when changing the Wi-Fi
 * of an existing one. The image and tips come from DeviceType lookups keyed on device type,
 * connect type and action, with missing values defaulting to WIRELESS and ADD_DEV. instanceKey is
 * read from the extras or saved state and saved again, so it survives recreation and can be passed
 * on to the Wi-Fi list. The bottom and cancel buttons branch on the action type.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.AddDevImageGuideBaseActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainActivity;
import com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;

import javax.inject.Inject;

public class ResetGuideActivity extends AddDevImageGuideBaseActivity {

    /**
     * Filled from the extras in preSetupComponent; setupComponent injects nothing here.
     */
    @Inject
    Long instanceKey;

    public static void start(Context context, DeviceType deviceType, ActionType actionType, ConnectType connectType) {
        // Passes -1 as the controller key when the caller has none, as the add-device path from
        // the power guide does.
        start(context, deviceType, actionType, connectType, -1);
    }

    public static void start(Context context, DeviceType deviceType, ActionType actionType, ConnectType connectType, long deviceControllerKey) {
        new IntentBuilder(context, ResetGuideActivity.class)
                .deviceType(deviceType)
                .actionType(actionType)
                .connectType(connectType)
                .deviceControllerKey(deviceControllerKey)
                .start(context);
    }

    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        try {
            instanceKey = new ExtrasParser(savedInstanceState, getIntent()).deviceControllerKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupComponent() {}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(new InstanceStateSaver(outState).
                deviceControllerKey(instanceKey).saved());
    }

    @Override
    @DrawableRes
    protected int getGuideImage(DeviceType deviceType) {
        // Both lookups set a null connect type to WIRELESS and store it, so whichever lookup runs
        // first fixes the type that later steps use.
        if(getConnectType() == null) setConnectType(ConnectType.WIRELESS);
        return DeviceType.getResetGuideImage(deviceType, getConnectType());
    }

    @Override
    protected String getTipsText(DeviceType deviceType) {
        if(getConnectType() == null) setConnectType(ConnectType.WIRELESS);
        int resId = DeviceType.getResetGuideTips(deviceType, getConnectType(), getActionType() == null ? ActionType.ADD_DEV : getActionType());
        return getString(resId);
    }

    @Override
    public void onCancelClick(View view) {
        if(getActionType() == ActionType.ADD_DEV){
            HomeActivity.startClearTop(view.getContext());
        } else {
            DeviceSettingsMainActivity.startClearTop(view.getContext());
        }
    }

    @Override
    public void onBottomBtnClick(View view){
        // For example, ADD_DEV with WIRED goes to serial-number entry, ADD_DEV with SMARTLINK goes
        // to Wi-Fi setup, and any other action goes to the Wi-Fi list for the device at
        // instanceKey.
        if(getActionType() == ActionType.ADD_DEV){ // next
            if(getConnectType() == ConnectType.WIRELESS || getConnectType() == ConnectType.SMARTLINK){ // wifi connect type: go to conn wifi
                ConnWifiGuideActivity.start(view.getContext(), getDeviceType(), getConnectType());
            } else { // other connect types: go to enter device SN#
                EnterDeviceIdActivity.start(this, getDeviceType());
            }
        } else { // go to reset ssid and password
            WifiListActivity.start(view.getContext(), getDeviceType(), false, instanceKey);
        }
    }
}
