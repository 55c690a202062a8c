/*
 * State shared within the package by the event-list activity and presenter: the loaded events, the
 * paging start key, and the device data the screen was opened with.
 */
package com.melsatra.mynetvue4.ui.history.event;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.List;

interface EventModelInterface {
    List<NVLocalDeviceAlarmEvent> getEventList();
    void setEventList(List<NVLocalDeviceAlarmEvent> list);

    String getNodeJson();

    String getAlarmId();

    NVLocalDeviceNode getNode();
    
    String getStartKey();

    void setStartKey(String startKey);
}
