/*
 * Sends the Wi-Fi configuration command over a UDP socket that the class manages itself, and reads
 * camera acknowledgements back from it. Callers must call initUdpSocket first. sendBroadcastMsg
 * then wraps the config unit in a command packet and sends it to the broadcast address and port.
 * receiveBroadcastMsg blocks for one datagram and returns the first version-1 wifi-config
 * acknowledgement in it. closeUdpSocket releases the socket. The overridden broadcast-helper hooks
 * only build the payload or log, and report nothing to a listener.
 */
package com.melsatra.clientj.camera.control.impl.v4.wificonfig;

import com.google.common.base.Throwables;
import com.melsatra.clientj.camera.control.impl.v3.NVCameraBrocasetHelper;
import com.melsatra.clientj.camera.protocol.cmdunit.CmdUnitConstants;
import com.melsatra.clientj.camera.protocol.cmdunit.ack.ClientBroadcastWiFiConfigAck;
import com.melsatra.clientj.camera.protocol.helper.NVCameraConnectHelper;
import com.melsatra.clientj.camera.protocol.packet.CT2CA_CMD_PKT;
import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.NetviewAddrPair;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVCameraWifiConfigV4 extends NVCameraBrocasetHelper {

    /**
     * The same property and port as the version-3 broadcaster, so both versions reach cameras on
     * the same endpoint.
     */
    private static final String BROADCAST_ADDRESS_WIFICONFIG = System.getProperty("nv.broadcast.address", "255.255.255.255");
    private static final int BROADCAST_PORT_WIFICONFIG = 36868;

    private static Logger log = LoggerFactory.getLogger(NVCameraWifiConfigV4.class.getSimpleName());

    /**
     * Null until initUdpSocket runs and again after closeUdpSocket; sendBroadcastMsg and
     * receiveBroadcastMsg dereference it, so it must be open when they run.
     */
    private DatagramSocket udpSocket;

    String key;
    String action;
    String value;

    public NVCameraWifiConfigV4() {
        super(BROADCAST_PORT_WIFICONFIG, BROADCAST_ADDRESS_WIFICONFIG);
    }

    /**
     * Repeat calls reuse the open socket. A new socket binds to an ephemeral local port, and
     * broadcast must be enabled before sending to a broadcast address.
     */
    public synchronized void initUdpSocket() throws SocketException {
        if (udpSocket == null) {
            udpSocket = new DatagramSocket();
            udpSocket.setBroadcast(true);
            log.info("LocalBind:" + udpSocket.getLocalSocketAddress().toString());
        }
    }

    /**
     * Setting the field back to null lets a later initUdpSocket open a fresh socket. Closing a
     * Java DatagramSocket also makes a receive blocked on it throw.
     */
    public synchronized void closeUdpSocket() {
        if (udpSocket != null) {
            log.info("close wifi config udp socket");
            udpSocket.close();
            udpSocket = null;
        }
    }

    /**
     * Reports true both when no socket was ever opened and when it has been closed.
     */
    public boolean isSocketClosed() {
        return (udpSocket == null || udpSocket.isClosed());
    }

    public void sendBroadcastMsg(String key, String action, String value) throws SocketException, IOException {
        DatagramPacket sendPacket = createDatagramPacket(key, action, value);
        udpSocket.send(sendPacket);
    }

    /**
     * Builds the datagram by putting the single JSON unit in a one-element array inside the
     * command packet and encoding it to bytes. The destination is always the fixed broadcast
     * address and port. Returns null after logging if the JSON cannot be built.
     */
    private DatagramPacket createDatagramPacket(String key, String action, String value) throws SocketException {
        DatagramPacket packet = null;
        try {
            CT2CA_CMD_PKT pkt = new CT2CA_CMD_PKT();
            JSONObject obj = NVCameraConnectHelper.makeClientBroadcastWifiConfig(key, action, value).writeToJSON();
            pkt.jsonArray = new JSONArray().put(obj);
            NetviewPacket p = pkt.encode();
            byte[] receiveBytes = p.getAllBytes();
            packet = new DatagramPacket(receiveBytes, receiveBytes.length, new InetSocketAddress(BROADCAST_ADDRESS_WIFICONFIG, BROADCAST_PORT_WIFICONFIG));
        } catch (JSONException jsonException) {
            log.warn(Throwables.getStackTraceAsString(jsonException));
        }
        return packet;
    }
    
    /**
     * Blocks on the socket until one datagram arrives, with no timeout set here. The buffer holds
     * 1024 bytes, and Java discards any excess in a longer datagram. A null result covers a wrong
     * header type, a failed decode, and a packet with no matching unit, so callers wanting more
     * replies call again.
     */
    public ClientBroadcastWiFiConfigAck receiveBroadcastMsg() throws IOException {
        byte[] receiveData = new byte[1024];
        DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
        udpSocket.receive(receivePacket);
        log.info("UDPRecv:" + receivePacket.getLength());

        NetviewPacket p = NetviewPacket.parseFromBytes(receivePacket.getData());
        // Replies must carry the same client-to-camera command header type as requests; anything
        // else is dropped.
        if (p == null || p.head.getHeadType() != NetConstant.NETVIEW_CLIENT_TO_CAMERA_CMD_PKT) {
            return null;
        }
        
        CT2CA_CMD_PKT pkt = new CT2CA_CMD_PKT();
        if (!pkt.decode(p) || pkt.jsonArray == null) {
            return null;
        }

        // Units are tried in array order and the first one that parses as a version-1 ack is
        // returned. A unit that fails JSON extraction is logged and skipped, so it does not stop
        // the scan.
        for (int i = 0; i < pkt.jsonArray.length(); ++i) {
            try {
                ClientBroadcastWiFiConfigAck ack = parseReceivedJsonObj(pkt.jsonArray.getJSONObject(i));
                if (ack != null) {
                    return ack;
                }
            } catch (JSONException jsonException) {
                log.warn(Throwables.getStackTraceAsString(jsonException));
            }
        }
        return null;
    }

    /**
     * Returns null for other unit types, other versions, or JSON errors, which are logged rather
     * than thrown.
     */
    public ClientBroadcastWiFiConfigAck parseReceivedJsonObj(JSONObject jObj) {
        try {
            if (CmdUnitConstants.parseUnitType(jObj) == CmdUnitConstants.NETVIEW_CT2CA_CLIENT_BROADCAST_CAMERA_WIFI_CONFIG) {
                int version = CmdUnitConstants.parseUnitVersion(jObj);
                if (version == 1) {
                    ClientBroadcastWiFiConfigAck ack = new ClientBroadcastWiFiConfigAck();
                    ack.readFromJSON(jObj);
                    return ack;
                }
            }
        } catch (JSONException jsonException) {
            log.warn(Throwables.getStackTraceAsString(jsonException));
        }
        return null;
    }
    
    /**
     * Only records the three values that onBrocastMessage turns into the payload.
     */
    public void brocastConfigToCamera(int brocastTimeoutMs, int retryTimes, int retryIntervalTimes, String wifiKey, String action, String value) {
        this.key = wifiKey;
        this.action = action;
        this.value = value;
    }

    @Override
    public JSONObject onBrocastMessage() {
        JSONObject brocastMSG = null;
        try {
            brocastMSG = NVCameraConnectHelper.makeClientBroadcastWifiConfig(key, action, value).writeToJSON();
            log.info("Brocast wifi key to add device start :" + brocastMSG.toString());
        } catch (JSONException e) {
            log.warn(Throwables.getStackTraceAsString(e));
        }
        return brocastMSG;
    }

    @Override
    public void onReciveMessage(JSONObject jObj) {
        try {
            if (CmdUnitConstants.parseUnitType(jObj) == CmdUnitConstants.NETVIEW_CT2CA_CLIENT_BROADCAST_CAMERA_WIFI_CONFIG) {
                int version = CmdUnitConstants.parseUnitVersion(jObj);
                if (version == 1) {
                    ClientBroadcastWiFiConfigAck ack = new ClientBroadcastWiFiConfigAck();
                    ack.readFromJSON(jObj);
                    NVLocalDeviceNode node = new NVLocalDeviceNode();
                    node.serialNumber = ack.deviceID;
                    node.address = new NetviewAddrPair(ack.listenIP, ack.listenPort).toString();
                    node.currentFirmware = ack.version;
                    node.localKey = ack.localKey;
                    node.reachable = NVDeviceNode.NodeReachable.LOCAL;
                    log.info("Wifi add device :" + node.serialNumber + " Device info: " + jObj.toString() + "success!");
                }
            }
        } catch (JSONException e) {
            log.warn(Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    public void onStop() {
        log.info("Stop brocast wifi key to add device ...");
    }

    @Override
    public void onStart() {
        log.info("start brocast wifi key to add device ...");
    }

}
