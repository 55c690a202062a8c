/*
 * Drives a camera session by opening TCP connectors to the device, either directly on the LAN or
 * through a relay server reached with a transfer ticket, and stores every connector in an
 * NVIOChannelMangaer keyed by media type. connect chooses the route from the node's reachability.
 * connectWithTicket opens separate audio and video relay channels in ring mode, and
 * changeConnectionMediaType later adjusts them. The connectionType and connectionMediaType values
 * set by those calls decide which connector getConnector, writeToDevice and
 * closeConnectionWithExpt use, so one of the connect methods has to run first.
 */
package com.melsatra.clientj.camera.control.impl.v5;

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
import com.melsatra.clientj.camera.control.impl.v6.NVCameraConnectCallback;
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

/**
 * Device, key manager, callback and SSL choice are fixed at construction; the media type, the ring
 * tickets and the inherited connectionType change with each connect call.
 */
public class NVCameraControllerV5  extends NVCameraControllerTpl {
    private static final Logger LOG = LoggerFactory.getLogger(NVCameraControllerV5.class.getSimpleName());
    private final NVKeyManager keyManager;
    private final NVCameraControlCallbackInterf callback;
    private final NVLocalDeviceNode deviceNode;
    /**
     * When false, relay connections use a plain connector and port 80 instead of the ticket's SSL
     * port; the LAN path always uses a plain connector regardless of this flag.
     */
    private final boolean supportSSL;
    /**
     * Passed to connector.connect for the LAN attempt only; the relay path calls connect without a
     * timeout.
     */
    private final static long CONN_LAN_TIMEOUT = 2000L;


    /**
     * Null until connect or connectWithTicket runs; getConnector() and closeConnectionWithExpt
     * read it to pick the channels.
     */
    private NVCameraControllerInterf.NVConnectionMediaType connectionMediaType;
    /**
     * Both packets are built by connectWithTicket and reused by changeConnectionMediaType to open
     * a channel that was not opened at first; they stay null until that call.
     */
    private CT2A_ALLOC_TRANSFER_ACKPKT audioTicket;
    private CT2A_ALLOC_TRANSFER_ACKPKT videoTicket;

    /**
     * Holds the connectors per media type and is also handed to each DeviceIOHandler, so the
     * handlers and this controller work on the same channel state.
     */
    private final NVIOChannelMangaer channelManager;

    /**
     * Keeps the older signature by defaulting supportSSL to true.
     */
    @Deprecated
    public NVCameraControllerV5(NVCameraControlCallbackInterf callback, NVLocalDeviceNode deviceNode, NVKeyManager keyManager) throws NVCameraControllerException {
        this(callback, deviceNode, keyManager, true);
    }

    /**
     * Callback, device node and key manager are checked with the inherited assertNotNull before
     * any field is assigned; each instance creates its own NVIOChannelMangaerImpl.
     */
    public NVCameraControllerV5(NVCameraControlCallbackInterf callback, NVLocalDeviceNode deviceNode, NVKeyManager keyManager, boolean supportSSL) throws NVCameraControllerException {
        assertNotNull(callback, "callback");
        assertNotNull(deviceNode, "deviceNode");
        assertNotNull(keyManager, "keyManager");
        this.keyManager = keyManager;
        this.callback = callback;
        this.deviceNode = deviceNode;
        this.supportSSL = supportSSL;
        this.channelManager = new NVIOChannelMangaerImpl();
    }

    /**
     * Only AUDIO_VIDEO is accepted here; split channels need the ticket variant. A LOCAL node
     * tries the LAN only and rethrows its failure. A BOTH_CLOUD_LOCAL node falls back to a relay
     * ticket when the LAN attempt throws. Any other reachability goes straight to the relay, whose
     * outcome is reported through callback rather than thrown.
     */
    @Override
    public void connect(NVCameraControllerInterf.NVConnectionMediaType mediaType) throws NVCameraControllerException {
        if(mediaType != NVCameraControllerInterf.NVConnectionMediaType.AUDIO_VIDEO) throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM, "mediaType should be AUDIO_VIDEO without ticket");
        this.connectionMediaType = mediaType;
        channelManager.updateMediaType(connectionMediaType);
        // Runs on every call before the first connector of this attempt is registered, whichever
        // route is taken.
        channelManager.clearStatus();
        if(deviceNode.reachable == NVDeviceNode.NodeReachable.LOCAL || deviceNode.reachable == NVDeviceNode.NodeReachable.BOTH_CLOUD_LOCAL) {
            try {
                connectToTCPLan();
            } catch (NVCameraControllerException e) {
                if(deviceNode.reachable == NVDeviceNode.NodeReachable.BOTH_CLOUD_LOCAL) {
                    reqTicketAndConnectTran();
                } else {
                    throw e;
                }
            }
        } else {
            reqTicketAndConnectTran();
        }
    }

    /**
     * Sets connectionType to TCP_TRAN before asking the app server for a ticket. Without a
     * logged-in user it reports LOCAL_INVALID_PARAM through callback and returns normally. On
     * success the connection runs on a new thread, so connect may return before the relay link
     * exists, and failures on that thread arrive as callback.onErrorHappened, not as exceptions.
     */
    private void reqTicketAndConnectTran() throws NVCameraControllerException {
        connectionType = NVCameraConnectionType.TCP_TRAN;
        if (keyManager.hasUserLoggedIn()) {
            new AppServerIOHandler(deviceNode, keyManager, supportSSL, new AppServerIOHandler.ReqTicketCallback() {
                @Override
                public void onSuccess(final CT2A_ALLOC_TRANSFER_ACKPKT ticket) {
                    LOG.info("get ticket success: {}", ticket);
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // decode is true because this ticket comes from the app server
                                // handler and must be decoded with the device key in
                                // connectToTCPTran.
                                connectToTCPTran(true, ticket, NVCameraControllerInterf.NVConnectionMediaType.AUDIO_VIDEO);
                            } catch (NVCameraControllerException e) {
                                LOG.warn("{}", Throwables.getStackTraceAsString(e));
                                callback.onErrorHappened(e.getError());
                            }

                        }
                    }, "live-trans-" + System.currentTimeMillis());
                    thread.start();
                }

                @Override
                public void onFailure(AppServerIOHandler.ReqTicketError reason) {
                    // The failure reason is mapped to a controller error before it is passed to
                    // the callback.
                    NVCameraControllerError e = AppServerIOHandler.parse(reason);
                    LOG.info("get ticket failed: {}, {}", reason, e);
                    callback.onErrorHappened(e);
                }
            });
        } else {
            LOG.info("No user logged in, skip connect by tran");
            callback.onErrorHappened(NVCameraControllerError.LOCAL_INVALID_PARAM);
        }
    }

    /**
     * Uses a plain connector, registered under AUDIO_VIDEO before prepare and connect, and gives
     * the DeviceIOHandler a null ticket. IOException becomes LOCAL_OP_FAILED,
     * IllegalArgumentException becomes LOCAL_INVALID_PARAM and IllegalStateException becomes
     * LOCAL_ILLEGAL_STATE. All of these arrive as NVCameraControllerException, which connect
     * catches to decide on the relay fallback.
     */
    private NVIOConnector connectToTCPLan() throws NVCameraControllerException {
        connectionType = NVCameraConnectionType.TCP_LAN;
        assertNotEmpty(deviceNode.address, "deviceNode.address");
        NetviewAddrPair addrPair = NetviewAddrPair.getInstance(deviceNode.address);
        LOG.info("Try TCP-LAN: {}", addrPair);
        // A null from getInstance is treated as an unparsable address.
        if(addrPair == null) throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM, "addrPair parse failed: " + deviceNode.address);
        try {
            NVIOConnector connector = NVIOConnectorFactory.create(false);
            channelManager.setChannel(NVCameraControllerInterf.NVConnectionMediaType.AUDIO_VIDEO ,connector);
            connector.prepare(addrPair.addr, addrPair.port,
                    new DeviceIOHandler(keyManager, deviceNode, NVCameraConnectionType.TCP_LAN , NVCameraControllerInterf.NVConnectionMediaType.AUDIO_VIDEO,
                            callback, null, channelManager, supportSSL),
                    new NVPMINACodecFactory("TCP_LAN", NVPMINACodecFactory.ENCODE_MODE.ENCODER_TCP, NVPMINACodecFactory.DECODE_MODE.DECODER_TCP));
            connector.connect(CONN_LAN_TIMEOUT);
            return connector;
        } catch (IOException e) {
            LOG.info("connect to tcp lan failed. {}", addrPair.toString());
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED, e);
        } catch (IllegalArgumentException e) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM, e);
        } catch (IllegalStateException e) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, e);
        }
    }

    /**
     * Opens one relay connector for mediaType using the packet's publicAddr and publicSSLPort.
     * Address, port and ticket are asserted first, and only then is the port swapped for 80 when
     * SSL is off: a packet with publicSSLPort 8443 and supportSSL false connects to port 80. With
     * decode true the ticket text is decoded with the device key bytes, which must be present;
     * with decode false it is used as given.
     */
    private NVIOConnector connectToTCPTran(boolean decode, CT2A_ALLOC_TRANSFER_ACKPKT ackPkt, NVCameraControllerInterf.NVConnectionMediaType mediaType) throws NVCameraControllerException {
        String addr = ackPkt.publicAddr;
        int port = ackPkt.publicSSLPort;

        LOG.info("Try TCP-TRAN: mediaType={}, addr={}, port={}, ticket={}, decode={}", mediaType, addr, port, ackPkt == null ? "nil" : ackPkt.ticket, decode);
        assertNotEmpty(addr, "addr");
        assertPort(port);
        assertNotNull(ackPkt.ticket, "ticket");
        if(!supportSSL) { // without SSL, fall back to port 80
            port = 80;
        }
        TranTicketA2C ticket;
        if(decode) {
            assertNotNull(deviceNode.key, "deviceNode.key");
            ticket = new TranTicketA2C(TranTicketA2C.decode(ackPkt.ticket, deviceNode.key.getBytes()));
        } else {
            ticket = new TranTicketA2C(ackPkt.ticket);
        }
        try {
            LOG.debug("create new connector: {}", mediaType);
            NVIOConnector connector = NVIOConnectorFactory.create(supportSSL);
            // Stored under mediaType, so audio-only and video-only ring channels each keep their
            // own connector in the manager.
            channelManager.setChannel(mediaType ,connector);

            // The handler receives the current connectionType, which is TCP_TRAN from
            // reqTicketAndConnectTran or TCP_TRAN_RING from the ticket methods.
            connector.prepare(addr, port,
                    new DeviceIOHandler(keyManager, deviceNode, connectionType, mediaType, callback, ticket, channelManager, supportSSL),
                    new NVPMINACodecFactory("TCP_TRAN", NVPMINACodecFactory.ENCODE_MODE.ENCODER_TCP,
                            NVPMINACodecFactory.DECODE_MODE.DECODER_TCP));
            connector.connect();
            return connector;
        } catch (IOException e) {
            LOG.info("connect to tran server failed. {}:{}", addr, port);
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED, e);
        } catch (IllegalArgumentException e) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM, e);
        } catch (IllegalStateException e) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, e);
        }
    }

    /**
     * Used for ring calls. The audio and video tickets share one address and port, which is copied
     * into both publicPort and publicSSLPort, and both are marked DOOR_BELL_CALL. The tickets are
     * stored even when no user is logged in; in that case LOCAL_INVALID_PARAM goes to callback and
     * nothing is connected. Connections run on the caller's thread and throw on failure, with
     * audio always attempted before video.
     */
    @Override
    public void connectWithTicket(final NVCameraControllerInterf.NVConnectionMediaType mediaType, String audioTicket, String videoTicket, String addr, int port) throws NVCameraControllerException {
        assertNotEmpty(audioTicket, "audioTicket");
        assertNotEmpty(videoTicket, "videoTicket");
        assertNotEmpty(addr, "addr");
        assertPort(port);

        this.connectionMediaType = mediaType;
        channelManager.updateMediaType(connectionMediaType);
        this.audioTicket = new CT2A_ALLOC_TRANSFER_ACKPKT();
        this.audioTicket.publicAddr = addr;
        this.audioTicket.publicPort = port;
        this.audioTicket.publicSSLPort = port;
        this.audioTicket.ticket = audioTicket;
        this.audioTicket.callType = CALL_TYPE.DOOR_BELL_CALL;

        this.videoTicket = new CT2A_ALLOC_TRANSFER_ACKPKT();
        this.videoTicket.publicAddr = addr;
        this.videoTicket.publicPort = port;
        this.videoTicket.publicSSLPort = port;
        this.videoTicket.ticket = videoTicket;
        this.videoTicket.callType = CALL_TYPE.DOOR_BELL_CALL;

        connectionType = NVCameraConnectionType.TCP_TRAN_RING;
        if (keyManager.hasUserLoggedIn()) {
            boolean connectAudio = true;
            boolean connectVideo = true;

            // AUDIO_ONLY skips video and VIDEO_ONLY skips audio; AUDIO_VIDEO and any other value
            // open both.
            switch(mediaType) {
            case AUDIO_ONLY: connectVideo = false; break;
            case VIDEO_ONLY: connectAudio = false; break;
            case AUDIO_VIDEO:
            default:
                connectAudio = true;
                connectVideo = true;
                break;
            }

            if(connectAudio) connectToTCPTran(false, this.audioTicket, NVCameraControllerInterf.NVConnectionMediaType.AUDIO_ONLY);
            if(connectVideo) connectToTCPTran(false, this.videoTicket, NVCameraControllerInterf.NVConnectionMediaType.VIDEO_ONLY);
        } else {
            LOG.info("No user logged in, skip connect by tran");
            callback.onErrorHappened(NVCameraControllerError.LOCAL_INVALID_PARAM);
        }
    }

    /**
     * Only valid after connectWithTicket, whose TCP_TRAN_RING type it checks. It opens the channel
     * the new type adds before closing the one it drops: AUDIO_ONLY to VIDEO_ONLY opens video and
     * then closes audio, while AUDIO_ONLY to AUDIO_VIDEO only opens video. connectionMediaType is
     * updated before any connect, so it already holds the new value if a connect throws.
     */
    @Override
    public void changeConnectionMediaType(NVCameraControllerInterf.NVConnectionMediaType newMediaType) throws NVCameraControllerException {
        if(connectionType != NVCameraConnectionType.TCP_TRAN_RING) throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, "only supported for ring connection");
        if(connectionMediaType == newMediaType) {
            LOG.debug("connectionMediaType: not changed({})!", newMediaType);
            return;
        }
        LOG.info("connectionMediaType: {} -> {}", connectionMediaType, newMediaType);

        NVCameraControllerInterf.NVConnectionMediaType oldMediaType = connectionMediaType;
        connectionMediaType = newMediaType;

        boolean connectAudio = false;
        boolean connectVideo = false;
        boolean closeOld = false;
        switch(oldMediaType) {
        case AUDIO_ONLY:
            switch (newMediaType) {
            case VIDEO_ONLY: connectVideo = true; closeOld = true; break;
            case AUDIO_VIDEO: connectVideo = true; break;
            }
            break;
        case VIDEO_ONLY:
            switch (newMediaType) {
            case AUDIO_ONLY: connectAudio = true; closeOld = true; break;
            case AUDIO_VIDEO: connectAudio = true; break;
            }
            break;
        case AUDIO_VIDEO:
            // only the channel that is no longer needed gets closed
            switch (newMediaType) {
            // oldMediaType is reused to name the channel to close; for example, AUDIO_VIDEO to
            // AUDIO_ONLY opens nothing and closes the VIDEO_ONLY channel.
            case AUDIO_ONLY: oldMediaType = NVCameraControllerInterf.NVConnectionMediaType.VIDEO_ONLY; closeOld = true; break;
            case VIDEO_ONLY: oldMediaType = NVCameraControllerInterf.NVConnectionMediaType.AUDIO_ONLY; closeOld = true; break;
            }
            break;
        }

        if(connectAudio) connectToTCPTran(false, this.audioTicket, NVCameraControllerInterf.NVConnectionMediaType.AUDIO_ONLY);
        if(connectVideo) connectToTCPTran(false, this.videoTicket, NVCameraControllerInterf.NVConnectionMediaType.VIDEO_ONLY);
        if(closeOld && channelManager != null ) channelManager.closeChannel(oldMediaType);
    }

    /**
     * Records the direction in the base class, then sends one update command as a JSON array in a
     * CT2CA_CMD_PKT over the current media type's connector. A missing connector, JSON errors and
     * write failures are logged and swallowed, so none of them reach the caller.
     */
    @Override
    public void setAudioDirection(NVCameraAudioDirection audioDirection) {
        super.setAudioDirection(audioDirection);
        try {
            CT2CA_CMD_PKT pkt = new CT2CA_CMD_PKT();
            pkt.jsonArray = new JSONArray().put(NVCameraConnectHelper.makeUpdateAudioDirection(audioDirection).writeToJSON());
            NVIOConnector connector = getConnector();
            if(connector != null) connector.write(pkt.encode());
        } catch (NVCameraControllerException | JSONException | IOException e) {
            LOG.warn( Throwables.getStackTraceAsString(e) );
        }
    }

    /**
     * Synchronized on this controller. A false result from closeAllChannels, given the current
     * media and connection type, becomes LOCAL_OP_FAILED.
     */
    @Override
    public synchronized void closeConnectionWithExpt() throws NVCameraControllerException {
        LOG.info("close camera controller");
        if(!channelManager.closeAllChannels(connectionMediaType, connectionType)){
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED, "Close connector failed");
        }
    }

    @Override
    protected void assertConnected() throws NVCameraControllerException {
        // Relies on the manager's deprecated no-argument isConnected rather than on any field
        // here.
        if(!channelManager.isConnected()) throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, "Haven't connected yet!");
    }

    /**
     * Looks up the channel for the current media type without asking the manager to create one.
     */
    @Override
    protected NVIOConnector getConnector() throws NVCameraControllerException {
       return getConnector(this.connectionMediaType, false);
    }

    /**
     * An explicit media type passes true as the create flag.
     */
    @Override
    protected NVIOConnector getConnector(NVCameraControllerInterf.NVConnectionMediaType mediaType) throws NVCameraControllerException {
        return getConnector(mediaType, true);
    }

    /**
     * isRing is true only for ring connections and is passed as the manager's isTck flag. A null
     * result becomes LOCAL_ILLEGAL_STATE, so callers never receive null.
     */
    private NVIOConnector getConnector(NVCameraControllerInterf.NVConnectionMediaType mediaType, boolean enableAuxConn) throws NVCameraControllerException {
        boolean isRing = connectionType == NVCameraConnectionType.TCP_TRAN_RING;
        NVIOConnector connector = null;
        if((connector = channelManager.getChannel(mediaType, isRing, enableAuxConn))==null) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, "Connector haven't been initialized");
        }
        return connector;
    }

    /**
     * A null packet is logged and dropped. Others go to the inherited two-argument writeToDevice
     * on the current media type's connector, and getConnector throws LOCAL_ILLEGAL_STATE if none
     * is stored.
     */
    @Override
    protected void writeToDevice(NetviewAbstractPacket pkt) throws NVCameraControllerException {
        if(pkt==null) {
            LOG.warn("null pkt!");
            return;
        }
        writeToDevice(pkt, getConnector());

    }

    @Override
    public void hangUpWithMessage(String msg) throws NVCameraControllerException {
        channelManager.hangUpWithMessage(msg);
    }

    /**
     * Always false, so this controller offers no cloud storage replay.
     */
    @Override
    protected boolean canCloudStorageReplay() {
        return false;
    }

    @Override
    protected void startCloudStorageReplay(long beginTime, long endTime) {
    }

    @Override
    public void connectWithTicket(NVCameraControllerInterf.NVConnectionMediaType connectionMediaType, String audioTicket, String videoTicket, String addr, int port, NVCameraConnectCallback callback) throws NVCameraControllerException {

    }

    @Override
    public void connect(NVCameraControllerInterf.NVConnectionMediaType connectionMediaType, NVCameraTaskType taskType, NVCameraConnectCallback callback) throws NVCameraControllerException {

    }

    @Override
    protected NVIOConnector getConnector(NVCameraControllerInterf.NVConnectionMediaType connectionMediaType, NVCameraTaskType taskType) throws NVCameraControllerException {
        return null;
    }


    @Override
    public void setCounter(int counterType, NVStreamCounterInterf.NVStreamCounterResultFormat resultFormat, boolean addCurrent , boolean pollCurrent, boolean readOnly) {

    }

    @Override
    public boolean isConnected(NVCameraTaskType taskType) {
        return false;
    }
}
