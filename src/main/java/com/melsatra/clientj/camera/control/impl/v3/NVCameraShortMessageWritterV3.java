/*
 * Delivers a plugin-info command to one camera, trying the local network before the cloud.
 * sendSetPluginInfo picks routes from the node's reachability: a direct controller connection for
 * LOCAL or BOTH_CLOUD_LOCAL nodes, then for CLOUD or BOTH_CLOUD_LOCAL either a raw packet to the
 * app server when the node is online or a REST message to its web endpoint when it is not.
 * Progress goes to the callback stored by the latest sendSetPluginInfo call, usually sendStarting
 * followed by sendSuccess or onError. The local route is asynchronous, so its true result only
 * means the write was issued, and the controller stays open until the plugin info comes back or
 * closeConnection runs.
 */
package com.melsatra.clientj.camera.control.impl.v3;

import com.google.common.base.Throwables;
import com.melsatra.client.ssl.socket.SSLClientContextGeneratorForAndroid;
import com.melsatra.clientj.camera.NVCameraControlFactory;
import com.melsatra.clientj.camera.control.NVCameraConnectionType;
import com.melsatra.clientj.camera.control.NVCameraControlCallbackInterf;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.melsatra.clientj.camera.control.NVCameraShortMessageCallbackInterf;
import com.melsatra.clientj.camera.control.NVCameraShortMessageSenderInterf;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.clientj.webapi.NVToDeviceMessageHelper;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.renviza.android.client.business.BusinessConstants;
import com.renviza.android.client.net.NetviewAddrPair;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.net.packet.app.CT2CA_VIA_CT2A_REQPKT;
import com.renviza.android.client.net.packet.tran.HANGUP_WITH_MSG_FAILURE_REASON;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import javax.net.ssl.SSLSocket;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVCameraShortMessageWritterV3 implements NVCameraShortMessageSenderInterf {
   /**
    * Socket timeouts in milliseconds for the app-server route: 30 s for reads and 10 s for
    * connecting.
    */
   private static final int SOCKET_READ_TIMEOUT          = 30000;
    private static final int SOCKET_CONNECT_TIMEOUT       = 10000;
    private static final Logger    log       = LoggerFactory.getLogger(NVCameraShortMessageWritterV3.class.getSimpleName());
    /**
     * Replaced on each sendSetPluginInfo call. The anonymous controller callback reads this field
     * when events arrive, so a newer call also receives the events of an older connection.
     */
    NVCameraShortMessageCallbackInterf callBack;
    /**
     * Holds at most one open controller. closeConnection closes and clears it, and
     * sendLocalMessage closes any previous one before connecting.
     */
    NVCameraControllerInterf            controller = null;
    private NVKeyManager            keyManager;
    /**
     * Static, so the SSL choice applies to every instance at once.
     */
    public  static boolean           mUseSSL = false;
    /**
     * Recreated on each SSL send and kept only in this field.
     */
    private SSLClientContextGeneratorForAndroid mSSLContextGenerator;
    
    public NVCameraShortMessageWritterV3(NVKeyManager _keyManager) {
        keyManager = _keyManager;
    }
    
    public void closeConnection() {
        if(this.controller != null){
            this.controller.closeConnection();
            this.controller = null;
        }
    }
    
    public NVCameraControllerInterf getCameraContrller() {
        return this.controller;
    }
    @Override
    public boolean sendSetPluginInfo(NVLocalDeviceNode node, NVCameraPluginInfo info,
            NVCameraShortMessageCallbackInterf callBack) {
        // A null node or info returns false before the callback is stored, so no callback event is
        // raised.
        if((node == null) || (info == null)){
            return false;
        }
        this.callBack = callBack;
        boolean ok = false;
        // For example, a BOTH_CLOUD_LOCAL node whose local connect fails falls through to the
        // cloud block, while a LOCAL-only node that fails returns false with no cloud attempt.
        if((node.reachable == NVDeviceNode.NodeReachable.LOCAL) || (node.reachable == NVDeviceNode.NodeReachable.BOTH_CLOUD_LOCAL)){
            if(sendLocalMessage(node, info)){
                return true;
            }
        }
        
        if((node.reachable == NVDeviceNode.NodeReachable.CLOUD) || (node.reachable == NVDeviceNode.NodeReachable.BOTH_CLOUD_LOCAL)){
            // Online nodes go to the app server by socket, and offline ones go through the REST
            // API. A failed app-server send for an online node does not fall back to REST.
            if(node.online){
                ok = sendToAppServer(node, info);
                if(ok){
                    return true;
                }
            }
            else {
                if(sendCloudMessage(node, info)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * use lan to send short message
     * @param node target device
     * @param info plugin info to write
     * @return ok or not
     */
    private boolean sendLocalMessage(final NVLocalDeviceNode node, NVCameraPluginInfo info) {
        // Closing first keeps at most one controller. It also leaves the field null if the factory
        // throws, and the null check below turns that into false.
        closeConnection();
        try {
            this.controller = NVCameraControlFactory.getCameraController(new NVCameraControlCallbackInterf() {
                
                @Override
                public void onReconnect() {
                }
                
                @Override
                public void onHangUpWithMessageCompleted(HANGUP_WITH_MSG_FAILURE_REASON reason) {
                }
                
                @Override
                public void onErrorHappend() {
                    if(callBack != null){
                        callBack.onError(null);
                        log.info("local wifi to send cmd error! device:" + node.serialNumber);
                    }
                }
                
                @Override
                public void onConnectionLost() {
                    if(callBack != null){
                        callBack.onError(null);
                        log.info("local wifi to send cmd connect lost!" + node.serialNumber);
                    }
                }
                
                @Override
                public void onChannelSelected(List<NVCameraChannelInfo> channels) {
                }
                
                @Override
                public void onCounterAvaliable(String counter) {
                }
                
                @Override
                public void onConnectionClosed(NVCameraTaskType taskType) {
                }
                
                @Override
                public void onConnectionEstablished(NVCameraConnectionType connectType) {
                    if(callBack != null){
                        callBack.sendStarting();
                        log.info("local wifi to send cmd to device " + node.serialNumber + "start!");
                    }
                }
                
                @Override
                public void onConnectionClosed() {
                }
                
                @Override
                public void onPluginInfoAvaliable(NVCameraPluginInfo info) {
                    // The connection is closed before sendSuccess only when a callback is set.
                    // With no callback, this event leaves the controller open.
                    if(callBack != null){
                        closeConnection();
                        callBack.sendSuccess(info);
                        log.info("local wifi to send cmd to device success! device:"+ node.serialNumber + " cmd name:" + info.type.name());
                    }
                }
                
                @Override
                public void onErrorFromClientHappend(int errorNumber) {
                }
                
                @Override
                public void onClientError(NetviewAbstractPacket error) {
                }
                
                @Override
                public void onSelectChannelReady() {
                }
                
                @Override
                public void onErrorHappened(NVCameraControllerError error) {
                }

               @Override
               public void onMediaAvaliable(NVCameraMediaFrame frame) {
               }

               @Override
               public void onRingCallComplete(String startTime) {
               }
            }, node, keyManager, false);
        } catch (NVCameraControllerException e) {
            e.printStackTrace();
        }

        if(this.controller == null){
            return false;
        }
        else {
            // connectConfig runs synchronously. A true result here only means writePluginInfo was
            // issued; the device's answer arrives later in onPluginInfoAvaliable.
            if(controller.connectConfig()){
                controller.writePluginInfo(info);
            }
            else {
                closeConnection();
                return false;
            }
        }
        return true;
    }

    /**
     * create an unlock packet
     * @param node target device
     * @param info plugin info to carry
     * @return the request packet
     */
    private CT2CA_VIA_CT2A_REQPKT createUnlockPacket(NVLocalDeviceNode node, NVCameraPluginInfo info) {
        CT2CA_VIA_CT2A_REQPKT reqPacket = null;
        try {
            // The packet exists before its body is built. If writePluginInfo throws JSONException,
            // the packet is returned with deviceID set and body never assigned.
            reqPacket = new CT2CA_VIA_CT2A_REQPKT();
            reqPacket.deviceID = node.serialNumber;
            reqPacket.body = NVToDeviceMessageHelper.writePluginInfo(node, info).body;
        } catch (JSONException e) {
            log.warn(Throwables.getStackTraceAsString(e));
        }
        return reqPacket;
    }
    
    /**
     * send short message through the app server
     * @param node target device
     * @param info plugin info to send
     * @return ok or not
     */
    public boolean sendToAppServer(NVLocalDeviceNode node, NVCameraPluginInfo info) {
        // serverAddr is parsed before the info check. The packet is only written, and nothing is
        // read from the socket afterwards.
        NetviewAddrPair addr = NetviewAddrPair.getInstance(node.serverAddr);
        if(info == null){
            return false;
        }
        CT2CA_VIA_CT2A_REQPKT packet = createUnlockPacket(node, info);
        Socket socket = null;
        SSLSocket sslSocket = null;
        Exception error = null;
        try {
            log.info("ssl send cmd to app server start!");
            if (callBack != null) {
                callBack.sendStarting();
            }
            // The SSL path connects to port 444 on the server host, ignoring addr.port. The plain
            // path uses addr.port. Both use a 10 s connect and 30 s read timeout.
            if (mUseSSL) {
                mSSLContextGenerator = new SSLClientContextGeneratorForAndroid();
                sslSocket = (SSLSocket) mSSLContextGenerator.getSslContext()
                        .getSocketFactory()
                        .createSocket();
                sslSocket.setSoTimeout(SOCKET_READ_TIMEOUT);
                sslSocket.connect(new InetSocketAddress(addr.addr, 444), SOCKET_CONNECT_TIMEOUT);
                sslSocket.setEnabledCipherSuites(BusinessConstants.ANDROID_SUPPORTED_CIPHER_SUITES);
                sslSocket.setUseClientMode(true);
                NetviewPacket.write(sslSocket.getOutputStream(), packet.encode());
                // encode() runs a second time here just to log the body bytes.
                log.info("ssl send cmd to app server success! Packet body:"
                        + new String(packet.encode().bodyBuf));
            }
            else {
                socket = new Socket();
                socket.setSoTimeout(SOCKET_READ_TIMEOUT);
                socket.connect(new InetSocketAddress(addr.addr, addr.port), SOCKET_CONNECT_TIMEOUT);
                NetviewPacket.write(socket.getOutputStream(), packet.encode());
                log.info("send cmd to app server success! Packet body:" + packet.toString()
                        + new String(packet.encode().bodyBuf));
            }
                // Reached only when the write returned without throwing. Any exception, timeouts
                // included, goes to onError as NET_ERROR instead.
                if (callBack != null) {
                    callBack.sendSuccess(info);
                }
        }
        catch (Exception e) {
            error = e;
            log.warn(Throwables.getStackTraceAsString(e));
            if(callBack != null){
                callBack.onError(new NVAPIException(NVAPIException.NET_ERROR, e.getMessage()));
            }
        }
        finally {
            // Both sockets are closed whatever happened. Close failures are logged and do not
            // change the result.
            if(socket != null){
                try {
                    socket.close();
                } catch (Exception e) {
                    log.warn(Throwables.getStackTraceAsString(e));
                }
            }
            if (sslSocket != null) {
                try {
                    sslSocket.close();
                }
                catch (Exception e) {
                    e.printStackTrace();
                    log.warn(Throwables.getStackTraceAsString(e));
                }
            }
        }
    
        // True exactly when the send block caught no exception.
        return error == null;
    }
    
    /**
     * use cloud rest api to send short message
     * @param node target device
     * @param info plugin info to send
     * @return ok or not
     */
    private boolean sendCloudMessage(NVLocalDeviceNode node, NVCameraPluginInfo info) {
        try {
            if(callBack != null){
                callBack.sendStarting();
            }
            // Sent to the node's webEndpoint through the shared REST client. The message is the
            // same writePluginInfo output whose body the app-server packet carries.
            NVRestFactory.getRestClient().createMessageToDevice(node.webEndpoint, NVToDeviceMessageHelper.writePluginInfo(node, info));
            if(callBack != null){
                callBack.sendSuccess(info);
            }
            return true;
        } catch (NVAPIException e) {
            log.warn(Throwables.getStackTraceAsString(e));
            if(callBack != null){
                callBack.onError(e);
            }
        } catch (JSONException e) {
            log.warn(Throwables.getStackTraceAsString(e));
        }
        return false;
    }
}
