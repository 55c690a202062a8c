/*
 * Lets the activity and the item cells ask for a first or next page of events and report item
 * clicks.
 */
package com.melsatra.mynetvue4.ui.history.event;

import android.content.Context;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent;

public interface EventListPresenterInterface {

    void getEvents(boolean loadMore);

    void onListItemClick(Context context, NVLocalDeviceAlarmEvent event);
}
