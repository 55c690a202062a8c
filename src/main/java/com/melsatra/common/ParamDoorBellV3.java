/*
 * Adds a leave message, a vistorName and an intent type to the door bell V2 event parameters, each
 * with a plain getter and setter.
 */
package com.melsatra.common;

import com.renviza.android.common.webapi.pojo.device.NVDeviceEvent;

public class ParamDoorBellV3 extends NVDeviceEvent.ParamDoorBellV2 {
    String leaveMessage;
    String vistorName;
    /**
     * Stays 0 until setIntentType is called.
     */
    int intentType;

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    public void setVistorName(String vistorName) {
        this.vistorName = vistorName;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public void setIntentType(int intentType) {
        this.intentType = intentType;
    }

    public int getIntentType() {
        return intentType;
    }

    public String getVistorName() {
        return vistorName;
    }
}
