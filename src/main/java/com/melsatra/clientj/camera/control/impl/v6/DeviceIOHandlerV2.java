/*
 * Handles I/O events for one camera connection channel. It decodes incoming packets by head type
 * and forwards media frames, command units, transfer-server login results and session start or
 * stop to the controller callback. When a channel connects it logs in, either directly to the
 * camera over LAN or to the transfer server with a ticket. The connection counts as established
 * only when the matching acknowledgement arrives and the channel manager reports every channel
 * open. Socket errors request a fresh ticket from the app server and reconnect the same channel,
 * up to a retry limit. The exceptionCaught, reconnecting and taskClose flags shared by these
 * callbacks decide whether a lost connection is reported as closed.
 */
package com.melsatra.clientj.camera.control.impl.v6;

import com.google.common.base.Throwables;
import com.melsatra.clientj.camera.connection.NVIOConnector;
import com.melsatra.clientj.camera.connection.NVIOHandler;
import com.melsatra.clientj.camera.control.NVCameraConnectionType;
import com.melsatra.clientj.camera.control.NVCameraControlCallbackInterf;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf.NVConnectionMediaType;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.control.impl.NVCameraControllerTpl;
import com.melsatra.clientj.camera.control.impl.v5.NVIOChannelMangaer;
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
import com.renviza.android.client.net.packet.tran.CT2T_HANGUP_WITH_MSG_ACKPKT;
import com.renviza.android.client.net.packet.tran.CT2T_LOGIN_ACKPKT;
import com.renviza.android.client.net.packet.tran.CT2T_LOGIN_V2_REQPKT;
import com.renviza.android.client.net.packet.tran.HANGUP_WITH_MSG_FAILURE_REASON;
import com.renviza.android.client.net.packet.tran.LOGIN_FAILURE_REASON;
import com.renviza.android.client.net.packet.tran.T2CT_START_TRANSESSION_REQPKT;
import com.renviza.android.client.net.packet.tran.T2CT_STOP_TRANSESSION_REQPKT;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.ticket.TranTicketA2C;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class DeviceIOHandlerV2 implements NVIOHandler {

    private static final Logger LOG = LoggerFactory.getLogger(DeviceIOHandlerV2.class.getSimpleName());

    /**
     * Checked with <= against a counter that starts at 0, so connection errors trigger reconnect
     * attempts at counts 0, 1, 2 and 3, four in all, before the fifth error is reported instead.
     */
    private static final int MAX_RETRY_CONNET_COUNT = 3;

    private static final long MAX_RETRY_INTERVAL = 180 * 1000;

    private final NVKeyManager keyManager;

    /**
     * Only passed on to each AppServerIOHandlerV2 created when a new ticket is requested.
     */
    private boolean supportSSL;

    private final NVLocalDeviceNode deviceNode;

    /**
     * Its raw data is sent in the transfer-server login. After each successful ticket request it
     * is replaced with a freshly decoded ticket, so the next login after a reconnect uses the new
     * one.
     */
    private TranTicketA2C ticket;

    private final NVConnectionMediaType mediaType;

    private final NVCameraControlCallbackInterf callback;

    private final NVCameraConnectionType connectionType;

    private final NVCameraTaskType taskType;

    private final NVIOChannelMangaer channelManager;

    /**
     * Optional hook, notified from handleConnected only after the callback has accepted the
     * established connection.
     */
    private NVCameraConnectCallback connectCallback = null;

    /**
     * Reset to 0 when a connection is established, or when the retry limit is reached and the
     * error is reported.
     */
    private int retryConnectCount = 0;
    /**
     * True only when the last exception arrived while the socket was not closing. It is handed to
     * the channel manager on connection loss and cleared on every path afterwards.
     */
    private boolean exceptionCaught;
    /**
     * Set while a ticket request and reconnect are in progress; onConnectionLost suppresses the
     * closed callback while it is true.
     */
    private boolean reconnecting = false;
    /**
     * Once set by an exception on a closing socket it is never cleared, so later exceptions are
     * not retried and a late ticket success skips reconnecting.
     */
    private boolean taskClose = false;
    /**
     * Counts CAMERA_UNKNOWN errors sent by the camera so that only every sixth one is reported. It
     * is reset on each new connection and after each report.
     */
    private AtomicInteger unknownErrorTriggerTimes = new AtomicInteger(0);
    private static final int UNKNOWN_ERROR_MAX_TRIGGER_TIMES = 5;

    /**
     * Requires a callback. It also requires a ticket for every connection type except TCP_LAN,
     * because only the transfer-server login in onConnected reads it.
     */
    DeviceIOHandlerV2(final NVKeyManager keyManager, final NVLocalDeviceNode deviceNode, final NVCameraConnectionType connectionType,
                      final NVConnectionMediaType mediaType, final NVCameraControlCallbackInterf callback, final TranTicketA2C ticket,
                      final NVIOChannelMangaer channelManager, boolean supportSSL, final NVCameraTaskType taskType) throws NVCameraControllerException {

        NVCameraControllerTpl.assertNotNull(callback, "callback");
        if (connectionType != NVCameraConnectionType.TCP_LAN) {
            NVCameraControllerTpl.assertNotNull(ticket, "ticket");
        }

        this.keyManager = keyManager;
        this.deviceNode = deviceNode;
        this.ticket = ticket;
        this.connectionType = connectionType;
        this.mediaType = mediaType;
        this.callback = callback;
        this.channelManager = channelManager;
        this.exceptionCaught = false;
        this.supportSSL = supportSSL;
        this.taskType = taskType;
    }

    /**
     * Same as the other constructor, but also stores a hook that is told when the connection is
     * fully established.
     */
    DeviceIOHandlerV2(final NVKeyManager keyManager, final NVLocalDeviceNode deviceNode, NVCameraConnectionType connectionType,
                      final NVConnectionMediaType mediaType, final NVCameraControlCallbackInterf callback, final TranTicketA2C ticket,
                      final NVIOChannelMangaer channelManager, boolean supportSSL, final NVCameraTaskType taskType,
                      NVCameraConnectCallback connectCallback) throws NVCameraControllerException {

        this(keyManager, deviceNode, connectionType, mediaType, callback, ticket, channelManager, supportSSL, taskType);

        this.connectCallback = connectCallback;
    }

    @Override
    public void messageReceived(NetviewPacket pkt, NVIOConnector connector) {
        // A null packet is logged and ignored; packets with unmatched head types below are dropped
        // without any log.
        if (pkt == null) {
            LOG.error("received a null packet");
            return;
        }

        int type = pkt.head.getHeadType();
        // 201: media data from camera
        if (type == NetConstant.NETVIEW_CLIENT_TO_CAMERA_DATA_PKT) {
            final CT2CA_DATA_PKT dataPkt = new CT2CA_DATA_PKT();
            // A frame that fails to decode is dropped without reporting an error.
            if (dataPkt.decode(pkt)) {
                if (dataPkt.mediaFrame.isVideoFrame()) {
                    if (dataPkt.mediaFrame.isKeyFrame()) {
                        LOG.info("key video frame dataLength: {}", dataPkt.mediaFrame.getMediaData().length);
                    }
                } else if (dataPkt.mediaFrame.isAudioFrame()) {
                }

                // Every decoded frame, video or audio, reaches the callback; key video frames are
                // only logged additionally.
                callback.onMediaAvaliable(dataPkt.mediaFrame);
            }
        // 200: command units from camera
        } else if (type == NetConstant.NETVIEW_CLIENT_TO_CAMERA_CMD_PKT) {
            final CT2CA_CMD_PKT cmdPkt = new CT2CA_CMD_PKT();
            if (cmdPkt.decode(pkt)) {
                // Each object in the array is handled as one command unit, in order. A parse error
                // stops at that element after the earlier units have already taken effect, and
                // reports LOCAL_OP_FAILED.
                if (cmdPkt.jsonArray != null) {
                    try {
                        int len = cmdPkt.jsonArray.length();
                        for (int i = 0; i < len; ++i) {
                            handleCMDUnit(cmdPkt.jsonArray.getJSONObject(i));
                        }
                    } catch (JSONException e) {
                        LOG.error("c2d json parse error: {}", Throwables.getStackTraceAsString(e));
                        callback.onErrorHappened(NVCameraControllerError.LOCAL_OP_FAILED);
                        e.printStackTrace();
                    }
                }
            }
        // 246: transfer session started
        } else if (type == NetConstant.NETVIEW_T2CT_START_TRANSESSION_REQPKT) {
            LOG.info("tran-session started");
            // For TCP_TRAN the session start is what completes the connection; TCP_TRAN_RING
            // completes on the login acknowledgement instead.
            if (connectionType == NVCameraConnectionType.TCP_TRAN) {
                handleConnected(mediaType);
            }

            T2CT_START_TRANSESSION_REQPKT startReq = new T2CT_START_TRANSESSION_REQPKT();
            // The session start may carry command units as a JSON array in its raw data, decoded
            // with the platform default charset and processed like a camera command packet.
            if (startReq.decode(pkt) && startReq.rawdata != null && startReq.rawdata.length > 0) {
                try {
                    JSONArray jsonArray = new JSONArray(new String(startReq.rawdata));
                    if (jsonArray != null) {
                        int len = jsonArray.length();
                        for (int i = 0; i < len; ++i) {
                            handleCMDUnit(jsonArray.getJSONObject(i));
                        }
                    }
                } catch (JSONException e) {
                    LOG.error("c2t json parse error: {}", Throwables.getStackTraceAsString(e));
                    callback.onErrorHappened(NVCameraControllerError.LOCAL_OP_FAILED);
                    e.printStackTrace();
                }
            }
        // 237: transfer server login ack
        } else if (type == NetConstant.NETVIEW_CT2T_LOGIN_ACKPKT) {
            final CT2T_LOGIN_ACKPKT loginAckPkt = new CT2T_LOGIN_ACKPKT();

            if (loginAckPkt.decode(pkt)) {
                LOG.info("LoginTranServerAcK: {}, reason={}", loginAckPkt.packetType, loginAckPkt.failureReason);
                if (loginAckPkt.failureReason != LOGIN_FAILURE_REASON.SUCCESS) {
                    switch (loginAckPkt.failureReason) {
                        case SESSION_CLOSED:
                            callback.onErrorHappened(NVCameraControllerError.TRAN_SESSION_CLOSED);
                            break;
                        // For a ring call, a session that is already logged in is still treated as
                        // connected after the error has been reported.
                        case ALREADY_LOGIN:
                            callback.onErrorHappened(NVCameraControllerError.TRAN_ALREADY_LOGIN);

                            if (NVCameraConnectionType.TCP_TRAN_RING == connectionType) {
                                handleConnected(mediaType);
                            }

                            break;
                        case BAD_REQUEST:
                            // Fetches a new ticket and reconnects before reporting the error.
                            // reqTicketAndConnect sets reconnecting, so a connection loss during
                            // that time is not reported as closed.
                            reqTicketAndConnect(NVCameraControllerError.TRAN_BAD_REQUEST);
                            callback.onErrorHappened(NVCameraControllerError.TRAN_BAD_REQUEST);
                            break;
                        default:
                            callback.onErrorHappened(NVCameraControllerError.TRAN_LOGIN_FAILED);
                    }
                } else if (connectionType == NVCameraConnectionType.TCP_TRAN_RING) {
                    handleConnected(mediaType);
                }
            } else {
                LOG.info("LoginTranServerACK parse error.");
                callback.onErrorHappened(NVCameraControllerError.TRAN_LOGIN_FAILED);
            }
        // 247: transfer session stopped
        } else if (type == NetConstant.NETVIEW_T2CT_STOP_TRANSESSION_REQPKT) {
            LOG.info("Stop TranSession transfer recved..");
            T2CT_STOP_TRANSESSION_REQPKT stopTranSessionReq = new T2CT_STOP_TRANSESSION_REQPKT();
            boolean decodeResult = stopTranSessionReq.decode(pkt);
            // After a decoded stop request the call timeout is reported and the connector is
            // closed. exceptionCaught is cleared first so the channel manager sees an orderly
            // close in onConnectionLost.
            if (decodeResult) {
                LOG.info("Doorbell supports 3 minutes call, time is up. Close connection");
                callback.onErrorHappened(NVCameraControllerError.TRAN_RING_CALL_TIMEOUT);
                try {
                    exceptionCaught = false;
                    connector.close();
                } catch (IOException | IllegalStateException e) {
                    LOG.error("close connection failed. {}", Throwables.getStackTraceAsString(e));
                }
            }
        // 263: doorbell ring call ack
        } else if (type == NetConstant.NETVIEW_CT2T_CALL_CONTROL_ACKPKT) {
            LOG.info("Ring CallACK success:" + new String(pkt.bodyBuf));

            if (callback != null) {
                // The raw body is passed on as a string, without decoding it into a packet.
                callback.onRingCallComplete(new String(pkt.bodyBuf));
            }
        // 302: hang up with message ack
        } else if (type == NetConstant.NETVIEW_T2CT_HANGUP_WITH_VOICE_MESSAGE_ACKPKT) {
            if (callback != null) {
                CT2T_HANGUP_WITH_MSG_ACKPKT hangUpWithMsgAck = new CT2T_HANGUP_WITH_MSG_ACKPKT();
                boolean decodeResult = hangUpWithMsgAck.decode(pkt);

                // A body that fails to decode is still reported, with the UNKNOWN failure reason.
                if (decodeResult) {
                    LOG.info("Hang up with message success:" + new String(pkt.bodyBuf));
                    callback.onHangUpWithMessageCompleted(hangUpWithMsgAck.failureReason);
                } else {
                    LOG.error("Hang up with message parse error.");
                    callback.onHangUpWithMessageCompleted(HANGUP_WITH_MSG_FAILURE_REASON.UNKNOWN);
                }
            }
        }

    }

    @Override
    public void messageSent(NetviewPacket pkt) {
        if (pkt == null) {
            LOG.info("messageSent: null pkt!!!");
        } else {
            // skip media data packets
            if (pkt.head.getHeadType() != NetConstant.NETVIEW_CLIENT_TO_CAMERA_DATA_PKT) {
                LOG.debug("messageSent({}): type={}, bodyBuf: {}", mediaType, pkt.head.getHeadType(), new String(pkt.bodyBuf));
            }
        }
    }

    @Override
    public void exceptionCaught(Throwable cause, NVIOConnector connector, boolean socketClosing) {
        // Errors raised while the socket is closing do not count as failures for the channel
        // manager.
        exceptionCaught = !socketClosing;
        // Once the task is closing, every later exception only logs and sets taskClose again, so
        // no reconnect is attempted.
        if (socketClosing || taskClose) {
            LOG.warn("on close: {}", Throwables.getStackTraceAsString(cause));
            taskClose = true;
        } else {
            // The log reads the counter before incrementing it: errors at counts 0 to 3 each
            // reconnect, and at 4 the counter resets and LOCAL_CONNECTION_ERROR is reported.
            if (retryConnectCount <= MAX_RETRY_CONNET_COUNT) {
                LOG.warn("try reconnect({}, {}): {}", mediaType, retryConnectCount++, Throwables.getStackTraceAsString(cause));
                reqTicketAndConnect(NVCameraControllerError.LOCAL_CONNECTION_ERROR);
            } else {
                reconnecting = false;
                retryConnectCount = 0;
                callback.onErrorHappened(NVCameraControllerError.LOCAL_CONNECTION_ERROR);
            }
        }
    }

    @Override
    public void onConnected(final NVIOConnector connector) {
        // Each new connection restarts the throttling of unknown camera errors.
        resetUnknownErrorTimes();
        if (connectionType == NVCameraConnectionType.TCP_LAN) {
            LOG.info("tcp-lan, check addr+port: {}", deviceNode.address);
            // Falls back to "localUser" as the login name when no user is logged in.
            String userName = keyManager.hasUserLoggedIn() ? keyManager.getUserCredential().getUserName() : "localUser";
            ClientLoginToCameraReq req = NVCameraConnectHelper.makeLoginUnit(deviceNode, userName);
            try {
                // A failed write is only logged. No login acknowledgement then arrives, so
                // handleConnected never runs for this channel.
                connector.write(NVCameraControllerTpl.wrapCommand(req).encode());
            } catch (NVCameraControllerException | IOException e) {
                LOG.warn("Login to camera failed, {}", Throwables.getStackTraceAsString(e));
            }
        } else if (connectionType == NVCameraConnectionType.TCP_TRAN || connectionType == NVCameraConnectionType.TCP_TRAN_RING) {
            //login transfer server
            LOG.info("try login: {}, {}", connectionType, mediaType);

            CT2T_LOGIN_V2_REQPKT reqPkt = new CT2T_LOGIN_V2_REQPKT();
            reqPkt.clientID = keyManager.getUserCredential().getUserName();
            reqPkt.ticket = ticket.rawdata;
            // Ring connections log in as a doorbell call and all other transfer connections as a
            // client call, which decides which acknowledgement completes the connection.
            reqPkt.callType = (connectionType == NVCameraConnectionType.TCP_TRAN_RING) ? CALL_TYPE.DOOR_BELL_CALL : CALL_TYPE.CLIENT_CALL;
            try {
                connector.write(reqPkt.encode());
            } catch (IOException e) {
                LOG.warn("Login to camera failed, {}", Throwables.getStackTraceAsString(e));
            }
        }
    }

    @Override
    public void onConnectionLost() {
        LOG.info("connectionType={}, taskType={}, exceptionCaught={}", connectionType, taskType, exceptionCaught);
        // The channel manager decides whether every channel of this task is closed. If not, the
        // loss is absorbed silently, and exceptionCaught is cleared on both paths so the next loss
        // starts fresh.
        if (channelManager != null && !channelManager.isAllChannelsClosed(this, mediaType, connectionType, taskType, exceptionCaught)) {
            exceptionCaught = false;
            return;
        }
        exceptionCaught = false;

        // While a reconnect is in progress the closed callback is suppressed, because the channel
        // is expected to come back.
        if (!reconnecting) {
            callback.onConnectionClosed(taskType);
        }
    }

    /**
     * Resets the error and retry state, then reports the connection established only when the
     * channel manager says all channels for this media and task are open. Without a channel
     * manager nothing is reported. A controller exception thrown by either callback is turned into
     * an error report.
     */
    private void handleConnected(final NVConnectionMediaType mediaType) {
        exceptionCaught = false;
        retryConnectCount = 0;
        if (channelManager == null) {
            return;
        }
        if (!channelManager.isAllChannelsOpen(this, mediaType, taskType, connectionType)) {
            return;
        }
        try {
            callback.onConnectionEstablished(connectionType);
            if (connectCallback != null) {
                connectCallback.onSuccess();
            }
        } catch (NVCameraControllerException e) {
            callback.onErrorHappened(e.getError());
        }
    }

    /**
     * A JSONException thrown here propagates to messageReceived, which reports LOCAL_OP_FAILED.
     */
    private void handleCMDUnit(JSONObject jo) throws JSONException {
        int unitType = CmdUnitConstants.parseUnitType(jo);
        switch (unitType) {
            // plugin info
            case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_GET_PLUGIN_INFO_FROM_CAMERA:
                LOG.info("received plugin info");
                final ClientListPluginInfoAck pluginInfoAck = new ClientListPluginInfoAck();
                pluginInfoAck.readFromJSON(jo);
                for (NVCameraPluginInfo info : pluginInfoAck.plugins) {
                    callback.onPluginInfoAvaliable(info);
                }
                break;

            // camera login ack
            case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_LOGIN_TO_CAMERA:
                LOG.info("received camera login ack");
                // Over LAN the camera's login acknowledgement is what completes the connection.
                if (connectionType == NVCameraConnectionType.TCP_LAN) {
                    handleConnected(mediaType);
                }
                break;

            // list channel
            case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_GET_CHANNEL_INFO_FROM_CAMERA:
                LOG.info("received list channel");
                break;

            // select channel ack
            case CmdUnitConstants.NETVIEW_CT2CA_CLIENT_SELECT_CHANNEL_TO_CAMERA:
                LOG.info("received channel info");
                final ClientSelectChannelAck channelSelectAck = new ClientSelectChannelAck();
                channelSelectAck.readFromJSON(jo);
                callback.onChannelSelected(channelSelectAck.channels);
                break;

            // error sent by camera
            case CmdUnitConstants.NETVIEW_CT2CA_CAMERA_SEND_ERROR_TO_CLIENT:
                CameraSendErrorToClientReq cameraSendErrorToClientReq = new CameraSendErrorToClientReq();
                cameraSendErrorToClientReq.readFromJSON(jo);
                LOG.info("received error: {}, {}", cameraSendErrorToClientReq.errCode, jo.toString());
                NVCameraControllerError error = NVCameraControllerError.parseFromCA2CTErrorCode(cameraSendErrorToClientReq.errCode);
                LOG.error("{}", error);
                // Unknown errors are throttled: addAndGet makes the count 1 to 5 for the first
                // five, which are only logged. The sixth gives 6 > 5, is reported and resets the
                // count to 0. Every other error is reported at once.
                if (error != null && error == NVCameraControllerError.CAMERA_UNKNOWN) {
                    LOG.info("received unknown error times :{}", unknownErrorTriggerTimes.get());
                    if (unknownErrorTriggerTimes.addAndGet(1) > UNKNOWN_ERROR_MAX_TRIGGER_TIMES) {
                        LOG.info("trigger max unknown error limit");
                        resetUnknownErrorTimes();
                        callback.onErrorHappened(error);
                    }
                } else {
                    callback.onErrorHappened(error);
                }
                break;

            default:
                LOG.info("unknown cmd type from device: {}", unitType);
        }
    }

    private void resetUnknownErrorTimes() {
        unknownErrorTriggerTimes.set(0);
    }

    /**
     * Requests a new transfer ticket through an AppServerIOHandlerV2 and reconnects this handler's
     * channel when it arrives. reconnecting stays true until a callback outcome or a setup
     * failure. The error argument is reported only when creating the request throws.
     */
    private void reqTicketAndConnect(final NVCameraControllerError error) {
        LOG.info("update ticket from appsvr");
        reconnecting = true;
        try {
            AppServerIOHandlerV2.ReqTicketCallback ticketCallback = new AppServerIOHandlerV2.ReqTicketCallback() {
                @Override
                public void onSuccess(final CT2A_ALLOC_TRANSFER_ACKPKT pkt) {
                    if (taskClose) {
                        LOG.info("task close, skip reconnect");
                        return;
                    }
                    LOG.info("get ticket success: {}", (pkt == null) ? "nil" : pkt.ticket);
                    // The ticket is decoded with the device key bytes and replaces the stored one,
                    // so the login sent from onConnected after the reconnect uses it.
                    ticket = new TranTicketA2C(TranTicketA2C.decode(pkt.ticket, deviceNode.key.getBytes()));

                    if (channelManager == null) {
                        LOG.warn("channelManager null, skip reconnect!");
                        reconnecting = false;
                        return;
                    }

                    // Looks up the channel for the same media and task type, flagging whether it
                    // is a ring connection.
                    NVIOConnector channel = channelManager.getChannel(mediaType, taskType,
                            connectionType == NVCameraConnectionType.TCP_TRAN_RING, true);
                    // Reconnects only a channel that exists and is disconnected. A connect failure
                    // is only logged, and a successful connect leads back into onConnected, which
                    // logs in again.
                    if (channel != null && !channel.isConnected()) {
                        try {
                            channel.connect();
                        } catch (Exception e) {
                            LOG.error("reconnect failed: {}", Throwables.getStackTraceAsString(e));
                        }
                    } else {
                        LOG.warn("reconnect failed: nil={} or already connected", channel == null);
                    }
                    // Cleared after the connect attempt whichever way it went, so later connection
                    // losses are reported again.
                    reconnecting = false;
                }

                @Override
                public void onFailure(final AppServerIOHandlerV2.ReqTicketError err) {
                    reconnecting = false;
                    // A failed ticket request is mapped to a controller error and reported, with
                    // no further retry from this path.
                    NVCameraControllerError cameraError = AppServerIOHandlerV2.parse(err);
                    LOG.info("get ticket failed: {}, {}", err, cameraError);
                    callback.onErrorHappened(cameraError);
                }
            };

            // The created object is not kept; its outcome reaches this handler only through
            // ticketCallback.
            new AppServerIOHandlerV2(this.deviceNode, this.keyManager, this.supportSSL, ticketCallback, this.taskType);
        } catch (Exception e) {
            // A failure while setting up the request clears reconnecting and reports the error
            // supplied by the caller.
            reconnecting = false;
            LOG.error(Throwables.getStackTraceAsString(e));
            callback.onErrorHappened(error);
        }
    }
}
