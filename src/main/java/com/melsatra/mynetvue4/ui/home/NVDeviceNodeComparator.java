/*
 * Orders device nodes for the home list. When favorite sorting is enabled, nodes whose serial is
 * in the favorite list come first. After that, online nodes come before offline ones, non-local
 * before local, and nodes owned by the current user before others. Name, then serial, breaks ties,
 * with nulls last.
 */
package com.melsatra.mynetvue4.ui.home;

import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.base.NVApplicationImpl;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import java.util.Comparator;
import java.util.List;

public class NVDeviceNodeComparator implements Comparator<NVLocalDeviceNode> {

    @Override
    public int compare(NVLocalDeviceNode deviceA, NVLocalDeviceNode deviceB) {
        // A battery device that is not charging counts as online; this writes online = true into
        // the caller's own node objects.
        NVLocalDeviceNode nodeA = checkBatteyBellOnline(deviceA);
        NVLocalDeviceNode nodeB = checkBatteyBellOnline(deviceB);

        if(nodeA == null && nodeB == null) return 0;
        if(nodeA == null && nodeB != null) return 1;
        if(nodeA != null && nodeB == null) return -1;

        // A is checked first, so when both nodes are favorites, A still sorts ahead.
        if (NVApplicationImpl.canDeviceNodeSortByFavoriteList()) {
            List<String> favoriteDevices = NVApplicationImpl.getFavoriteDeviceList();
            if (favoriteDevices.contains(nodeA.serialNumber)) {
                return -1;
            }
            if (favoriteDevices.contains(nodeB.serialNumber)) {
                return 1;
            }
        }

        // Any exception thrown in these comparisons makes the pair compare as equal.
        try{
            if(nodeA.online && !nodeB.online){
                return -1;
            }

            if(!nodeA.online && nodeB.online){
                return 1;
            }

            // Locally reachable nodes sort after the others: A local and B not returns 1.
            boolean AA = nodeA.reachable == NVDeviceNode.NodeReachable.LOCAL;
            boolean BB = nodeB.reachable == NVDeviceNode.NodeReachable.LOCAL;

            if(AA && !BB){
                return 1;
            }

            if(!AA && BB){
                return -1;
            }

            AA = nodeA.ownerID == NVRestFactory.getKeyManager().getUserCredential().userID;
            BB = nodeB.ownerID == NVRestFactory.getKeyManager().getUserCredential().userID;

            if(AA && !BB){
                return -1;
            }

            if(!AA && BB){
                return 1;
            }

            // Names decide first; two nodes with the same name are ordered by serial number.
            int nameCompare = compareString(nodeA.deviceName, nodeB.deviceName);
            return nameCompare != 0 ? nameCompare : compareString(nodeA.serialNumber, nodeB.serialNumber);
        }catch (Exception e){
        }

        return 0;
    }

    private NVLocalDeviceNode checkBatteyBellOnline(NVLocalDeviceNode nodeA) {

        if(DeviceType.isBattery(nodeA.ability) && !nodeA.charging){
            nodeA.online = true;
        }

        return nodeA;
    }

    /**
     * A null string sorts after any non-null one, and two nulls are equal.
     */
    private static int compareString(final String item1, final String item2){
        if(item1 == null && item2 == null) return 0;
        if(item1 != null && item2 == null) return -1;
        if(item1 == null && item2 != null) return 1;
        return item1.compareTo(item2);
    }
}
