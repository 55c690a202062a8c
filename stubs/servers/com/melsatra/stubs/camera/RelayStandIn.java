/*
 * Stand-in camera (a device) reached through the cloud, for tests and the start command: stands in
 * for the app server's ticket exchange (packet 243 -> 244, or 1 [error]) and for the relay (274 ->
 * 237, 246) that joins the app's connection to a CameraStandIn's media (device-protocol.md §7),
 * including the two ticket connections of a doorbell ring call. Tickets are made with the app's
 * TranTicketA2C. With TLS on (the app uses TLS from API 21) both ports use a self-signed key made by
 * the JDK's keytool; the app trusts it once installTrustStore() has set javax.net.ssl.trustStore*.
 */
package com.melsatra.stubs.camera;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_ACKPKT;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_REQPKT;
import com.renviza.android.client.net.packet.tran.CALL_TYPE;
import com.renviza.android.client.net.packet.tran.CT2T_LOGIN_ACKPKT;
import com.renviza.android.client.net.packet.tran.CT2T_LOGIN_V2_REQPKT;
import com.renviza.android.client.net.packet.tran.LOGIN_FAILURE_REASON;
import com.renviza.android.client.net.ticket.TranTicketA2C;
import com.renviza.android.client.util.common.ReturnResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public class RelayStandIn {
    public static final String TRUST_STORE_PASSWORD = "standin";
    /** The suites the app offers (BusinessConstants.ANDROID_SUPPORTED_CIPHER_SUITES). */
    private static final List<String> APP_SUITES = Arrays.asList(
            "TLS_RSA_WITH_AES_256_CBC_SHA", "TLS_DHE_RSA_WITH_AES_256_CBC_SHA");
    private static final int MEDIA_BOTH = 0;
    private static File keyStore;
    private static File trustStore;

    private final boolean tls;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final Map<String, Ticket> tickets = new ConcurrentHashMap<>();
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    private final List<Link> links = new CopyOnWriteArrayList<>();
    private final List<String> hangUpMessages = new CopyOnWriteArrayList<>();
    private ServerSocket appServer;
    private ServerSocket relay;

    private static final class Device {
        final CameraStandIn camera;
        final String key;

        Device(CameraStandIn camera, String key) {
            this.camera = camera;
            this.key = key;
        }
    }

    private static final class Ticket {
        final String serial;
        final CALL_TYPE callType;
        /** MEDIA_BOTH, or 1 video / 2 audio for the two connections of a ring call. */
        final int media;

        Ticket(String serial, CALL_TYPE callType, int media) {
            this.serial = serial;
            this.callType = callType;
            this.media = media;
        }
    }

    /** @param tls true for TLS on both ports (what the app uses from API 21 on) */
    public RelayStandIn(boolean tls) {
        this.tls = tls;
    }

    /**
     * Makes the camera reachable through the relay; deviceKey is the web record's KEY, at least 8
     * bytes (the ticket's DES key).
     */
    public void addCamera(CameraStandIn camera, String deviceKey) {
        if (deviceKey == null || deviceKey.getBytes().length < 8) {
            throw new IllegalArgumentException("device key needs at least 8 bytes: " + deviceKey);
        }
        devices.put(camera.getSerial(), new Device(camera, deviceKey));
    }

    public synchronized void start() throws IOException {
        if (appServer != null) {
            throw new IllegalStateException("already started");
        }
        InetAddress loopback = InetAddress.getByName(CameraStandIn.HOST);
        try {
            if (tls) {
                SSLContext ctx = serverContext();
                appServer = tlsServer(ctx, loopback);
                relay = tlsServer(ctx, loopback);
            } else {
                appServer = new ServerSocket(0, 50, loopback);
                relay = new ServerSocket(0, 50, loopback);
            }
        } catch (GeneralSecurityException e) {
            stop();
            throw new IOException("cannot set up TLS for the relay stand-in", e);
        }
        final ServerSocket a = appServer;
        final ServerSocket r = relay;
        CameraStandIn.startThread("relay-appsvr-accept", () -> acceptLoop(a, true));
        CameraStandIn.startThread("relay-accept", () -> acceptLoop(r, false));
    }

    public synchronized void stop() {
        CameraStandIn.closeQuietly(appServer);
        CameraStandIn.closeQuietly(relay);
        appServer = null;
        relay = null;
        for (Socket s : sockets) {
            CameraStandIn.closeQuietly(s);
        }
        sockets.clear();
    }

    /** The app server's port; not 80 (the app would turn 80 into 444). */
    public synchronized int getAppServerPort() {
        return appServer.getLocalPort();
    }

    /** "127.0.0.1:port", the web record's SA. */
    public String getAppServerAddress() {
        return CameraStandIn.HOST + ":" + getAppServerPort();
    }

    public synchronized int getRelayPort() {
        return relay.getLocalPort();
    }

    /**
     * Starts a doorbell ring call for a camera: returns the push payload's ticket fields
     * {"audioTicketUID", "videoTicketUID", "addr", "port"} (the app uses these tickets as given).
     */
    public JSONObject ringCall(String serial) {
        if (!devices.containsKey(serial)) {
            throw new IllegalArgumentException("no camera " + serial);
        }
        try {
            return new JSONObject()
                    .put("audioTicketUID", newTicket(new Ticket(serial, CALL_TYPE.DOOR_BELL_CALL, 2)))
                    .put("videoTicketUID", newTicket(new Ticket(serial, CALL_TYPE.DOOR_BELL_CALL, 1)))
                    .put("addr", CameraStandIn.HOST)
                    .put("port", getRelayPort());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends every relayed session with packet 247 (the doorbell's call time is up). */
    public void endCalls() {
        for (Link l : links) {
            l.endByRelay();
        }
    }

    /** Relayed sessions now open (a ring call counts two). */
    public int getSessionCount() {
        return links.size();
    }

    /** Messages of the app's "hang up with message" packets (301). */
    public List<String> getHangUpMessages() {
        return new ArrayList<>(hangUpMessages);
    }

    /** Truststore (PKCS12, TRUST_STORE_PASSWORD) holding the relay's certificate; null without TLS. */
    public synchronized String getTrustStorePath() {
        return tls ? trustStore.getPath() : null;
    }

    /**
     * Points the JVM's default trust (javax.net.ssl.trustStore*) at the relay's certificate, which is
     * what the app's TLS context uses; call before the app's first TLS connection.
     */
    public void installTrustStore() {
        String path = getTrustStorePath();
        if (path != null) {
            System.setProperty("javax.net.ssl.trustStore", path);
            System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
    }

    private String newTicket(Ticket t) {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder(t.serial).append('-');
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        tickets.put(sb.toString(), t);
        return sb.toString();
    }

    // ---- TLS ----

    private static ServerSocket tlsServer(SSLContext ctx, InetAddress loopback) throws IOException {
        SSLServerSocket s = (SSLServerSocket) ctx.getServerSocketFactory().createServerSocket(0, 50, loopback);
        Set<String> suites = new LinkedHashSet<>(Arrays.asList(s.getEnabledCipherSuites()));
        for (String suite : APP_SUITES) {
            if (Arrays.asList(s.getSupportedCipherSuites()).contains(suite)) {
                suites.add(suite);
            }
        }
        s.setEnabledCipherSuites(suites.toArray(new String[0]));
        return s;
    }

    private static SSLContext serverContext() throws IOException, GeneralSecurityException {
        synchronized (RelayStandIn.class) {
            if (keyStore == null) {
                makeKeys();
            }
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, TRUST_STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, TRUST_STORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** A self-signed RSA key for 127.0.0.1 by keytool, and a truststore with its certificate. */
    private static void makeKeys() throws IOException, GeneralSecurityException {
        File dir = java.nio.file.Files.createTempDirectory("relay-standin-tls").toFile();
        dir.deleteOnExit();
        File ks = new File(dir, "relay.p12");
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "relay", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", TRUST_STORE_PASSWORD,
                "-keypass", TRUST_STORE_PASSWORD).redirectErrorStream(true).start();
        try {
            byte[] out = p.getInputStream().readAllBytes();
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                throw new IOException("keytool failed: " + new String(out));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while running keytool", e);
        }
        ks.deleteOnExit();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) {
            keys.load(in, TRUST_STORE_PASSWORD.toCharArray());
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("relay", keys.getCertificate("relay"));
        File ts = new File(dir, "trust.p12");
        try (OutputStream out = new FileOutputStream(ts)) {
            trust.store(out, TRUST_STORE_PASSWORD.toCharArray());
        }
        ts.deleteOnExit();
        keyStore = ks;
        trustStore = ts;
    }

    // ---- connections ----

    private void acceptLoop(ServerSocket server, boolean appServerPort) {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                s.setTcpNoDelay(true);
                sockets.add(s);
                CameraStandIn.startThread("relay-conn-" + s.getPort(), () -> {
                    try {
                        if (appServerPort) {
                            serveTicket(s);
                        } else {
                            serveRelay(s);
                        }
                    } catch (IOException | JSONException | RuntimeException e) {
                        // the link ends on a read error or a malformed packet
                    } finally {
                        CameraStandIn.closeQuietly(s);
                        sockets.remove(s);
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void write(OutputStream out, NetviewPacket p) throws IOException {
        byte[] bytes = p.getAllBytes();
        synchronized (out) {
            out.write(bytes);
            out.flush();
        }
    }

    /** 243 [user, serial, taskType, key] -> 244 [ticket, addr, port, callType, sslPort] or 1 [error]. */
    private void serveTicket(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        OutputStream out = s.getOutputStream();
        NetviewPacket p = CameraStandIn.readPacket(in);
        CT2A_ALLOC_TRANSFER_REQPKT req = new CT2A_ALLOC_TRANSFER_REQPKT();
        if (p == null || !req.decode(p)) {
            return;
        }
        Device d = devices.get(req.cameraId);
        ReturnResult error = null;
        if (d == null) {
            error = ReturnResult.ERR_DEVICE_NOT_EXISTS;
        } else if (!d.key.equals(req.key)) {
            error = ReturnResult.ERR_DEVICE_USER_NOT_MATCH;
        } else if (!isOnline(d.camera)) {
            error = ReturnResult.ERR_DEVICE_NOT_ONLINE;
        }
        if (error != null) {
            write(out, CameraStandIn.packet(NetConstant.NETVIEW_ERR_PKT, ("[" + error.ordinal() + "]").getBytes(StandardCharsets.UTF_8)));
        } else {
            String plain = newTicket(new Ticket(req.cameraId, CALL_TYPE.CLIENT_CALL, MEDIA_BOTH));
            int port = getRelayPort();
            write(out, new CT2A_ALLOC_TRANSFER_ACKPKT(TranTicketA2C.encode(plain, d.key.getBytes()),
                    CameraStandIn.HOST, port, CALL_TYPE.CLIENT_CALL, port).encode());
        }
        // the app closes the link once it has the answer
        while (CameraStandIn.readPacket(in) != null) {
            // drain
        }
    }

    private static boolean isOnline(CameraStandIn camera) {
        try {
            camera.getTcpPort();
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** 274 {"clientID","ticket","callType"} -> 237 [ok, reason], 246, then relays 200/201 both ways. */
    private void serveRelay(Socket app) throws IOException, JSONException {
        DataInputStream in = new DataInputStream(app.getInputStream());
        OutputStream out = app.getOutputStream();
        NetviewPacket p = CameraStandIn.readPacket(in);
        CT2T_LOGIN_V2_REQPKT login = new CT2T_LOGIN_V2_REQPKT();
        if (p == null || !login.decode(p)) {
            return;
        }
        Ticket t = tickets.get(login.ticket);
        Device d = t == null || t.callType != login.callType ? null : devices.get(t.serial);
        String[] startUnits = {"[]"};
        Socket cam = d == null ? null : joinCamera(d.camera, login.clientID, t.media, startUnits);
        if (cam == null) {
            write(out, new CT2T_LOGIN_ACKPKT().setSucc(false)
                    .setFailureReason(d == null ? LOGIN_FAILURE_REASON.TICKET_INVALID : LOGIN_FAILURE_REASON.SESSION_CLOSED)
                    .encode());
            return;
        }
        sockets.add(cam);
        Link link = new Link(app, out, cam, t.media);
        links.add(link);
        try {
            write(out, new CT2T_LOGIN_ACKPKT().setSucc(true).encode());
            write(out, CameraStandIn.packet(NetConstant.NETVIEW_T2CT_START_TRANSESSION_REQPKT, startUnits[0].getBytes(StandardCharsets.UTF_8)));
            CameraStandIn.startThread("relay-cam-" + cam.getLocalPort(), () -> link.cameraToApp(cam));
            link.appToCamera(in);
        } finally {
            link.close();
            links.remove(link);
            sockets.remove(cam);
        }
    }

    /**
     * Opens a camera connection and logs in as the camera's relay link would; null if refused. For a
     * ring call's link the doorbell starts its media itself: the channel answer (A:3) goes into
     * startUnits[0], the body of packet 246.
     */
    private static Socket joinCamera(CameraStandIn camera, String user, int media, String[] startUnits)
            throws IOException, JSONException {
        if (!isOnline(camera)) {
            return null;
        }
        Socket s = new Socket();
        s.connect(new InetSocketAddress(CameraStandIn.HOST, camera.getTcpPort()), 2000);
        s.setTcpNoDelay(true);
        s.setSoTimeout(5000);
        JSONArray loginUnit = CameraStandIn.units(new JSONObject().put("Q", 1).put("V", 1).put("P",
                new JSONArray().put(camera.getLoginKey()).put(0).put(user).put(CameraStandIn.HOST).put(camera.getTcpPort())));
        write(s.getOutputStream(), CameraStandIn.packet(NetConstant.NETVIEW_CLIENT_TO_CAMERA_CMD_PKT,
                loginUnit.toString().getBytes(StandardCharsets.UTF_8)));
        DataInputStream in = new DataInputStream(s.getInputStream());
        if (readAck(in, 1) == null) {
            CameraStandIn.closeQuietly(s);
            return null;
        }
        if (media != MEDIA_BOTH) {
            JSONArray select = CameraStandIn.units(new JSONObject().put("Q", 3).put("V", 2).put("P", new JSONArray()
                    .put(1).put(new JSONArray().put(new JSONArray().put(media).put(0)))
                    .put(new JSONArray().put(0).put(0))));
            write(s.getOutputStream(), CameraStandIn.packet(NetConstant.NETVIEW_CLIENT_TO_CAMERA_CMD_PKT,
                    select.toString().getBytes(StandardCharsets.UTF_8)));
            JSONObject channels = readAck(in, 3);
            if (channels == null) {
                CameraStandIn.closeQuietly(s);
                return null;
            }
            startUnits[0] = CameraStandIn.units(channels).toString();
        }
        s.setSoTimeout(0);
        return s;
    }

    /** The first unit of the next command packet if it answers this type, else null. */
    private static JSONObject readAck(DataInputStream in, int type) throws IOException, JSONException {
        NetviewPacket p = CameraStandIn.readPacket(in);
        JSONArray units = p == null || p.head.getHeadType() != NetConstant.NETVIEW_CLIENT_TO_CAMERA_CMD_PKT ? null
                : new JSONArray(new String(p.bodyBuf, StandardCharsets.UTF_8));
        JSONObject unit = units == null || units.length() == 0 ? null : units.getJSONObject(0);
        return unit != null && unit.optInt("A") == type ? unit : null;
    }

    /** One relayed session: the app's connection joined to one camera connection. */
    private final class Link {
        private final Socket app;
        private final OutputStream appOut;
        private final Socket camera;
        private final int media;

        Link(Socket app, OutputStream appOut, Socket camera, int media) {
            this.app = app;
            this.appOut = appOut;
            this.camera = camera;
            this.media = media;
        }

        /** Passes 200/201 on; 275 stops the session, 301 (hang up with message) is answered with 302. */
        void appToCamera(DataInputStream in) throws IOException, JSONException {
            OutputStream camOut = camera.getOutputStream();
            NetviewPacket p;
            while ((p = CameraStandIn.readPacket(in)) != null) {
                int type = p.head.getHeadType();
                if (type == NetConstant.NETVIEW_CLIENT_TO_CAMERA_CMD_PKT || type == NetConstant.NETVIEW_CLIENT_TO_CAMERA_DATA_PKT) {
                    write(camOut, p);
                } else if (type == NetConstant.NETVIEW_CT2T_STOP_TRANSESSION_REQPKT) {
                    return;
                } else if (type == NetConstant.NETVIEW_CT2T_HANGUP_WITH_VOICE_MESSAGE_REQPKT) {
                    hangUpMessages.add(new JSONObject(new String(p.bodyBuf, StandardCharsets.UTF_8)).optString("message"));
                    write(appOut, CameraStandIn.packet(NetConstant.NETVIEW_T2CT_HANGUP_WITH_VOICE_MESSAGE_ACKPKT,
                            "{\"success\":true,\"failureReason\":0}".getBytes(StandardCharsets.UTF_8)));
                }
            }
        }

        /** Passes the camera's packets on; a ring call's audio or video link gets only its media. */
        void cameraToApp(Socket cam) {
            try {
                DataInputStream in = new DataInputStream(cam.getInputStream());
                NetviewPacket p;
                while ((p = CameraStandIn.readPacket(in)) != null) {
                    if (p.head.getHeadType() == NetConstant.NETVIEW_CLIENT_TO_CAMERA_DATA_PKT && media != MEDIA_BOTH
                            && (p.bodyBuf.length == 0 || ((p.bodyBuf[0] >> 4) & 0x0f) != media)) {
                        continue;
                    }
                    write(appOut, p);
                }
            } catch (IOException e) {
                // camera link ended
            } finally {
                close();
            }
        }

        void endByRelay() {
            try {
                write(appOut, CameraStandIn.packet(NetConstant.NETVIEW_T2CT_STOP_TRANSESSION_REQPKT, "[0]".getBytes(StandardCharsets.UTF_8)));
            } catch (IOException e) {
                // already gone
            }
            close();
        }

        void close() {
            CameraStandIn.closeQuietly(camera);
            try {
                app.shutdownOutput();
            } catch (IOException | UnsupportedOperationException e) {
                CameraStandIn.closeQuietly(app);
            }
        }
    }
}
