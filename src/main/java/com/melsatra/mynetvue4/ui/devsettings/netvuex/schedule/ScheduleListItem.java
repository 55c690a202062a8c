/*
 * Wraps a schedule together with a formatted creation time, built once in the device's time zone
 * for display.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule;

import android.content.Context;

import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalOpenDoorSchedule;

import java.util.TimeZone;

public class ScheduleListItem {
    public NVLocalOpenDoorSchedule mSchedule;
    public String   mDateTime;

    public ScheduleListItem() {
    }

    public ScheduleListItem(Context context, NVLocalOpenDoorSchedule schedule, TimeZone timeZone) {
        mSchedule = schedule;
        // Joins the date and the time of createdAt with one space, both in the given time zone;
        // the no-argument constructor leaves both fields null.
        mDateTime = HistoryUtils.getDate(mSchedule.createdAt, context, timeZone) + " " + HistoryUtils.getTimeFromTimestamp(mSchedule.createdAt, timeZone);
    }
}
