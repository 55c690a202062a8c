/*
 * Discovers cameras on the local network and listens for configuration-success reports over UDP.
 * startSearch resets the set of seen device IDs, stores the ID filter that onBrocastMessage turns
 * into a version-2 discovery request, and hands the timeout to the inherited broadcast helper.
 * Replies reach onReciveMessage, which turns each discovery ack into an NVLocalDeviceNode for the
 * callback. startListenOnConfig instead binds a MINA datagram acceptor on port 36869 whose handler
 * reports to the same callback, and a timer calls onStop after the timeout. onStop ends the
 * session, disposes the acceptor and drops the callback, so onSearchEnd is raised at most once per
 * instance.
 */
package com.melsatra.clientj.camera.control.impl.v3;

import com.google.common.base.Throwables;
import com.melsatra.clientj.camera.connection.codec.NVPMINACodecFactory;
import com.melsatra.clientj.camera.control.NVCameraFinderCallbackInterf;
import com.melsatra.clientj.camera.control.NVCameraFinderInterf;
import com.melsatra.clientj.camera.protocol.cmdunit.CmdUnitConstants;
import com.melsatra.clientj.camera.protocol.cmdunit.ack.ClientBroadcastDeviceDiscoveryAck;
import com.melsatra.clientj.camera.protocol.cmdunit.ack.ClientBroadcastDeviceDiscoveryV2Ack;
import com.melsatra.clientj.camera.protocol.helper.NVCameraConnectHelper;
import com.renviza.android.client.net.NetviewAddrPair;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioDatagramAcceptor;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVCameraFinderV3 extends NVCameraBrocasetHelper implements NVCameraFinderInterf {
    private static final Logger                LOGGER                    = LoggerFactory.getLogger(NVCameraFinderV3.class.getSimpleName());
    /**
     * The broadcast target can be overridden with the nv.broadcast.address system property, which
     * is read once when the class loads.
     */
    private static final String                BROADCAST_ADDRESS_DISCOVERY = System.getProperty("nv.broadcast.address", "255.255.255.255");
    private static final int                   BROADCAST_PORT_DISCOVERY  = 36868;
    private static final int                   LISTEN_PORT_CONFIG_SUCC   = 36869;
    private static final int                   SEND_PACKET_NUM           = 5;
    private static final int                   DELAY_SECONDS             = 1;
    private static final int                   DEFAULT_LISTEN_TIMEOUT_IN_SECOND = 300;
    
    /**
     * Serial numbers already seen in the current search. The set only decides whether a device is
     * logged, and startSearch clears it.
     */
    private Set<String>                    deviceIds;
    private NioDatagramAcceptor            acceptor;
    private NVCameraFinderCallbackInterf   callbackInterf = null;
    /**
     * Stored by startSearch and read by onBrocastMessage, so the request carries the filter of the
     * latest search.
     */
    private  List<String>    idFilter;

    public NVCameraFinderV3(NVCameraFinderCallbackInterf callbackInterf) {
        super(BROADCAST_PORT_DISCOVERY, BROADCAST_ADDRESS_DISCOVERY);
        this.callbackInterf = callbackInterf;
        this.deviceIds = new HashSet<String>();
    }

    @Override
    public void startSearch(int timeoutInSecond, List<String> idFilters) {
        idFilter = idFilters;
        // Clearing here means each new search logs every device again, even ones seen in an
        // earlier search.
        deviceIds.clear();
        broadcastMsgToCamera(timeoutInSecond, 500);
    }

    @Override
    public void startListenOnConfig(int timeoutInSecond) {
        // Zero or negative timeouts fall back to 300 s; for example, 0 becomes 300, and the timer
        // below waits 300000 ms.
        if(timeoutInSecond<=0){
            timeoutInSecond = DEFAULT_LISTEN_TIMEOUT_IN_SECOND;
        }
        // Each call disposes any previous acceptor before creating a new one and replacing the
        // field.
        if(acceptor != null){
            acceptor.dispose(false);
        }
        acceptor = new NioDatagramAcceptor();
        acceptor.setHandler(new NVCameraFinderIOHandler(callbackInterf));
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new NVPMINACodecFactory("APP UDP", NVPMINACodecFactory.ENCODE_MODE.ENCODER_UDP, NVPMINACodecFactory.DECODE_MODE.DECODER_UDP)));
        try {
            // A bind failure, such as the port already being in use, is only logged. The timer and
            // onSearchStart below still run.
            acceptor.bind(new InetSocketAddress(LISTEN_PORT_CONFIG_SUCC));
        } catch (IOException e) {
            e.printStackTrace();
            LOGGER.warn(Throwables.getStackTraceAsString(e));
        }
        
        // Each call starts its own Timer. When it fires, it runs onStop, which disposes whatever
        // acceptor the field holds at that moment, and then it cancels its own thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            
            @Override
            public void run() {
                onStop();
                timer.cancel();
            }
        }, timeoutInSecond * 1000);
        
        if(callbackInterf != null){
            callbackInterf.onSearchStart();
        }
    }

    @Override
    protected JSONObject onBrocastMessage() throws JSONException {
        // Builds the discovery request from the filter stored by the latest startSearch.
        return NVCameraConnectHelper.makeBroadcastDiscoveryV2(idFilter).writeToJSON();
    }
    
    @Override
    protected void onReciveMessage(JSONObject json) throws JSONException {
        int type = CmdUnitConstants.parseUnitType(json);
        // 8: broadcast device discovery ack
        if(type == CmdUnitConstants.NETVIEW_CT2CA_CLIENT_BROADCAST_DISCOVERY_TO_CAMERA){
            // The ack version picks the parser. Version 1 carries only ID, address, firmware and
            // key, while version 2 adds audio, flip, light, SD card, Wi-Fi, ability and
            // client-version fields. Acks are dropped without notice when no callback is set.
            int version = CmdUnitConstants.parseUnitVersion(json);
            if(callbackInterf != null){
                switch (version) {
                    case 1:
                        ClientBroadcastDeviceDiscoveryAck ackV1 = new ClientBroadcastDeviceDiscoveryAck();
                        ackV1.readFromJSON(json);
                        NVLocalDeviceNode nodeV1 = new NVLocalDeviceNode();
                        nodeV1.serialNumber   = ackV1.deviceID;
                        nodeV1.deviceName     = ackV1.deviceID;
                        nodeV1.online         = true;
                        // The address is stored as the NetviewAddrPair string of the listen IP and
                        // port the camera reported.
                        nodeV1.address        = new NetviewAddrPair(ackV1.listenIP, ackV1.listenPort).toString();
                        nodeV1.currentFirmware = ackV1.version;
                        nodeV1.localKey        = ackV1.key;
                        nodeV1.reachable       = NVDeviceNode.NodeReachable.LOCAL;
                        // onDeviceFound fires for every ack, including repeats from the same
                        // device; the set check below only suppresses duplicate log lines.
                        callbackInterf.onDeviceFound(nodeV1);
                        if(!deviceIds.contains(nodeV1.serialNumber)){
                            LOGGER.info("DeviceFound:{}", nodeV1.serialNumber);
                            deviceIds.add(nodeV1.serialNumber);
                        }
                        break;
                    case 2:
                        ClientBroadcastDeviceDiscoveryV2Ack ack = new ClientBroadcastDeviceDiscoveryV2Ack();
                        ack.readFromJSON(json);
                        NVLocalDeviceNode nodeV2 = new NVLocalDeviceNode();
                        nodeV2.serialNumber   = ack.deviceID;
                        nodeV2.address        = new NetviewAddrPair(ack.listenIP, ack.listenPort).toString();
                        nodeV2.currentFirmware = ack.version;
                        nodeV2.localKey        = ack.key;
                        nodeV2.reachable       = NVDeviceNode.NodeReachable.LOCAL;
                        nodeV2.deviceName      = ack.deviceID;
                        nodeV2.audio           = ack.audio; 
                        nodeV2.flip            = ack.flip;
                        nodeV2.light           = ack.light;
                        nodeV2.sdcard          = ack.sdcard;
                        nodeV2.wifiSSID        = ack.wifiSSID;
                        nodeV2.wifiSL          = ack.wifiSL;
                        nodeV2.ability         = ack.ability;
                        nodeV2.clientVersion   = ack.clientVersion;
                        nodeV2.online          = true;
                        callbackInterf.onDeviceFound(nodeV2);
                        if(!deviceIds.contains(nodeV2.serialNumber)){
                            LOGGER.info("DeviceFound:{}", nodeV2.serialNumber);
                            deviceIds.add(nodeV2.serialNumber);
                        }
                        break;
                    default:
                        LOGGER.warn("version not supported: {}", version);
                        break;
                }
            }
        }
        else {
            LOGGER.warn("type not supported: {}", type);
        }
    }

    @Override
    protected void onStop() {
        // Clearing the callback makes later stops silent. A later startListenOnConfig then gives
        // its IO handler a null callback and skips onSearchStart.
        if(callbackInterf != null){
            callbackInterf.onSearchEnd();
            callbackInterf = null;
        }
        if(acceptor != null){
            acceptor.dispose(false);
            acceptor = null;
        }
    }

    @Override
    public void stop() {
        this.finish();
    }

    @Override
    protected void onStart() {
        if(callbackInterf != null){
            callbackInterf.onSearchStart();
        }
    }
}
