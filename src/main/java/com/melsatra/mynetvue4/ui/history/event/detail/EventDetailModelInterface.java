/*
 * Lets the adapter and presenter read the node and event, and lets the screen swap the event and
 * position label, through one shared state object.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import android.content.Context;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public interface EventDetailModelInterface {

    void setNode(NVLocalDeviceNode node);

    void setEvent(NVLocalDeviceAlarmEvent event, Context context);

    NVLocalDeviceAlarmEvent getEvent();

    NVLocalDeviceNode getNode();

    String getDateTime();

    String getAlarmId();

    String getTitleStr();

    void setPostionStr(String postionStr);

}
