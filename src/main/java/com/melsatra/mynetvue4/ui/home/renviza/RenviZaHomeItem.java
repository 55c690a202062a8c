package com.melsatra.mynetvue4.ui.home.renviza;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.text.TextUtils;

import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

public class RenviZaHomeItem {

    public NVLocalDeviceNode mNode;
    public ObservableInt mNewMotionNum = new ObservableInt(0);
    public ObservableInt mMissRingNum = new ObservableInt(0);
    public ObservableBoolean isOnline = new ObservableBoolean(false);
    public boolean mIsMyDevice = true;
    public RenviZaHomeItem(NVLocalDeviceNode node) {
        mNode = node;
        boolean lanDevice = mNode.reachable == NVDeviceNode.NodeReachable.LOCAL;

        mIsMyDevice = mNode.ownerID == NVRestFactory.getKeyManager().getUserCredential().userID ? true : lanDevice ? true : false;
        isOnline.set(isOnline(mNode, lanDevice));
    }

    private boolean isOnline(NVLocalDeviceNode node, boolean isLAN) {
        if (DeviceType.isBattery(node.ability)) {
            // a battery device that is not charging counts as online
            if (node.charging == false)
                return true;

            if (mNode.online || isLAN)
                return true;

            return false;
        }else{
            if (mNode.online || isLAN)
                return true;
            return false;
        }
    }

    @Override
    public boolean equals(Object o) {
        if(o == null){
            return false;
        }
        if (this == o) {
            return true;
        }
        RenviZaHomeItem item = (RenviZaHomeItem) o;
        if(mNode.serialNumber.equals(item.mNode.serialNumber)){
            return true;
        }
        return false;
    }

    public float getAlpha() {
        return isOnline.get() ? 1.0f : 0.5f ;
    }

    public boolean showMotionTip(int num) {
        return mIsMyDevice && (num > 0);
    }

    public boolean showMissRing(int num) {
        return mIsMyDevice && (num > 0);
    }

    public String getName() {
        if(mNode == null){
            return "";
        }
        if(TextUtils.isEmpty(mNode.deviceName)){
            return mNode.serialNumber;
        }
        return mNode.deviceName;
    }
}
