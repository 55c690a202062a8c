/*
 * Turns packets from an NVSSLConnector into camera-control callbacks by switching on the numeric
 * header type: media frames, JSON command batches, transfer-session start and stop, login
 * acknowledgements and ring-call acknowledgements. Command units from both command packets and
 * session-start packets go through handleCMDUnit. That method updates currentChannels and forwards
 * channel, plugin and camera-error information to the control callback. Connection open, loss and
 * error events go to the separate IO-handler callback. Counters set through setCounters add up
 * body and media byte counts as packets arrive, and any callback or counter left null is skipped.
 */
package com.melsatra.client.ssl.socket;

import com.google.common.base.Throwables;
import com.melsatra.clientj.camera.control.NVCameraConnectionType;
import com.melsatra.clientj.camera.control.NVCameraControlCallbackInterf;
import com.melsatra.clientj.camera.control.NVStreamCounterInterf;
import com.melsatra.clientj.camera.control.impl.v3.NVCameraControlIOHandlerCallbackInterf;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
import com.melsatra.clientj.camera.protocol.cmdunit.CmdUnitConstants;
import com.melsatra.clientj.camera.protocol.cmdunit.ack.ClientListChannelInfoAck;
import com.melsatra.clientj.camera.protocol.cmdunit.ack.ClientListPluginInfoAck;
import com.melsatra.clientj.camera.protocol.cmdunit.ack.ClientSelectChannelAck;
import com.melsatra.clientj.camera.protocol.cmdunit.req.CameraSendErrorToClientReq;
import com.melsatra.clientj.camera.protocol.packet.CT2CA_CMD_PKT;
import com.melsatra.clientj.camera.protocol.packet.CT2CA_DATA_PKT;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.net.packet.tran.CT2T_LOGIN_ACKPKT;
import com.renviza.android.client.net.packet.tran.LOGIN_FAILURE_REASON;
import com.renviza.android.client.net.packet.tran.T2CT_START_TRANSESSION_REQPKT;
import com.renviza.android.client.net.packet.tran.T2CT_STOP_TRANSESSION_REQPKT;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class NVDeviceSSLIOHandler implements NVSSLIOHandler{

    private final static Logger log=LoggerFactory.getLogger(NVDeviceSSLIOHandler.class.getSimpleName());

    /**
     * Receives decoded media, command results and client errors; the no-argument constructor
     * leaves it null, so those notifications are skipped.
     */
    private NVCameraControlCallbackInterf      callback;
    /**
     * Receives only connection-level events: open, lost and error.
     */
    private NVCameraControlIOHandlerCallbackInterf ioHandlerCallback;
    public NVCameraConnectionType connectionType;
    public List<NVCameraChannelInfo>           allChannels;
    public List<NVCameraChannelInfo>           currentChannels;
    public NVStreamCounterInterf               totalStreamCounter;
    public NVStreamCounterInterf               videoStreamCounter;
    public NVStreamCounterInterf               audioStreamCounter;

    /**
     * Set to true when a start-transfer-session packet (header type 246) arrives; nothing in this
     * class sets it back to false.
     */
    public volatile Boolean tranSessionReady=false;

    /**
     * Arguments come in video, audio, total order, which differs from the field order; any of them
     * may be null to turn that count off.
     */
    public void setCounters(NVStreamCounterInterf videoc,NVStreamCounterInterf audioc,NVStreamCounterInterf allc){
        videoStreamCounter=videoc;
        audioStreamCounter=audioc;
        totalStreamCounter=allc;
    }

    public NVDeviceSSLIOHandler() {
    }

    public NVDeviceSSLIOHandler(NVCameraControlCallbackInterf callback,
                                NVCameraConnectionType connectionType,
                                NVCameraControlIOHandlerCallbackInterf ioHandlerCallback) {
        super();
        this.callback = callback;
        this.connectionType = connectionType;
        this.ioHandlerCallback = ioHandlerCallback;
    }

    @Override
    public void onConnected() {
        if(ioHandlerCallback!=null){
            ioHandlerCallback.onConnectionOpen(connectionType);
        }
    }

    @Override
    public void messageSent(NetviewPacket packet) {
    }

    @Override
    public void messageReceived(NetviewPacket packet,NVSSLConnector connector) {

        if(totalStreamCounter!=null){
            // Counts the body size of every packet, command packets included; a packet without a
            // body adds 0.
            totalStreamCounter.plus(packet.bodyBuf==null?0:packet.bodyBuf.length);
        }
        int head=packet.head.getHeadType();
        // Type 201 carries binary media, so only the bodies of other packet types are logged as
        // text.
        if(head!=201) {
            if (packet.bodyBuf != null) {
                log.info("RecvBody:" + new String(packet.bodyBuf));
            }
        }
        if (head == 201) {
            /*MEDIA DATA*/
            CT2CA_DATA_PKT pkt = new CT2CA_DATA_PKT();
            // A frame that fails to decode is dropped without notice; the video and audio counters
            // add the media payload length, not the whole body length.
            if (pkt.decode(packet)) {
                if (videoStreamCounter != null && pkt.mediaFrame.isVideoFrame()) {
                    if(pkt.mediaFrame.isKeyFrame()) {
                        log.info("key video frame dataLength:"+pkt.mediaFrame.getMediaData().length);
                    }
                    log.debug("video dataLength:"+pkt.mediaFrame.getMediaData().length);
                    videoStreamCounter.plus(pkt.mediaFrame.getMediaData().length);
                }
                if (audioStreamCounter != null && pkt.mediaFrame.isAudioFrame()) {
                    log.debug("aduio dataLength:"+pkt.mediaFrame.getMediaData().length);
                    audioStreamCounter.plus(pkt.mediaFrame.getMediaData().length);
                }
                if (callback != null) {
                    callback.onMediaAvaliable(pkt.mediaFrame);
                }
            }
        } else if (head == 200) {
            /*COMMAND*/
            CT2CA_CMD_PKT pkt = new CT2CA_CMD_PKT();
            if (pkt.decode(packet)) {
                if (callback != null && pkt.jsonArray != null) {
                    for (int i = 0;i < pkt.jsonArray.length();i++) {
                        try {
                            // Each unit is parsed on its own, so a malformed unit is logged and
                            // the rest of the batch still runs; units are handled only when a
                            // control callback is set.
                            handleCMDUnit(pkt.jsonArray.getJSONObject(i));
                        } catch (JSONException e) {
                            log.warn(Throwables.getStackTraceAsString(e));
                        }
                    }
                }
            }
        }else if(head== 246) {
            /*START TRANSFER SESSION*/
            synchronized (tranSessionReady) {
                tranSessionReady=true;
            }
            // The channel-ready notification fires before the body is decoded, so it happens even
            // when the packet carries no commands.
            if(callback!=null){
                callback.onSelectChannelReady();
            }
            T2CT_START_TRANSESSION_REQPKT pkt = new T2CT_START_TRANSESSION_REQPKT();
            if (pkt.decode(packet) && pkt.rawdata!=null && pkt.rawdata.length>0) {
                try {
                    // The raw data is a JSON array of command units; unlike type 200, a single
                    // JSONException here stops the remaining units of this packet.
                    JSONArray cmds=new JSONArray(new String(pkt.rawdata));
                    if (cmds!=null) {
                        for (int i = 0;i < cmds.length();i++) {
                            handleCMDUnit(cmds.getJSONObject(i));
                        }
                    }
                } catch (JSONException e) {
                    log.warn(Throwables.getStackTraceAsString(e));
                }
            }
        }else if(head== 237) {
            /*LOGIN ACK*/
            CT2T_LOGIN_ACKPKT ackpkt = new CT2T_LOGIN_ACKPKT();
            if (ackpkt.decode(packet)) {
                // Any reason other than SUCCESS passes the whole ack packet to onClientError; a
                // packet that fails to decode is only logged.
                if (ackpkt.failureReason != LOGIN_FAILURE_REASON.SUCCESS) {
                    log.info("Login Tran Server ERROR ! ServerAcK:" + ackpkt.packetType);
                    if(callback!=null){
                        callback.onClientError(ackpkt);
                    }
                }else{
                   log.info("Login Tran success! ServerAcK:"+ackpkt.packetType);
                }
            } else{
                log.info("Login Tran Server ERROR.");
            }
        }else if(head== 247) {
            /*STOP TRANSFER SESSION*/
            log.info("Stop TranSession transfer recved..");
            T2CT_STOP_TRANSESSION_REQPKT ackpkt = new T2CT_STOP_TRANSESSION_REQPKT();
            // The decoded stop packet is reported as a client error, and the connection is then
            // closed whether or not decoding succeeded.
            if(ackpkt.decode(packet)&& callback!=null){
                callback.onClientError(ackpkt);
                log.info("Doorbell supports 3 minutes call, time is up.");
            }
            connector.close();
        }else if(head== 263){
            /*RING CALL ACK*/
            log.info("RingCall ACK success:"+new String(packet.bodyBuf));
            if(callback!=null){
                // The body is passed on as a string decoded with the platform default charset.
                callback.onRingCallComplete(new String(packet.bodyBuf));
            }
        }
    }
    @Override
    public void onConnectionLost() {
        if(ioHandlerCallback!=null){
            ioHandlerCallback.onConnectionLost();
        }
    }

    @Override
    public void exceptionCaught(Exception e) {
        e.printStackTrace();
        log.warn(Throwables.getStackTraceAsString(e));
        // Errors are logged and reported only to the IO-handler callback, not to the control
        // callback.
        if(ioHandlerCallback!=null){
            ioHandlerCallback.onErrorHappend();
        }
    }

    private void handleCMDUnit(JSONObject cmd) throws JSONException {
        // CmdUnitConstants reads the unit type from the JSON object; unknown types fall to default
        // and are ignored, and a JSONException from any readFromJSON goes back to the caller.
        int type = CmdUnitConstants.parseUnitType(cmd);
        switch(type) {
            case 2: {
                /*CHANNEL LIST*/
                ClientListChannelInfoAck ack = new ClientListChannelInfoAck();

                ack.readFromJSON(cmd);
            }
            break;
            case 3: {
                /*SELECT CHANNEL ACK*/
                ClientSelectChannelAck ack = new ClientSelectChannelAck();
                ack.readFromJSON(cmd);
                // Replaces the previous selection with the channels named in the ack before
                // notifying.
                currentChannels = ack.channels;
                if(callback != null) {
                    callback.onChannelSelected(currentChannels);
                }
            }
            break;
            case 11: {
                /*ERROR FROM CAMERA*/
                CameraSendErrorToClientReq req = new CameraSendErrorToClientReq();
                req.readFromJSON(cmd);
                if (callback != null) {
                    callback.onErrorFromClientHappend(req.errCode);
                }
            }
            break;
            case 6: {
                /*PLUGIN LIST*/
                ClientListPluginInfoAck ack = new ClientListPluginInfoAck();
                ack.readFromJSON(cmd);
                if (callback != null) {
                    // One callback per plugin in the ack, in list order.
                    for(NVCameraPluginInfo p : ack.plugins ) {
                        callback.onPluginInfoAvaliable(p);
                    }
                }
            }
            break;

            default:
                break;
        }
    }

}
