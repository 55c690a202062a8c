/*
 * Form state for the schedule detail screen. It holds the device node and that device's time zone,
 * observable text fields bound to the layout, and the raw date and time parts that the presenter's
 * pickers fill in and that addSchedule turns into timestamps.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule;

import android.databinding.ObservableField;

import com.melsatra.client.utils.DeviceTimeUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.NVLocalOpenDoorSchedule;

import java.util.TimeZone;

public class ScheduleDetailModel {

    public NVLocalDeviceNode             mNode;
    public ScheduleListItem              mItem;
    /**
     * Resolved from the node's timeZone string; it stays null when there is no node.
     */
    public TimeZone                      mTimeZone;
    public ObservableField<String>       mName = new ObservableField<>();
    public ObservableField<String>       mDate = new ObservableField<>();
    public ObservableField<String>       mStartTime = new ObservableField<>();
    public ObservableField<String>       mEndTime = new ObservableField<>();
    public ObservableField<NVLocalOpenDoorSchedule> mSchedule = new ObservableField<>();

    public int mYear;
    /**
     * One-based month: the presenter adds 1 to the picker's zero-based value, so March is stored
     * as 3.
     */
    public int mMonth;
    public int mDay;
    public int mStartHour;
    public int mStartMin;
    public int mEndHour;
    public int mEndMin;
    /**
     * Millisecond timestamps computed by addSchedule from the parts above; they are zero until
     * then.
     */
    public long mStartTimeStamp;
    public long mEndTimeStamp;

    /**
     * Either argument may be null. A null item leaves mSchedule empty, which is the case for a new
     * schedule.
     */
    public ScheduleDetailModel(NVLocalDeviceNode node, ScheduleListItem item) {
        this.mNode = node;
        if (node != null) {
            this.mTimeZone = DeviceTimeUtils.getDeviceTimeZone(node.timeZone);
        }
        if (item != null) {
            mSchedule.set(item.mSchedule);
        }
    }
}
