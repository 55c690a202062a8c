/*
 * Contract for a history model: the full, motion and ring event lists, a paging start key for each
 * list, the device node and the query time window.
 */
package com.melsatra.mynetvue4.ui.history;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.List;

public interface HistoryModelInterface {
    List<HistoryItem> getAllEvents();

    List<HistoryItem> getMotionEvents();

    List<HistoryItem> getRingEvents();

    /**
     * In HistoryModel this replaces the full list and rebuilds the motion and ring lists.
     */
    void setAllEvents(List<HistoryItem> items);

    NVLocalDeviceNode getDeviceNode();

    String getMotionStartKey();

    String getRingStartKey();

    String getAllEventStartKey();

    void setAllEventStartKey(String startKey);

    void setMotionStartKey(String startKey);

    void setRingStartKey(String startKey);

    long getStartTime();

    long getEndTime();
}
