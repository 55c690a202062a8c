/*
 * Connects the client to a camera device over TCP in one of three ways: a direct LAN link to the
 * device address, a relay ("tran") link whose ticket is first requested from an app server, or a
 * ring (door bell) relay link built from ticket strings the caller supplies. connect() first
 * handles cloud storage replay and already-open channels, then tries LAN when the device node is
 * locally reachable and otherwise requests a ticket and connects on a new thread. Every connector
 * is registered in the channel manager under its media type and task type. Lookups, connection
 * checks, media switching and closing all read that registry together with the connectionType
 * field set while connecting. Errors on the asynchronous relay path reach the controller-level
 * callback, not the caller of connect().
 */
package com.melsatra.clientj.camera.control.impl.v6;

import com.google.common.base.Throwables;
import com.melsatra.clientj.camera.connection.NVIOConnector;
import com.melsatra.clientj.camera.connection.NVIOConnectorFactory;
import com.melsatra.clientj.camera.connection.codec.NVPMINACodecFactory;
import com.melsatra.clientj.camera.control.NVCameraAudioDirection;
import com.melsatra.clientj.camera.control.NVCameraConnectionType;
import com.melsatra.clientj.camera.control.NVCameraControlCallbackInterf;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.control.NVStreamCounterInterf;
import com.melsatra.clientj.camera.control.impl.NVCameraControllerTpl;
import com.melsatra.clientj.camera.control.impl.v5.NVIOChannelMangaer;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.melsatra.clientj.camera.protocol.helper.NVCameraConnectHelper;
import com.melsatra.clientj.camera.protocol.packet.CT2CA_CMD_PKT;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.renviza.android.client.net.NetviewAddrPair;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_ACKPKT;
import com.renviza.android.client.net.packet.tran.CALL_TYPE;
import com.renviza.android.client.net.ticket.TranTicketA2C;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVCameraControllerV6 extends NVCameraControllerTpl {
    private final static Logger LOG = LoggerFactory.getLogger(NVCameraControllerV6.class.getSimpleName());
    /**
     * Timeout passed only to the LAN connector's connect call; the relay path calls connect() with
     * no timeout argument.
     */
    private final static long CONN_LAN_TIMEOUT = 2000L;

    /**
     * Supplies the reachability that picks LAN or relay, the LAN address, and the key whose bytes
     * decode app-server tickets.
     */
    private final NVLocalDeviceNode             deviceNode;
    /**
     * Controller-level callback that receives onConnectionEstablished and onErrorHappened; it is
     * separate from the per-call NVCameraConnectCallback taken by connect methods.
     */
    private final NVCameraControlCallbackInterf callback;
    private final NVKeyManager                  keyManager;
    /**
     * Selects an SSL connector on the relay path and the relay port: publicSSLPort when true, port
     * 80 when false.
     */
    private final boolean                       supportSSL;
    private final NVIOChannelMangaer            channelManager;
    /**
     * May be null, since the constructor does not assert it; every use below checks for null
     * first.
     */
    private final CloudStorageController        cloudStorageCtrl;

    // indicating the type of connection
    private NVConnectionMediaType       connectionMediaType;
    /**
     * Set by connect or connectWithTicket and used with the media type as the key for channel
     * registration and lookup.
     */
    private NVCameraTaskType            taskType;

    // tickets of the ring (door bell) connection
    private CT2A_ALLOC_TRANSFER_ACKPKT  audioTicket;
    /**
     * Kept after connectWithTicket so changeConnectionMediaType can later open the missing audio
     * or video channel without the caller resupplying ticket strings.
     */
    private CT2A_ALLOC_TRANSFER_ACKPKT  videoTicket;

    private static final int DECODE_TICKET_MAX_RETRY = 5;
    /**
     * Shared by ticket request failures and ticket decode failures; it persists across calls and
     * is reset to 0 only when it reaches DECODE_TICKET_MAX_RETRY.
     */
    private int retryDecodeTicket = 0;


    /**
     * Rejects a null callback, deviceNode or keyManager, and starts each controller with its own
     * empty channel manager.
     */
    public NVCameraControllerV6(final NVCameraControlCallbackInterf callback, final NVLocalDeviceNode deviceNode,
                                final NVKeyManager keyManager, final boolean supportSSL,
                                CloudStorageController cloudStorageCtrl) throws NVCameraControllerException {
        assertNotNull(callback, "callback");
        assertNotNull(deviceNode, "deviceNode");
        assertNotNull(keyManager, "keyManager");
        this.keyManager = keyManager;
        this.callback = callback;
        this.deviceNode = deviceNode;
        this.supportSSL = supportSSL;
        this.channelManager = new NVIOChannelManagerImplV2();
        this.cloudStorageCtrl = cloudStorageCtrl;
    }


    /**
     * This method should be called before connect() to specify the media types
     */
    public void setConnectionMediaType(final NVConnectionMediaType connectionMediaType) {
        this.connectionMediaType = connectionMediaType;
    }

    @Deprecated
    @Override
    public void connect(final NVConnectionMediaType connectionMediaType) throws NVCameraControllerException {
        // With a null per-call callback, the already-connected shortcut in connect is never taken,
        // so this form always goes on to a new connection attempt.
        connect(connectionMediaType, NVCameraTaskType.LIVE, null);
    }

    @Override
    public void connect(NVConnectionMediaType connectionMediaType, NVCameraTaskType taskType,
                        NVCameraConnectCallback callback) throws NVCameraControllerException {
        // Defaults userSettingEnabled to true, so an already-open connection still triggers
        // onConnectionEstablished.
        connect(connectionMediaType, taskType, callback, true);
    }

    public void connect(final NVConnectionMediaType connectionMediaType, NVCameraTaskType taskType,
                        NVCameraConnectCallback callback, boolean userSettingEnabled) throws NVCameraControllerException {

        // Only AUDIO_VIDEO is accepted here; single-media connections require tickets and go
        // through connectWithTicket.
        if (NVConnectionMediaType.AUDIO_VIDEO != connectionMediaType) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM,
                                                  "mediaType should be AUDIO_VIDEO without ticket");
        }

        // A REPLAY task with cloud storage support reports success without opening any device
        // channel; replay is then served by startCloudStorageReplay.
        if (NVCameraTaskType.REPLAY == taskType) {
            if (canCloudStorageReplay()) {
                // use cloud replay instead of device replay
                if (callback != null) {
                    callback.onSuccess();
                }
                LOG.info("try to replay 7x24.");
                return;
            }
        }

        // Any running cloud download is cancelled before a device connection is reused or opened.
        if (cloudStorageCtrl != null) {
            cloudStorageCtrl.cancel();
        }

        // Reuses an open connection only when a per-call callback exists; connectionType here is
        // still the value from the previous connect, so the check keys on the old connection kind.
        if (callback != null && channelManager.isConnected(taskType, this.connectionType)) {
            if (userSettingEnabled) {
                this.callback.onConnectionEstablished(connectionType);
            }
            callback.onSuccess();
            return;
        }

        LOG.info("start to connect");
        // Stored before connecting because connectToTCPLan, connectToTCPTran and the I/O handlers
        // read this.taskType when registering channels.
        this.connectionMediaType = connectionMediaType;
        this.taskType = taskType;

        this.channelManager.updateMediaType(this.connectionMediaType);
        // Resets the channel manager's status before a fresh attempt, after the media type has
        // been updated.
        this.channelManager.clearStatus();
        // LOCAL tries LAN only and rethrows its failure; BOTH_CLOUD_LOCAL falls back to the relay
        // when LAN throws; any other reachability goes straight to the relay.
        if (this.deviceNode.reachable == NVDeviceNode.NodeReachable.LOCAL ||
                this.deviceNode.reachable == NVDeviceNode.NodeReachable.BOTH_CLOUD_LOCAL) {
            try {
                /**
                 * If a device node is reachable for both cloud and local connection, local is tried first
                 * and cloud is used as fallback.
                 */
                connectToTCPLan(callback);
                // The connector returned by connectToTCPLan is not needed here because it is
                // already registered in the channel manager.
                return;
            } catch (NVCameraControllerException e) {
                if (this.deviceNode.reachable != NVDeviceNode.NodeReachable.BOTH_CLOUD_LOCAL) {
                    throw e;
                }
            }
        }

        reqTicketAndConnectTran(taskType, callback);
    }

    @Override
    protected boolean canCloudStorageReplay() {
        // Cloud replay is used only when a cloud controller was given and reports support;
        // otherwise replay goes through the device.
        return cloudStorageCtrl != null && cloudStorageCtrl.isSupported();
    }

    @Override
    protected void startCloudStorageReplay(long startTime, long endTime) {
        if (cloudStorageCtrl != null) {
            cloudStorageCtrl.download(startTime, endTime);
        }
    }

    /**
     * Returns without waiting for the ticket; success and failure arrive later through the
     * ReqTicketCallback below.
     */
    private void reqTicketAndConnectTran(final NVCameraTaskType taskType, final NVCameraConnectCallback connectCallback) throws NVCameraControllerException {
        // Set before the asynchronous request, so isConnected and getConnector key on TCP_TRAN
        // from this point on.
        connectionType = NVCameraConnectionType.TCP_TRAN;
        // Without a logged-in user the error goes to the controller callback and the method
        // returns normally; the per-call callback is never invoked.
        if (!keyManager.hasUserLoggedIn()) {
            LOG.info("No user logged in, skip connect by tran");
            callback.onErrorHappened(NVCameraControllerError.LOCAL_INVALID_PARAM);
        } else {
            new AppServerIOHandlerV2(this.deviceNode, this.keyManager, this.supportSSL, new AppServerIOHandlerV2.ReqTicketCallback() {
                @Override
                public void onSuccess(final CT2A_ALLOC_TRANSFER_ACKPKT ticket) {
                    LOG.info("get ticket success: {}", ticket);
                    // Connecting runs on its own named thread, so exceptions from connectToTCPTran
                    // cannot reach connect()'s caller and are reported to the controller callback
                    // instead.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // App-server tickets are encoded, so decodeTicket is true and the
                                // device key is needed.
                                connectToTCPTran(true, ticket, NVConnectionMediaType.AUDIO_VIDEO, connectCallback);
                            } catch (NVCameraControllerException e) {
                                LOG.warn("{}", Throwables.getStackTraceAsString(e));
                                NVCameraControllerV6.this.callback.onErrorHappened(e.getError());
                            }
                        }
                    }, "live-trans-" + System.currentTimeMillis()).start();
                }

                @Override
                public void onFailure(final AppServerIOHandlerV2.ReqTicketError error) {
                    NVCameraControllerError errorCode = AppServerIOHandlerV2.parse(error);
                    // Example: INFO_OUT_OF_DATE on the fifth counted failure moves the counter
                    // from 4 to 5, reports LOCAL_CONNECTION_ERROR and resets it to 0; other error
                    // codes pass through without touching the counter.
                    if (NVCameraControllerError.INFO_OUT_OF_DATE == errorCode
                            || NVCameraControllerError.DEVICE_OFFLINE == errorCode) {
                        retryDecodeTicket++;
                        if (retryDecodeTicket >= DECODE_TICKET_MAX_RETRY) {
                            errorCode = NVCameraControllerError.LOCAL_CONNECTION_ERROR;
                            retryDecodeTicket = 0;
                        }
                    }
                    LOG.info("get ticket failed: {}, {}", error, errorCode);
                    NVCameraControllerV6.this.callback.onErrorHappened(errorCode);
                }
            },
                                          taskType);
        }
    }

    private NVIOConnector connectToTCPLan(NVCameraConnectCallback callback) throws NVCameraControllerException {
        this.connectionType = NVCameraConnectionType.TCP_LAN;
        // The address must be non-empty and parse into an address and port pair; a null parse
        // result is reported as LOCAL_INVALID_PARAM.
        assertNotEmpty(deviceNode.address, "deviceNode.address");
        final NetviewAddrPair addrPair = NetviewAddrPair.getInstance(deviceNode.address);
        LOG.info("Try TCP-LAN: {}", addrPair);
        if (addrPair == null) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM,
                                                  "addrPair parse failed: " + deviceNode.address);
        }

        try {
            // The LAN connector is always created without SSL, whatever supportSSL says, though
            // the handler still receives supportSSL.
            final NVIOConnector connector = NVIOConnectorFactory.create(false);
            // Registered before prepare and connect, so the channel manager holds this connector
            // even if the connect below fails.
            this.channelManager.setChannel(NVCameraControllerInterf.NVConnectionMediaType.AUDIO_VIDEO, this.taskType,
                                           connector);
            final DeviceIOHandlerV2 handler;
            connector.prepare(addrPair.addr, addrPair.port, handler = new DeviceIOHandlerV2(this.keyManager, this.deviceNode,
                                                                                            NVCameraConnectionType.TCP_LAN,
                                                                                            NVConnectionMediaType.AUDIO_VIDEO,
                                                                                            this.callback, null,
                                                                                            this.channelManager,
                                                                                            this.supportSSL, this.taskType,
                                                                                            callback),
                              new NVPMINACodecFactory("TCP_LAN", NVPMINACodecFactory.ENCODE_MODE.ENCODER_TCP, NVPMINACodecFactory.DECODE_MODE.DECODER_TCP));
            connector.connect(CONN_LAN_TIMEOUT);
            return connector;
        } catch (final IOException e) {
            LOG.info("connect to tcp lan failed. {}", addrPair.toString());
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED, e);
        } catch (final IllegalArgumentException e) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM, e);
        } catch (final IllegalStateException e) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, e);
        }
    }

    private NVIOConnector connectToTCPTran(final boolean decodeTicket, final CT2A_ALLOC_TRANSFER_ACKPKT ackpkt, final NVConnectionMediaType mediaType,
                                           NVCameraConnectCallback callback)
            throws NVCameraControllerException {
        final String publicAddr = ackpkt.publicAddr;
        final int publicSSLPort = ackpkt.publicSSLPort;
        LOG.info("Try TCP-TRAN: mediaType={}, addr={}, port={}, ticket={}, decode={}", mediaType, publicAddr, publicSSLPort, ackpkt == null ? "nil" : "<hidden>",
                 decodeTicket);
        assertNotEmpty(publicAddr, "addr");
        // The SSL port is validated even when supportSSL is false and port 80 is used instead.
        assertPort(publicSSLPort);
        assertNotNull(ackpkt.ticket, "ticket");

        // Example: with supportSSL false and a ticket carrying port 443, the connection goes to
        // port 80.
        final int port = supportSSL ? publicSSLPort : 80;
        final TranTicketA2C ticket;
        // App-server tickets are decoded with the bytes of the device key; ring tickets are used
        // as given.
        if (decodeTicket) {
            try {
                assertNotNull(this.deviceNode.key, "deviceNode.key");
                ticket = new TranTicketA2C(TranTicketA2C.decode(ackpkt.ticket, this.deviceNode.key.getBytes()));
            } catch (final Exception e) {
                // Any decode failure, a missing key included, counts toward the retry limit: below
                // five it reports INFO_OUT_OF_DATE, and the fifth reports LOCAL_CONNECTION_ERROR
                // and resets the counter.
                this.retryDecodeTicket++;
                if (this.retryDecodeTicket >= DECODE_TICKET_MAX_RETRY) {
                    LOG.error(Throwables.getStackTraceAsString(e));
                    this.retryDecodeTicket = 0;
                    throw new NVCameraControllerException(NVCameraControllerError.LOCAL_CONNECTION_ERROR, e);
                } else {
                    throw new NVCameraControllerException(NVCameraControllerError.INFO_OUT_OF_DATE, e);
                }
            }
        } else {
            ticket = new TranTicketA2C(ackpkt.ticket);
        }

        try {
            LOG.info("create new connector: {}, taskType:{}", mediaType, this.taskType);
            final NVIOConnector connector = NVIOConnectorFactory.create(this.supportSSL);
            // Registered under the given media type, so ring connections can hold separate
            // AUDIO_ONLY and VIDEO_ONLY connectors at once.
            this.channelManager.setChannel(mediaType, this.taskType, connector);
            LOG.info("create connector success");

            connector.prepare(publicAddr, port,
                              new DeviceIOHandlerV2(this.keyManager, this.deviceNode, this.connectionType, mediaType, this.callback, ticket,
                                                    this.channelManager, this.supportSSL, this.taskType, callback),
                              new NVPMINACodecFactory("TCP_TRAN", NVPMINACodecFactory.ENCODE_MODE.ENCODER_TCP, NVPMINACodecFactory.DECODE_MODE.DECODER_TCP));

            connector.connect();
            return connector;
        } catch (final IOException e) {
            LOG.info("connect to tran server failed. {}:{}", publicAddr, port);
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED, e);
        } catch (final IllegalArgumentException e) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM, e);
        } catch (final IllegalStateException e) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, e);
        }
    }

    @Override
    public void connectWithTicket(final NVConnectionMediaType type, final String audioTicketStr,
                                  final String videoTicketStr, final String publicAddr, final int publicPort) throws NVCameraControllerException {

        connectWithTicket(type, audioTicketStr, videoTicketStr, publicAddr, publicPort, null);
    }

    @Override
    public void connectWithTicket(final NVConnectionMediaType connectionMediaType, final String audioTicketStr,
                                  final String videoTicketStr, final String publicAddr, final int publicPort,
                                  NVCameraConnectCallback callback) throws NVCameraControllerException {
        // All ticket strings, the address and the port are validated before any state changes,
        // even when only one medium will be used.
        assertNotEmpty(audioTicketStr, "audioTicket");
        assertNotEmpty(videoTicketStr, "videoTicket");
        assertNotEmpty(publicAddr, "addr");
        assertPort(publicPort);

        // Ring connections always use the LIVE task type.
        this.connectionMediaType = connectionMediaType;
        this.taskType = NVCameraTaskType.LIVE;
        this.channelManager.updateMediaType(this.connectionMediaType);

        // Both tickets share the caller's address and port; they are stored before the login check
        // so a later media change can use them.
        audioTicket = createAckPkt(publicAddr, publicPort, audioTicketStr);
        videoTicket = createAckPkt(publicAddr, publicPort, videoTicketStr);

        // TCP_TRAN_RING makes getConnector use ring lookup and is the only state in which
        // changeConnectionMediaType is allowed.
        this.connectionType = NVCameraConnectionType.TCP_TRAN_RING;
        if (!this.keyManager.hasUserLoggedIn()) {
            LOG.info("No user logged in, skip connect by tran");
            this.callback.onErrorHappened(NVCameraControllerError.LOCAL_INVALID_PARAM);
        } else {
            // The default case covers AUDIO_VIDEO with two connectors; if the audio connect
            // throws, the video connect is never attempted.
            switch (connectionMediaType) {
                case AUDIO_ONLY:
                    connectToTCPTran(false, audioTicket, NVConnectionMediaType.AUDIO_ONLY, callback);
                    break;
                case VIDEO_ONLY:
                    connectToTCPTran(false, videoTicket, NVConnectionMediaType.VIDEO_ONLY, callback);
                    break;
                default:
                    connectToTCPTran(false, audioTicket, NVConnectionMediaType.AUDIO_ONLY, callback);
                    connectToTCPTran(false, videoTicket, NVConnectionMediaType.VIDEO_ONLY, callback);
                    break;
            }
        }
    }

    private CT2A_ALLOC_TRANSFER_ACKPKT createAckPkt(String publicAddr, int publicPort, String ticket) {
        // Both port fields get the same value so connectToTCPTran, which reads publicSSLPort, uses
        // the caller's port when SSL is on.
        CT2A_ALLOC_TRANSFER_ACKPKT ackpkt = new CT2A_ALLOC_TRANSFER_ACKPKT();
        ackpkt.publicAddr = publicAddr;
        ackpkt.publicPort = publicPort;
        ackpkt.publicSSLPort = publicPort;
        ackpkt.ticket = ticket;
        ackpkt.callType = CALL_TYPE.DOOR_BELL_CALL;
        return ackpkt;
    }

    @Override
    public void changeConnectionMediaType(final NVConnectionMediaType connectionMediaType) throws NVCameraControllerException {
        // Media switching works only for ring connections, because only they keep per-medium
        // tickets.
        if (this.connectionType != NVCameraConnectionType.TCP_TRAN_RING) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, "only supported for ring connection");
        } else {
            if (this.connectionMediaType == connectionMediaType) {
                LOG.debug("connectionMediaType: not changed({})!", connectionMediaType);
                return;
            }

            LOG.info("connectionMediaType: {} -> {}", this.connectionMediaType, connectionMediaType);
            // Example: AUDIO_ONLY to VIDEO_ONLY opens video first and then closes audio;
            // AUDIO_ONLY to AUDIO_VIDEO opens video and keeps audio.
            if (this.connectionMediaType == NVConnectionMediaType.AUDIO_ONLY) {
                connectToTCPTran(false, videoTicket, NVConnectionMediaType.VIDEO_ONLY, null);
                if (connectionMediaType == NVConnectionMediaType.VIDEO_ONLY) {
                    closeChannel(this.connectionMediaType, taskType);
                }
            } else if (this.connectionMediaType == NVConnectionMediaType.VIDEO_ONLY) {
                connectToTCPTran(false, audioTicket, NVConnectionMediaType.AUDIO_ONLY, null);
                if (connectionMediaType == NVConnectionMediaType.AUDIO_ONLY) {
                    closeChannel(this.connectionMediaType, taskType);
                }
            } else if (this.connectionMediaType == NVConnectionMediaType.AUDIO_VIDEO) {
                if (connectionMediaType == NVConnectionMediaType.AUDIO_ONLY) {
                    closeChannel(NVConnectionMediaType.VIDEO_ONLY, taskType);
                }

                if (connectionMediaType == NVConnectionMediaType.VIDEO_ONLY) {
                    closeChannel(NVConnectionMediaType.AUDIO_ONLY, taskType);
                }
            }

            // Updated only after the channel changes succeed; if connectToTCPTran throws, the
            // previous media type stays recorded.
            this.connectionMediaType = connectionMediaType;
        }
    }

    /**
     * Closes the channel for the current connection type.
     */
    private void closeChannel(NVConnectionMediaType mediaType, NVCameraTaskType taskType) throws NVCameraControllerException {
        if (channelManager != null) {
            channelManager.closeChannel(mediaType, taskType, connectionType);
        }
    }

    /**
     * Stream counters are not supported by this controller; the call has no effect.
     */
    @Override
    public void setCounter(int counterIndex, NVStreamCounterInterf.NVStreamCounterResultFormat format, boolean startedImmediately,
                           boolean resetFirst, boolean stopLater) {
        // not supported
    }

    @Override
    public void setAudioDirection(NVCameraAudioDirection direction) {
        // The base class records the direction first; the command is then sent only over the
        // AUDIO_ONLY channel of the current task.
        super.setAudioDirection(direction);
        // FIXME Update currently only support porting of AUDIO_ONLY channel
        try {
            final CT2CA_CMD_PKT pkt = new CT2CA_CMD_PKT();
            pkt.jsonArray = new JSONArray().put(NVCameraConnectHelper.makeUpdateAudioDirection(direction)
                                                                     .writeToJSON());
            // The lookup throws rather than returning null when no channel exists, and every
            // failure here is logged, not passed to the caller.
            final NVIOConnector channel = getConnector(NVConnectionMediaType.AUDIO_ONLY, taskType, false);
            if (channel != null) {
                channel.write(pkt.encode());
            }
        } catch (NVCameraControllerException | JSONException | IOException e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    synchronized public void closeConnectionWithExpt() throws NVCameraControllerException {
        LOG.info("close camera controller");
        // A false result from closing any channel is reported as LOCAL_OP_FAILED.
        if (!this.channelManager.closeAllChannels(this.connectionMediaType, this.taskType, this.connectionType)) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED, "Close connector failed");
        }
    }

    @Override
    protected void assertConnected() throws NVCameraControllerException {
        // Checks the channel for the current task and connection type; this ignores cloud replay,
        // unlike isConnected.
        if (!this.channelManager.isConnected(this.taskType, this.connectionType)) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, "Haven't connected yet!");
        }
    }

    @Override
    public boolean isConnected(NVCameraTaskType type) {

        // A REPLAY query with cloud support reports the cloud controller's state; a null type or
        // any other task goes to the channel manager.
        if (type != null
                && NVCameraTaskType.REPLAY == type
                && canCloudStorageReplay()) {

            return cloudStorageCtrl.isConnected();
        }

        return this.channelManager.isConnected(type, this.connectionType);
    }

    @Override
    protected NVIOConnector getConnector() throws NVCameraControllerException {
        // Default lookup uses the current media and task with readOnly false.
        return getConnector(this.connectionMediaType, this.taskType, false);
    }

    @Override
    protected NVIOConnector getConnector(NVConnectionMediaType mediaType, NVCameraTaskType taskType)
            throws NVCameraControllerException {
        // Lookup for an explicit media and task passes readOnly true.
        return getConnector(mediaType, taskType, true);
    }

    private NVIOConnector getConnector(NVConnectionMediaType mediaType, NVCameraTaskType taskType, boolean readOnly)
            throws NVCameraControllerException {

        // Ring connections are looked up differently in the channel manager, because they hold
        // separate audio and video connectors.
        boolean ringConnection = connectionType == NVCameraConnectionType.TCP_TRAN_RING;
        NVIOConnector connector = channelManager.getChannel(mediaType, taskType, ringConnection, readOnly);
        // A missing channel is reported as LOCAL_ILLEGAL_STATE, so callers never receive null from
        // this method.
        if (connector == null) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, "Connector haven't been initialized");
        }
        return connector;
    }

    @Override
    protected void writeToDevice(final NetviewAbstractPacket packet) throws NVCameraControllerException {
        // A null packet is logged and dropped instead of raising an error.
        if (packet == null) {
            LOG.warn("null pkt!");
            return;
        }

        // Uses the default connector, which throws if no channel is registered for the current
        // media and task.
        writeToDevice(packet, getConnector());
    }

    @Override
    public void hangUpWithMessage(String msg) throws NVCameraControllerException {
        // Passes the message to the channel manager, which delivers the hang-up to the open
        // channels.
        if (this.channelManager != null) {
            this.channelManager.hangUpWithMessage(msg);
        }
    }

    /**
     * Not used in V6 now
     */
    @Deprecated
    @Override
    protected NVIOConnector getConnector(NVConnectionMediaType mediaType) throws NVCameraControllerException {
        // This media-only lookup always returns null; the overloads above take the task type into
        // account.
        return null;
    }
}
