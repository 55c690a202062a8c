/*
 * Holds the node and alarm event shown on the detail screen and derives display strings from them.
 * The event's alert time is formatted in the node's time zone into an observable date-time string,
 * and the title is that string, a space and a position label. The constructor reads fields of both
 * the node and the event at once, so both must be non-null there.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import android.content.Context;
import android.databinding.ObservableField;

import com.melsatra.client.utils.DeviceTimeUtils;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventDetailModel implements EventDetailModelInterface{
    
    private static final Logger LOG = LoggerFactory.getLogger(EventDetailModel.class.getSimpleName());
    private NVLocalDeviceNode mNode;
    private NVLocalDeviceAlarmEvent mEvent;
    /**
     * Observable so bound views pick up the new text when setEvent reformats the time.
     */
    public ObservableField<String> mDateTime = new ObservableField<>();
    private String mAlarmId;
    public String mTitleStr;
    public String mPostionStr;

    public EventDetailModel(NVLocalDeviceNode node, NVLocalDeviceAlarmEvent event, Context context, String alarmId, String positionStr){
        mNode = node;
        mEvent = event;
        // Runs only after mNode and mEvent are assigned, since it reads the alert time and the
        // node's time zone.
        setTime(context);
        mAlarmId = alarmId;
        mPostionStr = positionStr;
        // For example, position "3/12" gives a title of the formatted date and time followed by "
        // 3/12".
        mTitleStr = mDateTime.get() + " " + mPostionStr;
    }

    private void setTime(Context context){
        String date = HistoryUtils.getDate(mEvent.alertTime, context, DeviceTimeUtils.getDeviceTimeZone(mNode.timeZone));
        String time = HistoryUtils.getTimeFromTimestamp(mEvent.alertTime,  DeviceTimeUtils.getDeviceTimeZone(mNode.timeZone));
        mDateTime.set(date + " " + time);
    }

    @Override
    public void setNode(NVLocalDeviceNode node){
        // Changing the node does not reformat the stored date-time; only setEvent and the
        // constructor recompute it.
        mNode = node;
    }

    @Override
    public void setEvent(NVLocalDeviceAlarmEvent event, Context context) {
        mEvent = event;
        // Refreshes the date-time but not mTitleStr, which only setPostionStr rebuilds.
        setTime(context);
    }

    @Override
    public NVLocalDeviceAlarmEvent getEvent() {
        return mEvent;
    }

    @Override
    public String getDateTime() {
        return mDateTime.get();
    }

    @Override
    public String getAlarmId() {
        return mAlarmId;
    }

    @Override
    public String getTitleStr() {
        return mTitleStr;
    }

    @Override
    public void setPostionStr(String postionStr) {
        mPostionStr = postionStr;
        // Uses the current date-time, so calling this after setEvent brings the title up to date.
        mTitleStr = mDateTime.get() + " " + mPostionStr;
    }

    @Override
    public NVLocalDeviceNode getNode() {
        return mNode;
    }

}
