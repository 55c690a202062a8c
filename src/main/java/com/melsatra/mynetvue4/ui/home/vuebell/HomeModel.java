/*
 * Holds the home screen's shared state: the currently selected device node and, for each device
 * ID, the key for the next page of its events. The presenter writes keys from a background
 * computation thread and reads them on the UI thread, so the key methods are synchronized.
 */
package com.melsatra.mynetvue4.ui.home.vuebell;

import android.content.Context;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.HashMap;
import java.util.Map;

public class HomeModel {

    private Context context;

    private NVLocalDeviceNode currNode;

    /**
     * A missing entry and a stored null both read back as null, which hasMoreEventToLoad treats as
     * no further page.
     */
    private Map<Long, String> startKeys = new HashMap<>();


    public HomeModel(Context context) {
        this.context = context;
    }

    public synchronized void setCurrNode(NVLocalDeviceNode currNode) {
        this.currNode = currNode;
        if (this.currNode != null) {
            // Selecting a node drops its saved key, so paging restarts. For example, selecting
            // device 7 removes entry 7, and getStartKey(7) then returns null.
            startKeys.remove(this.currNode.deviceID);
        }
    }

    public synchronized String getStartKey(long deviceId) {
        return startKeys.containsKey(deviceId) ? startKeys.get(deviceId) : null;
    }

    public synchronized void setStartKey(long deviceId, String startKey) {
        startKeys.put(deviceId, startKey);
    }

    public NVLocalDeviceNode getCurrNode() {
        return currNode;
    }
}
