/*
 * Broadcasts a Wi-Fi configuration command made of a key, an action and a value to cameras on the
 * local network, and turns each matching camera acknowledgement into a local device node for the
 * callback. brocastConfigToCamera stores the three values before starting the inherited broadcast,
 * and onBrocastMessage reads them back to build the payload. onStart and onStop bracket the run on
 * the callback. onStop also drops the callback, so replies handled after it are ignored.
 */
package com.melsatra.clientj.camera.control.impl.v3.wificonfig;

import com.melsatra.clientj.camera.control.impl.v3.NVCameraBrocasetHelper;
import com.melsatra.clientj.camera.protocol.cmdunit.CmdUnitConstants;
import com.melsatra.clientj.camera.protocol.cmdunit.ack.ClientBroadcastWiFiConfigAck;
import com.melsatra.clientj.camera.protocol.helper.NVCameraConnectHelper;
import com.renviza.android.client.net.NetviewAddrPair;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVCameraWifiConfigV3 extends NVCameraBrocasetHelper {

    /**
     * The target can be overridden with the system property nv.broadcast.address; by default it is
     * the limited broadcast address.
     */
    private static final String BROADCAST_ADDRESS_WIFICONFIG = System.getProperty("nv.broadcast.address", "255.255.255.255");
    private static final int BROADCAST_PORT_WIFICONFIG = 36868;
    private static Logger log = LoggerFactory.getLogger(NVCameraWifiConfigV3.class.getSimpleName());
    /**
     * Set on each brocastConfigToCamera call and read by onBrocastMessage; a later call overwrites
     * the previous values.
     */
    String key;
    String action;
    String value;
    private NVCameraWificonfigCallback callbackInterf;

    public NVCameraWifiConfigV3(NVCameraWificonfigCallback callbackInterf) {
        super(BROADCAST_PORT_WIFICONFIG, BROADCAST_ADDRESS_WIFICONFIG);
        this.callbackInterf = callbackInterf;
    }

    /**
     * The fields must be assigned before broadcastMsgToCamera, because the payload is built from
     * them rather than from these arguments.
     */
    public void brocastConfigToCamera(int brocastTimeoutMs, String wifiKey, String action, String value) {
        this.key = wifiKey;
        this.action = action;
        this.value = value;
        this.broadcastMsgToCamera(brocastTimeoutMs);
    }

    @Override
    protected JSONObject onBrocastMessage() throws JSONException {
        JSONObject brocastMSG = NVCameraConnectHelper.makeClientBroadcastWifiConfig(key, action, value).writeToJSON();
        log.info("Brocast wifi key to add device start");
        return brocastMSG;
    }

    @Override
    protected void onReciveMessage(JSONObject jObj) throws JSONException {
        // Only wifi-config units of version 1 are handled; other unit types or versions are
        // ignored without any callback.
        if (CmdUnitConstants.parseUnitType(jObj) == CmdUnitConstants.NETVIEW_CT2CA_CLIENT_BROADCAST_CAMERA_WIFI_CONFIG) {
            int version = CmdUnitConstants.parseUnitVersion(jObj);
            if (callbackInterf != null && version == 1) {
                ClientBroadcastWiFiConfigAck ack = new ClientBroadcastWiFiConfigAck();
                ack.readFromJSON(jObj);
                NVLocalDeviceNode node = new NVLocalDeviceNode();
                node.serialNumber = ack.deviceID;
                // The address is stored as the text form of the camera's listen IP and port pair.
                node.address = new NetviewAddrPair(ack.listenIP, ack.listenPort).toString();
                node.currentFirmware = ack.version;
                node.localKey = ack.localKey;
                node.reachable = NVDeviceNode.NodeReachable.LOCAL;
                log.info("Wifi add device :" + node.serialNumber + " Device info: " + jObj.toString() + "success!");
                // Fires once for every matching reply that reaches onReciveMessage while the
                // callback is still set.
                callbackInterf.configSuccessComplete(node, ack);
            }
        }
    }

    @Override
    protected void onStop() {
        // configStop is delivered at most once: clearing the field makes a second stop, and any
        // later reply, skip the callback.
        if (callbackInterf != null) {
            callbackInterf.configStop();
            callbackInterf = null;
        }
        log.info("Stop brocast wifi key to add device ...");
    }

    @Override
    protected void onStart() {
        if (callbackInterf != null) {
            callbackInterf.start();
        }
        log.info("start brocast wifi key to add device ...");
    }

}
