/*
 * Handles the events of one camera connection, made either directly on the LAN or through a
 * transfer server, and turns them into calls on the controller callback. onConnected sends the
 * login that fits the connection type. For TCP_LAN that is a command unit to the camera; for the
 * transfer types it is a login packet carrying the ticket. messageReceived dispatches incoming
 * packets by head type: media frames go straight to the callback, JSON command units go through
 * handleCMDUnit, and transfer-server acks and session packets drive the connected or error path.
 * When a ticket is rejected or the link fails, reqTicketAndConnect gets a fresh ticket from the
 * app server and reconnects the channel.
 */
package com.melsatra.clientj.camera.control.impl.v5;

import com.google.common.base.Throwables;
import com.melsatra.clientj.camera.connection.NVIOConnector;
import com.melsatra.clientj.camera.connection.NVIOHandler;
import com.melsatra.clientj.camera.control.NVCameraConnectionType;
import com.melsatra.clientj.camera.control.NVCameraControlCallbackInterf;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.melsatra.clientj.camera.control.impl.NVCameraControllerTpl;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.melsatra.clientj.camera.protocol.cmdunit.CmdUnitConstants;
import com.melsatra.clientj.camera.protocol.cmdunit.ack.ClientListPluginInfoAck;
import com.melsatra.clientj.camera.protocol.cmdunit.ack.ClientSelectChannelAck;
import com.melsatra.clientj.camera.protocol.cmdunit.req.CameraSendErrorToClientReq;
import com.melsatra.clientj.camera.protocol.cmdunit.req.ClientLoginToCameraReq;
import com.melsatra.clientj.camera.protocol.helper.NVCameraConnectHelper;
import com.melsatra.clientj.camera.protocol.packet.CT2CA_CMD_PKT;
import com.melsatra.clientj.camera.protocol.packet.CT2CA_DATA_PKT;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_ACKPKT;
import com.renviza.android.client.net.packet.tran.CALL_TYPE;
import com.renviza.android.client.net.packet.tran.CT2T_LOGIN_ACKPKT;
import com.renviza.android.client.net.packet.tran.CT2T_LOGIN_V2_REQPKT;
import com.renviza.android.client.net.packet.tran.LOGIN_FAILURE_REASON;
import com.renviza.android.client.net.packet.tran.T2CT_START_TRANSESSION_REQPKT;
import com.renviza.android.client.net.packet.tran.T2CT_STOP_TRANSESSION_REQPKT;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.ticket.TranTicketA2C;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds per-connection state: a ticket that a refresh can replace, a retry counter, and an error
 * flag that is handed to the shared channel manager. The channel manager decides whether
 * establishment or closure is reported for the whole set of channels.
 */
class DeviceIOHandler implements NVIOHandler {
    private final static Logger LOG = LoggerFactory.getLogger(DeviceIOHandler.class.getSimpleName());
    
    private final static long MAX_RETRY_INTERVAL = 3 * 60 * 1000;
    /**
     * exceptionCaught checks the counter with <= and a post-increment, so counts 0, 1, 2 and 3
     * each start a retry. The fifth error on an open link is reported and resets the count to 0.
     */
    private final static int  MAX_RETRY_CONNET_COUNT = 3;
    private int  retryConnectCount = 0;

    private final NVKeyManager mKeyManager;
    private final NVLocalDeviceNode  deviceNode;
    /**
     * Not final because a successful ticket refresh replaces it. onConnected reads it for the
     * transfer login, and it may be null for TCP_LAN.
     */
    private TranTicketA2C ticket;
    private final NVCameraConnectionType       connectionType;
    private final NVCameraControllerInterf.NVConnectionMediaType mediaType;
    private final NVCameraControlCallbackInterf callback;
    private final NVIOChannelMangaer            channelManager;
    /**
     * Set when an error arrives while the connection is still open. It is passed to the channel
     * manager in onConnectionLost, then cleared there, in handleConnected and before a requested
     * stop closes the link.
     */
    private boolean  exceptionCaught;
    /**
     * Passed on to AppServerIOHandler whenever a new ticket is requested.
     */
    private boolean  supportSSL;
    
    DeviceIOHandler(final NVKeyManager keyManager,
                    final NVLocalDeviceNode device,
                    final NVCameraConnectionType connectionType,
                    final NVCameraControllerInterf.NVConnectionMediaType  mediaType, 
                    final NVCameraControlCallbackInterf callback,
                    final TranTicketA2C ticket,
                    final NVIOChannelMangaer  channelManager,
                    final boolean  supportSSL) throws NVCameraControllerException {
        NVCameraControllerTpl.assertNotNull(callback, "callback");
        // Only the transfer connection types need a ticket, because their login packet carries
        // ticket.rawdata. The LAN login is built from the device node instead.
        if (connectionType != NVCameraConnectionType.TCP_LAN) {
            NVCameraControllerTpl.assertNotNull(ticket, "ticket");
        }

        this.mKeyManager = keyManager;
        this.deviceNode     = device;
        this.ticket         = ticket;
        this.connectionType = connectionType;
        this.mediaType      = mediaType;
        this.callback       = callback;
        this.channelManager = channelManager;
        this.exceptionCaught = false;
        this.supportSSL = supportSSL;
    }
    
    @Override
    public void messageReceived(final NetviewPacket pkt, final NVIOConnector ioConnector) {
        if (pkt == null) {
            LOG.error("received a null packet");
            return;
        }
        // Head types that match no branch below are ignored without logging.
        final int headType = pkt.head.getHeadType();
        // media data from the camera
        if (headType == NetConstant.NETVIEW_CLIENT_TO_CAMERA_DATA_PKT) {
            final CT2CA_DATA_PKT mediaData = new CT2CA_DATA_PKT();
            // A frame that fails to decode is dropped silently. Every decoded frame reaches the
            // callback, but only video key frames are logged.
            if (mediaData.decode(pkt)) {
                if (mediaData.mediaFrame.isVideoFrame() && mediaData.mediaFrame.isKeyFrame()) {
                    LOG.info("key video frame dataLength: {}", mediaData.mediaFrame.getMediaData().length);
                }
                callback.onMediaAvaliable(mediaData.mediaFrame);
            }

        // command units from the camera
        }else if (headType == NetConstant.NETVIEW_CLIENT_TO_CAMERA_CMD_PKT) {
            final CT2CA_CMD_PKT cmd = new CT2CA_CMD_PKT();
            if (cmd.decode(pkt)) {
                if (cmd.jsonArray != null) {
                    // A JSONException at any element ends the loop. Units before it have already
                    // been handled, the rest are skipped, and the callback gets LOCAL_OP_FAILED.
                    try {
                        for (int i = 0; i < cmd.jsonArray.length(); ++i) {
                            handleCMDUnit(cmd.jsonArray.getJSONObject(i));
                        }
                    } catch (JSONException e) {
                        LOG.error("c2d json parse error: {}", Throwables.getStackTraceAsString(e));
                        callback.onErrorHappened(NVCameraControllerError.LOCAL_OP_FAILED);
                        e.printStackTrace();
                    }
                    
                }
            }
        // transfer session started
        }else if (headType == NetConstant.NETVIEW_T2CT_START_TRANSESSION_REQPKT) {
            LOG.info("tran-session started");
            // For TCP_TRAN the start of the session marks the connection as established;
            // TCP_TRAN_RING instead waits for a successful login ack. This happens before the
            // packet is decoded, so it runs even if decoding fails.
            if (connectionType == NVCameraConnectionType.TCP_TRAN) {
                handleConnected(mediaType);
            }
            final T2CT_START_TRANSESSION_REQPKT tran = new T2CT_START_TRANSESSION_REQPKT();
            if (tran.decode(pkt)) {
                // The session start may carry a JSON array of command units. It is built from the
                // raw bytes using the platform default charset and handled like camera command
                // units.
                if (tran.rawdata != null && tran.rawdata.length > 0) {
                    try {
                        final JSONArray jarr = new JSONArray(new String(tran.rawdata));
                        if (jarr != null) {
                            for (int i = 0; i < jarr.length(); ++i) {
                                handleCMDUnit(jarr.getJSONObject(i));
                            }
                        }
                    } catch (JSONException ex) {
                        LOG.error("c2t json parse error: {}", Throwables.getStackTraceAsString(ex));
                        callback.onErrorHappened(NVCameraControllerError.LOCAL_OP_FAILED);
                        ex.printStackTrace();
                    }
                }
            }
        // login ack from the transfer server
        }else if (headType == NetConstant.NETVIEW_CT2T_LOGIN_ACKPKT) {
            final CT2T_LOGIN_ACKPKT   loginack = new CT2T_LOGIN_ACKPKT();
            if (loginack.decode(pkt)) {
                LOG.info("LoginTranServerAcK: {}, reason={}", loginack.packetType, loginack.failureReason);
                if (loginack.failureReason != LOGIN_FAILURE_REASON.SUCCESS) {
                    // Each failure reason maps to its own controller error. Reasons not listed
                    // here are reported as TRAN_LOGIN_FAILED.
                    switch (loginack.failureReason) {
                    case SESSION_CLOSED:
                        callback.onErrorHappened(NVCameraControllerError.TRAN_SESSION_CLOSED);
                        break;
                    case ALREADY_LOGIN:
                        callback.onErrorHappened(NVCameraControllerError.TRAN_ALREADY_LOGIN);
                        break;
                    case BAD_REQUEST:
                        // A bad request starts a ticket refresh and also reports TRAN_BAD_REQUEST
                        // right away, so the callback sees the error even if the reconnect later
                        // succeeds.
                        reqTicketAndConnect(NVCameraControllerError.TRAN_BAD_REQUEST);
                        callback.onErrorHappened(NVCameraControllerError.TRAN_BAD_REQUEST);
                        break;
                    default:
                        callback.onErrorHappened(NVCameraControllerError.TRAN_LOGIN_FAILED);
                        break;
                    }
                    
                }else {
                    if (connectionType == NVCameraConnectionType.TCP_TRAN_RING) {
                        handleConnected(mediaType);
                    }
                }
                
            }else {
                // An ack that cannot be decoded is treated as a failed login.
                LOG.info("LoginTranServerACK parse error.");
                callback.onErrorHappened(NVCameraControllerError.TRAN_LOGIN_FAILED);
            }
        // transfer session stopped
        }else if (headType == NetConstant.NETVIEW_T2CT_STOP_TRANSESSION_REQPKT) {
            LOG.info("Stop TranSession transfer recved..");
            final T2CT_STOP_TRANSESSION_REQPKT pkt_STOP_TRANSF_REQ = new T2CT_STOP_TRANSESSION_REQPKT();
            if (pkt_STOP_TRANSF_REQ.decode(pkt)) {
                LOG.info("Doorbell supports 3 minutes call, time is up. Close connection");
                callback.onErrorHappened(NVCameraControllerError.TRAN_RING_CALL_TIMEOUT);
                try {
                    // The flag is cleared before closing, so any later onConnectionLost tells the
                    // channel manager that no error was caught. Close failures are only logged.
                    exceptionCaught = false;
                    ioConnector.close();
                } catch (IOException e) {
                    LOG.error("close connection failed. {}", Throwables.getStackTraceAsString(e));
                } catch (IllegalStateException e) {
                    LOG.error("close connection failed. {}", Throwables.getStackTraceAsString(e));
                }
            }

        // ring call ack
        }else if (headType == NetConstant.NETVIEW_CT2T_CALL_CONTROL_ACKPKT) {
            // The body is turned into a string with the default charset and passed to the callback
            // as is.
            LOG.info("Ring CallACK success:" + new String(pkt.bodyBuf));
            if (callback!=null) {
                callback.onRingCallComplete(new String(pkt.bodyBuf));
            }
        }
    }

    @Override
    public void messageSent(final NetviewPacket pkt) {
        if (pkt == null) {
            LOG.info("messageSent: null pkt!!!");
        }else if (pkt.head.getHeadType() != NetConstant.NETVIEW_CLIENT_TO_CAMERA_DATA_PKT) {
            LOG.debug("messageSent({}): type={}, bodyBuf: {}", mediaType, pkt.head.getHeadType(), new String(pkt.bodyBuf));
        }
    }

    @Override
    public void exceptionCaught(final Throwable e, final NVIOConnector ioConnector, final boolean closed) {
        // The flag becomes true only when the connection is still open; a close-time error clears
        // it.
        exceptionCaught = !closed;
        if (closed) {
            LOG.warn("on close: {}", Throwables.getStackTraceAsString(e));
        }else {
            if (retryConnectCount <= MAX_RETRY_CONNET_COUNT) {
                LOG.warn("try reconnect({}): {}", retryConnectCount++, Throwables.getStackTraceAsString(e));
                // The retry requests a new ticket and reconnects. The caught error itself is only
                // logged, not reported, until the retry limit is passed.
                reqTicketAndConnect(NVCameraControllerError.LOCAL_CONNECTION_ERROR);
            }else {
                retryConnectCount = 0;
                callback.onErrorHappened(NVCameraControllerError.LOCAL_CONNECTION_ERROR);
            }
            
        }
    }

    @Override
    public void onConnected(final NVIOConnector ioConnector) {
        if (connectionType == NVCameraConnectionType.TCP_LAN) {
            LOG.info("tcp-lan, check addr+port: {}", deviceNode.address);
            // The camera login uses the signed-in username, or "localUser" when no user is logged
            // in.
            final ClientLoginToCameraReq req = NVCameraConnectHelper.makeLoginUnit(deviceNode, mKeyManager.hasUserLoggedIn() ? mKeyManager.getUserCredential().username : "localUser");
            try {
                ioConnector.write(NVCameraControllerTpl.wrapCommand(req).encode());
            } catch (NVCameraControllerException | IOException e) {
                LOG.warn("Login to camera failed, {}", Throwables.getStackTraceAsString(e));
            }
            
        }else if (connectionType == NVCameraConnectionType.TCP_TRAN ||
                  connectionType == NVCameraConnectionType.TCP_TRAN_RING) {
            LOG.debug("try login: {}, {}", connectionType, mediaType);
            final CT2T_LOGIN_V2_REQPKT loginReq = new CT2T_LOGIN_V2_REQPKT();
            // Unlike the LAN path, this reads the user credential without checking
            // hasUserLoggedIn.
            loginReq.clientID = mKeyManager.getUserCredential().username;
            loginReq.ticket   = ticket.rawdata;
            // The ring variant logs in as a doorbell call; plain TCP_TRAN logs in as a client
            // call.
            loginReq.callType =  connectionType == NVCameraConnectionType.TCP_TRAN_RING?CALL_TYPE.DOOR_BELL_CALL:CALL_TYPE.CLIENT_CALL;
            try {
                ioConnector.write(loginReq.encode());
            } catch (IOException e) {
                LOG.warn("Login to camera failed, {}", Throwables.getStackTraceAsString(e));
            }

        }
    }

    @Override
    public void onConnectionLost() {
        LOG.info("NVCameraControllerV5: onConnectionLost={}, exceptionCaught={}", connectionType, exceptionCaught);
        // If a channel manager exists and reports that some channels remain open, the loss is
        // absorbed and only the flag is reset. With no manager, or once all channels are closed,
        // onConnectionClosed fires.
        if (channelManager != null && 
            !channelManager.isAllChannelsClosed(this, mediaType, connectionType, exceptionCaught)) {
            exceptionCaught = false;
        }else {
            exceptionCaught = false;
            callback.onConnectionClosed();
        }
    }
    
    /**
     * The parameter shadows the field of the same name, and every caller passes that field.
     * onConnectionEstablished fires only when a channel manager exists and reports that all
     * channels for this media type are open.
     */
    private void handleConnected(final NVCameraControllerInterf.NVConnectionMediaType mediaType) {
        exceptionCaught = false;
        if (channelManager != null && channelManager.isAllChannelsOpen(this, mediaType)) {
            callback.onConnectionEstablished(connectionType);
        }
    }
    
    private void handleCMDUnit(final JSONObject json) throws JSONException {
        // The unit type read from the JSON object selects the branch. Unknown types are logged and
        // ignored, and errors from readFromJSON propagate to the caller's JSONException handling.
        final int type = CmdUnitConstants.parseUnitType(json);
        switch (type) {
        // camera login ack
        case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_LOGIN_TO_CAMERA:
            LOG.info("received camera login ack");
            // On the LAN this ack is the signal that the connection is established. Over the
            // transfer server it is only logged.
            if (connectionType == NVCameraConnectionType.TCP_LAN) {
                handleConnected(mediaType);
            }
            break;
        // list channel ack
        case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_GET_CHANNEL_INFO_FROM_CAMERA:
            LOG.info("received list channel");
            break;
        // select channel ack
        case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_SELECT_CHANNEL_TO_CAMERA:
            LOG.info("received channel info");
            final ClientSelectChannelAck selectChAck = new ClientSelectChannelAck();
            selectChAck.readFromJSON(json);
            callback.onChannelSelected(selectChAck.channels);
            break;
        // plugin info ack
        case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_GET_PLUGIN_INFO_FROM_CAMERA:
            LOG.info("received plugin info");
            final ClientListPluginInfoAck listPluginAck = new ClientListPluginInfoAck();
            listPluginAck.readFromJSON(json);
            // Each plugin gets its own callback, in the order the ack lists them.
            for (final NVCameraPluginInfo plugin : listPluginAck.plugins) {
                callback.onPluginInfoAvaliable(plugin);
            }
            break;
        // error sent by the camera
        case CmdUnitConstants.NETVIEW_CT2CA_CAMERA_SEND_ERROR_TO_CLIENT:
            final CameraSendErrorToClientReq errReq = new CameraSendErrorToClientReq();
            errReq.readFromJSON(json);
            LOG.info("received error: {}, {}", errReq.errCode, json.toString());
            final NVCameraControllerError error = NVCameraControllerError.parseFromCA2CTErrorCode(errReq.errCode);
            // An invalid token is not reported to the callback. It triggers a ticket refresh and
            // reconnect instead, and any other camera error is reported as mapped.
            if (error == NVCameraControllerError.CAMERA_TOKEN_INVALID) {
                reqTicketAndConnect(NVCameraControllerError.CAMERA_TOKEN_INVALID);
            }else {
                LOG.error("{}", error);
                callback.onErrorHappened(error);
            }
            break;
        default:
            LOG.info("unknown cmd type from device: {}", type);
            break;
        }
    }
    
    /**
     * oldError is reported only if creating the app-server request throws. Later outcomes arrive
     * through the ReqTicketCallback methods below.
     */
    private void reqTicketAndConnect(final NVCameraControllerError oldError) {
        LOG.info("update ticket from appsvr");
        try {
            new AppServerIOHandler(deviceNode, mKeyManager, supportSSL, new AppServerIOHandler.ReqTicketCallback() {
                @Override
                public void onSuccess(final CT2A_ALLOC_TRANSFER_ACKPKT ack) {
                    LOG.info("get ticket success: {}", ack == null?"nil":"received");
                    // The new ticket is decoded with the bytes of the device key (default charset)
                    // and stored in the field. A login sent from onConnected afterwards carries
                    // it.
                    ticket = new TranTicketA2C(TranTicketA2C.decode(ack.ticket, deviceNode.key.getBytes()));
                    // Without a channel manager there is no channel to reconnect, so only the
                    // ticket is updated.
                    if (channelManager == null) {
                        LOG.warn("channelManager null, skip reconnect!");
                        return;
                    }
                    final NVIOConnector ioc = channelManager.getChannel(mediaType, connectionType==NVCameraConnectionType.TCP_TRAN_RING, true);
                    // A reconnect is attempted only when the channel exists and is not connected.
                    // A connect failure is logged and not reported to the callback.
                    if (ioc != null && !ioc.isConnected()) {
                        try {
                            ioc.connect();
                        } catch (Exception e) {
                            LOG.error("reconnect failed: {}", Throwables.getStackTraceAsString(e));
                        }
                    }else {
                        LOG.warn("reconnect failed: nil={} or already connected", ioc == null); 
                    }
                }

                @Override
                public void onFailure(final AppServerIOHandler.ReqTicketError error) {
                    // The ticket request failure is translated into a controller error and
                    // reported.
                    final NVCameraControllerError err = AppServerIOHandler.parse(error);
                    LOG.info("get ticket failed: {}, {}", error, err);
                    callback.onErrorHappened(err);
                }
                
            });
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            callback.onErrorHappened(oldError);
        }
    }
    
    
}
