/*
 * Connects a client to a camera and exchanges commands and media frames with it, either directly
 * over LAN TCP through a MINA socket connector or through a relay server. The relay is reached by
 * plain TCP or by SSL, using a ticket from an app server or from the caller. The connect methods
 * store the task parameters and call doConnect, which opens a transport, builds the first command
 * packet, logs in to the relay when needed and waits for it to report readiness. Connection state
 * lives in two sets of fields: ioConnector, ioHandler and ioSession for plain TCP, and connector
 * and sslIoHandler for SSL; later commands go to the SSL connector when it exists, otherwise to
 * the TCP session. Each handler is given this object as its callback, so open, error and loss
 * events come back here and are passed on to controlCallback. useSSLConnect must run before any
 * SSL relay path, because the SSL connect throws when no context generator is set.
 */
package com.melsatra.clientj.camera.control.impl.v4;

import com.google.common.base.Throwables;
import com.melsatra.client.ssl.socket.NVDeviceSSLIOHandler;
import com.melsatra.client.ssl.socket.NVSSLConnector;
import com.melsatra.client.ssl.socket.SSLClientContextGeneratorForAndroid;
import com.melsatra.clientj.camera.connection.codec.NVPMINACodecFactory;
import com.melsatra.clientj.camera.control.NVCameraAudioDirection;
import com.melsatra.clientj.camera.control.NVCameraConnectionType;
import com.melsatra.clientj.camera.control.NVCameraControlCallbackInterf;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.melsatra.clientj.camera.control.NVStreamCounterInterf;
import com.melsatra.clientj.camera.control.impl.NVStreamCountTask;
import com.melsatra.clientj.camera.control.impl.v1.net.RequestMaker;
import com.melsatra.clientj.camera.control.impl.v3.NVCameraControlIOHandler;
import com.melsatra.clientj.camera.control.impl.v3.NVCameraControlIOHandlerCallbackInterf;
import com.melsatra.clientj.camera.control.impl.v6.NVCameraConnectCallback;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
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
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_V2_REQPKT;
import com.renviza.android.client.net.packet.tran.CALL_TYPE;
import com.renviza.android.client.net.packet.tran.CT2T_CALL_CONTROL_REQPKT;
import com.renviza.android.client.net.packet.tran.CT2T_LOGIN_REQPKT;
import com.renviza.android.client.net.packet.tran.CT2T_LOGIN_V2_REQPKT;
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
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.json.JSONArray;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts both as the controller and as the IO handler callback; every handler it creates gets this
 * instance, so handler events route back into onConnectionOpen, onErrorHappend and
 * onConnectionLost.
 */
public class NVCameraControllerV4 implements NVCameraControllerInterf, NVCameraControlIOHandlerCallbackInterf {
    private static final Logger LOG = LoggerFactory.getLogger(NVCameraControllerV4.class.getSimpleName());

    /**
     * Read only in getCT2CACmdPkt, where its username replaces the user's when userCredential is
     * null, so the login unit can still be built.
     */
    private static final NVUserCredential dummyUserCredential;
    static {
        dummyUserCredential = new NVUserCredential();
        dummyUserCredential.username = "localuser";
        dummyUserCredential.hashPassword("nope");
        dummyUserCredential.userID = 0L;
        dummyUserCredential.email = "xx@xx.xx";
    }

    private final NVCameraControlCallbackInterf controlCallback;
    private final NVLocalDeviceNode deviceNode;
    private final NVKeyManager keyManager;
    /**
     * Plain TCP connector, rebuilt on every LAN or plain relay attempt and disposed by
     * closeConnector or closeConnection.
     */
    private IoConnector ioConnector;
    /**
     * SSL connector for relay links; when non-null it is preferred over ioSession by most send
     * methods.
     */
    NVSSLConnector connector;

    /**
     * Handler of the current plain TCP attempt; its connectionType decides
     * getCurrnetConnectionType only when no SSL handler exists.
     */
    private NVCameraControlIOHandler ioHandler;

    /**
     * Set only when a connect future completes with a session; null means no plain TCP link, which
     * the send methods test before writing.
     */
    private IoSession ioSession;
    /**
     * Holds a TASK_TYPE ordinal, which getCT2CACmdPkt uses to choose the content of the first
     * command packet.
     */
    private int taskType = TASK_TYPE.TASK_TYPE_UNKNOWN.ordinal();
    /**
     * Stored in seconds: callers pass milliseconds and the connect methods divide by 1000, so
     * 90500 ms becomes 90.
     */
    private long startTime;
    private long endTime;
    /**
     * Media type to level map for channel selection; connectConfig leaves it null.
     */
    private Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> typeAndLevel;
    /**
     * Decoded with the device key; its rawdata field is what the relay login packets carry.
     */
    private TranTicketA2C ticket;
    private NVUserCredential userCredential;
    /**
     * Volatile because onConnectionLost reads it from a handler callback while connect and close
     * methods set it; true enables the LAN-to-relay retry.
     */
    private volatile boolean running;
    /**
     * Filled in by getCT2CACmdPkt for live, replay and download; changeChannel's short overload
     * and closeChannel reuse it.
     */
    private NVCameraChannelInfo.NVMediaChannelTaskType channelTaskType = NVCameraChannelInfo.NVMediaChannelTaskType.UNKNOWN;
    /**
     * Null until setCounter; closeConnection stops and clears it.
     */
    private NVStreamCountTask countTask;

    /**
     * Null until useSSLConnect; every SSL connect and ticket request takes it from here.
     */
    private SSLClientContextGeneratorForAndroid sslContextGenerator;
    /**
     * Checked before ioHandler by getCurrnetConnectionType and getCurrentChannelInfos, and polled
     * for tranSessionReady while waiting for the relay.
     */
    NVDeviceSSLIOHandler sslIoHandler;

    /**
     * LAN connects give up after 5 s, plain relay connects after 30 s, and relay readiness is
     * awaited for up to 45 s.
     */
    private static final int CONNECT_TIMEOUT_CAMERA_TCPLAN_IN_SECOND = 5;
    private static final int CONNECT_TIMEOUT_TRAN_IN_SECOND = 30;
    private static final int WAIT_CAMERA_TIMEOUT_TRAN_IN_SECOND = 45;

    public NVCameraControllerV4(NVKeyManager keyManager,
                                NVCameraControlCallbackInterf controlCallback,
                                NVLocalDeviceNode deviceNode) {
        this.keyManager = keyManager;
        this.controlCallback = controlCallback;
        this.deviceNode = deviceNode;
        // The credential is read once here; it may be null, in which case the ticket requests
        // return null or false and the packet builder uses the static placeholder username.
        this.userCredential = this.keyManager.getUserCredential();
    }

    /**
     * Tries a direct TCP link to the device's LAN address and returns true only when a session was
     * obtained; on timeout the connector is disposed so no handler from this attempt remains.
     */
    private boolean connectToTCPLan() {
        final NetviewAddrPair pair = NetviewAddrPair.getInstance(this.deviceNode.address);
        // A null pair means the address could not be used, and no connector is created.
        if (pair == null) {
            return false;
        }

        LOG.info("Try TCP-LAN:"+pair.toString());
        try {
            // One I/O processor thread is enough for this single session.
            this.ioConnector = new NioSocketConnector(1);
            // The handler is tagged TCP_LAN, which is how getCT2CACmdPkt and doConnect later know
            // the link is a LAN one.
            this.ioHandler = new NVCameraControlIOHandler(this.controlCallback, NVCameraConnectionType.TCP_LAN, this);
            this.ioConnector.setHandler(this.ioHandler);
            // Packets encoded by the packet classes pass through this TCP codec in both
            // directions; the relay connect installs the same filter.
            this.ioConnector.getFilterChain().addLast("NVPC",
                    new ProtocolCodecFilter(new NVPMINACodecFactory("TDC TCP",
                            NVPMINACodecFactory.ENCODE_MODE.ENCODER_TCP,
                            NVPMINACodecFactory.DECODE_MODE.DECODER_TCP)));

            final ConnectFuture future = this.ioConnector.connect(new InetSocketAddress(pair.addr, pair.port));
            // Waits up to 5 s; the session is taken only if the wait ended in time and the future
            // reports both done and connected.
            if (future.awaitUninterruptibly(CONNECT_TIMEOUT_CAMERA_TCPLAN_IN_SECOND, TimeUnit.SECONDS) && future.isDone() && future.isConnected()) {
                this.ioSession = future.getSession();
                return null != this.ioSession;
            } else {
                this.closeConnector();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
        return false;
    }

    /**
     * Clears the handler and session with the connector, so getCurrnetConnectionType no longer
     * reports this attempt.
     */
    private void closeConnector() {
        if (null != this.ioConnector) {
            this.ioConnector.dispose();
            this.ioConnector = null;
            this.ioHandler = null;
            this.ioSession = null;
        }
    }

    /**
     * Requests a V2 transfer allocation for the given mode and task type from the app server at
     * the device's server address; returns null when that address yields no pair or no credential
     * is held.
     */
    @Override
    public CT2A_ALLOC_TRANSFER_V2_ACKPKT getTicketFromAPPServer(CT2A_ALLOC_TRANSFER_V2_REQPKT.TRANS_MODE mode, int taskType) {
        NetviewAddrPair pair = NetviewAddrPair.getInstance(this.deviceNode.serverAddr);
        if (pair != null && this.userCredential != null) {
            RequestMaker requestMaker = new RequestMaker(pair);
            return requestMaker.doTCPTran3(this.userCredential.username, this.deviceNode.serialNumber, taskType, this.deviceNode.key, mode, this.sslContextGenerator);
        }

        return null;
    }

    /**
     * Fetches a transfer ticket from the app server, decodes it with the device key and opens an
     * SSL relay link to the returned public address and SSL port; throws IllegalArgumentException
     * when useSSLConnect has not been called.
     */
    private boolean getTicketAndConnectToTCPTran() {
        final NetviewAddrPair pair = NetviewAddrPair.getInstance(this.deviceNode.serverAddr);
        if (pair != null && this.userCredential != null) {
            final RequestMaker requestMaker = new RequestMaker(pair);
            final CT2A_ALLOC_TRANSFER_ACKPKT pkt = requestMaker.doTCPTran2(this.userCredential.username, this.deviceNode.serialNumber, this.taskType, this.deviceNode.key, this.sslContextGenerator);
            // A null reply from the app server ends the attempt before any connector is built.
            if (pkt == null) {
                return false;
            }
            // The ticket must be stored before the relay login, because sendTranServerLoginWithSSL
            // reads this.ticket.rawdata.
            this.ticket = new TranTicketA2C(TranTicketA2C.decode(pkt.ticket, this.deviceNode.key.getBytes()));
            return connectToTCPTranWithSSL(NVCameraConnectionType.TCP_TRAN, pkt.publicAddr, pkt.publicSSLPort, this.sslContextGenerator);
        }
        return false;
    }

    /**
     * Opens a plain TCP relay link tagged with the given type; every failure path, including
     * exceptions, reaches closeConnector so handler and session are cleared.
     */
    private boolean connectToTCPTran(NVCameraConnectionType type, String addr, int port) {
        try {
            this.ioConnector = new NioSocketConnector(1);
            this.ioHandler = new NVCameraControlIOHandler(this.controlCallback, type, this);
            this.ioConnector.setHandler(this.ioHandler);
            this.ioConnector.getFilterChain().addLast("NVPC",
                                                    new ProtocolCodecFilter(new NVPMINACodecFactory("TDC TCP",
                                                                            NVPMINACodecFactory.ENCODE_MODE.ENCODER_TCP,
                                                                            NVPMINACodecFactory.DECODE_MODE.DECODER_TCP)));

            LOG.info("Connect to tcp tran addr:"+addr +" Port:"+port);
            final ConnectFuture future = this.ioConnector.connect(new InetSocketAddress(addr, port));
            // Waits up to 30 s, with the same three checks as the LAN connect.
            if (future.awaitUninterruptibly(CONNECT_TIMEOUT_TRAN_IN_SECOND, TimeUnit.SECONDS) && future.isDone() && future.isConnected()) {
                this.ioSession = future.getSession();
                return null != this.ioSession;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.warn(Throwables.getStackTraceAsString(e));
        }

        this.closeConnector();
        return false;
    }

    /**
     * Builds an SSL connector and handler for the relay and connects; returns true when the
     * connector reports connected right after connect returns.
     */
    private boolean connectToTCPTranWithSSL(NVCameraConnectionType type, String addr, int port, SSLClientContextGeneratorForAndroid sslContextGenerator) {
        if (sslContextGenerator == null) {
            throw new IllegalArgumentException();
        }

        // The SSL context comes from the generator installed by useSSLConnect.
        this.connector = new NVSSLConnector(sslContextGenerator.getSslContext());
        this.sslIoHandler = new NVDeviceSSLIOHandler(this.controlCallback, type, this);

        connector.setSocketHandler(this.sslIoHandler);
        connector.connect(addr, port);

        if (connector != null && connector.isConnected()) {
            LOG.info("connected tcp tran sever success:"+addr +" port:"+port);
            // For SSL links the callback is told about the new connection here, before any login
            // is sent.
            this.controlCallback.onConnectionEstablished(type);
            return true;
        } else {
            LOG.info("connected tcp tran sever error!");
            return false;
        }
    }

    /**
     * Sends the V1 relay login, made of username and decoded ticket bytes, over the plain session;
     * it needs userCredential and ticket to be set and does nothing when the session is missing or
     * closed.
     */
    private void sendTranServerLogin() {
        LOG.info("login Tran Server user name:"+this.userCredential.username);
        CT2T_LOGIN_REQPKT pkt = new CT2T_LOGIN_REQPKT();
        pkt.clientID = this.userCredential.username;
        pkt.ticket = this.ticket.rawdata;

        if (null != this.ioSession) {
            if (this.ioSession.isConnected()) {
                final WriteFuture future = this.ioSession.write(pkt.encode());
                // isWritten is logged right after the asynchronous MINA write is queued, so it
                // reflects only that moment.
                LOG.info(""+future.isWritten());
            }
        }
    }

    /**
     * Sends the V2 relay login as a client call with the decoded ticket over the SSL connector;
     * nothing is sent when the connector is absent or disconnected.
     */
    private void sendTranServerLoginWithSSL(){
        LOG.info("login Tran Server with ssl , user name:"+this.userCredential.username);
        CT2T_LOGIN_V2_REQPKT pkt = new CT2T_LOGIN_V2_REQPKT();
        pkt.clientID = this.userCredential.username;
        pkt.ticket = this.ticket.rawdata;
        pkt.callType = CALL_TYPE.CLIENT_CALL;
        if (null != this.connector) {
            if (this.connector.isConnected()) {
                this.connector.write(pkt.encode());
            }
        }
    }

    /**
     * Same V2 login, but as a door bell call, with the caller's ticket string passed through
     * undecoded.
     */
    private void sendTranServerLoginWithSSLV2(String ticketUID) {
        LOG.warn("Login tran sever write ticketUID");
        CT2T_LOGIN_V2_REQPKT pkt = new CT2T_LOGIN_V2_REQPKT();
        pkt.clientID = this.userCredential.username;
        pkt.ticket = ticketUID;
        pkt.callType = CALL_TYPE.DOOR_BELL_CALL;

        if (null != this.connector) {
            if (this.connector.isConnected()) {
                this.connector.write(pkt.encode());
            }
        }
    }

    /**
     * Polls until a handler reports tranSessionReady, returning false on timeout, on interrupt or
     * when both session and SSL handler are gone.
     */
    private boolean waitForTranSessionReady(int timeout) {
        // Two polls per second: a timeout of 45 gives 90 polls of 500 ms.
        int cnt = timeout * 2;
        int i = 0;
        try {
            // polls every 500 ms while a session or SSL handler still exists
            while (i++ < cnt && (ioSession != null || sslIoHandler != null)) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    LOG.warn(Throwables.getStackTraceAsString(e));
                    // An interrupt tears down every transport before reporting failure.
                    this.closeConnection();
                    return false;
                }

                // The SSL handler is checked first, matching getCurrnetConnectionType.
                if (sslIoHandler != null && sslIoHandler.tranSessionReady) {
                    LOG.info(" Connect tran server ioSession init success!");
                    return true;
                } else if (ioHandler != null && ioHandler.tranSessionReady) {
                    LOG.info(" Connect tran server ioHandler init success!");
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.warn(Throwables.getStackTraceAsString(e));
        }

        LOG.info(" Connect tran server ioHandler/ioSession init error!");
        return false;
    }

    /**
     * Opens the transport for the requested type unless useTicket says the caller has already
     * connected, then sends the first command packet, on relay links after a login and readiness
     * wait; returns true only when one of the three dispatch branches completes.
     */
    private boolean doConnect(NVCameraConnectionType type, boolean useTicket) {
        if (type == NVCameraConnectionType.TCP_LAN) {
            // if connecting to camera by LAN is failed, then try cloud tran
            if (!this.connectToTCPLan() && !useTicket && !this.getTicketAndConnectToTCPTran()) {
                return false;
            }
        } else if (type == NVCameraConnectionType.TCP_TRAN) {
            if (!useTicket && !this.getTicketAndConnectToTCPTran()) {
                return false;
            }
        } else if (type != NVCameraConnectionType.TCP_TRAN_RING) {
            return false;
        }

        CT2CA_CMD_PKT pkt = null;
        try {
            // A JSONException leaves pkt null, so the connection is still set up but no command is
            // sent.
            pkt = this.getCT2CACmdPkt();
        } catch (JSONException e1) {
            LOG.warn(Throwables.getStackTraceAsString(e1));
        }

        try {
            // Dispatch follows the type actually established, not the one requested, so a LAN
            // request that fell back to the relay takes the TCP_TRAN branch, and a request for
            // TCP_TRAN on a link tagged TCP_TRAN_RING takes the ring branch.
            if (this.getCurrnetConnectionType() == NVCameraConnectionType.TCP_LAN) {
                if (null != pkt) {
                    // On LAN the packet goes out at once, with no login or wait.
                    this.ioSession.write(pkt.encode());
                }
                return true;
            } else if (this.getCurrnetConnectionType() == NVCameraConnectionType.TCP_TRAN) {
                // On the relay the client-call login is sent first, and commands follow only after
                // the relay reports readiness within 45 s.
                this.sendTranServerLoginWithSSL();

                if (!this.waitForTranSessionReady(WAIT_CAMERA_TIMEOUT_TRAN_IN_SECOND)) {
                    return false;
                }

                if (null != pkt && this.connector != null) {
                    this.connector.write(pkt.encode());
                }
                return true;
            } else if (this.getCurrnetConnectionType() == NVCameraConnectionType.TCP_TRAN_RING) {
                if (!this.waitForTranSessionReady(WAIT_CAMERA_TIMEOUT_TRAN_IN_SECOND)) {
                    return false;
                }

                if (null != pkt && this.connector != null) {
                    this.connector.write(pkt.encode());
                } else if (null != pkt && this.ioSession != null) {
                    this.ioSession.write(pkt.encode());
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.warn(Throwables.getStackTraceAsString(e));
        }

        return false;
    }

    /**
     * Chooses the first command units from taskType and the current connection type: LAN packets
     * start with a login unit, relay packets do not; live on the relay only lists plugins, while
     * replay and download select a channel. Returns null for other task types, for an UNKNOWN
     * connection, and for Wi-Fi config off LAN.
     */
    private CT2CA_CMD_PKT getCT2CACmdPkt() throws JSONException {
        CT2CA_CMD_PKT pkt = null;

        if (this.taskType == TASK_TYPE.TASK_TYPE_LIVING.ordinal()) {
            // channelTaskType is set even when the connection type matches neither branch and no
            // packet is built.
            this.channelTaskType = NVCameraChannelInfo.NVMediaChannelTaskType.LIVE;
            if (this.getCurrnetConnectionType() == NVCameraConnectionType.TCP_LAN) {
                pkt = new CT2CA_CMD_PKT();
                pkt.jsonArray = new JSONArray()
                        .put(NVCameraConnectHelper.makeLoginUnit(this.deviceNode, this.userCredential==null?dummyUserCredential.username:this.userCredential.username).writeToJSON())
                        .put(NVCameraConnectHelper.makeSelectChannelv2Unit(NVCameraChannelInfo.NVMediaChannelTaskType.LIVE, this.typeAndLevel, this.startTime, this.endTime).writeToJSON())
                        .put(NVCameraConnectHelper.makeListPluginsUnit(null, null).writeToJSON());
            } else if (this.getCurrnetConnectionType() == NVCameraConnectionType.TCP_TRAN
              || this.getCurrnetConnectionType() == NVCameraConnectionType.TCP_TRAN_RING) {
                pkt = new CT2CA_CMD_PKT();
                pkt.jsonArray = new JSONArray()
                        .put(NVCameraConnectHelper.makeListPluginsUnit(null, null).writeToJSON());
            }
        } else if (this.taskType == TASK_TYPE.TASK_TYPE_REPLAY.ordinal()) {
            this.channelTaskType = NVCameraChannelInfo.NVMediaChannelTaskType.REPLAY;

            if (this.getCurrnetConnectionType() == NVCameraConnectionType.TCP_LAN) {
                pkt = new CT2CA_CMD_PKT();
                pkt.jsonArray = new JSONArray()
                        .put(NVCameraConnectHelper.makeLoginUnit(this.deviceNode, this.userCredential==null?dummyUserCredential.username:this.userCredential.username).writeToJSON())
                        .put(NVCameraConnectHelper.makeSelectChannelv2Unit(NVCameraChannelInfo.NVMediaChannelTaskType.REPLAY, this.typeAndLevel, this.startTime, this.endTime).writeToJSON());
            } else if (this.getCurrnetConnectionType() == NVCameraConnectionType.TCP_TRAN
              || this.getCurrnetConnectionType() == NVCameraConnectionType.TCP_TRAN_RING) {
                pkt = new CT2CA_CMD_PKT();
                pkt.jsonArray = new JSONArray()
                        .put(NVCameraConnectHelper.makeSelectChannelv2Unit(NVCameraChannelInfo.NVMediaChannelTaskType.REPLAY, this.typeAndLevel, this.startTime, this.endTime).writeToJSON());
            }
        } else if (this.taskType == TASK_TYPE.TASK_TYPE_DOWNLOAD.ordinal()) {
            this.channelTaskType = NVCameraChannelInfo.NVMediaChannelTaskType.DOWNLOAD;

            if (this.getCurrnetConnectionType() == NVCameraConnectionType.TCP_LAN) {
                pkt = new CT2CA_CMD_PKT();
                pkt.jsonArray = new JSONArray()
                        .put(NVCameraConnectHelper.makeLoginUnit(this.deviceNode, this.userCredential==null?dummyUserCredential.username:this.userCredential.username).writeToJSON())
                        .put(NVCameraConnectHelper.makeSelectChannelv2Unit(NVCameraChannelInfo.NVMediaChannelTaskType.DOWNLOAD, this.typeAndLevel, this.startTime, this.endTime).writeToJSON());
            } else if (this.getCurrnetConnectionType() == NVCameraConnectionType.TCP_TRAN
              || this.getCurrnetConnectionType() == NVCameraConnectionType.TCP_TRAN_RING) {
                pkt = new CT2CA_CMD_PKT();
                pkt.jsonArray = new JSONArray()
                        .put(NVCameraConnectHelper.makeSelectChannelv2Unit(NVCameraChannelInfo.NVMediaChannelTaskType.DOWNLOAD, this.typeAndLevel, this.startTime, this.endTime).writeToJSON());
            }
        } else if (this.taskType == TASK_TYPE.TASK_TYPE_CONFIG_WIFI.ordinal()) {
            // Wi-Fi config sends only the login unit and leaves channelTaskType unchanged.
            if (this.getCurrnetConnectionType() == NVCameraConnectionType.TCP_LAN) {
                pkt = new CT2CA_CMD_PKT();
                pkt.jsonArray = new JSONArray()
                        .put(NVCameraConnectHelper.makeLoginUnit(this.deviceNode, this.userCredential==null?dummyUserCredential.username:this.userCredential.username).writeToJSON());
            }
        }

        return pkt;
    }

    @Override
    public boolean connectMedia(int taskType, Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> typeAndLevel, Long startTime, Long endTime) {
        this.taskType = taskType;
        this.typeAndLevel = typeAndLevel;
        this.startTime = startTime / 1000;
        this.endTime = endTime / 1000;
        this.running = true;

        // LAN is chosen when UPnP is on or the device is reachable locally; with useTicket false a
        // failed LAN attempt falls back to fetching a ticket and using the SSL relay.
        if (deviceNode.upnpEnabled || deviceNode.reachable == NVDeviceNode.NodeReachable.LOCAL || deviceNode.reachable == NVDeviceNode.NodeReachable.BOTH_CLOUD_LOCAL) {
            return doConnect(NVCameraConnectionType.TCP_LAN, false);
        } else {
            return doConnect(NVCameraConnectionType.TCP_TRAN, false);
        }
    }

    @Override
    public boolean connectConfig() {
        // A config connect on the relay still logs in and waits, but getCT2CACmdPkt yields no
        // packet, so nothing else is sent.
        return this.connectMedia(TASK_TYPE.TASK_TYPE_CONFIG_WIFI.ordinal(), null, 0L, 0L);
    }

    @Override
    public void closeConnection() {
        this.running = false;

        if (null != this.countTask) {
            this.countTask.stop();
            this.countTask = null;
        }

        if (null != this.ioSession) {
            this.ioSession.closeOnFlush();
            // Blocks the caller until MINA reports the session closed after pending writes are
            // flushed.
            this.ioSession.getCloseFuture().awaitUninterruptibly();
            this.ioSession = null;
        }

        if (null != this.ioConnector) {
            this.ioConnector.dispose();
            this.ioConnector = null;
        }

        if (null != this.connector) {
            this.connector.close();
            this.connector = null;
        }

        // With the SSL handler gone, getCurrnetConnectionType and getCurrentChannelInfos fall back
        // to ioHandler if one is still set.
        if (null != this.sslIoHandler) {
            this.sslIoHandler = null;
        }
    }

    @Override
    public NVCameraConnectionType getCurrnetConnectionType() {
        if (null != this.sslIoHandler) {
            return this.sslIoHandler.connectionType;
        } else if (null != this.ioHandler) {
            return this.ioHandler.connectionType;
        }

        return NVCameraConnectionType.UNKNOWN;
    }

    @Override
    public List<NVCameraChannelInfo> getCurrentChannelInfos() {
        if (null != this.sslIoHandler) {
            return sslIoHandler.currentChannels;
        } else if (null != this.ioHandler) {
            return this.ioHandler.currentChannels;
        }

        return null;
    }

    @Override
    public boolean changeChannel(Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> typeAndLevel,
                                 Long startTime, Long endTime) {
        // Passes an NVMediaChannelTaskType ordinal; the other overload maps its int back through
        // getByOrdinal, so callers of that overload must use the same numbering, not TASK_TYPE
        // ordinals.
        return changeChannel(this.channelTaskType.ordinal(), typeAndLevel, startTime, endTime);
    }

    @Override
    public boolean changeChannel(int taskType, Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> typeAndLevel,
                          Long startTime, Long endTime) {
        // Null times become 0; others go from milliseconds to seconds, so 120000 becomes 120, and
        // they are stored even if the send later fails.
        if (startTime != null) {
            this.startTime = startTime / 1000;
        } else {
            this.startTime = 0;
        }

        if (endTime != null) {
            this.endTime = endTime / 1000;
        } else {
            this.endTime = 0;
        }

        try {
            CT2CA_CMD_PKT pkt = new CT2CA_CMD_PKT();
            ClientSelectChannelV2Req req = NVCameraConnectHelper.makeSelectChannelv2Unit(NVCameraChannelInfo.NVMediaChannelTaskType.getByOrdinal(taskType), typeAndLevel, this.startTime, this.endTime);
            pkt.jsonArray = new JSONArray().put(req.writeToJSON());
            // Only a select-channel unit is sent; false is returned when no transport exists or
            // the JSON could not be built.
            if (null != connector) {
                connector.write(pkt.encode());
                return true;
            } else if (null != ioSession) {
                ioSession.write(pkt.encode());
                return true;
            }
        } catch (JSONException e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }

        return false;
    }

    @Override
    public boolean readChannels() {
        // Returns false only when neither transport exists.
        if (null == this.ioSession && null == this.connector) {
            return false;
        }

        try {
            CT2CA_CMD_PKT pkt = new CT2CA_CMD_PKT();
            pkt.jsonArray = new JSONArray().put(NVCameraConnectHelper.makeListChannelsUnit().writeToJSON());

            if (null != connector) {
                connector.write(pkt.encode());
                return true;
            } else {
                this.ioSession.write(pkt.encode());
            }

        } catch (JSONException e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
        return true;
    }

    @Override
    public boolean closeChannel(Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> typeAndState) {
        // Uses the task type saved by the last first-packet build, and is sent only over the plain
        // session, so it returns false whenever ioSession is null.
        try {
            CT2CA_CMD_PKT pkt = new CT2CA_CMD_PKT();
            pkt.jsonArray = new JSONArray().put(NVCameraConnectHelper.makeCloseChannelUnit(this.channelTaskType, typeAndState).writeToJSON());

            if (null != this.ioSession) {
                this.ioSession.write(pkt.encode());
                return true;
            }
        } catch (JSONException e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }

        return false;
    }

    @Override
    public boolean readPlugins(List<Integer> types, List<NVCameraPluginType> stateList) {
        // types and stateList go straight to the helper, which getCT2CACmdPkt also calls with
        // nulls.
        if (null == ioSession && null == this.connector) {
            return false;
        }

        try {
            CT2CA_CMD_PKT pkt = new CT2CA_CMD_PKT();
            pkt.jsonArray = new JSONArray().put(NVCameraConnectHelper.makeListPluginsUnit(types, stateList).writeToJSON());

            if (null != connector) {
                connector.write(pkt.encode());
                return true;
            } else {
                this.ioSession.write(pkt.encode());
            }
        } catch (JSONException e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
        return true;
    }

    @Override
    public boolean writeMediaFrame(NVCameraMediaFrame frame) {
        if (null == ioSession && null == this.connector) {
            return false;
        }

        CT2CA_DATA_PKT pkt = new CT2CA_DATA_PKT();
        pkt.mediaFrame = frame;

        if (null != connector) {
            connector.write(pkt.encode());
        } else {
            this.ioSession.write(pkt.encode());
        }

        return true;
    }

    @Override
    public boolean writePluginInfo(NVCameraPluginInfo info) {
        if (null == this.ioSession && null == this.connector) {
            return false;
        }

        List<NVCameraPluginInfo> list = new ArrayList<NVCameraPluginInfo>();
        list.add(info);

        try {
            CT2CA_CMD_PKT pkt = new CT2CA_CMD_PKT();
            pkt.jsonArray = new JSONArray().put(NVCameraConnectHelper.makeSetPluginsUnit(list).writeToJSON());

            if (null != connector) {
                connector.write(pkt.encode());
                return true;
            } else {
                this.ioSession.write(pkt.encode());
            }
        } catch (JSONException e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }

        return true;
    }

    @Override
    public void setCounter(int counterPeroid, NVStreamCounterInterf.NVStreamCounterResultFormat format, boolean enableVideo, boolean enableAudio, boolean enableTotal) {
        if (null != this.countTask) {
            this.countTask.stop();
        }

        this.countTask = new NVStreamCountTask(this.controlCallback);
        this.countTask.start(counterPeroid, format, enableVideo, enableAudio, enableTotal);

        if (null != this.sslIoHandler) {
            this.sslIoHandler.setCounters(this.countTask.videoCounter, this.countTask.audioCounter, this.countTask.totalCounter);
        }
        if (null != this.ioHandler) {
            this.ioHandler.setCounters(this.countTask.videoCounter, this.countTask.audioCounter, this.countTask.totalCounter);
        }
    }


    @Override
    public void setAudioDirection(NVCameraAudioDirection audioDirection) {
        try {
            CT2CA_CMD_PKT pkt = new CT2CA_CMD_PKT();
            pkt.jsonArray = new JSONArray().put(NVCameraConnectHelper.makeUpdateAudioDirection(audioDirection).writeToJSON());

            if (null != connector) {
                connector.write(pkt.encode());
                return;
            } else if (null != this.ioSession) {
                this.ioSession.write(pkt.encode());
            }
        } catch (JSONException e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    public void onConnectionOpen(NVCameraConnectionType type) {
        if (null != controlCallback) {
            this.controlCallback.onConnectionEstablished(type);
        }
    }

    @Override
    public void onErrorHappend() {
        if (null != controlCallback) {
            this.controlCallback.onErrorHappend();
        }
    }

    @Override
    public void onConnectionLost() {
        if (null != this.ioHandler && this.running && this.ioHandler.connectionType == NVCameraConnectionType.TCP_LAN) {
            if (doConnect(NVCameraConnectionType.TCP_TRAN, false)) {
                return;
            }
        }
        if (null != controlCallback) {
            this.controlCallback.onConnectionLost();
        }
    }

    @Override
    public void setRingCall(boolean call) {
        if (this.ioSession != null) {
            CT2T_CALL_CONTROL_REQPKT pkt = new CT2T_CALL_CONTROL_REQPKT();
            pkt.enableConversation = call;
            LOG.info("Call:"+pkt.enableConversation);
            this.ioSession.write(pkt.encode());
        }
    }

    @Override
    public boolean connectRing(int taskType, Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> typeAndLevel, Long startTime, Long endTime, String ticket, String publicAddr, int publicChatPort) {
        this.taskType = taskType;
        this.typeAndLevel = typeAndLevel;
        this.startTime = startTime / 1000;
        this.endTime = endTime / 1000;
        this.running = true;
        boolean connectTranServer;
        connectTranServer = sendTranServerLogin(ticket, publicAddr, publicChatPort);
        if (connectTranServer) {
            return this.doConnect(NVCameraConnectionType.TCP_TRAN_RING, true);
        } else {
            return connectMediaV2(taskType, typeAndLevel, startTime, endTime, ticket, publicAddr, publicChatPort);
        }
    }

    /**
     * Decodes the caller's ticket with the device key, connects a plain TCP link tagged
     * TCP_TRAN_RING and sends the V1 login only after that connect succeeds.
     */
    private boolean sendTranServerLogin(String ticket, String publicAddr, int publicChatPort) {
        this.ticket = new TranTicketA2C(TranTicketA2C.decode(ticket, deviceNode.key.getBytes()));
        if (this.connectToTCPTran(NVCameraConnectionType.TCP_TRAN_RING, publicAddr, publicChatPort)) {
            sendTranServerLogin();
            return true;
        }
        return false;
    }

    /**
     * Connects over SSL as TCP_TRAN_RING and sends the door bell login with the ticket undecoded;
     * throws when useSSLConnect has not been called.
     */
    private boolean sendTranServerLoginWithSSL(String ticket, String publicAddr, int publicChatPort) {
        if (connectToTCPTranWithSSL(NVCameraConnectionType.TCP_TRAN_RING, publicAddr, publicChatPort, sslContextGenerator)) {
            sendTranServerLoginWithSSLV2(ticket);
            return true;
        }
        return false;
    }

    @Override
    public boolean connectMediaV2(int taskType, Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> typeAndLevel, Long startTime, Long endTime,
                                  String ticket, String publicAddr, int publicChatPort){
        this.taskType = taskType;
        this.typeAndLevel = typeAndLevel;
        this.startTime = startTime / 1000;
        this.endTime = endTime / 1000;
        this.running = true;

        if (deviceNode.upnpEnabled || deviceNode.reachable == NVDeviceNode.NodeReachable.LOCAL || deviceNode.reachable == NVDeviceNode.NodeReachable.BOTH_CLOUD_LOCAL) {
            return doConnect(NVCameraConnectionType.TCP_LAN, true);
        } else {
            boolean sendTranSuccess;
            sendTranSuccess = sendTranServerLoginWithSSL(ticket, publicAddr, publicChatPort);
            if (sendTranSuccess) {
                return doConnect(NVCameraConnectionType.TCP_TRAN, true);
            }else {
                return doConnect(NVCameraConnectionType.TCP_TRAN, false);
            }
        }
    }

    @Override
    public void useSSLConnect() {
        this.sslContextGenerator = new SSLClientContextGeneratorForAndroid();
    }

    @Override
    public void closeConnectionWithExpt() throws NVCameraControllerException {
        closeConnection();
    }

    @Override
    public void changeChannelWithExpt(int taskType, Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> typeAndLevel, Long startTime, Long endTime) throws NVCameraControllerException {
        if (!changeChannel(taskType, typeAndLevel, startTime, endTime)) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED);
        }
    }

    @Override
    public void closeChannelWithExpt(Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> typeAndState) throws NVCameraControllerException {
        if (!closeChannel(typeAndState)) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED);
        }
    }

    @Override
    public void closeChannelWithoutExpt(Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> typeAndState) {
        closeChannel(typeAndState);
    }

    @Override
    public void readPluginsWithExpt(List<Integer> types, List<NVCameraPluginType> stateList) throws NVCameraControllerException {
        if (!readPlugins(types, stateList)) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED);
        }
    }

    @Override
    public void writeMediaFrameWithExpt(NVCameraMediaFrame frame) throws NVCameraControllerException {
        if (!writeMediaFrame(frame)) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED);
        }
    }

    @Override
    public void writePluginInfoWithExpt(NVCameraPluginInfo info) throws NVCameraControllerException {
        if (!writePluginInfo(info)) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED);
        }
    }

    @Override
    public void changeConnectionMediaType(NVConnectionMediaType type) throws NVCameraControllerException {

    }

    @Override
    public void connect(NVConnectionMediaType type) throws NVCameraControllerException {

    }

    @Override
    public void connectWithTicket(NVConnectionMediaType type, String devName, String clientName, String ticket, int appVersion) throws NVCameraControllerException {

    }

    @Override
    public void connectWithTicket(NVConnectionMediaType type, String devName, String clientName, String ticket, int appVersion, NVCameraConnectCallback callback) throws NVCameraControllerException {

    }

    @Override
    public void hangUpWithMessage(String message) throws NVCameraControllerException {

    }
}
