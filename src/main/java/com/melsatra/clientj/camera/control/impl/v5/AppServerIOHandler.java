/*
 * Requests a transfer ticket from the app server for one device. The constructor connects over
 * TCP, with or without SSL, then arms a five-second timer. onConnected sends the allocation
 * request, and messageReceived turns the ack or error packet into onSuccess or onFailure on
 * ReqTicketCallback. Every callback call first passes claimResult, so exactly one of the reply,
 * exception, send-failure and timeout paths reports a result. The timer closes the connection and
 * reports CONNECT_TIMEOUT if nothing was claimed by then; a handled reply schedules an immediate
 * close instead.
 */
package com.melsatra.clientj.camera.control.impl.v5;

import com.google.common.base.Throwables;
import com.melsatra.clientj.camera.connection.NVIOConnector;
import com.melsatra.clientj.camera.connection.NVIOConnectorFactory;
import com.melsatra.clientj.camera.connection.NVIOHandler;
import com.melsatra.clientj.camera.connection.codec.NVPMINACodecFactory;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.NetviewAddrPair;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_ACKPKT;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_REQPKT;
import com.renviza.android.client.net.packet.app.resp.ClientErrorAckPkt;
import com.renviza.android.client.util.common.ReturnResult;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class AppServerIOHandler implements NVIOHandler {
    private static final Logger LOG = LoggerFactory.getLogger(AppServerIOHandler.class.getSimpleName());

    /**
     * wait for five seconds or app server connection close
     */
    private static final int TIMEOUT = 1000 * 5;

    /**
     * TIMEOUT also serves as a marker: closeAppServerConnection reports a timeout only when its
     * delay equals this value, never for the zero-delay close after a reply.
     */
    private NVLocalDeviceNode deviceNode;
    private NVKeyManager keyManager;
    private ReqTicketCallback callback;
    private boolean supportSSL;
    private static final int TRAN_SSL_PORT = 444;
    /**
     * Starts true, turns false only once connect returns, and is set back to true by the close
     * timer. A timeout is reported only while it is still false.
     */
    private boolean connectionClose = true;
    private boolean resultReported = false;

    /**
     * A synchronized test-and-set on resultReported: the first caller gets true and all later
     * callers get false. The flag is never reset, so a handler reports one result in its lifetime.
     */
    private synchronized boolean claimResult() {
        if (resultReported) {
            return false;
        }
        resultReported = true;
        return true;
    }

    static interface ReqTicketCallback {
        void onSuccess(CT2A_ALLOC_TRANSFER_ACKPKT tranSvrInfo);
        void onFailure(ReqTicketError error);
    }

    /**
     * Turned into controller errors by parse.
     */
    static enum ReqTicketError {
        UNKNOWN,
        CONNECT_TIMEOUT,
        SEND_FAILED,
        INVALID_TICKET,
        INVALID_PACKET,
        DEVICE_OFFLINE
    }

    /**
     * serverAddr must be non-empty and parseable as an address and port pair. With SSL, port 80
     * becomes 444 and other ports are kept, for example host:8080 stays 8080. Without SSL the port
     * is always 81, whatever was given. The fields are assigned before connecting so they are in
     * place for any handler callback.
     */
    AppServerIOHandler(final NVLocalDeviceNode deviceNode, final NVKeyManager keyManager, boolean supportSSL,
                       ReqTicketCallback callback) throws NVCameraControllerException {
        NVCameraControllerV5.assertNotEmpty(deviceNode.serverAddr, "deviceNode.serverAddr");
        final NetviewAddrPair addrPair = NetviewAddrPair.getInstance(deviceNode.serverAddr);
        if (addrPair == null) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM,
                    "addrPair parse failed: " + deviceNode.serverAddr);
        }

        if (addrPair.port == 80) {
            addrPair.port = TRAN_SSL_PORT;
        }

        if (!supportSSL) {
            addrPair.port = 81;
        }

        this.deviceNode = deviceNode;
        this.keyManager = keyManager;
        this.callback = callback;
        this.supportSSL = supportSSL;

        LOG.info("connect to app server: {}", addrPair);
        // The connector type is chosen from supportSSL.
        NVIOConnector appServerSender = NVIOConnectorFactory.create(supportSSL);
        try {
            appServerSender.prepare(addrPair.addr, addrPair.port,
                    this, new NVPMINACodecFactory("tag", NVPMINACodecFactory.ENCODE_MODE.ENCODER_TCP,
                    NVPMINACodecFactory.DECODE_MODE.DECODER_TCP));
            appServerSender.connect();
            connectionClose = false;
        } catch (IOException e) {
            LOG.warn("connect to app server failed");
            // Each connect failure is rethrown as a controller exception: I/O errors as a
            // connection error, bad arguments as an invalid parameter, and wrong connector state
            // as an illegal state.
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_CONNECTION_ERROR);
        } catch (IllegalArgumentException e) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM, e);
        } catch (IllegalStateException e) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, e);
        }

        // Arms the timeout and returns without waiting; the outcome arrives later through the
        // callback.
        closeAppServerConnection(appServerSender, TIMEOUT);
    }

    /**
     * A null error, UNKNOWN, and any unlisted value all map to LOCAL_OP_FAILED.
     */
    protected static NVCameraControllerError parse(AppServerIOHandler.ReqTicketError error) {
        if (error == null) {
            return NVCameraControllerError.LOCAL_OP_FAILED;
        }

        switch (error) {
            case DEVICE_OFFLINE:
                return NVCameraControllerError.DEVICE_OFFLINE;
            case CONNECT_TIMEOUT:
            case SEND_FAILED:
            case INVALID_PACKET:
                return NVCameraControllerError.GET_TICKET_FAILED;
            case INVALID_TICKET:
                return NVCameraControllerError.INFO_OUT_OF_DATE;
            default:
                return NVCameraControllerError.LOCAL_OP_FAILED;
        }
    }

    /**
     * Each call creates its own Timer thread, which runs the task once and is cancelled in finally
     * so the thread ends. Trace: a reply at two seconds claims the result and schedules a
     * zero-delay close, which sets connectionClose and closes the connector. At five seconds the
     * first timer finds connectionClose true and the result taken, so it reports nothing, and the
     * connection is no longer connected, so there is nothing to close.
     */
    private void closeAppServerConnection(final NVIOConnector connector, final long delayMills) {
        final Timer timer = new Timer("close-appsvr-" + System.currentTimeMillis());
        timer.schedule(new TimerTask() {
            public void run() {
                try {
                    // Connection state is read before anything changes, and close is called only
                    // on a live connection.
                    boolean connected = connector != null && connector.isConnected();
                    LOG.debug("delayMills={}, connected={}, connectionClose={}", delayMills, connected, connectionClose);
                    if (delayMills == TIMEOUT && !connectionClose && claimResult()) {
                        callback.onFailure(ReqTicketError.CONNECT_TIMEOUT);
                    }
                    if (!connectionClose) {
                        connectionClose = true;
                    }
                    if (connected) {
                        connector.close();
                    }
                    LOG.debug("app server connection close!");
                } catch (Exception e) {
                    LOG.warn("close connector failed: {}", Throwables.getStackTraceAsString(e));
                } finally {
                    timer.cancel();
                }
            }
        }, delayMills);
    }

    @Override
    public void messageReceived(NetviewPacket packet, NVIOConnector connector) {
        // A null packet returns before claimResult, so the timeout can still report a failure
        // later.
        if (packet == null) {
            return;
        }
        // Once a result is claimed, any later packet is dropped without processing.
        if (!claimResult()) {
            return;
        }

        if(packet.head.getHeadType() == NetConstant.NETVIEW_CT2A_ALLOC_TRANSFER_ACKPKT) {
            CT2A_ALLOC_TRANSFER_ACKPKT p = new CT2A_ALLOC_TRANSFER_ACKPKT();

            if(p.decode(packet)) {

                LOG.debug("login app sever success!, Receive tran sever addr: {}, port: {}, sslPort: {}, ticket: {}, callType: {}", p.publicAddr, p.publicPort, p.publicSSLPort, p.ticket, p.callType);

                // On success the ack carries the public transfer address, its plain and SSL ports,
                // the ticket and the call type.
                callback.onSuccess(p);

            } else {
                LOG.warn("login app sever error LOCAL_ERR_RECV_DATA_INVALID!");
                callback.onFailure(ReqTicketError.INVALID_PACKET);
            }

        } else if (packet.head.getHeadType() == NetConstant.NETVIEW_ERR_PKT) {
            ClientErrorAckPkt p = new ClientErrorAckPkt();

            // If the error packet does not decode, the unknown error code is used instead.
            int errCode = NetConstant.NETVIEW_BRR_ERR_UNKNOWN;
            if(p.decode(packet)) {
                errCode = p.errCode;
            }

            // The numeric code is turned into a ReturnResult by its ordinal position; codes
            // outside the enum give null.
            ReturnResult result = parseError(errCode);
            LOG.warn("login app server error: {}, {}", errCode, result);
            // Unlike the other branches, this one checks callback for null, and it reports UNKNOWN
            // when the code maps to no result.
            if (result != null && callback != null) {
                switch (result) {
                    case ERR_DEVICE_USER_NOT_MATCH:
                        callback.onFailure(ReqTicketError.INVALID_TICKET);
                        break;
                    case ERR_NO_TRAN_SERVER_AVAILABLE:
                    case ERR_DEVICE_NOT_ONLINE:
                        callback.onFailure(ReqTicketError.DEVICE_OFFLINE);
                        break;
                    default:
                        callback.onFailure(ReqTicketError.UNKNOWN);
                        break;
                }
            } else if (result == null && callback != null) {
                callback.onFailure(ReqTicketError.UNKNOWN);
            }
        } else {
            LOG.warn("get unknown type when login app sever!");
            callback.onFailure(ReqTicketError.INVALID_PACKET);
        }

        // A zero delay closes the connection at once and never reports a timeout, because the
        // delay differs from TIMEOUT.
        closeAppServerConnection(connector, 0);
    }

    @Override
    public void messageSent(NetviewPacket packet) {
        if (packet == null) {
            LOG.info("messageSent: null pkt!!!");
        } else if (packet.head.getHeadType() != NetConstant.NETVIEW_CLIENT_TO_CAMERA_DATA_PKT) {
            // Packet bodies are logged as text in the platform default charset; data packets are
            // not logged.
            LOG.debug("messageSent: type={}, bodyBuf: {}", packet.head.getHeadType(), new String(packet.bodyBuf));
        }
    }

    @Override
    public void exceptionCaught(Throwable cause, NVIOConnector connector, boolean connectTimeout) {
        LOG.warn("exceptionCaught: {}", cause.getMessage());
        if (claimResult()) {
            callback.onFailure(ReqTicketError.UNKNOWN);
        }
    }

    @Override
    public void onConnected(NVIOConnector connector) {
        LOG.info("connected to appserver, requesting ticket..");
        CT2A_ALLOC_TRANSFER_REQPKT packet = new CT2A_ALLOC_TRANSFER_REQPKT();
        packet.username = keyManager.getUserCredential().getUserName();
        packet.cameraId = deviceNode.serialNumber;
        packet.taskType = NVCameraTaskType.wrap(NVCameraTaskType.LIVE).ordinal();
        packet.key = deviceNode.key;

        try {
            connector.write(packet.encode());
        } catch (IOException e) {
            LOG.error("send request to appserver failed. {}", Throwables.getStackTraceAsString(e));
            if (claimResult()) {
                callback.onFailure(ReqTicketError.SEND_FAILED);
            }
        }
    }

    @Override
    public void onConnectionLost() {
        LOG.info("disconnect from appserver");
    }

    /**
     * Indexes the enum by ordinal. For example, code 0 gives the first constant, while a negative
     * code or one equal to values().length gives null, which messageReceived reports as UNKNOWN.
     */
    public static ReturnResult parseError(int errCode) {
        ReturnResult result = null;
        if (errCode >= 0 && errCode < ReturnResult.values().length) {
            result = ReturnResult.values()[errCode];
        }
        return result;
    }

}
