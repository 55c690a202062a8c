/*
 * Watches a MINA session for command packets during Wi-Fi setup and reports each camera that
 * confirms its configuration. Each JSON unit in a command packet is checked by unit type. A
 * Wi-Fi-config-done unit is read into a request object, and its device ID and SSID go to
 * onConfigSucc. Other packet and unit types are ignored, and exceptionCaught logs errors without
 * closing the session.
 */
package com.melsatra.clientj.camera.control.impl.v3;

import com.google.common.base.Throwables;
import com.melsatra.clientj.camera.control.NVCameraFinderCallbackInterf;
import com.melsatra.clientj.camera.protocol.cmdunit.CmdUnitConstants;
import com.melsatra.clientj.camera.protocol.cmdunit.req.CameraBroadcastWiFiConfigSucceedReq;
import com.melsatra.clientj.camera.protocol.packet.CT2CA_CMD_PKT;
import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVCameraFinderIOHandler extends IoHandlerAdapter {
    private static final Logger log = LoggerFactory.getLogger(NVCameraFinderIOHandler.class.getSimpleName());
    private NVCameraFinderCallbackInterf callback;

    public NVCameraFinderIOHandler(NVCameraFinderCallbackInterf callback) {
        this.callback = callback;
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        cause.printStackTrace();
        log.warn(Throwables.getStackTraceAsString(cause));
        super.exceptionCaught(session, cause);
    }

    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {
        NetviewPacket pkt = (NetviewPacket) message;

        switch (pkt.head.getHeadType()) {
            // command packet
            case NetConstant.NETVIEW_CLIENT_TO_CAMERA_CMD_PKT: {

                CT2CA_CMD_PKT recvCDPKT = new CT2CA_CMD_PKT();
                if (recvCDPKT.decode(pkt) && recvCDPKT.jsonArray != null)
                {
                    for (int i = 0; i < recvCDPKT.jsonArray.length(); i++)
                    {
                        // This call is outside any try, so an element that is not a JSON object
                        // throws out of messageReceived and the rest of the array is not examined.
                        JSONObject obj = recvCDPKT.jsonArray.getJSONObject(i);
                        switch (CmdUnitConstants.parseUnitType(obj)) {
                            // camera reports successful WiFi configuration
                            case CmdUnitConstants.NETVIEW_CT2CA_CAMERA_BROADCAST_WIFICONFIG_DONE_TO_CLIENT: {
                                // With no callback the unit is not parsed at all.
                                if (callback != null) {
                                    CameraBroadcastWiFiConfigSucceedReq req = new CameraBroadcastWiFiConfigSucceedReq();
                                    req.readFromJSON(obj);
                                    callback.onConfigSucc(req.deviceID, req.ssid);
                                }
                            }
                                break;
                        }
                    }
                }
                break;
            }
        }

        // Reached for every packet that does not throw above, whatever its type.
        super.messageReceived(session, message);

    }
}
