/*
 * Runs one UDP discovery round. It opens a broadcast socket and starts a receive thread and a send
 * thread on it, and subclasses supply the JSON object to broadcast and handle each JSON object
 * that comes back. The send thread sends the encoded packet a set number of times about a second
 * apart, then starts a timer that closes the socket after a receive window. Closing the socket
 * ends the receive loop, which then calls onStop. The socket field and the two running flags are
 * shared by the caller, both threads and the timer.
 */
package com.melsatra.clientj.camera.control.impl.v3;

import com.google.common.base.Throwables;
import com.melsatra.clientj.camera.protocol.packet.CT2CA_CMD_PKT;
import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewPacket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NVCameraBrocasetHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger(NVCameraBrocasetHelper.class
            .getSimpleName());
    private static final int  LEAST_WAITING_TIME_IN_SECONDS = 1;
    private volatile boolean  sendRunning                   = false;
    private volatile boolean  searchRunning                 = false;

    /**
     * Replaced by each broadcast round and closed by its receive timer; the send thread, receive
     * thread and timer all use whatever socket this field holds.
     */
    private DatagramSocket    udpSocket                     = null;
    private int               targetPort                    = 0;
    private String            broadcastAdress               = null;

    public NVCameraBrocasetHelper(int targetPort, String broadcastAdress)
    {
        this.targetPort = targetPort;
        this.broadcastAdress = broadcastAdress;
    }

    public void finish() {
        // Both flags are volatile, so the send and receive threads see this change. Clearing
        // searchRunning does not unblock a pending receive; the receive loop
        // only ends once the socket is closed or another datagram arrives.
        searchRunning = sendRunning = false;
    }

    protected void broadcastMsgToCamera(int searchingTimeInSeconds) {
        broadcastMsgToCamera(searchingTimeInSeconds, 1000);
    }

    /**
     * Example: 3 seconds with the default 1000 ms gives four sends near 0, 1, 2 and 3 seconds,
     * then a 1000 ms wait before the socket closes. A negative time is clamped to 0, which gives a
     * single send.
     */
    protected void broadcastMsgToCamera(int searchingTimeInSeconds,
            int reciveTimeAfterSentInMilliSeconds)
    {
        if (searchingTimeInSeconds < 0) {
            searchingTimeInSeconds = 0;
        }

        // one broadcast right away plus one per second of searching time
        broadcastMsgToCamera(
                reciveTimeAfterSentInMilliSeconds,
                searchingTimeInSeconds + 1,
                LEAST_WAITING_TIME_IN_SECONDS);
    }

    /**
     * If the socket cannot be opened, the method returns before any thread starts, so neither
     * onStart nor onStop is called. Otherwise onStart runs on the caller's thread after both
     * threads are started, so sends may already be under way.
     */
    private void broadcastMsgToCamera(int reciveTimeAfterSentInMilliSeconds, int sendCount,
            int sendInterval)
    {
        try {
            udpSocket = new DatagramSocket();
            udpSocket.setBroadcast(true);
            LOGGER.info("LocalBind:" + udpSocket.getLocalSocketAddress().toString());
        } catch (SocketException e) {
            LOGGER.warn(Throwables.getStackTraceAsString(e));
            return;
        }

        startReceive();
        startSend(reciveTimeAfterSentInMilliSeconds, sendCount, sendInterval);
        onStart();
    }

    private void startSend(final int recvTimeoutAftersentInMillis,
            final int reSendCount, final int reSendIntervalInSeconds) {
        sendRunning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The first send happens before the loop, so reSendCount is the total number of
                // datagrams, not the number of repeats.
                int sendCount = 1;
                CT2CA_CMD_PKT sendPkt = new CT2CA_CMD_PKT();
                try {
                    sendPkt.jsonArray = new JSONArray().put(onBrocastMessage());

                    // The packet is encoded once and the same datagram is resent, so
                    // onBrocastMessage is called for the payload only here. The log calls below
                    // leave the payload out: a Wi-Fi config carries the network password.
                    byte[] sendBts = sendPkt.encode().getAllBytes();
                    final DatagramPacket pack = new DatagramPacket(sendBts, sendBts.length,
                            new InetSocketAddress(broadcastAdress, targetPort));
                    udpSocket.send(pack);
                    LOGGER.info("UDPSend:{}", sendCount);
                    sendCount++;

                    // A finish during a sleep still lets the send after that sleep go out; the
                    // loop ends at its next check.
                    while (sendCount <= reSendCount && sendRunning) {
                        try {
                            Thread.sleep(reSendIntervalInSeconds * 1000);
                        } catch (InterruptedException e) {
                            LOGGER.warn(Throwables.getStackTraceAsString(e));
                        }
                        udpSocket.send(pack);
                        LOGGER.info("UDPSend:{}", sendCount);
                        sendCount++;
                    }
                } catch (JSONException | IOException e) {
                    LOGGER.warn(Throwables.getStackTraceAsString(e));
                }
                LOGGER.info("UDPSend:done.");
                // Reached after normal completion and after a caught JSON or I/O failure alike, so
                // the receive window still gets closed when the broadcast could not be built or
                // sent.
                startReceiveTimer(recvTimeoutAftersentInMillis);
            }
        }, "Brodcast-send-" + System.currentTimeMillis()).start();
    }

    private void startReceiveTimer(final int recvTimoutInMillis) {
        LOGGER.info("UDPRecv: start for {} ms", recvTimoutInMillis);
        // Each search creates a new Timer that is cancelled once its task runs. Closing the socket
        // here is what makes a blocked receive throw and lets the receive loop see searchRunning
        // as false.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LOGGER.info("UDPRecv: close");
                searchRunning = false;
                udpSocket.close();
                timer.cancel();
            }
        }, recvTimoutInMillis);
    }

    private void startReceive() {
        searchRunning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {

                // A longer reply is cut to 1024 bytes by receive. The same buffer and packet are
                // reused for every datagram.
                int recvSize = 1024;
                byte[] respBts = new byte[recvSize];
                DatagramPacket resp = new DatagramPacket(respBts, respBts.length);

                while (searchRunning) {
                    boolean onRecvMsg = false;
                    try {
                        udpSocket.receive(resp);

                        NetviewPacket recvPkt = NetviewPacket.parseFromBytes(resp.getData());
                        // A datagram that does not parse as a packet is dropped without logging.
                        if (recvPkt == null) {
                            continue;
                        }

                        // Only command packets are decoded. Each object in their array goes to
                        // onReciveMessage on this thread, and an object that throws JSONException
                        // is logged while the rest are still delivered.
                        if (recvPkt.head.getHeadType() == NetConstant.NETVIEW_CLIENT_TO_CAMERA_CMD_PKT) {
                            CT2CA_CMD_PKT recvCDPKT = new CT2CA_CMD_PKT();
                            if (recvCDPKT.decode(recvPkt) && recvCDPKT.jsonArray != null) {
                                for (int i = 0; i < recvCDPKT.jsonArray.length(); i++) {
                                    try {
                                        JSONObject recvObj = recvCDPKT.jsonArray.getJSONObject(i);
                                        onRecvMsg = true;
                                        onReciveMessage(recvObj);
                                    } catch (JSONException e) {
                                        LOGGER.warn(Throwables.getStackTraceAsString(e));
                                    }
                                }
                            }
                        }

                        if (!onRecvMsg) {
                            LOGGER.info("UDPRecv: type:{}, len:{}", recvPkt.head.getHeadType(),
                                    resp.getLength());
                        }
                    } catch (IOException e) {
                        // Once the timer closes the socket, receive throws here and the loop sees
                        // searchRunning as false. While the flag is still true, an I/O error is
                        // only logged and receiving continues.
                        LOGGER.warn(e.getMessage());
                    } catch (Exception e) {
                        LOGGER.warn(Throwables.getStackTraceAsString(e));
                    }
                }
                LOGGER.info("UDPRecv: done");
                onStop();
            }
        }, "Brodcast-recv-" + System.currentTimeMillis()).start();
    }

    /**
     * Called once per round on the send thread; the result is the only element of the broadcast
     * JSON array.
     */
    protected abstract JSONObject onBrocastMessage() throws JSONException;

    /**
     * Called on the receive thread for each JSON object in each command packet received during the
     * window.
     */
    protected abstract void onReciveMessage(JSONObject objcet) throws JSONException;

    protected abstract void onStart();

    protected abstract void onStop();

}
