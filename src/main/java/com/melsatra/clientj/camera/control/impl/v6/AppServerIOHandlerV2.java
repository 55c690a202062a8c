/*
 * Requests a transfer ticket from the app server for one device. The constructor resolves the
 * server host and port, connects, and arms a timeout timer. onConnected sends the ticket request,
 * and a reply, an error packet, a send failure or a transport exception is reported through
 * ReqTicketCallback. The connectionClose flag records that an outcome has been seen, so the timer
 * reports CONNECT_TIMEOUT only if nothing marked it first. After a reply the connection is closed
 * at once; otherwise the timeout timer closes it.
 */
package com.melsatra.clientj.camera.control.impl.v6;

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

class AppServerIOHandlerV2 implements NVIOHandler {
    /**
     * Milliseconds to wait for a reply; also a marker, since only a close scheduled with exactly
     * this delay may report CONNECT_TIMEOUT.
     */
    private static final int TIMEOUT = 5000;
    private static final int TRAN_SSL_PORT = 444;
    final private static Logger LOG = LoggerFactory.getLogger(AppServerIOHandlerV2.class.getSimpleName());

    private NVLocalDeviceNode deviceNode;
    private NVKeyManager keyManager;
    private ReqTicketCallback callback;
    private boolean supportSSL;
    /**
     * True while no request is pending; cleared just before connecting and set again by any reply,
     * failure or the timer, which update it under the instance lock.
     */
    private boolean connectionClose         = true;
    private NVCameraTaskType taskType;

    interface ReqTicketCallback {
        void onSuccess(CT2A_ALLOC_TRANSFER_ACKPKT pkt);
        void onFailure(ReqTicketError error);
    }

    enum ReqTicketError {
        UNKNOWN,
        CONNECT_TIMEOUT,
        SEND_FAILED,
        INVALID_TICKET,
        INVALID_PACKET,
        DEVICE_OFFLINE
        ;
    }

    /**
     * Maps a ticket failure to a controller error: transport and packet problems become
     * GET_TICKET_FAILED, INVALID_TICKET becomes INFO_OUT_OF_DATE, and null or UNKNOWN become
     * LOCAL_OP_FAILED.
     */
    protected static NVCameraControllerError parse(ReqTicketError error) {
        if(error == null) return NVCameraControllerError.LOCAL_OP_FAILED;
        switch (error) {
            case CONNECT_TIMEOUT:
            case SEND_FAILED:
            case INVALID_PACKET:
                return NVCameraControllerError.GET_TICKET_FAILED;
            case DEVICE_OFFLINE: return NVCameraControllerError.DEVICE_OFFLINE;
            case INVALID_TICKET: return NVCameraControllerError.INFO_OUT_OF_DATE;
            case UNKNOWN: return NVCameraControllerError.LOCAL_OP_FAILED;
            default:break;
        }

        return NVCameraControllerError.LOCAL_OP_FAILED;
    }


    public AppServerIOHandlerV2(final NVLocalDeviceNode deviceNode, final NVKeyManager keyManager, boolean supportSSL,
                                 final ReqTicketCallback callback, final NVCameraTaskType taskType)
            throws NVCameraControllerException {

        // Fails early on an empty server address, before it is parsed into host and port.
        NVCameraControllerV6.assertNotEmpty(deviceNode.serverAddr, "deviceNode.serverAddr");
        NetviewAddrPair appSvr = NetviewAddrPair.getInstance(deviceNode.serverAddr);
        if(appSvr == null) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM, "addrPair parse failed: "+deviceNode.serverAddr);
        }
        // Port choice, traced: SSL with port 80 gives 444; SSL with any other port keeps that
        // port; without SSL the port is always 81, whatever was parsed.
        if(appSvr.port == 80) {
            appSvr.port = TRAN_SSL_PORT;
        }

        if(!supportSSL) {
            appSvr.port = 81;
        }

        this.deviceNode = deviceNode;
        this.keyManager = keyManager;
        this.callback = callback;
        this.supportSSL = supportSSL;
        this.taskType = taskType;

        LOG.info("connect to app server: {}", appSvr);

        final NVIOConnector connector = NVIOConnectorFactory.create(supportSSL);
        try {

            connector.prepare(appSvr.addr, appSvr.port, this,
                    new NVPMINACodecFactory("tag", NVPMINACodecFactory.ENCODE_MODE.ENCODER_TCP, NVPMINACodecFactory.DECODE_MODE.DECODER_TCP));

            // Cleared before connect() so an early reply is not overwritten; if connect throws,
            // no close timer is scheduled.
            connectionClose = false;
            connector.connect();

        } catch (IOException e) {
            LOG.warn("connect to app server failed");
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_CONNECTION_ERROR);
        } catch (IllegalArgumentException e) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM, e);
        } catch (IllegalStateException e) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, e);
        }

        // The timeout is armed only after connect returns; if a reply or failure has marked the
        // handler closed before it fires, no timeout is reported.
        closeAppServerConnection(connector, TIMEOUT);
    }

    private void closeAppServerConnection(final NVIOConnector connector, final long delayMills) {

        // Each close runs on its own timer thread, which is cancelled in finally after its single
        // run.
        final Timer timer = new Timer("close-appsvr-" + System.currentTimeMillis());
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    final boolean connected = connector != null && connector.isConnected();
                    LOG.debug("delayMills={}, connected={}, connectionClose={}",
                            delayMills, connected, connectionClose);
                    // Locks the same monitor as markClosed, so the flag check and update here do
                    // not interleave with a reply or failure marking the handler closed.
                    synchronized (AppServerIOHandlerV2.this) {
                        if(delayMills == TIMEOUT && !connectionClose) {
                            callback.onFailure(ReqTicketError.CONNECT_TIMEOUT);
                        }

                        if (!connectionClose) {
                            connectionClose = true;
                        }
                    }

                    // Uses the connection state read before the lock; a connector that is no
                    // longer connected is not closed again.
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
    public void messageReceived(NetviewPacket inpkt,NVIOConnector connector) {
        if(inpkt != null){
            // Marks the handler closed before dispatching, so the pending timeout timer does not
            // also report CONNECT_TIMEOUT.
            markClosed();
            if (inpkt.head.getHeadType() == NetConstant.NETVIEW_CT2A_ALLOC_TRANSFER_ACKPKT) {
                final CT2A_ALLOC_TRANSFER_ACKPKT pkt = new CT2A_ALLOC_TRANSFER_ACKPKT();
                if (pkt.decode(inpkt)) {
                    LOG.debug("login app sever success!, Receive tran sever addr: {}, port: {}, sslPort: {}, callType: {}",
                            pkt.publicAddr, pkt.publicPort, pkt.publicSSLPort, pkt.callType);
                    callback.onSuccess(pkt);
                } else {
                    LOG.warn("login app sever error LOCAL_ERR_RECV_DATA_INVALID!");
                    callback.onFailure(ReqTicketError.INVALID_PACKET);
                }
            } else if(inpkt.head.getHeadType() == NetConstant.NETVIEW_ERR_PKT) {
                final ClientErrorAckPkt pkt = new ClientErrorAckPkt();
                // An error packet that fails to decode is handled as NETVIEW_BRR_ERR_UNKNOWN.
                final int err = pkt.decode(inpkt) ? pkt.errCode          : NetConstant.NETVIEW_BRR_ERR_UNKNOWN;

                ReturnResult result = parseError(err);
                LOG.warn("login app server error: {}, {}", err, result);
                // Unlike the other branches, this one checks callback for null; a code outside the
                // ReturnResult range yields null and is reported as UNKNOWN.
                if(result != null && callback != null) {
                    // A device and user mismatch means the stored ticket data is out of date,
                    // while no transfer server and device not online both count as the device
                    // being offline.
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
                } else if(callback != null) {
                    callback.onFailure(ReqTicketError.UNKNOWN);
                }

            } else {
                LOG.warn("get unknown type when login app sever!");
                callback.onFailure(ReqTicketError.INVALID_PACKET);
            }
            // Closes right away; a delay of 0 differs from TIMEOUT, so this close never reports a
            // timeout.
            closeAppServerConnection(connector, 0l);
        }
    }

    @Override
    public void messageSent(NetviewPacket pkt) {
        // Logging only: data packets are not logged, and a null body is logged as length 0.
        if(pkt == null){
            LOG.info("messageSent: null pkt!!!");
        } else if (pkt.head.getHeadType() != NetConstant.NETVIEW_CLIENT_TO_CAMERA_DATA_PKT) {
            LOG.debug("messageSent: type={}, bodyLength: {}", pkt.head.getHeadType(),
                    pkt.bodyBuf == null ? 0 : pkt.bodyBuf.length);
        }
    }

    @Override
    public void exceptionCaught(Throwable cause, NVIOConnector connector, boolean isSsl) {
        // The connection itself is left for the timeout timer to close.
        LOG.warn("exceptionCaught: {}", cause.getMessage());
        markClosed();
        callback.onFailure(ReqTicketError.UNKNOWN);
    }

    private synchronized void markClosed() {
        connectionClose = true;
    }

    @Override
    public void onConnected(NVIOConnector connector) {
        LOG.info("connected to appserver, requesting ticket..");
        final CT2A_ALLOC_TRANSFER_REQPKT req = new CT2A_ALLOC_TRANSFER_REQPKT();
        // The request carries the user name, the device serial number and key, and the task type
        // as the ordinal of its wrapped value.
        req.username = keyManager.getUserCredential().getUserName();
        req.cameraId = deviceNode.serialNumber;
        req.taskType = NVCameraTaskType.wrap(taskType).ordinal();
        req.key = deviceNode.key;
        try {
            connector.write(req.encode());
        } catch (IOException e) {
            // Marking closed first means the timer later only closes the socket and adds no
            // CONNECT_TIMEOUT report.
            LOG.error("send request to appserver failed. {}", Throwables.getStackTraceAsString(e));
            markClosed();
            callback.onFailure(ReqTicketError.SEND_FAILED);
        }
    }

    @Override
    public void onConnectionLost() {
        LOG.info("disconnect from appserver");
    }

    /**
     * Reads a server error code as a ReturnResult ordinal: with N values, codes 0 to N-1 map to a
     * value, while N or any negative code gives null.
     */
    public static ReturnResult parseError(int error)
    {
        if(error>=0 && error <ReturnResult.values().length) {
            return ReturnResult.values()[error];
        }else{
            return null;
        }
    }
}
