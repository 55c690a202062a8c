/*
 * Builds the request units a client sends to a camera: login, listing, selecting and closing media
 * channels, listing and setting plugins, changing audio direction, and broadcasting device
 * discovery or Wi-Fi settings. All methods are static and share no state, so they can be called in
 * any order. Only the login and set-plugins builders do more than pass their arguments straight to
 * a request constructor.
 */
package com.melsatra.clientj.camera.protocol.helper;

import com.google.common.base.Throwables;
import com.melsatra.clientj.camera.control.NVCameraAudioDirection;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
import com.melsatra.clientj.camera.protocol.cmdunit.req.ClientBroadcastDeviceDiscoveryReq;
import com.melsatra.clientj.camera.protocol.cmdunit.req.ClientBroadcastDeviceDiscoveryV2Req;
import com.melsatra.clientj.camera.protocol.cmdunit.req.ClientBroadcastWifiConfigReq;
import com.melsatra.clientj.camera.protocol.cmdunit.req.ClientCloseChannelReq;
import com.melsatra.clientj.camera.protocol.cmdunit.req.ClientListChannelInfoReq;
import com.melsatra.clientj.camera.protocol.cmdunit.req.ClientListPluginInfoReq;
import com.melsatra.clientj.camera.protocol.cmdunit.req.ClientLoginToCameraReq;
import com.melsatra.clientj.camera.protocol.cmdunit.req.ClientSelectChannelReq;
import com.melsatra.clientj.camera.protocol.cmdunit.req.ClientSelectChannelV2Req;
import com.melsatra.clientj.camera.protocol.cmdunit.req.ClientSetPluginInfoReq;
import com.melsatra.clientj.camera.protocol.cmdunit.req.ClientUpdateAudioDirectionReq;
import com.renviza.android.client.net.NetviewAddrPair;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVCameraConnectHelper {

    /**
     * Used only to report plugins that fail to serialize in makeSetPluginsUnit.
     */
    private static final Logger LOG = LoggerFactory.getLogger(NVCameraConnectHelper.class.getSimpleName());


    /**
     * Builds the login request from a device node. NetviewAddrPair splits the node's address into
     * host and port. The key sent is localKey, and key is used only when localKey is null.
     */
    public static ClientLoginToCameraReq makeLoginUnit(NVLocalDeviceNode node, String userName) {

        NetviewAddrPair ap = NetviewAddrPair.getInstance(node.address);
        return new ClientLoginToCameraReq(
                node.localKey == null ? node.key : node.localKey,
                userName, ap.addr, ap.port);
    }

    public static ClientListChannelInfoReq makeListChannelsUnit() {
        return new ClientListChannelInfoReq();
    }

    /**
     * First selection format: media types come as a list, and the session id is a boxed Long that
     * may be null here. makeSelectChannelv2Unit instead takes a primitive long.
     */
    public static ClientSelectChannelReq makeSelectChannelUnit(NVCameraChannelInfo.NVMediaChannelTaskType taskType,
                                                               List<NVCameraChannelInfo.NVMediaChannelMediaType> channelTypes, long sampleRate, Long sessionId) {

        return new ClientSelectChannelReq(
                taskType,
                channelTypes,
                sampleRate,
                sessionId);
    }

    /**
     * Second selection format: each media type is keyed to an Integer in a map instead of being
     * listed. makeCloseChannelUnit takes the same map shape.
     */
    public static ClientSelectChannelV2Req makeSelectChannelv2Unit(
            NVCameraChannelInfo.NVMediaChannelTaskType taskType,
            Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> channelTypes,
            long sampleRate,
            long sessionId) {
        return new ClientSelectChannelV2Req(
                taskType,
                channelTypes,
                sampleRate,
                sessionId);
    }

    public static ClientCloseChannelReq makeCloseChannelUnit(NVCameraChannelInfo.NVMediaChannelTaskType taskType,
                                                             Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> channelTypes) {
        return new ClientCloseChannelReq(taskType, channelTypes);
    }

    public static ClientListPluginInfoReq makeListPluginsUnit(List<Integer> selectedIDs, List<NVCameraPluginType> pluginTypes) {
        return new ClientListPluginInfoReq(selectedIDs, pluginTypes);
    }

    public static ClientUpdateAudioDirectionReq makeUpdateAudioDirection(NVCameraAudioDirection audioDirection) {
        return new ClientUpdateAudioDirectionReq(audioDirection);
    }

    /**
     * Serializes each plugin to a JSONArray in input order and wraps them all in one set-plugins
     * request. A null list yields a request built from an empty list. A plugin whose writeToJSON
     * throws is skipped, so three plugins with one failure produce a request carrying two arrays.
     */
    public static ClientSetPluginInfoReq makeSetPluginsUnit(List<NVCameraPluginInfo> pluginInfos) {
        List<JSONArray> jsonArrays = new ArrayList<>();
        if(pluginInfos != null) {
            for(NVCameraPluginInfo pluginInfo : pluginInfos) {
                try {
                    jsonArrays.add(pluginInfo.writeToJSON());
                } catch (JSONException e) {
                    // Swallowed so one bad plugin does not abort the whole request; only its stack
                    // trace is logged at warn level.
                    LOG.warn(Throwables.getStackTraceAsString(e));
                }
            }
        }
        return new ClientSetPluginInfoReq(jsonArrays);
    }

    /**
     * Discovery broadcast aimed at the given destination addresses; the V2 variant below takes the
     * same list.
     */
    public static ClientBroadcastDeviceDiscoveryReq makeBroadcastDiscovery(List<String> destIpList) {
        return new ClientBroadcastDeviceDiscoveryReq(destIpList);
    }

    public static ClientBroadcastDeviceDiscoveryV2Req makeBroadcastDiscoveryV2(List<String> destIpList){
        return new ClientBroadcastDeviceDiscoveryV2Req(destIpList);
    }

    public static ClientBroadcastWifiConfigReq makeClientBroadcastWifiConfig(String ssid, String passphrase, String encryption){
        return new ClientBroadcastWifiConfigReq(ssid, passphrase, encryption);
    }
}
