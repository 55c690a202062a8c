/*
 * Drives one camera connection over Apache MINA. It tries a direct LAN socket to the device
 * address first when the device is reachable locally; otherwise it gets a transfer ticket from the
 * app server and connects through a transfer server. connectMedia, connectMediaV2 and connectRing
 * store the task type, channel levels and time range, open a transport, then call doConnect, which
 * logs in to the transfer server when needed, polls the IO handler until it reports the transfer
 * session ready and sends an opening command built by getCT2CACmdPkt. Later calls such as
 * changeChannel, readPlugins and writeMediaFrame each encode one packet onto the shared ioSession,
 * and closeConnection clears the running flag that onConnectionLost checks before rerouting a lost
 * LAN link.
 */
package com.melsatra.clientj.camera.control.impl.v3;

import com.google.common.base.Throwables;
import com.melsatra.client.ssl.socket.SSLClientContextGeneratorForAndroid;
import com.melsatra.clientj.camera.connection.codec.NVPMINACodecFactory;
import com.melsatra.clientj.camera.connection.codec.NVPMINACodecFactory.DECODE_MODE;
import com.melsatra.clientj.camera.connection.codec.NVPMINACodecFactory.ENCODE_MODE;
import com.melsatra.clientj.camera.control.NVCameraAudioDirection;
import com.melsatra.clientj.camera.control.NVCameraConnectionType;
import com.melsatra.clientj.camera.control.NVCameraControlCallbackInterf;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.melsatra.clientj.camera.control.NVStreamCounterInterf.NVStreamCounterResultFormat;
import com.melsatra.clientj.camera.control.impl.NVStreamCountTask;
import com.melsatra.clientj.camera.control.impl.v1.net.RequestMaker;
import com.melsatra.clientj.camera.control.impl.v6.NVCameraConnectCallback;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo.NVMediaChannelMediaType;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo.NVMediaChannelTaskType;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.melsatra.clientj.camera.protocol.cmdunit.req.ClientSelectChannelV2Req;
import com.melsatra.clientj.camera.protocol.helper.NVCameraConnectHelper;
import com.melsatra.clientj.camera.protocol.packet.CT2CA_CMD_PKT;
import com.melsatra.clientj.camera.protocol.packet.CT2CA_DATA_PKT;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.renviza.android.client.enums.TASK_TYPE;
import com.renviza.android.client.net.NetviewAddrPair;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_ACKPKT;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_V2_ACKPKT;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_V2_REQPKT.TRANS_MODE;
import com.renviza.android.client.net.packet.tran.CT2T_CALL_CONTROL_REQPKT;
import com.renviza.android.client.net.packet.tran.CT2T_LOGIN_REQPKT;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;
import com.renviza.android.client.net.ticket.TranTicketA2C;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.json.JSONArray;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves both as the controller the caller uses and as the callback target of every
 * NVCameraControlIOHandler it creates, passing open, error and loss events from the handler on to
 * controlCallback.
 */
public class NVCameraControllerV3 implements NVCameraControllerInterf, NVCameraControlIOHandlerCallbackInterf {
    private static final Logger log = LoggerFactory.getLogger(NVCameraControllerV3.class.getSimpleName());
    private static final int CONNECT_TIMEOUT_TRAN_IN_SECOND = 30;
    private static final int CONNECT_TIMEOUT_APP_IN_SECOND = 30;
    private static final int CONNECT_TIMEOUT_CAMERA_TCPLAN_IN_SECOND = 5;
    /**
     * (int)(30 * 1.5) gives 45 seconds, which waitForTranSessionReady turns into 90 polls of 500
     * ms.
     */
    private static final int WAIT_CAMERA_TIMEOUT_TRAN_IN_SECOND  = (int) (CONNECT_TIMEOUT_APP_IN_SECOND * 1.5);
    /**
     * Only its username is read, by getCT2CACmdPkt in the LAN login unit when the key manager
     * supplied no credential.
     */
    private static final NVUserCredential dummyUserCredential  = new NVUserCredential();
    static {
        dummyUserCredential.username   = "localuser";
        dummyUserCredential.passhash   = "nope";
        dummyUserCredential.userID     = 0L;
        dummyUserCredential.email      = "xx@xx.xx";
    }

    private NVCameraControlCallbackInterf controlCallback;
    private NVLocalDeviceNode deviceNode;
    private NVUserCredential userCredential;
    private NVKeyManager keyManager;

    private NVCameraControlIOHandler ioHandler;
    private IoSession ioSession;
    private IoConnector ioConnector;
    private SSLClientContextGeneratorForAndroid sslContextGenerator;

    private TranTicketA2C ticket;
    /**
     * Holds a TASK_TYPE ordinal; parse maps it back, and an out-of-range value becomes
     * TASK_TYPE_UNKNOWN, for which getCT2CACmdPkt builds no opening packet.
     */
    private int taskType = TASK_TYPE.TASK_TYPE_UNKNOWN.ordinal();
    /**
     * Set from taskType by getCT2CACmdPkt and reused by the one-argument changeChannel and by
     * closeChannel; a config task leaves it unchanged.
     */
    private NVMediaChannelTaskType channelTaskType = NVMediaChannelTaskType.UNKNOWN;
    private Map<NVMediaChannelMediaType, Integer> typeAndLevel = null;
    /**
     * Both times are stored as the caller's value divided by 1000 with integer division, e.g.
     * 1699999 becomes 1699, and go into every select-channel unit.
     */
    private Long startTime = 0L;
    private Long endTime = 0L;

    /**
     * Set true by each connect method and false by closeConnection; onConnectionLost tries the
     * transfer fallback only while it is true.
     */
    private volatile boolean running = false;
    private NVStreamCountTask countTask;

    public NVCameraControllerV3(NVKeyManager keyManager, NVCameraControlCallbackInterf controlCallback, NVLocalDeviceNode deviceNode) {
        this.keyManager = keyManager;
        this.controlCallback = controlCallback;
        this.deviceNode = deviceNode;
        // The credential is read once here; when it is null the ticket requests return null or
        // false, while the LAN login still uses the static credential's name.
        this.userCredential = this.keyManager.getUserCredential();
    }

    /*
     * TCP LAN
     */
    private boolean connectToTCPLan() {
        // A null pair means the device address is unusable, so LAN is skipped and doConnect may
        // fall back to the transfer server.
        NetviewAddrPair addrPair = NetviewAddrPair.getInstance(deviceNode.address);
        if (addrPair != null) {
            log.info("Try TCP-LAN:" + addrPair.toString());
            try {
                // The argument gives the connector one IO processor for the single session it
                // opens.
                ioConnector = new NioSocketConnector(1);
                ioHandler   = new NVCameraControlIOHandler(controlCallback, NVCameraConnectionType.TCP_LAN, this);
                ioConnector.setHandler(ioHandler);
                // The codec filter is added before connect so it applies to the session from its
                // first byte.
                ioConnector.getFilterChain().addLast("NVPC", new ProtocolCodecFilter(
                        new NVPMINACodecFactory("TDC TCP", ENCODE_MODE.ENCODER_TCP, DECODE_MODE.DECODER_TCP)));
                ConnectFuture connectFuture = ioConnector.connect(new InetSocketAddress(addrPair.addr, addrPair.port));
                // Waits at most 5 seconds; a timeout and a completed future with no session both
                // fall through to the cleanup below.
                if (connectFuture.awaitUninterruptibly(CONNECT_TIMEOUT_CAMERA_TCPLAN_IN_SECOND, TimeUnit.SECONDS)) {
                    ioSession = connectFuture.getSession();
                    if (ioSession != null) {
                        return true;
                    }
                } 
                // Clearing ioHandler makes getCurrnetConnectionType report UNKNOWN, and a fallback
                // in doConnect then builds a fresh connector and handler.
                ioConnector.dispose(false);
                ioConnector = null;
                ioHandler   = null;
                ioSession   = null;
            } catch (Exception e) {
                e.printStackTrace();
                log.warn(Throwables.getStackTraceAsString(e));
            }
        } else {
            log.info("TCP-LAN target address invalid..");
        }
        
        return false;
    }

    @Override
    public CT2A_ALLOC_TRANSFER_V2_ACKPKT getTicketFromAPPServer(TRANS_MODE transMode, int taskType) {
        // Only asks the app server for a transfer allocation with the given mode and task type and
        // returns its reply; no socket is opened, and null is returned when the server address or
        // credential is missing.
        NetviewAddrPair addrPair = NetviewAddrPair.getInstance(deviceNode.serverAddr);
        if (addrPair == null || userCredential == null) {
            return null;
        }
        
        return new RequestMaker(addrPair).doTCPTran3(
                userCredential.username, deviceNode.serialNumber, taskType, deviceNode.key, transMode, sslContextGenerator);
    }
    /*
     * TCP TRAN
     */
    private boolean getTickectAndConnectToTCPTran() {
        NetviewAddrPair addrPair = NetviewAddrPair.getInstance(deviceNode.serverAddr);
        if (addrPair == null || userCredential == null) {
            log.info("TCP-TRAN target address or credential invalid..");
            return false;
        }
        
        log.info("Try TCP-TRAN, server:" + addrPair.toString());
        // A null reply means no allocation, so the method stops before any socket is made.
        CT2A_ALLOC_TRANSFER_ACKPKT allocTransferACKPKT = new RequestMaker(addrPair).doTCPTran2(
                userCredential.username, deviceNode.serialNumber, taskType, deviceNode.key, sslContextGenerator);
        if (allocTransferACKPKT == null) {
            return false;
        }
        // The ticket is decoded with the device key bytes and kept in the field for
        // sendTranServerLogin, which runs only after the connection below succeeds.
        ticket = new TranTicketA2C(TranTicketA2C.decode(allocTransferACKPKT.ticket, deviceNode.key.getBytes()));
        log.info("TranSessionAllocACK:" + allocTransferACKPKT.publicAddr + ":" + allocTransferACKPKT.publicPort + ", ticket:" + ticket.rawdata);
        // Connects to the public address and port the app server returned, tagging the handler as
        // TCP_TRAN so doConnect sends the login itself.
        return connectToTCPTran(NVCameraConnectionType.TCP_TRAN, allocTransferACKPKT.publicAddr, allocTransferACKPKT.publicPort);
    }

    private boolean connectToTCPTran(NVCameraConnectionType connectionType, String host, int port) {
        NetviewAddrPair tranServerPair = new NetviewAddrPair(host, port);
        try {
            ioConnector = new NioSocketConnector(1);
            // The type given here steers doConnect later: TCP_TRAN makes it send the login, while
            // TCP_TRAN_RING expects the login already sent.
            ioHandler = new NVCameraControlIOHandler(controlCallback, connectionType, this);
            ioConnector.setHandler(ioHandler);
            ioConnector.getFilterChain().addLast("NVPC", new ProtocolCodecFilter(
                    new NVPMINACodecFactory("TDC TCP", ENCODE_MODE.ENCODER_TCP, DECODE_MODE.DECODER_TCP)));
            ConnectFuture connectFuture = ioConnector.connect(new InetSocketAddress(tranServerPair.addr, tranServerPair.port));
            // Waits up to 30 seconds, against 5 for LAN.
            if (connectFuture.awaitUninterruptibly(CONNECT_TIMEOUT_TRAN_IN_SECOND, TimeUnit.SECONDS)) {
                ioSession = connectFuture.getSession();
                if (ioSession != null) {
                    return true;
                }
            } 
        } catch (Exception e) {
            e.printStackTrace();
            log.warn(Throwables.getStackTraceAsString(e));
        }
        
        return false;
    }
    /*
     * CT2T to CONNECT TRANSFER SERVER.
     */
    private void sendTranServerLogin() {
        CT2T_LOGIN_REQPKT loginReq = new CT2T_LOGIN_REQPKT();
        loginReq.clientID = userCredential.username;
        // ticket must already be set, either from getTickectAndConnectToTCPTran or from the
        // caller's ticket decoded in the three-argument overload; nothing is sent without a
        // session.
        loginReq.ticket   = ticket.rawdata;
        if (ioSession != null) {
            ioSession.write(loginReq.encode());
        }
    }
    /*
     * Polls every 500 ms until the transfer session is ready or the timeout passes.
     */
    private boolean waitForTranSessionReady(int timeoutInSeconds) {
        // Runs timeoutInSeconds * 2 iterations of 500 ms, e.g. 45 gives 90 polls, returning as
        // soon as the handler's tranSessionReady flag is seen.
        for (int index = 0; index < timeoutInSeconds *2; ++index) {
            try {
                if (ioSession != null) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        log.warn(Throwables.getStackTraceAsString(e));
                        // An interrupt tears the whole connection down and the method reports not
                        // ready.
                        closeConnection();
                        break;
                    }
                    if (ioHandler != null && ioHandler.tranSessionReady) {
                        return true;
                    }
                } else {
                    // A null session, as left by closeConnection, ends the wait at once with
                    // false.
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                log.warn(Throwables.getStackTraceAsString(e));
                break;
            }
        }
        
        return false;
    }
    /*
     * Fallback default
     */
    private boolean doConnect(NVCameraConnectionType request, boolean tranConnected) {
        // request is the preferred transport and tranConnected says a transfer socket is already
        // open. A failed LAN attempt falls back to a new ticket unless a transfer socket exists,
        // TCP_TRAN fetches a ticket only when not yet connected, TCP_TRAN_RING assumes the caller
        // connected, and any other type fails at once.
        if (request == NVCameraConnectionType.TCP_LAN) {
            if (!connectToTCPLan()) {
                if (tranConnected) {
                    return false;
                }
                if (!getTickectAndConnectToTCPTran()) {
                    return false;
                }
            }
        } else if (request == NVCameraConnectionType.TCP_TRAN) {
            if (!tranConnected) {
                if (!getTickectAndConnectToTCPTran()) {
                    return false;
                }
            }
        } else if (request != NVCameraConnectionType.TCP_TRAN_RING) {
            return false;
        }
        // The packet is built after connecting because its contents depend on
        // getCurrnetConnectionType; a JSONException leaves it null and the connect goes on without
        // an opening command.
        CT2CA_CMD_PKT ct2caCmdPKT = null;
        try {
            ct2caCmdPKT = getCT2CACmdPkt();
        } catch (JSONException e) {
            log.warn(Throwables.getStackTraceAsString(e));
        }
        try {
            // Branches on the handler's actual type, not on request, so a LAN request that fell
            // back to a ticket is handled as TCP_TRAN.
            if (getCurrnetConnectionType() == NVCameraConnectionType.TCP_LAN) {
                if (ct2caCmdPKT != null) {
                    ioSession.write(ct2caCmdPKT.encode());
                }
                // LAN needs no transfer login or readiness wait, so success is reported as soon as
                // the command is written.
                return true;
            } else if (getCurrnetConnectionType() == NVCameraConnectionType.TCP_TRAN) {
                // The login goes out before polling; readiness then has up to 45 seconds.
                sendTranServerLogin();
                if (waitForTranSessionReady(WAIT_CAMERA_TIMEOUT_TRAN_IN_SECOND)) { 
                    if (ct2caCmdPKT != null) {
                        ioSession.write(ct2caCmdPKT.encode());
                    }
                    return true;
                }
            } else if (getCurrnetConnectionType() == NVCameraConnectionType.TCP_TRAN_RING) {
                // For connectRing and a successful connectMediaV2 the login was already sent by
                // sendTranServerLogin(ticket, host, port), so only the wait remains.
                if (waitForTranSessionReady(WAIT_CAMERA_TIMEOUT_TRAN_IN_SECOND)) { 
                    if (ct2caCmdPKT != null && ioSession != null) {
                        ioSession.write(ct2caCmdPKT.encode());
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            log.warn(Throwables.getStackTraceAsString(e));
        }

        // Reached when the wait ends without readiness, when the type is UNKNOWN, or when an
        // exception is thrown.
        return false;
    }

    private static TASK_TYPE parse(final int value) {
        // Guards the array index: -1 or any value of values().length or more returns
        // TASK_TYPE_UNKNOWN rather than throwing.
        if (value >= 0  && value < TASK_TYPE.values().length) {
            return TASK_TYPE.values()[value];
        } else {
            return TASK_TYPE.TASK_TYPE_UNKNOWN;
        }
    }
    /**
     * Builds the opening command for the stored task and the current transport, setting
     * channelTaskType as a side effect; it returns null for unknown tasks, for a config task off
     * LAN and when the connection type is UNKNOWN.
     */
    private CT2CA_CMD_PKT getCT2CACmdPkt() throws JSONException {
        CT2CA_CMD_PKT returnPKT = null;
        switch (parse(taskType)) {
        case TASK_TYPE_LIVING:
            channelTaskType = NVMediaChannelTaskType.LIVE;
            // Over LAN the packet logs in to the camera, using the static credential's name if
            // none was supplied, then selects the live channel and lists plugins.
            if (getCurrnetConnectionType() == NVCameraConnectionType.TCP_LAN) {
                returnPKT = new CT2CA_CMD_PKT();
                returnPKT.jsonArray = new JSONArray()
                .put(NVCameraConnectHelper.makeLoginUnit((deviceNode), userCredential == null ? dummyUserCredential.username : userCredential.username).writeToJSON())
                .put(NVCameraConnectHelper.makeSelectChannelv2Unit(NVMediaChannelTaskType.LIVE, typeAndLevel, startTime, endTime).writeToJSON())
                .put(NVCameraConnectHelper.makeListPluginsUnit(null, null).writeToJSON()) 
                ;
            } else if (getCurrnetConnectionType() == NVCameraConnectionType.TCP_TRAN ||
                       getCurrnetConnectionType() == NVCameraConnectionType.TCP_TRAN_RING) {
                // Over a transfer server a live task sends only the plugin list request.
                returnPKT = new CT2CA_CMD_PKT();
                returnPKT.jsonArray = new JSONArray()
                .put(NVCameraConnectHelper.makeListPluginsUnit(null, null).writeToJSON())
                ;
            }
            break;
        case TASK_TYPE_REPLAY:
            channelTaskType = NVMediaChannelTaskType.REPLAY;
            if (getCurrnetConnectionType() == NVCameraConnectionType.TCP_LAN) {
                returnPKT = new CT2CA_CMD_PKT();
                returnPKT.jsonArray = new JSONArray()
                .put(NVCameraConnectHelper.makeLoginUnit((deviceNode), userCredential == null ? dummyUserCredential.username : userCredential.username).writeToJSON())
                .put(NVCameraConnectHelper.makeSelectChannelv2Unit(NVMediaChannelTaskType.REPLAY, typeAndLevel, startTime, endTime).writeToJSON())
                ;
            } else if (getCurrnetConnectionType() == NVCameraConnectionType.TCP_TRAN ||
                       getCurrnetConnectionType() == NVCameraConnectionType.TCP_TRAN_RING) {
                // Replay over a transfer server sends only the channel selection with the stored
                // time range.
                returnPKT = new CT2CA_CMD_PKT();
                returnPKT.jsonArray = new JSONArray()
                .put(NVCameraConnectHelper.makeSelectChannelv2Unit(NVMediaChannelTaskType.REPLAY, typeAndLevel, startTime, endTime).writeToJSON())
                ;
            }
            break;
        case TASK_TYPE_DOWNLOAD:
            channelTaskType = NVMediaChannelTaskType.DOWNLOAD;
            if (getCurrnetConnectionType() == NVCameraConnectionType.TCP_LAN) {
                returnPKT = new CT2CA_CMD_PKT();
                returnPKT.jsonArray = new JSONArray()
                    .put(NVCameraConnectHelper.makeLoginUnit((deviceNode), userCredential == null ? dummyUserCredential.username : userCredential.username).writeToJSON())
                    .put(NVCameraConnectHelper.makeSelectChannelv2Unit(NVMediaChannelTaskType.DOWNLOAD, typeAndLevel, startTime, endTime).writeToJSON())
                    ;
                } else if (getCurrnetConnectionType() == NVCameraConnectionType.TCP_TRAN ||
                           getCurrnetConnectionType() == NVCameraConnectionType.TCP_TRAN_RING) {
                    returnPKT = new CT2CA_CMD_PKT();
                    returnPKT.jsonArray = new JSONArray()
                        .put(NVCameraConnectHelper.makeSelectChannelv2Unit(NVMediaChannelTaskType.DOWNLOAD, typeAndLevel, startTime, endTime).writeToJSON())
                        ;
                }
            break;
        case TASK_TYPE_CONFIG_WIFI:
            // A config task gets a packet only on LAN, and that packet carries just the login
            // unit.
            if (getCurrnetConnectionType() == NVCameraConnectionType.TCP_LAN) {
                returnPKT = new CT2CA_CMD_PKT();
                returnPKT.jsonArray = new JSONArray()
                    .put(NVCameraConnectHelper.makeLoginUnit((deviceNode), userCredential == null ? dummyUserCredential.username : userCredential.username).writeToJSON())
                    ;
                }
            break;
        default:
            break;
        }
        return returnPKT;
    }

    @Override
    public boolean connectMedia(int taskType, Map<NVMediaChannelMediaType, Integer> typeAndLevel, Long start, Long end) {
        // Parameters are stored before connecting because getCT2CACmdPkt reads them from the
        // fields during doConnect.
        this.taskType = taskType;
        this.typeAndLevel = typeAndLevel;
        // A null start or end keeps the value from an earlier connect, unlike changeChannel, which
        // resets it to 0.
        if (start != null) { 
            this.startTime = start/1000;
        }
        if (end != null) {
            this.endTime   = end/1000;
        }
        
        running = true;
        // LAN is preferred when UPnP is on or the device is reachable locally; doConnect still
        // falls back to a transfer ticket if the LAN socket fails.
        if (deviceNode.upnpEnabled ||
                deviceNode.reachable.ordinal() == NVDeviceNode.NodeReachable.LOCAL.ordinal() ||
                deviceNode.reachable.ordinal() == NVDeviceNode.NodeReachable.BOTH_CLOUD_LOCAL.ordinal()) {
            return doConnect(NVCameraConnectionType.TCP_LAN, false);
        } else {
           return doConnect(NVCameraConnectionType.TCP_TRAN, false);
        }
    }

    @Override
    public boolean connectConfig() {
        // Passes the config task's ordinal with no channel levels and a zero range, so a LAN
        // connect sends only the login unit and a transfer connect sends no opening command.
        return connectMedia(TASK_TYPE.TASK_TYPE_CONFIG_WIFI.ordinal(), null, 0L, 0L);
    }

    @Override
    public void closeConnection() {
        // Cleared first so that an onConnectionLost raised while closing does not start the
        // transfer fallback.
        running = false;
        if (countTask != null) {
            countTask.stop();
            countTask= null;
        }
        if (ioSession != null) {
            // close(false) lets queued writes flush before the session closes, and the wait makes
            // this method return only once it has closed.
            ioSession.close(false);
            ioSession.getCloseFuture().awaitUninterruptibly();
            ioSession = null;
        }
        // ioHandler is kept, so getCurrnetConnectionType and getCurrentChannelInfos still return
        // their last values after closing.
        if (ioConnector != null) {
            ioConnector.dispose();
            ioConnector = null;
        }
    }

    @Override
    public NVCameraConnectionType getCurrnetConnectionType() {
        // The type comes from the handler made by the last connect attempt; it is UNKNOWN before
        // any attempt and after a failed LAN attempt.
        if (ioHandler == null) {
            return NVCameraConnectionType.UNKNOWN;
        }
        return ioHandler.connectionType;
    }

    @Override
    public List<NVCameraChannelInfo> getCurrentChannelInfos() {
        if (ioHandler == null) {
            return null;
        }
        // Returns the handler's own list rather than a copy, or null before any connect attempt.
        return ioHandler.currentChannels;
    }

    @Override
    public boolean changeChannel(Map<NVMediaChannelMediaType, Integer> typeAndLevel, Long start, Long end) {
        // Reuses the task kind from the last opening packet; the overload maps the ordinal back
        // with NVMediaChannelTaskType.getByOrdinal.
        return changeChannel(this.channelTaskType.ordinal(), typeAndLevel, start, end);
    }

    @Override
    public boolean changeChannel(int taskType, Map<NVMediaChannelMediaType, Integer> typeAndLevel, Long start, Long end) {
        // Here a null start or end resets the stored value to 0, e.g. start 5000 and end null give
        // 5 and 0.
        if (start != null) { 
            this.startTime = start/1000;
        } else {
            this.startTime = 0L;
        }
        if (end != null) {
            this.endTime   = end/1000;
        } else {
            this.endTime = 0L;
        }
        CT2CA_CMD_PKT cmdPkt = new CT2CA_CMD_PKT();
        ClientSelectChannelV2Req req = NVCameraConnectHelper.makeSelectChannelv2Unit(NVMediaChannelTaskType.getByOrdinal(taskType), typeAndLevel, this.startTime, this.endTime);
        try {
            cmdPkt.jsonArray = new JSONArray()
            .put(req.writeToJSON());
            if (ioSession != null) {
                ioSession.write(cmdPkt.encode());
                // true only means the packet was handed to the session; completion of the write is
                // not awaited.
                return true;
            }
        } catch (JSONException e) {
            log.warn(Throwables.getStackTraceAsString(e));
        }
        return false;
    }

    @Override
    public boolean readChannels() {
        if (ioSession == null) {
            return false;
        }
        
        // Only sends the list-channels request; no reply is waited for here.
        CT2CA_CMD_PKT cmdPkt = new CT2CA_CMD_PKT();
        try {
            cmdPkt.jsonArray = new JSONArray()
            .put(NVCameraConnectHelper.makeListChannelsUnit().writeToJSON())
            ;
            if (ioSession != null) {
                ioSession.write(cmdPkt.encode());
            }
        } catch (JSONException e) {
            log.warn(Throwables.getStackTraceAsString(e));
        }
        
        return true;
    }

    @Override
    public boolean closeChannel(Map<NVMediaChannelMediaType, Integer> typeAndLevel) {
        CT2CA_CMD_PKT cmdPkt = new CT2CA_CMD_PKT();
        try {
            cmdPkt.jsonArray = new JSONArray()
            .put(NVCameraConnectHelper.makeCloseChannelUnit(channelTaskType, typeAndLevel).writeToJSON())
            ;
            if (ioSession != null) {
                ioSession.write(cmdPkt.encode());
                return true;
            }
        } catch (JSONException e) {
            log.warn(Throwables.getStackTraceAsString(e));
        }
        return false;
    }

    @Override
    public boolean readPlugins(List<Integer> indexes, List<NVCameraPluginType> types) {
        if (ioSession == null) {
            return false;
        }
        
        CT2CA_CMD_PKT cmdPkt = new CT2CA_CMD_PKT();
        try {
            cmdPkt.jsonArray = new JSONArray()
            .put(NVCameraConnectHelper.makeListPluginsUnit(indexes, types).writeToJSON());
            ioSession.write(cmdPkt.encode());
        } catch (JSONException e) {
            log.warn(Throwables.getStackTraceAsString(e));
        }
        
        return true;
    }

    @Override
    public boolean writeMediaFrame(NVCameraMediaFrame mediaFrame) {
        if (ioSession == null) {
            return false;
        }
        // Media frames travel in a data packet, not in the JSON command packet the other methods
        // use.
        CT2CA_DATA_PKT dataPkt = new CT2CA_DATA_PKT();
        dataPkt.mediaFrame = mediaFrame;
        ioSession.write(dataPkt.encode());
        return true;
    }

    @Override
    public boolean writePluginInfo(NVCameraPluginInfo pluginInfo) {
        if (ioSession == null) {
            return false;
        }
        List<NVCameraPluginInfo> pluginInfos = new ArrayList<NVCameraPluginInfo>();
        // The single plugin is wrapped in a one-element list, the form makeSetPluginsUnit takes.
        pluginInfos.add(pluginInfo);
        CT2CA_CMD_PKT cmdPkt = new CT2CA_CMD_PKT();
        try {
            cmdPkt.jsonArray = new JSONArray()
            .put(NVCameraConnectHelper.makeSetPluginsUnit(pluginInfos).writeToJSON());
            ioSession.write(cmdPkt.encode());
        } catch (JSONException e) {
            log.warn(Throwables.getStackTraceAsString(e));
        }

        return true;
    }

    @Override
    public void setCounter(int interval, NVStreamCounterResultFormat format, boolean video, boolean audio, boolean total) {
        // An earlier counter task is stopped before its replacement starts, so one task runs at a
        // time.
        if (countTask != null) {
            countTask.stop();
        }
        countTask = new NVStreamCountTask(controlCallback);
        countTask.start(interval, format, video, audio, total);
        // The new counters are attached to the current handler only when one exists.
        if (ioHandler != null) {
            ioHandler.setCounters(countTask.videoCounter, countTask.audioCounter, countTask.totalCounter);
        }
    }

    @Override
    public void setAudioDirection(NVCameraAudioDirection direction) {
        CT2CA_CMD_PKT cmdPKT = new CT2CA_CMD_PKT();
        try {
            cmdPKT.jsonArray = new JSONArray()
            .put(NVCameraConnectHelper.makeUpdateAudioDirection(direction).writeToJSON())
            ;
            if (ioSession != null) {
                ioSession.write(cmdPKT.encode());
            }
        } catch (JSONException e) {
            log.warn(Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    public void onConnectionOpen(NVCameraConnectionType connectionType) {
        // Part of the handler callback interface; forwards the handler's connection type to
        // controlCallback when one is set.
        if (controlCallback != null) {
            controlCallback.onConnectionEstablished(connectionType);
        }
    }

    @Override
    public void onErrorHappend() {
        if (controlCallback != null) {
            controlCallback.onErrorHappend();
        }
    }

    @Override
    public void onConnectionLost() {
        // While a session is wanted and the lost link was LAN, one reconnect through a new
        // transfer ticket is tried; if it succeeds the caller is not told of the loss, and in
        // every other case onConnectionLost is forwarded.
        if (ioHandler != null && running) {
            if (ioHandler.connectionType == NVCameraConnectionType.TCP_LAN) {
                if (doConnect(NVCameraConnectionType.TCP_TRAN, false)) {
                    return ;
                }
            }
        }
        if (controlCallback != null) {
            controlCallback.onConnectionLost();
        }
    }

    @Override
    public void setRingCall(boolean isCall) {
        // Sent only while a session exists; nothing here reports whether it was delivered.
        if (ioSession != null) {
            CT2T_CALL_CONTROL_REQPKT reqPKT = new CT2T_CALL_CONTROL_REQPKT();
            reqPKT.enableConversation = isCall;
            log.info("Call:"+reqPKT.enableConversation);
            ioSession.write(reqPKT.encode());
        }
    }

    @Override
    public boolean connectRing(int taskType, Map<NVMediaChannelMediaType, Integer> typeAndLevel,
                               Long start, Long end, String ticket, String host, int port) {
        // Uses a ticket and transfer address supplied by the caller instead of asking the app
        // server; if connecting there fails, connectMediaV2 retries the same address and then
        // falls back to a new ticket.
        this.taskType = taskType;
        this.typeAndLevel = typeAndLevel;
        if (start != null) { 
            this.startTime = start/1000;
        }
        if (end != null) {
            this.endTime   = end/1000;
        }
        
        running = true;
        if (sendTranServerLogin(ticket, host, port)) {
            return doConnect(NVCameraConnectionType.TCP_TRAN_RING, true);
        } else {
            return connectMediaV2(taskType, typeAndLevel, start, end, ticket, host, port);
        }
    }

    private boolean sendTranServerLogin(String ticket, String host, int port) {
        // Decodes the caller's ticket with the device key bytes, then connects as TCP_TRAN_RING
        // and sends the login at once, so doConnect only has to wait for readiness.
        this.ticket = new TranTicketA2C(TranTicketA2C.decode(ticket, deviceNode.key.getBytes()));
        if (connectToTCPTran(NVCameraConnectionType.TCP_TRAN_RING, host, port)) {
            sendTranServerLogin();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean connectMediaV2(int taskType, Map<NVMediaChannelMediaType, Integer> typeAndLevel,
            Long start, Long end, String ticket, String host, int port) {
        this.taskType     = taskType;
        this.typeAndLevel = typeAndLevel;
        if (start != null) { 
            this.startTime = start/1000;
        }
        if (end != null) {
            this.endTime   = end/1000;
        }
        
        running = true;
        // On success the handler's type is TCP_TRAN_RING, so doConnect takes the ring branch and
        // does not resend the login; on failure tranConnected false makes it request a new ticket
        // from the app server.
        if (sendTranServerLogin(ticket, host, port)) {
            return doConnect(NVCameraConnectionType.TCP_TRAN, true);
        } else {
            return doConnect(NVCameraConnectionType.TCP_TRAN, false);
        }
    }

    @Override
    public void closeConnectionWithExpt() throws NVCameraControllerException {
        // Never throws; it only closes.
        this.closeConnection();
    }

    @Override
    public void changeChannelWithExpt(int taskType,
            Map<NVMediaChannelMediaType, Integer> typeAndLevel, Long start,
            Long end) throws NVCameraControllerException {
        // Maps a false result, meaning no session or a JSON failure, to LOCAL_OP_FAILED.
        if (!changeChannel(taskType, typeAndLevel, start, end)) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED);
        }
        return;
    }

    @Override
    public void closeChannelWithExpt(
            Map<NVMediaChannelMediaType, Integer> typeAndLevel)
            throws NVCameraControllerException {
        if (!closeChannel(typeAndLevel)) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED);
        }
    }

    @Override
    public void closeChannelWithoutExpt(
            Map<NVMediaChannelMediaType, Integer> typeAndLevel) {
        // The result is ignored.
        this.closeChannel(typeAndLevel);
    }

    @Override
    public void readPluginsWithExpt(List<Integer> indexes,List<NVCameraPluginType> types) throws NVCameraControllerException {
        // readPlugins returns false only when there is no session, so that is the one case that
        // throws here.
        if (!readPlugins(indexes, types)) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED);
        }
    }

    @Override
    public void writeMediaFrameWithExpt(NVCameraMediaFrame mediaFrame)
            throws NVCameraControllerException {
        // Throws only when there is no session.
        if (!writeMediaFrame(mediaFrame)) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED);
        }
    }

    @Override
    public void writePluginInfoWithExpt(NVCameraPluginInfo pluginInfo)
            throws NVCameraControllerException {
        // writePluginInfo returns false only without a session, so that is the one case that
        // throws.
        if (!writePluginInfo(pluginInfo)) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED);
        }
    }

    @Override
    public void useSSLConnect() {
        
    }

    @Override
    public void connectWithTicket(NVConnectionMediaType mediaType, String ticket, String env, String host, int port) throws NVCameraControllerException {
    }

    @Override
    public void connectWithTicket(NVConnectionMediaType mediaType, String ticket,
                                  String env, String host, int port, NVCameraConnectCallback connectCallback) throws NVCameraControllerException {
    }

    @Override
    public void connect(NVConnectionMediaType mediaType) throws NVCameraControllerException {
        
    }

    @Override
    public void changeConnectionMediaType(NVConnectionMediaType mediaType) throws NVCameraControllerException  {
        
    }

    @Override
    public void hangUpWithMessage(String message)throws NVCameraControllerException {
        
    }
}
