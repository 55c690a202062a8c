/*
 * Observable state for the device info screen: the node shown, an editable name, and whether the
 * user owns the device.
 */
package com.melsatra.mynetvue4.ui.devsettings.info;

import android.databinding.ObservableField;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class DeviceInfoModel {
    public final ObservableField<NVLocalDeviceNode> mNode = new ObservableField<>();
    public final ObservableField<String> mNewName = new ObservableField<>();

    /**
     * Defaults to true. The activity overwrites it from the player parameters.
     */
    public boolean mIsOwner = true;

    public DeviceInfoModel(NVLocalDeviceNode node) {
        mNode.set(node);
    }
}
