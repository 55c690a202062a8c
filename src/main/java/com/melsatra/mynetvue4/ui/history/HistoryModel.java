/*
 * Holds one device's history events, a motion-only list and a ring-only list derived from them, a
 * paging start key for each list, and the time window to query. setAllEvents replaces the full
 * list and rebuilds both filtered lists from it. Getters return the live lists, so callers that
 * change them change the model. The list-only constructor leaves the filtered lists empty, the
 * device node null and both times 0 until setAllEvents is called.
 */
package com.melsatra.mynetvue4.ui.history;

import com.melsatra.mynetvue4.ui.history.pojo.HistoryItemType;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.ArrayList;
import java.util.List;

public class HistoryModel implements HistoryModelInterface {

    private List<HistoryItem> mEvents           = new ArrayList<>();
    private List<HistoryItem> mMotionEvents     = new ArrayList<>();
    private List<HistoryItem> mRingEvents       = new ArrayList<>();
    private String            mAllEventStartKey;
    private String            mMotionEventStartKey;
    private String            mRingEventStartKey;
    private NVLocalDeviceNode mDeviceNode;
    private long              startTime         = 0;
    /**
     * 0 means "no end", which getEndTime turns into the current time.
     */
    private long              endTime           = 0;

    public HistoryModel(NVLocalDeviceNode deviceNode, long startTime, long endTime) {
        this.mDeviceNode = NVUtils.checkNotNull(deviceNode);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public HistoryModel(List<HistoryItem> events) {
        mEvents.addAll(events);
    }

    @Override
    public List<HistoryItem> getAllEvents() {
        return mEvents;
    }

    @Override
    public List<HistoryItem> getMotionEvents() {
        return mMotionEvents;
    }

    @Override
    public List<HistoryItem> getRingEvents() {
        return mRingEvents;
    }

    @Override
    public void setAllEvents(List<HistoryItem> items) {
        mEvents.clear();
        mEvents.addAll(items);
        // Both filtered lists are rebuilt from mEvents, so they must run after addAll.
        setMotionEvents();
        setRingEvents();
    }

    @Override
    public NVLocalDeviceNode getDeviceNode() {
        return mDeviceNode;
    }

    @Override
    public String getMotionStartKey() {
        return mMotionEventStartKey;
    }

    @Override
    public String getRingStartKey() {
        return mRingEventStartKey;
    }

    @Override
    public String getAllEventStartKey() {
        return mAllEventStartKey;
    }

    @Override
    public void setAllEventStartKey(String startKey) {
        mAllEventStartKey = startKey;
    }

    @Override
    public void setMotionStartKey(String startKey) {
        mMotionEventStartKey = startKey;
    }

    @Override
    public void setRingStartKey(String startKey) {
        mRingEventStartKey = startKey;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        // An endTime of 0 is read as now on every call, so the window's end keeps moving forward.
        return endTime == 0 ? System.currentTimeMillis() : endTime;
    }

    private void setMotionEvents(){
        mMotionEvents.clear();
        for(HistoryItem item : mEvents) {
            // Items of any other type appear only in mEvents.
            if(item.getType() == HistoryItemType.MOTIONS)
                mMotionEvents.add(item);
        }
    }

    private void setRingEvents() {
        mRingEvents.clear();
        for(HistoryItem item: mEvents){
            if(item.getType() == HistoryItemType.RINGS)
                mRingEvents.add(item);
        }
    }

}
