/*
 * Sends one request packet to an application server and turns the reply into a typed result, over
 * plain TCP or over TLS when an SSL context generator is given. Each request method fills a
 * request packet, encodes it and passes it to sendAndRecv or sendAndRecvForSSL. Those open a fresh
 * socket per call, write the packet, read one reply packet and close the socket. The request
 * method then checks the reply header type: the expected ack is decoded and returned, an error
 * packet goes to handleClientErrorAckPkt, and anything else gets an unexpected-business code.
 * Outcomes are also left in the public retType, errCode and retData fields, which callers read
 * after the call returns.
 */
package com.melsatra.clientj.camera.control.impl.v1.net;

import com.google.common.base.Throwables;
import com.melsatra.client.ssl.socket.SSLClientContextGeneratorForAndroid;
import com.renviza.android.client.business.BusinessConstants;
import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.NetviewAddrPair;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_ACKPKT;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_REQPKT;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_V2_ACKPKT;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_V2_REQPKT;
import com.renviza.android.client.net.packet.app.req.ClientSetCameraAudioOnReqPkt;
import com.renviza.android.client.net.packet.app.req.ClientTCPLanReqPkt;
import com.renviza.android.client.net.packet.app.req.ClientTCPTraReqPkt;
import com.renviza.android.client.net.packet.app.req.ClientUDPNATReqPkt;
import com.renviza.android.client.net.packet.app.resp.ClientErrorAckPkt;
import com.renviza.android.client.net.packet.app.resp.ClientTCPLanAckPkt;
import com.renviza.android.client.net.packet.app.resp.ClientTCPTraAckPkt;
import com.renviza.android.client.net.packet.app.resp.ClientUDPNATAckPkt;
import com.renviza.android.client.net.ticket.TicketInfo;
import com.renviza.android.client.util.common.ReturnResult;

import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequestMaker {
    private String  srvIp;
    private int     srvPort;
    
    /**
     * Decoded ack from the latest successful request; it is set only on success, so after a
     * failure it still holds whatever an earlier call left there.
     */
    public Object   retData;
    /**
     * Outcome code of the latest request: 2 after a decoded ack, 1 after a server error packet, or
     * a NetConstant local or unexpected code on failure. No method resets it at the start of a
     * call, so it reflects the most recent step that set it.
     */
    public int      retType = ReturnResult.OK.ordinal();
    /**
     * Server error code; it stays -1 until handleClientErrorAckPkt runs, then holds either the
     * decoded code or the unknown-error constant.
     */
    public int      errCode = -1;
    private static final Logger log = LoggerFactory.getLogger(RequestMaker.class.getSimpleName());
    /**
     * Both timeouts are in milliseconds: reads block at most 30 s and connection attempts at most
     * 10 s.
     */
    private static final int SOCKET_READ_TIMEOUT = 30 * 1000;
    private static final int SOCKET_CONNECT_TIMEOUT  = 10 * 1000;
    
    /**
     * Takes the server address and port from the pair, so a null pair throws NullPointerException
     * here.
     */
    public RequestMaker(final NetviewAddrPair pair) {
        this(pair.addr, pair.port);
    }
    
    public RequestMaker(String  ip, int port) {
        srvIp   = ip;
        srvPort = port;
    }
    
    /**
     * Marks the request as rejected by the server (retType 1) and extracts its error code. If the
     * packet body cannot be decoded as an error ack, the unknown-error constant is stored instead,
     * so errCode is always set after this runs.
     */
    public void handleClientErrorAckPkt(NetviewPacket pkt){
        retType = 1;
        ClientErrorAckPkt errAckPkt = new ClientErrorAckPkt();
        if(errAckPkt.decode(pkt))
            errCode = errAckPkt.errCode;
        else
            errCode = NetConstant.NETVIEW_BRR_ERR_UNKNOWN; 
        log.warn("login app server error code:" + errCode);
    }
    
    /**
     * Performs one blocking round trip on a new plain socket and returns the reply, or null on any
     * failure. A null input returns null at once without touching retType. A failed write, an
     * empty read or any exception sets retType to the matching local error code. The socket is
     * closed in every case, including the early returns, because the finally block runs after
     * them.
     */
    public NetviewPacket sendAndRecv(NetviewPacket pktSend){
        Socket socket = null;
        if(pktSend == null)
            return null;
        NetviewPacket pktRecv = null;
        log.info("Requst Packet size:"+pktSend.bodyBuf.length +" Start socket App sever ip:"+ srvIp + "port:"+ srvPort +" to get TCP-TRAN sever tikect info");
        try {
            socket = new Socket();
            // Set before connect so the read below cannot block longer than 30 s waiting for the
            // server's reply.
            socket.setSoTimeout(SOCKET_READ_TIMEOUT);
            socket.connect(new InetSocketAddress(srvIp, srvPort), SOCKET_CONNECT_TIMEOUT);
            if (!NetviewPacket.write(socket.getOutputStream(), pktSend)) {
                retType = NetConstant.LOCAL_ERR_SEND_FAILED;
                log.warn(" login app sever error LOCAL_ERR_SEND_FAILED!");
                return null;
            }
            pktRecv = NetviewPacket.read(socket.getInputStream());
            if (pktRecv == null) {
                retType = NetConstant.LOCAL_ERR_RECV_FAILED;
                log.warn(" login app sever error LOCAL_ERR_RECV_FAILED!");
                return null;
            }
            log.warn(" login app sever success!");
        } catch (Exception e) {
            e.printStackTrace();
            log.warn(" login app sever error LOCAL_ERR_NETWORK_EXCEPTION!");
            log.warn(Throwables.getStackTraceAsString(e));
            retType = NetConstant.LOCAL_ERR_NETWORK_EXCEPTION;
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    log.warn(Throwables.getStackTraceAsString(e));
                }
            }
        }

        return pktRecv;
    }
    
    /**
     * TLS variant of sendAndRecv, with the same error codes and return rules. The difference is
     * that a null packet or a null generator throws IllegalArgumentException instead of returning
     * null. The socket comes from the generator's SSL context.
     */
    public NetviewPacket sendAndRecvForSSL(NetviewPacket pktSend, SSLClientContextGeneratorForAndroid gen){
    	if(pktSend == null || gen == null) throw new IllegalArgumentException();
    	
        SSLSocket socket = null;
        NetviewPacket pktRecv = null;
        log.info("Requst Packet size:" + pktSend.bodyBuf.length +" Start SSLSocket App sever ip:"+ srvIp + "port:"+ srvPort +" to get TCP-TRAN sever tikect info");
        try {
        	socket = (SSLSocket) gen.getSslContext().getSocketFactory().createSocket();
        	socket.setSoTimeout(SOCKET_READ_TIMEOUT);
        	socket.connect(new InetSocketAddress(srvIp, srvPort), SOCKET_CONNECT_TIMEOUT);
            // Cipher suites and client mode are set after connect but before the first write,
            // which is when the TLS handshake starts, so they still apply to this connection.
            socket.setEnabledCipherSuites(BusinessConstants.ANDROID_SUPPORTED_CIPHER_SUITES);
            socket.setUseClientMode(true);
            if (!NetviewPacket.write(socket.getOutputStream(), pktSend)) {
                retType = NetConstant.LOCAL_ERR_SEND_FAILED;
                log.warn(" login app sever error LOCAL_ERR_SEND_FAILED!");
                return null;
            }
            pktRecv = NetviewPacket.read(socket.getInputStream());
            if (pktRecv == null) {
                retType = NetConstant.LOCAL_ERR_RECV_FAILED;
                log.warn(" login app sever error LOCAL_ERR_RECV_FAILED!");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.warn(" login app sever error LOCAL_ERR_NETWORK_EXCEPTION!");
            log.warn(Throwables.getStackTraceAsString(e));
            retType = NetConstant.LOCAL_ERR_NETWORK_EXCEPTION;
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    log.warn(Throwables.getStackTraceAsString(e));
                }
            }
        }

        return pktRecv;
    }

    /**
     * Requests a TCP LAN session for camera cid with the given task mask. On success it returns
     * the decoded ack and sets retType to 2 and retData. Otherwise it returns null, and retType
     * says why; when no reply arrived, retType is left as sendAndRecv set it.
     */
    public ClientTCPLanAckPkt doTCPLan(String username, String password, String cid, int mask) {
        ClientTCPLanReqPkt pktReq = new ClientTCPLanReqPkt();
        pktReq.username = username;
        pktReq.password = password;
        pktReq.cameraId = cid;
        pktReq.taskType = mask;
        NetviewPacket pktSend = pktReq.encode();
        NetviewPacket pktRecv = sendAndRecv(pktSend);
        // A null reply means sendAndRecv already recorded the failure in retType, so nothing more
        // is set here.
        if (pktRecv != null ) {
            // Only the exact ack type is decoded. A server error packet is handled separately, and
            // any other header type is treated as an unexpected business reply.
            if(pktRecv.head.getHeadType() == NetConstant.NETVIEW_CLIENT_TCPLANACK_PKT){
                ClientTCPLanAckPkt ackPcket = new ClientTCPLanAckPkt();
                if(ackPcket.decode(pktRecv)){
                    retType = 2;
                    retData = ackPcket;
                    return ackPcket;
                }else{
                    retType = NetConstant.LOCAL_ERR_RECV_DATA_INVALID;
                }
            }else if(pktRecv.head.getHeadType() == NetConstant.NETVIEW_ERR_PKT){
                handleClientErrorAckPkt(pktRecv);
            }else{
                retType = NetConstant.NETVIEW_ERR_UNEXCEPT_BUSINESS;
            }
        }
        return null;
    }

    /**
     * Same request and reply flow as doTCPLan, for a UDP NAT session; natType is passed through to
     * the request packet unchanged.
     */
    public ClientUDPNATAckPkt doUDPNAT(String username, String password, String cid, int type, int natType){
        ClientUDPNATReqPkt pktReq = new ClientUDPNATReqPkt();
        pktReq.username = username;
        pktReq.password = password;
        pktReq.cameraId = cid;
        pktReq.taskType = type;
        pktReq.natType   = natType;
        NetviewPacket pktSend = pktReq.encode();
        NetviewPacket pktRecv = sendAndRecv(pktSend);
        if (pktRecv != null ) {
            if(pktRecv.head.getHeadType() == NetConstant.NETVIEW_CLIENT_UDPNATACK_PKT){
                ClientUDPNATAckPkt ackPcket = new ClientUDPNATAckPkt();
                if(ackPcket.decode(pktRecv)){
                    retType = 2;
                    retData = ackPcket;
                    return ackPcket;
                }else{
                    retType = NetConstant.LOCAL_ERR_RECV_DATA_INVALID;
                }
            }else if(pktRecv.head.getHeadType() == NetConstant.NETVIEW_ERR_PKT){
                handleClientErrorAckPkt(pktRecv);
            }else{
                retType = NetConstant.NETVIEW_ERR_UNEXCEPT_BUSINESS;
            }
        }
        return null;
    }

    /**
     * Same flow as doTCPLan, for a TCP transfer session; here the expected reply type is the TCP
     * transfer ack.
     */
    public ClientTCPTraAckPkt doTCPTra(String username, String password, String cid, int type){
        ClientTCPTraReqPkt pktReq = new ClientTCPTraReqPkt();
        pktReq.username = username;
        pktReq.password = password;
        pktReq.cameraId = cid;
        pktReq.taskType = type;

        NetviewPacket pktSend = pktReq.encode();
        NetviewPacket pktRecv = sendAndRecv(pktSend);
        if (pktRecv != null ) {
            if(pktRecv.head.getHeadType() == NetConstant.NETVIEW_CLIENT_TCPTRAACK_PKT){
            	ClientTCPTraAckPkt ackPcket = new ClientTCPTraAckPkt();
            	System.out.println("RequestMaker: " + ackPcket.toString());
                if(ackPcket.decode(pktRecv)){
                    retType = 2;
                    retData = ackPcket;
                    return ackPcket;
                }else{
                    retType = NetConstant.LOCAL_ERR_RECV_DATA_INVALID;
                }
            }else if(pktRecv.head.getHeadType() == NetConstant.NETVIEW_ERR_PKT){
                handleClientErrorAckPkt(pktRecv);
            }else{
                retType = NetConstant.NETVIEW_ERR_UNEXCEPT_BUSINESS;
            }
        }
        return null;
    }
    
    /**
     * Asks for a transfer server allocation, authenticated by key instead of a password. With a
     * non-null gen the request goes over TLS, otherwise over plain TCP. Success returns the
     * decoded ack, which carries the transfer server address, ports and ticket; failures return
     * null with retType set as in doTCPLan.
     */
    public CT2A_ALLOC_TRANSFER_ACKPKT doTCPTran2(String username, String cid, int type, String key, SSLClientContextGeneratorForAndroid gen){
    	CT2A_ALLOC_TRANSFER_REQPKT pktReq = new CT2A_ALLOC_TRANSFER_REQPKT();
        pktReq.username = username;
        pktReq.cameraId = cid;
        pktReq.taskType = type;
        pktReq.key = key;

        NetviewPacket   pktSend = pktReq.encode();
        NetviewPacket   pktRecv = null;
        if(gen != null)
        	pktRecv = sendAndRecvForSSL(pktSend, gen);
        else
        	pktRecv = sendAndRecv(pktSend);

        if (pktRecv != null ) {
            if(pktRecv.head.getHeadType() == NetConstant.NETVIEW_CT2A_ALLOC_TRANSFER_ACKPKT){
            	CT2A_ALLOC_TRANSFER_ACKPKT ackPcket = new CT2A_ALLOC_TRANSFER_ACKPKT();
                if(ackPcket.decode(pktRecv)){
                    retType = 2;
                    retData = ackPcket;
                    log.info(" login app sever success!, Receive tran sever addr:" + ackPcket.publicAddr + " Port/SSLPort: " + ackPcket.publicPort + "/"
                    			+ ackPcket.publicSSLPort + " Receive Ticket:" + ackPcket.ticket + " callType: " + ackPcket.callType.name());
                    return ackPcket;
                }else{
                    retType = NetConstant.LOCAL_ERR_RECV_DATA_INVALID;
                    log.warn(" login app sever error LOCAL_ERR_RECV_DATA_INVALID !");
                }
            }else if(pktRecv.head.getHeadType() == NetConstant.NETVIEW_ERR_PKT){
                handleClientErrorAckPkt(pktRecv);
                log.warn(" login app sever error NETVIEW_ERR_PKT !");
            }else{
                retType = NetConstant.NETVIEW_ERR_UNEXCEPT_BUSINESS;
                log.warn(" login app sever error !");
            }
        }
        return null;
    }
    
    /**
     * Version-2 allocation request that also carries a transfer mode. The ack can hold a list of
     * tickets, each with its own address, port and type, and each is logged on success. Transport
     * choice and error handling match doTCPTran2.
     */
    public CT2A_ALLOC_TRANSFER_V2_ACKPKT doTCPTran3(String username, String cid, int type, String key, CT2A_ALLOC_TRANSFER_V2_REQPKT.TRANS_MODE mode , SSLClientContextGeneratorForAndroid gen){
    	CT2A_ALLOC_TRANSFER_V2_REQPKT pktReq = new CT2A_ALLOC_TRANSFER_V2_REQPKT();
        pktReq.username = username;
        pktReq.cameraId = cid;
        pktReq.taskType = type;
        pktReq.key = key;
        pktReq.mode = mode;

        NetviewPacket   pktSend = pktReq.encode();
        NetviewPacket   pktRecv = null;
        if(gen != null)
        	pktRecv = sendAndRecvForSSL(pktSend, gen);
        else
        	pktRecv = sendAndRecv(pktSend);

        if (pktRecv != null ) {
            if(pktRecv.head.getHeadType() == NetConstant.NETVIEW_CT2A_ALLOC_TRANSFER_V2_ACKPKT){
            	CT2A_ALLOC_TRANSFER_V2_ACKPKT ackPcket = new CT2A_ALLOC_TRANSFER_V2_ACKPKT();
                if(ackPcket.decode(pktRecv)){
                    retType = 2;
                    retData = ackPcket;
                    // The list may be null after a successful decode. It is iterated only when
                    // present, and the ack is returned either way.
                    if(ackPcket.list != null){
                    	for(TicketInfo ticket: ackPcket.list){
	                    	log.info(" login app sever success!, Receive tran sever addr:" + ticket.getAddr()+ " Port/SSLPort: " + ticket.getPort()
	                			+ " Receive Ticket:" + ticket.getTicket() + " auido/video callType: " + ticket.getType());
                    	}
                    }
                    return ackPcket;
                }else{
                    retType = NetConstant.LOCAL_ERR_RECV_DATA_INVALID;
                    log.warn(" login app sever error LOCAL_ERR_RECV_DATA_INVALID ! ");
                }
            }else if(pktRecv.head.getHeadType() == NetConstant.NETVIEW_ERR_PKT){
                handleClientErrorAckPkt(pktRecv);
                log.warn(" login app sever error NETVIEW_ERR_PKT !");
            }else{
                retType = NetConstant.NETVIEW_ERR_UNEXCEPT_BUSINESS;
                log.warn(" login app sever error !");
            }
        }
        return null;
    }
    
    /**
     * Turns camera audio on or off. Returns true only when the server answers with a plain OK
     * packet. On an error packet the error code is recorded; a missing reply or any other reply
     * just returns false. Unlike the other request methods, this one does not set retType to 2 on
     * success.
     */
    public boolean setAudioOn(String userId, String password, String cameraId, boolean audioOn){
        ClientSetCameraAudioOnReqPkt reqpkt = new ClientSetCameraAudioOnReqPkt();
        reqpkt.username = userId;
        reqpkt.password = password;
        reqpkt.cameraID = cameraId;
        reqpkt.audioOn  = audioOn;
        
        NetviewPacket   pktSend = reqpkt.encode();
        NetviewPacket   pktRecv = sendAndRecv(pktSend);
         
        if (pktRecv != null ) {
            if(pktRecv.head.getHeadType() == NetConstant.NETVIEW_OK_PKT){
                return true;
            }else if(pktRecv.head.getHeadType() == NetConstant.NETVIEW_ERR_PKT){
                handleClientErrorAckPkt(pktRecv);
            }
        }
        
        return false;
    }
    
}
