/*
 * Reconciles device records seen on the local network with cloud records, keyed by serial number.
 * mergeDeviceList indexes the first list and folds each matching node of the second into it
 * through mergeNode, then returns the survivors. mergeNode either picks one node or grafts local
 * fields onto the other with copyFromLocalNode. The copy and merge methods change the nodes passed
 * in rather than building new ones.
 */
package com.melsatra.client.api;

import com.melsatra.client.common.ability.DeviceType;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MergeNode {

    private static final Logger LOG = LoggerFactory.getLogger(MergeNode.class.getSimpleName());

    /**
     * LOCAL and BOTH_CLOUD_LOCAL count as connectable whatever online says, CLOUD needs online to
     * be true, and any other reachable value gives false.
     */
    public static boolean isConnectable(NVLocalDeviceNode node) {
        boolean connectable = false;
        if(node == null) {
            return false;
        }

        if(node.reachable == NVDeviceNode.NodeReachable.LOCAL ||
                node.reachable == NVDeviceNode.NodeReachable.BOTH_CLOUD_LOCAL) {
            connectable = true;
        }else if(node.reachable == NVDeviceNode.NodeReachable.CLOUD && node.online == true) {
            connectable = true;
        }

        return connectable;
    }

    /**
     * Unlike isConnectable, a BOTH_CLOUD_LOCAL node is judged by online here, so with online false
     * it reports CLOUD_OFFLINE. Reachable values matching none of the three branches give UNKNOWN.
     */
    public NVDeviceNode.NodeOnlineStatus getOnlineStatus(NVLocalDeviceNode node) {
        NVDeviceNode.NodeOnlineStatus status = NVDeviceNode.NodeOnlineStatus.UNKNOWN;
        if(node == null)
            return NVDeviceNode.NodeOnlineStatus.UNKNOWN;

        if(node.reachable == NVDeviceNode.NodeReachable.LOCAL) {
            return NVDeviceNode.NodeOnlineStatus.LOCAL;
        }else if(node.reachable == NVDeviceNode.NodeReachable.CLOUD || node.reachable == NVDeviceNode.NodeReachable.BOTH_CLOUD_LOCAL) {
            if(node.online == true) {
                return NVDeviceNode.NodeOnlineStatus.CLOUD_ONLINE;
            }else {
                return NVDeviceNode.NodeOnlineStatus.CLOUD_OFFLINE;
            }
        }
        return status;
    }

    /**
     * result must be non-null whenever source is non-null. A null source returns result untouched,
     * and the default ability is then not applied.
     */
    public static final NVLocalDeviceNode copyFromLocalNode(NVLocalDeviceNode result, NVLocalDeviceNode source) {
        if(source != null) {
            result.serialNumber = source.serialNumber;
            result.currentFirmware = source.currentFirmware;
            /* for local device ,do not need key*/
            result.localKey = source.localKey;
            result.address = source.address;
            result.flip = source.flip;
            result.light = source.light;
            result.sdcard = source.sdcard;
            result.wifiSSID = source.wifiSSID;
            result.wifiSL = source.wifiSL;
            result.upgradeState = source.upgradeState;
            // Must come after the currentFirmware copy, because the ability check reads that
            // field.
            result = setNetViewIIDefaultAbility(result);
        }
        return result;
    }

    /**
     * Replaces ability with a fixed JSON string when DeviceType.isCameraII accepts the node's
     * firmware, and otherwise returns the node unchanged; null in gives null out.
     */
    private static NVLocalDeviceNode setNetViewIIDefaultAbility(NVLocalDeviceNode result) {
        if(result != null && DeviceType.isCameraII(result.currentFirmware)) {
            result.ability = "{\"CN\": 1589943}";
        }
        return result;
    }

    /**
     * Serial number, address and Wi-Fi fields are not touched, so local data already on result
     * survives the copy.
     */
    public static final NVLocalDeviceNode copyFromCloudNode(NVLocalDeviceNode result, NVLocalDeviceNode source) {
        if(source != null && result != null) {
            /* set cloud device info */
            result.deviceID = source.deviceID;
            result.deviceName = source.deviceName;
            result.ownerID = source.ownerID;
            result.ownerName = source.ownerName;
            /* set serverAndDevice info */
            result.online = source.online;
            result.serverAddr = source.serverAddr;
            /* NOTE: can not update key in cloud to local key  */
            result.key = source.key;
            /* set firmware info */
            result.newestFirmware = source.newestFirmware;
            /* set other */
            result.unread = source.unread;
            result.webEndpoint = source.webEndpoint;
            result.timeZone = source.timeZone;
            result.autoSyncTime = source.autoSyncTime;
            result.upgradeState = source.upgradeState;
            /* set cloud device other capabilities*/
            result.ability = source.ability;
            // Runs after the cloud ability is copied, so for firmware that isCameraII accepts the
            // fixed default replaces the cloud value.
            result = setNetViewIIDefaultAbility(result);
            result.clientVersion = source.clientVersion;
            result.fullRecordOn = source.fullRecordOn;

            result.charging = source.charging;
            result.powerPercent = source.powerPercent;
            result.inNewServer = source.inNewServer;
            result.doorBellBucket = source.doorBellBucket;
            result.motionBucket = source.motionBucket;
        }
        return result;
    }

    /**
     * r_a comes from the first list and r_b from the second. Example: r_a LOCAL with r_b CLOUD
     * promotes r_b to BOTH_CLOUD_LOCAL and copies r_a's local fields into it, while r_a CLOUD with
     * r_b LOCAL promotes and fills r_a instead. Equal reachable values, or r_b already
     * BOTH_CLOUD_LOCAL, return r_b and drop r_a. A null side returns the other.
     */
    public NVLocalDeviceNode mergeNode(NVLocalDeviceNode r_a, NVLocalDeviceNode r_b) {
        NVLocalDeviceNode device = null;
        if(r_a == null) { return r_b; }
        if(r_b == null) { return r_a; }
        if(r_b.reachable == r_a.reachable) {
            device = r_b;
        }else if (r_b.reachable == NVDeviceNode.NodeReachable.BOTH_CLOUD_LOCAL) {
            /* if the reachable is local and cloud ,set the device*/
            device = r_b;
        }else if(r_b.reachable == NVDeviceNode.NodeReachable.CLOUD) {
            /* if the r_b is cloud and r_a is local , copy r_a local info to r_b */
            r_b.reachable = NVDeviceNode.NodeReachable.BOTH_CLOUD_LOCAL;
            device = copyFromLocalNode(r_b, r_a);
        }else if (r_b.reachable == NVDeviceNode.NodeReachable.LOCAL) {
            /* if the r_b is local and r_a is cloud ,copy r_b local info to r_a */
            r_a.reachable = NVDeviceNode.NodeReachable.BOTH_CLOUD_LOCAL;
            device = copyFromLocalNode(r_a, r_b);
        }else {
            device = r_b;
        }
        return device;
    }

    /**
     * Overwrites result's changing state, reachable included, with r_b's values while keeping
     * identity fields such as serialNumber and deviceID. result must be non-null when r_b is
     * non-null.
     */
    public NVLocalDeviceNode mergeLiveInfo(NVLocalDeviceNode result, NVLocalDeviceNode r_b) {

        if(r_b != null) {
            result.online = r_b.online;
            result.serverAddr = r_b.serverAddr;
            result.currentFirmware = r_b.currentFirmware;
            result.newestFirmware = r_b.newestFirmware;
            result.unread = r_b.unread;
            result.key = r_b.key;
            result.address = r_b.address;
            result.audio = r_b.audio;
            result.flip = r_b.flip;
            result.light = r_b.light;
            result.sdcard = r_b.sdcard;
            result.wifiSSID = r_b.wifiSSID;
            result.wifiSL = r_b.wifiSL;
            result.upgradeState = r_b.upgradeState;
            result.webEndpoint = r_b.webEndpoint;
            result.reachable = r_b.reachable;
        }
        return result;
    }

    /**
     * Both lists must be non-null. upnpEnabled nodes in list_a are first marked BOTH_CLOUD_LOCAL,
     * so a LOCAL or CLOUD match in list_b is merged into a BOTH_CLOUD_LOCAL node. A later
     * duplicate serial in list_a replaces the earlier one. The output order follows HashMap
     * iteration, not input order.
     */
    public List<NVLocalDeviceNode> mergeDeviceList(List<NVLocalDeviceNode> list_a, List<NVLocalDeviceNode> list_b) {
        List<NVLocalDeviceNode> list_c = new ArrayList<>();
        Map<String, NVLocalDeviceNode> maps = new HashMap<>();

        for (NVLocalDeviceNode e : list_a) {
            if (e.upnpEnabled == true) {
                e.reachable = NVDeviceNode.NodeReachable.BOTH_CLOUD_LOCAL;
            }
            maps.put(e.serialNumber, e);
        }

        for (NVLocalDeviceNode r_b : list_b) {
            NVLocalDeviceNode r_a = maps.get(r_b.serialNumber);
            if(r_a == null) {
                maps.put(r_b.serialNumber, r_b);
            }else {
                /* merge device ;*/
                NVLocalDeviceNode device = mergeNode(r_a, r_b);
                maps.put(device.serialNumber, device);
            }
        }

        for(String sn : maps.keySet()) {
            // Nodes whose serialNumber is null share the null key and are left out of the result.
            if(sn == null)
                continue;
            NVLocalDeviceNode e = maps.get(sn);
            if(e != null) {
                list_c.add(e);
            }
        }

        return list_c;
    }
}
