/*
 * Holds one event-list screen's state: the raw node JSON and alarm id it was opened with, the
 * parsed node, the events loaded so far and the paging start key. The presenter writes the list
 * and start key, and the activity reads them in onComplete and onSaveInstanceState.
 */
package com.melsatra.mynetvue4.ui.history.event;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.ArrayList;
import java.util.List;

public class EventListModel implements EventModelInterface {
    /**
     * Starts empty and is replaced whole by setEventList, never appended in place.
     */
    private List<NVLocalDeviceAlarmEvent> mList = new ArrayList<>();
    private String mNodeJson;
    private String mAlarmId;
    private NVLocalDeviceNode mNode;
    /**
     * Null before the first request and after a refresh starts; otherwise holds the key the last
     * response returned.
     */
    private String mStartKey;

    public EventListModel(String nodeJson, String alarmId, NVLocalDeviceNode node) {
        this.mNodeJson = nodeJson;
        this.mAlarmId = alarmId;
        this.mNode = node;
    }


    @Override
    public List<NVLocalDeviceAlarmEvent> getEventList() {
        return mList;
    }

    @Override
    public void setEventList(List<NVLocalDeviceAlarmEvent> list) {
        this.mList = list;
    }

    @Override
    public String getNodeJson() {
        return mNodeJson;
    }

    @Override
    public String getAlarmId() {
        return mAlarmId;
    }

    @Override
    public NVLocalDeviceNode getNode() {
        return mNode;
    }

	@Override
	public String getStartKey() {
		return mStartKey;
	}

	@Override
	public void setStartKey(String startKey) {
		this.mStartKey = startKey;
	}



}
