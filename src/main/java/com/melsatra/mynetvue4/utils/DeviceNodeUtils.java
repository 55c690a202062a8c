/*
 * Finds a device node by serial number with a linear scan that returns the first match, and reads
 * that node's owner id. The owner id is 0 when no node matches.
 */
package com.melsatra.mynetvue4.utils;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.List;

public class DeviceNodeUtils {
    private DeviceNodeUtils(){}

    public static long getOwnerIdBySerialNumber(String serialNumber, List<NVLocalDeviceNode> allDeviceNodes){
        NVLocalDeviceNode deviceNode = getDeviceNodeBySerialNumber(serialNumber, allDeviceNodes);
        return deviceNode == null ? 0 : deviceNode.ownerID;
    }

    public static NVLocalDeviceNode getDeviceNodeBySerialNumber(String serialNumber, List<NVLocalDeviceNode> allDeviceNodes){
        // A null serial number or a null or empty list gives null. equals is called on the
        // argument, so nodes with a null serial number never match.
        if (serialNumber == null || allDeviceNodes == null || allDeviceNodes.size() == 0) return null;

        for (NVLocalDeviceNode node : allDeviceNodes){
            if (serialNumber.equals(node.serialNumber)) return node;
        }
        return null;
    }
}
