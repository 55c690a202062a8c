/*
 * Builds the JSON payload once, then starts a daemon thread that runs send until stopConnecting
 * interrupts it. The static sender field is the only shared state, and both public methods hold
 * the class lock, so at most one sender thread is kept at a time. send owns the socket and closes
 * it on every exit.
 */
package com.melsatra.client.api;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.Charset;

/**
 * Hands Wi-Fi settings to a camera in smart link mode: a UTF-8 JSON datagram
 * {"ssid", "password", "auth", "data"} sent once a second to UDP port 36870 of the broadcast
 * address (system property "nv.broadcast.address", default 255.255.255.255) until stopped.
 */
public class SmartLinkManager {
    private static final Logger LOG = LoggerFactory.getLogger(SmartLinkManager.class.getSimpleName());

    private static final int SMARTLINK_PORT = 36870;
    private static final long SEND_INTERVAL_MS = 1000L;

    /**
     * The running sender thread, or null, read and written only under the class lock.
     */
    private static Thread sender;

    public enum AuthMode {
        OPEN
    }

    private SmartLinkManager() {
    }

    /**
     * Starts sending; a running send is replaced.
     *
     * @param data the caller's extra payload, passed on as given
     */
    public static synchronized void startConnection(String ssid, String password, String data, AuthMode authMode) {
        // The replaced thread may still send one more datagram if the interrupt lands between its
        // flag check and its send.
        stopConnecting();
        final byte[] payload;
        try {
            // A null authMode is sent as "OPEN", the only defined mode.
            payload = new JSONObject()
                    .put("ssid", ssid)
                    .put("password", password)
                    .put("auth", authMode == null ? AuthMode.OPEN.name() : authMode.name())
                    .put("data", data)
                    .toString().getBytes(Charset.forName("UTF-8"));
        } catch (JSONException e) {
            LOG.error("cannot build smart link payload: {}", e.getMessage());
            return;
        }
        // Read at each start, so a changed property applies to the next startConnection.
        final String address = System.getProperty("nv.broadcast.address", "255.255.255.255");
        sender = new Thread(new Runnable() {
            @Override
            public void run() {
                send(address, payload);
            }
        }, "smartlink-" + System.currentTimeMillis());
        // A daemon thread does not keep the JVM alive if stop is never called.
        sender.setDaemon(true);
        sender.start();
    }

    public static synchronized void stopConnecting() {
        if (sender != null) {
            sender.interrupt();
            sender = null;
        }
    }

    private static void send(String address, byte[] payload) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            final DatagramPacket packet = new DatagramPacket(payload, payload.length, InetAddress.getByName(address), SMARTLINK_PORT);
            LOG.info("smart link to {}:{}", address, SMARTLINK_PORT);
            // An interrupt during sleep leaves the loop through InterruptedException, not through
            // this check.
            while (!Thread.currentThread().isInterrupted()) {
                socket.send(packet);
                Thread.sleep(SEND_INTERVAL_MS);
            }
        } catch (InterruptedException e) {
            LOG.info("smart link stopped");
        } catch (IOException e) {
            // An IO failure ends sending, but sender still points at the finished thread until the
            // next stop or start.
            LOG.warn("smart link failed: {}", e.getMessage());
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }
}
