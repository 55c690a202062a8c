/*
 * Wraps one NVDeviceEventV2 given at construction and returns it unchanged from getEvent.
 */
package com.melsatra.mynetvue4.ui.history.event;

import com.renviza.android.common.webapi.pojo.device.NVDeviceEventV2;

public class EventListItem {

    private NVDeviceEventV2 mEvent;

    public EventListItem(NVDeviceEventV2 event) {
        this.mEvent = event;
    }

    public NVDeviceEventV2 getEvent() {
        return mEvent;
    }
}
