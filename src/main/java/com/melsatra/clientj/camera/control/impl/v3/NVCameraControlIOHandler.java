/*
 * Handles one MINA session to a camera or relay. Each received packet's body length is added to
 * the total counter, and then the packet is dispatched by head type. Media packets are decoded,
 * counted as video or audio, and handed to the control callback. Command packets and the JSON
 * carried by a start-session request are split into units, and handleCMDUnit maps them to plugin,
 * channel-selection and error callbacks. Session open, close and errors go to a separate
 * I/O-handler callback, and an error closes the session.
 */
package com.melsatra.clientj.camera.control.impl.v3;

import com.google.common.base.Throwables;
import com.melsatra.clientj.camera.control.NVCameraConnectionType;
import com.melsatra.clientj.camera.control.NVCameraControlCallbackInterf;
import com.melsatra.clientj.camera.control.NVStreamCounterInterf;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
import com.melsatra.clientj.camera.protocol.cmdunit.CmdUnitConstants;
import com.melsatra.clientj.camera.protocol.cmdunit.ack.ClientListChannelInfoAck;
import com.melsatra.clientj.camera.protocol.cmdunit.ack.ClientListPluginInfoAck;
import com.melsatra.clientj.camera.protocol.cmdunit.ack.ClientSelectChannelAck;
import com.melsatra.clientj.camera.protocol.cmdunit.req.CameraSendErrorToClientReq;
import com.melsatra.clientj.camera.protocol.packet.CT2CA_CMD_PKT;
import com.melsatra.clientj.camera.protocol.packet.CT2CA_DATA_PKT;
import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.net.packet.tran.CT2T_LOGIN_ACKPKT;
import com.renviza.android.client.net.packet.tran.LOGIN_FAILURE_REASON;
import com.renviza.android.client.net.packet.tran.T2CT_START_TRANSESSION_REQPKT;
import com.renviza.android.client.net.packet.tran.T2CT_STOP_TRANSESSION_REQPKT;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;

import java.util.List;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class NVCameraControlIOHandler extends IoHandlerAdapter {
    private static final Logger log = LoggerFactory.getLogger(NVCameraControlIOHandler.class
            .getSimpleName());
    private NVCameraControlCallbackInterf callback;
    public NVCameraConnectionType connectionType;
    /**
     * Set to true here when a start-session request arrives, before onSelectChannelReady is
     * called.
     */
    public volatile Boolean tranSessionReady = false;
    public List<NVCameraChannelInfo> allChannels;
    /**
     * Replaced by the channel list from each select-channel ack before onChannelSelected is called
     * with it.
     */
    public List<NVCameraChannelInfo> currentChannels;
    public NVStreamCounterInterf videoStreamCounter;
    public NVStreamCounterInterf audioStreamCounter;
    public NVStreamCounterInterf totalStreamCounter;

    private NVCameraControlIOHandlerCallbackInterf ioHandlerCallback;

    public NVCameraControlIOHandler(NVCameraControlCallbackInterf callback,
            NVCameraConnectionType type, NVCameraControlIOHandlerCallbackInterf ioHandlerCallback)
    {
        this.callback = callback;
        this.connectionType = type;
        this.ioHandlerCallback = ioHandlerCallback;
    }

    /**
     * Any counter may be null; each use checks for null and skips counting.
     */
    public void setCounters(NVStreamCounterInterf videoStreamCounter,
            NVStreamCounterInterf audioStreamCounter, NVStreamCounterInterf totalStreamCounter)
    {
        this.videoStreamCounter = videoStreamCounter;
        this.audioStreamCounter = audioStreamCounter;
        this.totalStreamCounter = totalStreamCounter;
    }

    @Override
    public void sessionOpened(IoSession session) throws Exception {
        super.sessionOpened(session);
        if (ioHandlerCallback != null) {
            ioHandlerCallback.onConnectionOpen(connectionType);
        }
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {
        super.sessionClosed(session);
        if (ioHandlerCallback != null) {
            ioHandlerCallback.onConnectionLost();
        }
    }

    /**
     * The error callback is notified before the session is closed. closeNow then leads to
     * sessionClosed, so the I/O-handler callback gets onErrorHappend followed by onConnectionLost.
     */
    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        cause.printStackTrace();
        log.warn(Throwables.getStackTraceAsString(cause));
        super.exceptionCaught(session, cause);
        if (ioHandlerCallback != null) {
            ioHandlerCallback.onErrorHappend();
        }
        session.closeNow();
    }

    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {
        NetviewPacket pkt = (NetviewPacket) message;
        // Counts the body of every packet type, media or not; a packet without a body adds 0.
        if (totalStreamCounter != null) {
            totalStreamCounter.plus(pkt.bodyBuf == null ? 0 : pkt.bodyBuf.length);
        }

        int type = pkt.head.getHeadType();
        // Media bodies are left out of this text log.
        if (type != NetConstant.NETVIEW_CLIENT_TO_CAMERA_DATA_PKT && pkt.bodyBuf != null) {
            log.info("RecvBody:" + new String(pkt.bodyBuf));
        }
        switch (type) {
            // media data packet
            case NetConstant.NETVIEW_CLIENT_TO_CAMERA_DATA_PKT: {
                CT2CA_DATA_PKT recvedDataPKT = new CT2CA_DATA_PKT();
                // A frame that fails to decode is dropped: it is neither counted nor passed on. A
                // decoded frame is counted as video or audio by its own flags, only when the
                // matching counter is set. The callback gets every decoded frame either way.
                if (recvedDataPKT.decode(pkt)) {
                    if (videoStreamCounter != null && recvedDataPKT.mediaFrame.isVideoFrame()) {
                        if (recvedDataPKT.mediaFrame.isKeyFrame()) {
                            log.info("key video frame dataLength:"
                                    + recvedDataPKT.mediaFrame.getMediaData().length);
                        }
                        log.info("video dataLength:"
                                + recvedDataPKT.mediaFrame.getMediaData().length);
                        videoStreamCounter.plus(recvedDataPKT.mediaFrame.getMediaData().length);
                    }
                    if (audioStreamCounter != null && recvedDataPKT.mediaFrame.isAudioFrame()) {
                        log.info("aduio dataLength:"
                                + recvedDataPKT.mediaFrame.getMediaData().length);
                        audioStreamCounter.plus(recvedDataPKT.mediaFrame.getMediaData().length);
                    }

                    if (callback != null) {
                        callback.onMediaAvaliable(recvedDataPKT.mediaFrame);
                    }
                }
            }
                break;
            // command packet
            case NetConstant.NETVIEW_CLIENT_TO_CAMERA_CMD_PKT: {

                CT2CA_CMD_PKT recvCDPKT = new CT2CA_CMD_PKT();
                // With no control callback the whole array is skipped, so a select-channel ack in
                // a command packet does not update currentChannels then. A unit that fails to
                // parse is logged, and the remaining units are still handled.
                if (recvCDPKT.decode(pkt) && callback != null && recvCDPKT.jsonArray != null)
                {
                    for (int i = 0; i < recvCDPKT.jsonArray.length(); i++)
                    {
                        try {
                            JSONObject obj = recvCDPKT.jsonArray.getJSONObject(i);
                            handleCMDUnit(obj);
                        } catch (JSONException e) {
                            log.warn(Throwables.getStackTraceAsString(e));
                        }
                    }
                }

            }
                break;
            // transfer session started
            case NetConstant.NETVIEW_T2CT_START_TRANSESSION_REQPKT: {
                // The flag is set and onSelectChannelReady fires before the request body is
                // parsed, so both happen even when the body is empty or fails to decode.
                synchronized (tranSessionReady) {
                    tranSessionReady = true;
                }
                if (callback != null) {
                    callback.onSelectChannelReady();
                }

                T2CT_START_TRANSESSION_REQPKT reqpkt = new T2CT_START_TRANSESSION_REQPKT();
                // The request's raw data, when present, is read as JSON array text of command
                // units. The units go through handleCMDUnit, which checks for a null callback
                // within each case.
                if (reqpkt.decode(pkt) && reqpkt.rawdata != null && reqpkt.rawdata.length > 0) {
                    JSONArray jsonArray = new JSONArray(new String(reqpkt.rawdata));
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            try {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                handleCMDUnit(obj);
                            } catch (JSONException e) {
                                log.warn(Throwables.getStackTraceAsString(e));
                            }
                        }
                    }
                }
            }
                break;
            // transfer server login ack
            case NetConstant.NETVIEW_CT2T_LOGIN_ACKPKT: {
                CT2T_LOGIN_ACKPKT recvPkt = new CT2T_LOGIN_ACKPKT();
                if (recvPkt.decode(pkt)) {
                    log.info("LoginTranServerAcK:" + recvPkt.packetType);
                    // Only a failure reason other than SUCCESS reaches the callback, with the
                    // whole ack packet; a successful login is just logged.
                    if (recvPkt.failureReason != LOGIN_FAILURE_REASON.SUCCESS
                            && callback != null)
                    {
                        callback.onClientError(recvPkt);
                    }
                }
                else {
                    log.info("LoginTranServerACK ERROR.");
                }
            }
                break;
            // transfer session stopped
            case NetConstant.NETVIEW_T2CT_STOP_TRANSESSION_REQPKT: {
                log.info("Stop TranSession transfer recved..");
                T2CT_STOP_TRANSESSION_REQPKT recvPkt = new T2CT_STOP_TRANSESSION_REQPKT();
                // The stop request goes to onClientError like a login failure. The session is
                // closed whether or not the request decoded. close(false) lets pending writes
                // flush first, and the resulting sessionClosed reports onConnectionLost.
                if (recvPkt.decode(pkt) && callback != null) {
                    callback.onClientError(recvPkt);
                    log.info("Doorbell supports 3 minutes call, time is up.");
                }
                session.close(false);

            }
                break;
            // ring call ack
            case NetConstant.NETVIEW_CT2T_CALL_CONTROL_ACKPKT: {
                // The ack body is read as text and passed on as a string.
                log.info("Ring CallACK success:" + new String(pkt.bodyBuf));
                if (callback != null) {
                    callback.onRingCallComplete(new String(pkt.bodyBuf));
                }
            }
                break;
        }
        // Runs after every case, including unknown packet types, which are otherwise ignored.
        super.messageReceived(session, message);
    }

    @Override
    public void messageSent(IoSession session, Object message) throws Exception {
        super.messageSent(session, message);
    }

    /**
     * Dispatches one JSON unit by the type that parseUnitType reads from it, and unknown types are
     * ignored. A JSONException from readFromJSON propagates to the caller, which logs it and moves
     * on to the next unit.
     */
    private void handleCMDUnit(JSONObject object) throws JSONException {
        int unitType = CmdUnitConstants.parseUnitType(object);
        switch (unitType) {
            // plugin list ack
            case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_GET_PLUGIN_INFO_FROM_CAMERA: {
                ClientListPluginInfoAck ack = new ClientListPluginInfoAck();
                ack.readFromJSON(object);
                if (callback != null) {
                    for (NVCameraPluginInfo plugin : ack.plugins) {
                        callback.onPluginInfoAvaliable(plugin);
                    }
                }
            }
                break;
            // channel list ack
            case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_GET_CHANNEL_INFO_FROM_CAMERA: {

                ClientListChannelInfoAck ack = new ClientListChannelInfoAck();
                ack.readFromJSON(object);

                log.info("channel info: " + object.toString());
            }
                break;
            // select channel ack
            case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_SELECT_CHANNEL_TO_CAMERA: {

                ClientSelectChannelAck ack = new ClientSelectChannelAck();
                ack.readFromJSON(object);

                // Updated even when no callback is set.
                currentChannels = ack.channels;
                if (callback != null) {
                    callback.onChannelSelected(currentChannels);
                }
            }
                break;
            // camera error request
            case CmdUnitConstants.NETVIEW_CT2CA_CAMERA_SEND_ERROR_TO_CLIENT: {
                // This unit is a request from the camera, not an ack. Its error code is logged at
                // error level whether or not a callback is set.
                CameraSendErrorToClientReq ack = new CameraSendErrorToClientReq();
                ack.readFromJSON(object);
                if (callback != null) {
                    callback.onErrorFromClientHappend(ack.errCode);
                }
                log.error("camera error:" + ack.errCode);
            }
                break;
            default:
                break;
        }
    }

}
