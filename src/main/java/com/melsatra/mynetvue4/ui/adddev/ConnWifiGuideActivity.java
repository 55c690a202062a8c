/*
 * Guide step that asks the user to put the phone on Wi-Fi before adding a device. The guide image
 * and tip text ids per device type come from DeviceType. The tip wording depends on whether the
 * phone is currently on Wi-Fi. The bottom button continues to SSID and password entry with the
 * current SSID, or explains that Wi-Fi is not connected.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.melsatra.client.utils.NetworkUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.AddDevImageGuideBaseActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

public class ConnWifiGuideActivity extends AddDevImageGuideBaseActivity{

	public static void start(Context context, DeviceType deviceType, ConnectType cType) {
		new IntentBuilder(context, ConnWifiGuideActivity.class)
		.deviceType(deviceType).connectType(cType)
		.start(context);
	}

	@Override
	@DrawableRes
	protected int getGuideImage(DeviceType type) {
		return DeviceType.getConnWiFiGuideImage(type);
	}

	@Override
	protected String getTipsText(DeviceType type) {
		// ids[0] is a template filled with the current SSID and the device name when on Wi-Fi;
		// ids[1] is the plain text used otherwise.
		int[] ids = DeviceType.getConnWiFiGuideTips(type);
		if(NetworkUtils.isConnectingToWifi(this))
			return getString(ids[0], NetworkUtils.getWifiSsid(this), getString(type.NAME));
		else
			return getString(ids[1]);
	}

	@Override
    protected String getTipsAboveText(DeviceType type) {
        return getResources().getString(R.string.add_dev_no_5g_hint);
    }

	@Override
	public void onBottomBtnClick(View view) {
		// Checked again at click time because the connection can change after the tips were drawn.
		if (NetworkUtils.isConnectingToWifi(this)) {
            SsidPwdActivity.start(this, getDeviceType(), NetworkUtils.getWifiSsid(this), ActionType.ADD_DEV, getConnectType());
        } else {
            DialogUtils.showDialogFragment(this, NVDialogFragment.newInstance(this, R.string.add_dev_wifi_not_connect_tips).setPositiveBtn(R.string.dialog_got_it));
        }
	}
}
