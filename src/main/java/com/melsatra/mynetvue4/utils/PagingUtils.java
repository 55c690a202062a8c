/*
 * Fetches one page of cloud motion events for each device in a list and merges them into a map
 * keyed by each event's date string, then sorts each date's list with the caller's comparator. The
 * fetch itself is supplied as a PagingRequester, and the same start-keys map is passed to every
 * call. Devices whose reachability is LOCAL are skipped. An API failure for one device is printed
 * and does not stop the rest.
 */
package com.melsatra.mynetvue4.utils;

import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.client.utils.ArgumentUtils;
import com.melsatra.client.utils.DeviceTimeUtils;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionEvent;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class PagingUtils {
    private PagingUtils() {}

    /**
     * Called once per cloud device with that device's endpoint, serial number, names, ownership
     * and time zone; an NVAPIException it throws is caught for that device alone.
     */
    public interface PagingRequester<E> {
        List<E> doRequest(
                String apiServer,
                String SN,
                String deviceName,
                String ownerName,
                Map<String, String> startKeys,
                int pageSize,
                boolean isOwner,
                TimeZone deviceTimeZone,
                boolean reverse,
                long startTime,
                long endTime
        ) throws NVAPIException;
    }

    /**
     * Adds to the caller's events map and returns that same map, so existing dates keep their
     * events and new ones are appended. A non-positive pageSize instead returns a new empty map
     * and leaves events unchanged. The events map is not null-checked and must be non-null.
     */
    public static Map<String, List<RenvizaMotionEvent>> makeSyncPagingRequest(
            Map<String, List<RenvizaMotionEvent>> events,
            final Map<String, String> startKeysMap,
            List<NVLocalDeviceNode> deviceNodelist,
            final int pageSize,
            PagingRequester<RenvizaMotionEvent> requester,
            final Comparator<RenvizaMotionEvent> comparator,
            boolean reverse,
            long startTime,
            long endTime
    ) {
        ArgumentUtils.checkObjNotNull(startKeysMap, "startKeyMap");
        ArgumentUtils.checkObjNotNull(deviceNodelist, "deviceNodelist");
        ArgumentUtils.checkObjNotNull(requester, "requester");
        ArgumentUtils.checkObjNotNull(comparator, "comparator");
        if (pageSize <= 0) {
            return new HashMap<>();
        }
        for (NVLocalDeviceNode deviceNode : deviceNodelist) {
            if(deviceNode.reachable == NVDeviceNode.NodeReachable.LOCAL) continue; // 只有云端分页
            try {
                // Ownership compares the node's owner ID with the signed-in user's ID from the key
                // manager.
                boolean owner = deviceNode.ownerID == NVRestFactory.getKeyManager().getUserCredential().userID;
                // Devices whose firmware is CameraII are asked for a page of 1 instead of
                // pageSize.
                int realPageSize = DeviceType.isCameraII(deviceNode.currentFirmware) ? 1 : pageSize;
                List<RenvizaMotionEvent> eventsNVDevice = requester.doRequest(
                        deviceNode.webEndpoint,
                        deviceNode.serialNumber,
                        deviceNode.deviceName,
                        deviceNode.ownerName,
                        startKeysMap,
                        realPageSize,
                        owner,
                        DeviceTimeUtils.getDeviceTimeZone(deviceNode.timeZone),
                        reverse,
                        startTime,
                        endTime
                );
                if (null != eventsNVDevice) {
                    for (RenvizaMotionEvent e : eventsNVDevice) {
                        // The first event for a date creates that date's list; later events for
                        // the same date are appended to it.
                        if (null == events.get(e.mDate)) {
                            List<RenvizaMotionEvent> motionEvents = new ArrayList<>();
                            motionEvents.add(e);
                            events.put(e.mDate, motionEvents);
                        } else {
                            events.get(e.mDate).add(e);
                        }
                    }
                }
            } catch (NVAPIException e) {
                e.printStackTrace();
            }
        }
        for (String date : events.keySet()) {
            // Sorting is per date only, so events are never ordered across dates; the wrapper just
            // delegates to the caller's comparator.
            Collections.sort(events.get(date), new Comparator<RenvizaMotionEvent>() {
                @Override
                public int compare(RenvizaMotionEvent left, RenvizaMotionEvent right) {
                    return comparator.compare(left, right);
                }
            });
        }
        return events;
    }
}
