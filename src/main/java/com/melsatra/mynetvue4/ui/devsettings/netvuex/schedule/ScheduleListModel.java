/*
 * Holds the device node, its time zone, and the paging key shared between the presenter and the
 * adapter.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule;

import com.melsatra.client.utils.DeviceTimeUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.TimeZone;

public class ScheduleListModel {
    protected NVLocalDeviceNode mNode;
    /**
     * Written by the presenter after each response; a null value means there are no more pages.
     */
    protected String            mStartKey;
    public  TimeZone            mTimeZone;

    protected ScheduleListModel(NVLocalDeviceNode node) {
        mNode = node;
        // With a null node, mTimeZone stays null.
        if (mNode != null) {
            mTimeZone = DeviceTimeUtils.getDeviceTimeZone(mNode.timeZone);
        }
    }
}
