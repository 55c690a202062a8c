/*
 * Stand-in camera (a device: V6 firmware, e.g. a video doorbell), for tests and the start command.
 * On 127.0.0.1 it serves the LAN exchange of /work/shared/device-protocol.md: a TCP port with the
 * 16-byte-head packets (login, plugin list and set, channel select and close, audio direction, a
 * live H.264 + AAC stream made by ffmpeg, talk audio from the app), UDP 36868 for discovery (Q:8)
 * and Wi-Fi config (Q:12), and UDP 36870 for the smart link datagram. State lives in memory.
 */
package com.melsatra.stubs.camera;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamAudio;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamFlip;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLight;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamSyncTime;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamTimeZone;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamVolume;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamWiFi;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamWiFiList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraStandIn {
    public static final String DEFAULT_FIRMWARE = "0701000001";
    public static final int DISCOVERY_PORT = 36868;
    public static final int SMART_LINK_PORT = 36870;
    static final String HOST = "127.0.0.1";

    private static final int TYPE_CMD = 200;
    private static final int TYPE_DATA = 201;
    private static final int VIDEO_CHANNEL = 1;
    private static final int AUDIO_CHANNEL = 2;
    private static final int MEDIA_VIDEO = 1;
    private static final int MEDIA_AUDIO = 2;
    private static final int MAX_KEPT = 1000;

    private final String serial;
    private final String firmware;
    private final String loginKey;
    private final InetAddress loopback;

    /** Plugin state by type ordinal; the plugin id equals the ordinal. */
    private final Map<Integer, NVCameraPluginInfo<?>> plugins = new LinkedHashMap<>();
    private long clockOffsetMs;
    private String ability = "{}";
    private boolean sdCard = true; // the card it replays from
    private Integer audioDirection;
    private String configKeyId;
    private String configKeySecret;
    private boolean channelAnswersHeld;

    private final List<String> receivedUnits = new ArrayList<>();
    private final Map<Integer, String> lastUnits = new HashMap<>();
    private final List<byte[]> talkFrames = new ArrayList<>();
    private long talkFrameCount;
    private long talkBytes;
    private long sentFrameCount;

    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private StandInMedia media;
    private ServerSocket server;
    private DatagramSocket discoverySocket;
    private DatagramSocket smartLinkSocket;

    /**
     * @param serial 16 characters; characters 2..5 pick the model (e.g. "0109" for a doorbell)
     * @param firmware 10 digits, "07..." or higher for the V6 path (DEFAULT_FIRMWARE)
     * @param loginKey the key the app must send in its login unit (the web record's KEY, or the
     *                 local key the discovery answer hands out)
     */
    public CameraStandIn(String serial, String firmware, String loginKey) {
        if (serial == null || serial.length() != 16) {
            throw new IllegalArgumentException("serial must have 16 characters: " + serial);
        }
        if (firmware == null || !firmware.matches("\\d{10}")) {
            throw new IllegalArgumentException("firmware must have 10 digits: " + firmware);
        }
        if (loginKey == null || loginKey.isEmpty()) {
            throw new IllegalArgumentException("login key is empty");
        }
        this.serial = serial;
        this.firmware = firmware;
        this.loginKey = loginKey;
        this.loopback = loopbackAddress();
        putPlugin(new NVCameraPluginParamAudio(true));
        putPlugin(new NVCameraPluginParamFlip(false));
        putPlugin(new NVCameraPluginParamLight(false));
        putPlugin(new NVCameraPluginParamWiFi("StandInWiFi",
                NVCameraPluginParamWiFi.NVCameraWiFiCryptType.WPA2, false, "standin-pass", 4));
        putPlugin(new NVCameraPluginParamSyncTime(0L, true));
        putPlugin(new NVCameraPluginParamTimeZone(0));
        putPlugin(new NVCameraPluginParamVolume(50));
        putPlugin(new NVCameraPluginParamWiFiList(new ArrayList<NVCameraPluginParamWiFi>()));
    }

    private static InetAddress loopbackAddress() {
        try {
            return InetAddress.getByName(HOST);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void putPlugin(Object param) {
        NVCameraPluginInfo<?> info = newPlugin(param);
        plugins.put(info.type.ordinal(), info);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static NVCameraPluginInfo<?> newPlugin(Object param) {
        NVCameraPluginInfo info = new NVCameraPluginInfo();
        info.param = (com.renviza.android.client.net.pojo.plugin.NVCameraPluginParam) param;
        info.type = NVCameraPluginType.get(info.param);
        info.pluginID = info.type.ordinal();
        return info;
    }

    // ---- life cycle ----

    /** Opens the TCP port and both UDP ports; fails if a UDP port is taken. */
    public void start() throws IOException {
        start(true);
    }

    /**
     * @param withUdp false leaves discovery, Wi-Fi config and smart link closed (for tests that run
     *                several cameras or only need the TCP port)
     */
    public synchronized void start(boolean withUdp) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        media = StandInMedia.get();
        try {
            if (withUdp) {
                discoverySocket = bindUdp(DISCOVERY_PORT);
                smartLinkSocket = bindUdp(SMART_LINK_PORT);
            }
            server = new ServerSocket(0, 50, loopback);
        } catch (IOException e) {
            stop();
            throw e;
        }
        startThread("camera-accept-" + serial, this::acceptLoop);
        if (withUdp) {
            final DatagramSocket discovery = discoverySocket;
            final DatagramSocket smartLink = smartLinkSocket;
            startThread("camera-udp-" + DISCOVERY_PORT, () -> udpLoop(discovery, false));
            startThread("camera-udp-" + SMART_LINK_PORT, () -> udpLoop(smartLink, true));
        }
    }

    private DatagramSocket bindUdp(int port) throws IOException {
        DatagramSocket s = new DatagramSocket(null);
        s.setReuseAddress(false);
        try {
            s.bind(new InetSocketAddress(loopback, port));
        } catch (BindException e) {
            s.close();
            throw new BindException("UDP " + HOST + ":" + port + " is taken (another camera stand-in "
                    + "running?); the stand-in camera needs it: " + e.getMessage());
        }
        return s;
    }

    public synchronized void stop() {
        closeQuietly(server);
        server = null;
        if (discoverySocket != null) {
            discoverySocket.close();
            discoverySocket = null;
        }
        if (smartLinkSocket != null) {
            smartLinkSocket.close();
            smartLinkSocket = null;
        }
        for (Session s : sessions) {
            s.close();
        }
        sessions.clear();
    }

    public synchronized int getTcpPort() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return server.getLocalPort();
    }

    /** "127.0.0.1:port", the web record's DA. */
    public String getAddress() {
        return HOST + ":" + getTcpPort();
    }

    public String getSerial() {
        return serial;
    }

    public String getFirmware() {
        return firmware;
    }

    public String getLoginKey() {
        return loginKey;
    }

    // ---- state for tests ----

    /** The networks the camera's Wi-Fi scan finds (WIFILIST plugin, empty at first), WPA2 with no password shown. */
    public synchronized void setNearbyNetworks(String... ssids) {
        List<NVCameraPluginParamWiFi> found = new ArrayList<>();
        for (String ssid : ssids) {
            found.add(new NVCameraPluginParamWiFi(ssid, NVCameraPluginParamWiFi.NVCameraWiFiCryptType.WPA2, false, "", 3));
        }
        putPlugin(new NVCameraPluginParamWiFiList(found));
    }

    /** Ability JSON object sent at index 6 of the discovery answer ("{}" at first). */
    public synchronized void setAbility(String abilityJson) {
        try {
            new JSONObject(abilityJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a JSON object: " + abilityJson, e);
        }
        this.ability = abilityJson;
    }

    /** Whether a card is in (index 3 of the discovery answer's state; in at first). */
    public synchronized void setSdCard(boolean in) {
        this.sdCard = in;
    }

    /** Keys the camera would learn from a QR code or smart link; the Wi-Fi config answer carries them. */
    public synchronized void setConfigKeys(String keyId, String keySecret) {
        this.configKeyId = keyId;
        this.configKeySecret = keySecret;
    }

    public synchronized String getConfigKeyId() {
        return configKeyId;
    }

    public synchronized String getConfigKeySecret() {
        return configKeySecret;
    }

    /** The plugin's current params as sent in A:6, or null when the camera has no such plugin. */
    public synchronized JSONArray getPluginParams(NVCameraPluginType type) {
        NVCameraPluginInfo<?> info = plugins.get(type.ordinal());
        try {
            return info == null ? null : new JSONArray(currentJson(info).getJSONArray(2).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Holds the answers to channel selects (Q:3) until the returned handle is closed, e.g. until a
     * screen that selects in onCreate has resumed.
     */
    public synchronized AutoCloseable holdChannelAnswers() {
        channelAnswersHeld = true;
        return () -> {
            synchronized (CameraStandIn.this) {
                channelAnswersHeld = false;
                CameraStandIn.this.notifyAll();
            }
        };
    }

    private synchronized void awaitChannelAnswers() throws InterruptedIOException {
        while (channelAnswersHeld) {
            try {
                wait();
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
        }
    }

    /** Last audio direction ordinal received in Q:5, or null. */
    public synchronized Integer getAudioDirection() {
        return audioDirection;
    }

    /** Every command unit received over TCP, oldest first (JSON text; the last 1000 kept). */
    public synchronized List<String> getReceivedUnits() {
        return new ArrayList<>(receivedUnits);
    }

    /** The last unit received over TCP or UDP with this Q type, or null. */
    public synchronized JSONObject getLastUnit(int type) {
        return parse(lastUnits.get(type));
    }

    private static JSONObject parse(String s) {
        try {
            return s == null ? null : new JSONObject(s);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits up to timeoutMs for a unit of this Q type; returns it or null. */
    public JSONObject awaitUnit(int type, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (this) {
            while (!lastUnits.containsKey(type)) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                wait(left);
            }
            return parse(lastUnits.get(type));
        }
    }

    /** Type-201 frames received from the app (talk audio). */
    public synchronized long getTalkFrameCount() {
        return talkFrameCount;
    }

    /** Payload bytes of the talk frames (without their 5-byte frame heads). */
    public synchronized long getTalkBytes() {
        return talkBytes;
    }

    /** Talk frames as received (whole type-201 bodies; the last 1000 kept). */
    public synchronized List<byte[]> getTalkFrames() {
        return new ArrayList<>(talkFrames);
    }

    /** Media frames (type 201) sent to all connections so far. */
    public synchronized long getSentFrameCount() {
        return sentFrameCount;
    }

    /** Open TCP connections that passed the login. */
    public int getLoggedInCount() {
        int n = 0;
        for (Session s : sessions) {
            if (s.loggedIn) {
                n++;
            }
        }
        return n;
    }

    /** Sends camera error unit Q:11 with this code (0..4, see protocol §4) to every logged-in connection. */
    public void sendCameraError(int code) {
        for (Session s : sessions) {
            if (s.loggedIn) {
                s.sendError(code);
            }
        }
    }

    private synchronized void recordUnit(JSONObject unit) {
        String text = unit.toString();
        receivedUnits.add(text);
        if (receivedUnits.size() > MAX_KEPT) {
            receivedUnits.remove(0);
        }
        lastUnits.put(unit.optInt("Q", unit.optInt("A", 0)), text);
        notifyAll();
    }

    private synchronized void recordTalk(byte[] body) {
        talkFrameCount++;
        talkBytes += Math.max(0, body.length - 5);
        talkFrames.add(body);
        if (talkFrames.size() > MAX_KEPT) {
            talkFrames.remove(0);
        }
    }

    private synchronized void countSent() {
        sentFrameCount++;
    }

    // ---- plugins ----

    private synchronized JSONArray listPlugins(JSONArray ids, JSONArray types) throws JSONException {
        JSONArray out = new JSONArray();
        for (NVCameraPluginInfo<?> info : plugins.values()) {
            if (contains(ids, info.pluginID) && contains(types, info.type.ordinal())) {
                out.put(currentJson(info));
            }
        }
        return out;
    }

    private JSONArray currentJson(NVCameraPluginInfo<?> info) throws JSONException {
        if (info.param instanceof NVCameraPluginParamSyncTime) {
            ((NVCameraPluginParamSyncTime) info.param).millsFromEpoch = System.currentTimeMillis() + clockOffsetMs;
        }
        return info.writeToJSON();
    }

    private static boolean contains(JSONArray filter, int value) {
        if (filter == null || filter.length() == 0) {
            return true;
        }
        for (int i = 0; i < filter.length(); i++) {
            if (filter.optInt(i, -1) == value) {
                return true;
            }
        }
        return false;
    }

    /** Applies Q:7 entries ([id, type, [params]]) matched by type, else by id; returns the new states. */
    private synchronized JSONArray setPlugins(JSONArray entries) {
        JSONArray changed = new JSONArray();
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONArray entry = entries.optJSONArray(i);
            if (entry == null || entry.length() < 3) {
                continue;
            }
            NVCameraPluginInfo<?> target = plugins.get(entry.optInt(1, -1));
            if (target == null) {
                for (NVCameraPluginInfo<?> p : plugins.values()) {
                    if (p.pluginID == entry.optInt(0, -1)) {
                        target = p;
                    }
                }
            }
            if (target == null || target.param == null) {
                continue;
            }
            try {
                if (target.param instanceof NVCameraPluginParamSyncTime) {
                    NVCameraPluginParamSyncTime t = (NVCameraPluginParamSyncTime) target.param;
                    t.readFromJSON(entry.getJSONArray(2));
                    clockOffsetMs = t.millsFromEpoch - System.currentTimeMillis();
                } else {
                    target.param.readFromJSON(entry.getJSONArray(2));
                }
                changed.put(currentJson(target));
            } catch (JSONException | RuntimeException e) {
                // a malformed entry leaves that plugin as it was
            }
        }
        return changed;
    }

    // ---- TCP ----

    private void acceptLoop() {
        ServerSocket ss;
        synchronized (this) {
            ss = server;
        }
        while (ss != null && !ss.isClosed()) {
            try {
                Socket socket = ss.accept();
                socket.setTcpNoDelay(true);
                Session session = new Session(socket);
                sessions.add(session);
                startThread("camera-conn-" + socket.getPort(), session::run);
            } catch (IOException e) {
                return;
            }
        }
    }

    static NetviewPacket packet(int type, byte[] body) {
        NetviewPacket p = new NetviewPacket().withEmptyHead();
        p.head.setHeadType(type);
        p.setBody(body == null ? new byte[0] : body);
        return p;
    }

    /** Reads one packet; null at end of stream. Throws on a head the app's decoder would refuse. */
    static NetviewPacket readPacket(DataInputStream in) throws IOException {
        byte[] head = new byte[16];
        try {
            in.readFully(head);
        } catch (EOFException e) {
            return null;
        }
        NetviewPacket p = new NetviewPacket(head);
        int size = p.head.getHeadSize();
        int type = p.head.getHeadType();
        if (size < 0 || size > 65535 || type > NetConstant.PROTOCOL_TYPE_MAX_VALUE) {
            throw new IOException("bad packet head: size " + size + ", type " + type);
        }
        byte[] body = new byte[size];
        in.readFully(body);
        p.bodyBuf = body;
        return p;
    }

    static JSONArray units(JSONObject... list) {
        JSONArray a = new JSONArray();
        for (JSONObject o : list) {
            a.put(o);
        }
        return a;
    }

    static JSONObject ack(int type, int version, Object params) throws JSONException {
        JSONObject o = new JSONObject().put("A", type).put("V", version).put("C", 0);
        if (params != null) {
            o.put("P", params);
        }
        return o;
    }

    /** One TCP connection from the app (or from the relay stand-in). */
    private final class Session {
        private final Socket socket;
        private final OutputStream out;
        volatile boolean loggedIn;
        private Streamer streamer;
        private long nextPts;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void run() {
            try (InputStream raw = socket.getInputStream()) {
                DataInputStream in = new DataInputStream(raw);
                NetviewPacket p;
                while ((p = readPacket(in)) != null) {
                    int type = p.head.getHeadType();
                    if (type == TYPE_CMD) {
                        JSONArray list = new JSONArray(new String(p.bodyBuf, StandardCharsets.UTF_8));
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject unit = list.optJSONObject(i);
                            if (unit != null) {
                                recordUnit(unit);
                                handleUnit(unit);
                            }
                        }
                    } else if (type == TYPE_DATA && loggedIn) {
                        recordTalk(p.bodyBuf);
                    }
                }
            } catch (IOException | JSONException e) {
                // the link ends on a read error or a body that is not a JSON array
            } finally {
                close();
                sessions.remove(this);
            }
        }

        private void handleUnit(JSONObject unit) throws IOException, JSONException {
            if (!unit.has("Q")) {
                return;
            }
            int q = unit.getInt("Q");
            JSONArray p = unit.optJSONArray("P");
            if (q == 1) {
                login(p);
                return;
            }
            if (!loggedIn) {
                return;
            }
            switch (q) {
                case 3:
                    selectChannel(p);
                    break;
                case 5:
                    synchronized (CameraStandIn.this) {
                        audioDirection = p == null ? null : p.optInt(0);
                    }
                    break;
                case 6:
                    sendUnits(units(ack(6, 1, listPlugins(p == null ? null : p.optJSONArray(0),
                            p == null ? null : p.optJSONArray(1)))));
                    break;
                case 7:
                    sendUnits(units(ack(6, 1, setPlugins(p))));
                    break;
                case 13:
                    closeChannel(p);
                    break;
                default:
                    break;
            }
        }

        /** A wrong key gets camera error 1 (token invalid) and the connection ends. */
        private void login(JSONArray p) throws IOException, JSONException {
            if (p != null && loginKey.equals(p.optString(0, null))) {
                loggedIn = true;
                sendUnits(units(ack(1, 1, null)));
            } else {
                loggedIn = false;
                sendError(1);
                socket.shutdownOutput();
            }
        }

        void sendError(int code) {
            try {
                sendUnits(units(new JSONObject().put("Q", 11).put("V", 1).put("P", new JSONArray().put(code))));
            } catch (IOException | JSONException e) {
                close();
            }
        }

        /** Q:3 V:2 P:[task, [[media, level], ...], [start, end]] (V:1 lists bare media numbers). */
        private void selectChannel(JSONArray p) throws IOException, JSONException {
            int task = p == null ? 1 : p.optInt(0, 1);
            boolean video = false;
            boolean audio = false;
            JSONArray media = p == null ? null : p.optJSONArray(1);
            for (int i = 0; media != null && i < media.length(); i++) {
                JSONArray pair = media.optJSONArray(i);
                int m = pair != null ? pair.optInt(0) : media.optInt(i);
                video |= m == MEDIA_VIDEO;
                audio |= m == MEDIA_AUDIO;
            }
            if (!video && !audio) {
                video = audio = true;
            }
            JSONArray channels = new JSONArray();
            if (video) {
                channels.put(new JSONArray().put(VIDEO_CHANNEL).put(task).put(MEDIA_VIDEO).put(new JSONArray()
                        .put(StandInMedia.VIDEO_KBPS).put(StandInMedia.FPS)
                        .put(StandInMedia.WIDTH).put(StandInMedia.HEIGHT)));
            }
            if (audio) {
                channels.put(new JSONArray().put(AUDIO_CHANNEL).put(task).put(MEDIA_AUDIO).put(new JSONArray()
                        .put(StandInMedia.SAMPLE_RATE).put(16).put(1)));
            }
            awaitChannelAnswers();
            sendUnits(units(ack(3, 1, channels)));
            synchronized (this) {
                stopStream();
                streamer = new Streamer(this, video, audio, nextPts);
                startThread("camera-stream-" + socket.getPort(), streamer::run);
            }
        }

        /** Q:13 P:[task, [[media, level], ...]]: stops the listed media, all when none are listed. */
        private synchronized void closeChannel(JSONArray p) {
            if (streamer == null) {
                return;
            }
            JSONArray media = p == null ? null : p.optJSONArray(1);
            if (media == null || media.length() == 0) {
                stopStream();
                return;
            }
            for (int i = 0; i < media.length(); i++) {
                JSONArray pair = media.optJSONArray(i);
                int m = pair != null ? pair.optInt(0) : media.optInt(i);
                if (m == MEDIA_VIDEO) {
                    streamer.video = false;
                } else if (m == MEDIA_AUDIO) {
                    streamer.audio = false;
                }
            }
            if (!streamer.video && !streamer.audio) {
                stopStream();
            }
        }

        private synchronized void stopStream() {
            if (streamer != null) {
                streamer.running = false;
                nextPts = streamer.lastPts + 1000 / StandInMedia.FPS;
                streamer = null;
            }
        }

        void sendUnits(JSONArray units) throws IOException {
            send(TYPE_CMD, units.toString().getBytes(StandardCharsets.UTF_8));
        }

        void send(int type, byte[] body) throws IOException {
            byte[] bytes = packet(type, body).getAllBytes();
            synchronized (out) {
                out.write(bytes);
                out.flush();
            }
        }

        void close() {
            synchronized (this) {
                stopStream();
            }
            loggedIn = false;
            closeQuietly(socket);
        }
    }

    /** Sends the looped media of one selected channel in real time with increasing PTS. */
    private final class Streamer {
        private final Session session;
        private final long ptsBase;
        volatile boolean video;
        volatile boolean audio;
        volatile boolean running = true;
        volatile long lastPts;

        Streamer(Session session, boolean video, boolean audio, long ptsBase) {
            this.session = session;
            this.video = video;
            this.audio = audio;
            this.ptsBase = ptsBase;
            this.lastPts = ptsBase;
        }

        void run() {
            long start = System.nanoTime();
            long videoIndex = 0;
            long audioIndex = 0;
            try {
                while (running) {
                    long videoDue = videoIndex * 1000 / StandInMedia.FPS;
                    long audioDue = audioIndex * StandInMedia.SAMPLES_PER_AAC_FRAME * 1000 / StandInMedia.SAMPLE_RATE;
                    boolean nextIsVideo = videoDue <= audioDue;
                    long due = nextIsVideo ? videoDue : audioDue;
                    long wait = due - (System.nanoTime() - start) / 1_000_000;
                    if (wait > 0) {
                        Thread.sleep(wait);
                    }
                    if (!running) {
                        break;
                    }
                    long pts = (ptsBase + due) & 0xffffffffL;
                    if (nextIsVideo) {
                        StandInMedia.Frame f = media.video.get((int) (videoIndex++ % media.video.size()));
                        if (video) {
                            sendFrame(1, f, pts);
                        }
                    } else {
                        StandInMedia.Frame f = media.audio.get((int) (audioIndex++ % media.audio.size()));
                        if (audio) {
                            sendFrame(2, f, pts);
                        }
                    }
                    lastPts = pts;
                }
            } catch (InterruptedException | IOException e) {
                running = false;
            }
        }

        private void sendFrame(int frameType, StandInMedia.Frame f, long pts) throws IOException {
            byte[] body = new byte[5 + f.data.length];
            body[0] = (byte) ((frameType << 4) | (f.key ? 1 : 0));
            body[1] = (byte) pts;
            body[2] = (byte) (pts >> 8);
            body[3] = (byte) (pts >> 16);
            body[4] = (byte) (pts >> 24);
            System.arraycopy(f.data, 0, body, 5, f.data.length);
            session.send(TYPE_DATA, body);
            countSent();
        }
    }

    // ---- UDP ----

    private void udpLoop(DatagramSocket socket, boolean smartLink) {
        byte[] buf = new byte[65536];
        while (!socket.isClosed()) {
            DatagramPacket dp = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(dp);
            } catch (IOException e) {
                return;
            }
            try {
                if (smartLink) {
                    onSmartLink(new String(dp.getData(), dp.getOffset(), dp.getLength(), StandardCharsets.UTF_8));
                } else {
                    onDatagram(socket, dp);
                }
            } catch (IOException | JSONException | RuntimeException e) {
                // a malformed datagram is dropped
            }
        }
    }

    /** Smart link datagram {"ssid","password","auth","data"}; data holds {"keyid","keysecret"}. */
    private synchronized void onSmartLink(String text) throws JSONException {
        JSONObject o = new JSONObject(text);
        Object data = o.opt("data");
        JSONObject keys = data instanceof JSONObject ? (JSONObject) data
                : data instanceof String ? new JSONObject((String) data) : null;
        if (keys != null) {
            configKeyId = keys.optString("keyid", null);
            configKeySecret = keys.optString("keysecret", null);
        }
        NVCameraPluginInfo<?> wifi = plugins.get(NVCameraPluginType.WIFI.ordinal());
        if (wifi != null && o.has("ssid")) {
            NVCameraPluginParamWiFi w = (NVCameraPluginParamWiFi) wifi.param;
            w.ssid = o.getString("ssid");
            w.password = o.optString("password", "");
            // the camera finds the network's encryption itself
            w.cryptType = NVCameraPluginParamWiFi.NVCameraWiFiCryptType.AUTO;
        }
    }

    private void onDatagram(DatagramSocket socket, DatagramPacket dp) throws IOException, JSONException {
        if (dp.getLength() < 16) {
            return;
        }
        byte[] bytes = new byte[dp.getLength()];
        System.arraycopy(dp.getData(), dp.getOffset(), bytes, 0, bytes.length);
        NetviewPacket p = NetviewPacket.parseFromBytes(bytes);
        if (p == null || p.head.getHeadType() != TYPE_CMD) {
            return;
        }
        JSONArray list = new JSONArray(new String(p.bodyBuf, StandardCharsets.UTF_8));
        for (int i = 0; i < list.length(); i++) {
            JSONObject unit = list.optJSONObject(i);
            if (unit == null || !unit.has("Q")) {
                continue;
            }
            synchronized (this) {
                lastUnits.put(unit.getInt("Q"), unit.toString());
                notifyAll();
            }
            JSONObject answer = null;
            if (unit.getInt("Q") == 8) {
                answer = discoveryAnswer(unit);
            } else if (unit.getInt("Q") == 12) {
                answer = wifiConfigAnswer(unit);
            }
            if (answer != null) {
                reply(socket, dp.getSocketAddress(), units(answer));
            }
        }
    }

    private static void reply(DatagramSocket socket, SocketAddress to, JSONArray units) throws IOException {
        byte[] bytes = packet(TYPE_CMD, units.toString().getBytes(StandardCharsets.UTF_8)).getAllBytes();
        if (bytes.length > 1024) {
            throw new IOException("answer longer than the app's 1024-byte buffer: " + bytes.length);
        }
        socket.send(new DatagramPacket(bytes, bytes.length, to));
    }

    /** Q:8 P:[serial filters]; answers unless the filter list names other serials only. */
    private synchronized JSONObject discoveryAnswer(JSONObject unit) throws JSONException {
        JSONArray filter = unit.optJSONArray("P");
        if (filter != null && filter.length() > 0) {
            boolean listed = false;
            for (int i = 0; i < filter.length(); i++) {
                listed |= serial.equals(filter.optString(i));
            }
            if (!listed) {
                return null;
            }
        }
        int port = getTcpPort();
        JSONArray p = new JSONArray().put(serial).put(firmware).put(HOST).put(port).put(loginKey);
        if (unit.optInt("V", 1) < 2) {
            return ack(8, 1, p);
        }
        NVCameraPluginParamWiFi wifi = (NVCameraPluginParamWiFi) plugins.get(NVCameraPluginType.WIFI.ordinal()).param;
        p.put(new JSONArray()
                .put(((NVCameraPluginParamAudio) plugins.get(NVCameraPluginType.AUDIO.ordinal()).param).audioOn)
                .put(((NVCameraPluginParamFlip) plugins.get(NVCameraPluginType.FLIP.ordinal()).param).flipOn)
                .put(((NVCameraPluginParamLight) plugins.get(NVCameraPluginType.LIGHT.ordinal()).param).lightOn)
                .put(sdCard)
                .put(wifi.ssid)
                .put(wifi.level));
        p.put(new JSONObject(ability));
        p.put(0);
        return ack(8, 2, p);
    }

    /** Q:12 P:[{"key":"config.keyid","action":"equal","value":keyId}]; answers once the secret is known. */
    private synchronized JSONObject wifiConfigAnswer(JSONObject unit) throws JSONException {
        JSONArray p = unit.optJSONArray("P");
        JSONObject cond = p == null ? null : p.optJSONObject(0);
        String asked = cond == null ? null : cond.optString("value", null);
        if (configKeySecret == null || (configKeyId != null && !configKeyId.equals(asked))) {
            return null;
        }
        JSONObject config = new JSONObject().put("ver", 1)
                .put("keyid", configKeyId != null ? configKeyId : asked == null ? "" : asked)
                .put("keysecret", configKeySecret);
        JSONObject system = new JSONObject().put("ip", HOST).put("port", getTcpPort())
                .put("lkey", loginKey).put("ver", firmware).put("sn", serial);
        return ack(12, 1, new JSONArray().put(new JSONObject().put("config", config).put("system", system)));
    }

    // ---- helpers ----

    static void startThread(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
