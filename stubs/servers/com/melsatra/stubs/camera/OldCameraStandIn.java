/*
 * Stand-in camera on old firmware (below 7: the app's first-generation path, DeviceCtrlCamII and
 * NVCameraControllerV1), for tests and the start command. On 127.0.0.1 it serves the app server's
 * side of that path (packet 14 [user, passhash, serial, taskType] -> 15 [session id, "camIp:port"],
 * 147 speaker on/off -> 2, anything else or another serial -> 1 [error]) and the camera's TCP side:
 * the session id in 4 raw bytes, then type-41 packets whose bodies are V1 protocol packets
 * [type u8][length i16 BE][payload]: camera commands (2) answered (channel list 0x10: a live
 * channel and a replay channel of its card's recording; Wi-Fi list 0x30: the networks its scan
 * finds, see setNearbyNetworks; a configure 0x31 joins one), the selected channel's H.264 video (4)
 * and AAC audio (5) from StandInMedia, live from now or replayed from the start time the select
 * (0x12) carries; talk audio (5) from the app is read and dropped. Frame indexes are the frames'
 * times in ms (the app plays them as PTS), recording times on the replay channel.
 */
package com.melsatra.stubs.camera;

import com.melsatra.clientj.camera.control.impl.v1.business.Protocol;
import com.melsatra.clientj.camera.control.impl.v1.business.ProtocolException;
import com.melsatra.clientj.camera.control.impl.v1.business.ProtocolPacket;
import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.NetviewAddrPair;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.net.packet.app.req.ClientSetCameraAudioOnReqPkt;
import com.renviza.android.client.net.packet.app.req.ClientTCPLanReqPkt;
import com.renviza.android.client.net.packet.app.resp.ClientErrorAckPkt;
import com.renviza.android.client.net.packet.app.resp.ClientTCPLanAckPkt;
import com.renviza.android.client.util.common.NetviewType;
import com.renviza.android.client.util.common.ReturnResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class OldCameraStandIn {
    private static final int TYPE_V1 = 41;
    private static final int LIVE_CHANNEL = 0;
    /** The channel that replays the card's recording (the app's changeChannel selects replay as 1). */
    private static final int REPLAY_CHANNEL = 1;
    /** How far back the card's recording reaches. */
    private static final long RECORDED_SECONDS = 7 * 24 * 3600;
    /** Video payload bytes per V1 packet (its length field is a signed 16-bit number). */
    private static final int FRAGMENT = 16000;

    private final String serial;
    private final SecureRandom random = new SecureRandom();
    /** Session ids the app server handed out and no camera connection has used yet. */
    private final Set<Integer> sessionIds = ConcurrentHashMap.newKeySet();
    private final List<byte[]> commands = new ArrayList<>();
    /** Start times (epoch ms) of the replays selected. */
    private final List<Long> replayStarts = new ArrayList<>();
    private String wifiSsid = "StandInWiFi";
    private List<String> nearbyNetworks = new ArrayList<>();
    private StandInMedia media;
    private ServerSocket appServer;
    private ServerSocket cameraPort;

    /** @param serial 16 characters, the serial the app asks the app server for */
    public OldCameraStandIn(String serial) {
        if (serial == null || serial.length() != 16) {
            throw new IllegalArgumentException("serial must have 16 characters: " + serial);
        }
        this.serial = serial;
    }

    public synchronized void start() throws IOException {
        if (appServer != null) {
            throw new IllegalStateException("already started");
        }
        media = StandInMedia.get();
        InetAddress loopback = InetAddress.getByName(CameraStandIn.HOST);
        appServer = new ServerSocket(0, 50, loopback);
        cameraPort = new ServerSocket(0, 50, loopback);
        final ServerSocket a = appServer;
        final ServerSocket c = cameraPort;
        CameraStandIn.startThread("old-appsvr-accept", () -> acceptLoop(a, true));
        CameraStandIn.startThread("old-camera-accept", () -> acceptLoop(c, false));
    }

    /** "127.0.0.1:port", the web record's SA. */
    public synchronized String getAppServerAddress() {
        return CameraStandIn.HOST + ":" + appServer.getLocalPort();
    }

    /** Payloads of the camera commands (V1 type 2) received, oldest first; byte 0 is the command code. */
    public synchronized List<byte[]> getCommands() {
        return new ArrayList<>(commands);
    }

    /** The networks the camera's Wi-Fi scan finds (empty at first; the one it is on may be among them). */
    public synchronized void setNearbyNetworks(String... ssids) {
        nearbyNetworks = new ArrayList<>(Arrays.asList(ssids));
    }

    /** Start times (epoch ms) the replay channel was selected with, oldest first. */
    public synchronized List<Long> getReplayStarts() {
        return new ArrayList<>(replayStarts);
    }

    private void acceptLoop(ServerSocket server, boolean appServerPort) {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                s.setTcpNoDelay(true);
                CameraStandIn.startThread("old-conn-" + s.getPort(), () -> {
                    try {
                        if (appServerPort) {
                            serveAppServer(s);
                        } else {
                            new Link(s).run();
                        }
                    } catch (IOException | ProtocolException | RuntimeException e) {
                        // the link ends on a read error or a malformed packet
                    } finally {
                        CameraStandIn.closeQuietly(s);
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    // ---- app server ----

    private void serveAppServer(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        NetviewPacket p = CameraStandIn.readPacket(in);
        if (p == null) {
            return;
        }
        ClientTCPLanReqPkt lan = new ClientTCPLanReqPkt();
        ClientSetCameraAudioOnReqPkt audio = new ClientSetCameraAudioOnReqPkt();
        NetviewPacket answer;
        if (lan.decode(p) && serial.equals(lan.cameraId)) {
            int sid = random.nextInt(Integer.MAX_VALUE);
            sessionIds.add(sid);
            ClientTCPLanAckPkt ack = new ClientTCPLanAckPkt();
            ack.sid = sid;
            ack.addr = new NetviewAddrPair(CameraStandIn.HOST, cameraPort.getLocalPort());
            answer = ack.encode();
        } else if (audio.decode(p) && serial.equals(audio.cameraID)) {
            answer = CameraStandIn.packet(NetConstant.NETVIEW_OK_PKT, null);
        } else {
            ClientErrorAckPkt error = new ClientErrorAckPkt();
            error.errCode = ReturnResult.ERR_DEVICE_NOT_EXISTS.ordinal();
            answer = error.encode();
        }
        OutputStream out = s.getOutputStream();
        out.write(answer.getAllBytes());
        out.flush();
        // the app closes the link once it has the answer
        while (CameraStandIn.readPacket(in) != null) {
            // drain
        }
    }

    // ---- camera ----

    /** One camera connection: a session id the app server handed out, then V1 packets both ways. */
    private final class Link {
        private final Socket socket;
        private final OutputStream out;
        private volatile Thread streamer;

        Link(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void run() throws IOException, ProtocolException {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] id = new byte[4];
            in.readFully(id);
            if (!sessionIds.remove(NetviewType.byte2int(id, 0))) {
                return;
            }
            try {
                NetviewPacket p;
                while ((p = CameraStandIn.readPacket(in)) != null) {
                    if (p.head.getHeadType() != TYPE_V1) {
                        continue;
                    }
                    ProtocolPacket v1 = Protocol.readPacket(p.bodyBuf);
                    if (v1.getType() == Protocol.NPT_CAMERA) {
                        synchronized (OldCameraStandIn.this) {
                            commands.add(v1.getPayload());
                        }
                        command(v1.getPayload());
                    }
                }
            } finally {
                streamer = null;
            }
        }

        private void command(byte[] payload) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream answer = new DataOutputStream(bytes);
            switch (payload[0]) {
                case Protocol.CPT_VIDEO_INFO:
                    // a live channel with audio (type 3) and a replay channel with audio (type 5): id,
                    // fps, width, height, kbps, type, (replay: duration s, start and end epoch s of the
                    // recording,) then codec, sample rate, sample size, channel type (0 mono), audio codec
                    answer.writeByte(Protocol.CPT_VIDEO_INFO);
                    answer.writeByte(2);
                    long now = System.currentTimeMillis() / 1000;
                    for (int type : new int[] {3, 5}) {
                        answer.writeByte(type == 3 ? LIVE_CHANNEL : REPLAY_CHANNEL);
                        answer.writeByte(StandInMedia.FPS);
                        answer.writeShort(StandInMedia.WIDTH);
                        answer.writeShort(StandInMedia.HEIGHT);
                        answer.writeInt(StandInMedia.VIDEO_KBPS);
                        answer.writeByte(type);
                        if (type == 5) {
                            answer.writeInt((int) RECORDED_SECONDS);
                            answer.writeLong(now - RECORDED_SECONDS);
                            answer.writeLong(now);
                        }
                        answer.writeInt(0);
                        answer.writeInt(StandInMedia.SAMPLE_RATE);
                        answer.writeInt(16);
                        answer.writeInt(0);
                        answer.writeInt(0);
                    }
                    break;
                case Protocol.CPT_VIDEO_SELECT:
                    // [id][start][end], each time [year i16, month, day, hour, minute, second] in UTC
                    long from;
                    if (payload.length > 1 && payload[1] == LIVE_CHANNEL) {
                        from = System.currentTimeMillis();
                    } else if (payload.length >= 9 && payload[1] == REPLAY_CHANNEL) {
                        from = LocalDateTime.of((payload[2] & 0xff) << 8 | payload[3] & 0xff, payload[4], payload[5],
                                payload[6], payload[7], payload[8]).toEpochSecond(ZoneOffset.UTC) * 1000;
                        synchronized (OldCameraStandIn.this) {
                            replayStarts.add(from);
                        }
                    } else {
                        return;
                    }
                    int channel = payload[1];
                    Thread t = new Thread(() -> stream(channel, from), "old-camera-stream-" + socket.getPort());
                    t.setDaemon(true);
                    streamer = t;
                    t.start();
                    return;
                case Protocol.CPT_WIFI_INFO:
                    answer.writeByte(Protocol.CPT_WIFI_INFO);
                    // the networks the scan finds, each: ssid, security, signal, connected (the one it is on)
                    synchronized (OldCameraStandIn.this) {
                        answer.writeByte(nearbyNetworks.size());
                        for (String network : nearbyNetworks) {
                            answer.writeShort(network.length());
                            answer.writeBytes(network);
                            answer.writeShort(4);
                            answer.writeBytes("WPA2");
                            answer.writeByte(4);
                            answer.writeBoolean(network.equals(wifiSsid));
                        }
                    }
                    break;
                case Protocol.CPT_WIFI_CONFIGURE:
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload, 1, payload.length - 1));
                    byte[] ssid = new byte[in.readShort()];
                    in.readFully(ssid);
                    synchronized (OldCameraStandIn.this) {
                        wifiSsid = new String(ssid);
                    }
                    return;
                default:
                    return;
            }
            send(Protocol.NPT_CAMERA, bytes.toByteArray());
        }

        /**
         * Sends the looped media of a channel in real time, its frames timed from the given epoch ms, until another
         * select or the end of the link.
         */
        private void stream(int channel, long startMs) {
            Thread self = Thread.currentThread();
            long start = System.nanoTime();
            long ptsBase = startMs & 0x3fffffffL;
            int videoIndex = 0;
            int audioIndex = 0;
            int seq = 0;
            try {
                while (streamer == self) {
                    long videoDue = videoIndex * 1000L / StandInMedia.FPS;
                    long audioDue = audioIndex * (long) StandInMedia.SAMPLES_PER_AAC_FRAME * 1000 / StandInMedia.SAMPLE_RATE;
                    boolean video = videoDue <= audioDue;
                    long due = video ? videoDue : audioDue;
                    long wait = due - (System.nanoTime() - start) / 1_000_000;
                    if (wait > 0) {
                        Thread.sleep(wait);
                    }
                    int index = (int) (ptsBase + due);
                    if (video) {
                        StandInMedia.Frame f = media.video.get(videoIndex++ % media.video.size());
                        int parts = (f.data.length + FRAGMENT - 1) / FRAGMENT;
                        for (int i = 0; i < parts; i++) {
                            int from = i * FRAGMENT;
                            byte[] part = Arrays.copyOfRange(f.data, from, Math.min(f.data.length, from + FRAGMENT));
                            sendFrame(Protocol.NPT_VIDEO_DATA, channel, seq++, index, f.key, parts, i, part);
                        }
                    } else {
                        StandInMedia.Frame f = media.audio.get(audioIndex++ % media.audio.size());
                        sendFrame(Protocol.NPT_AUDIO_DATA, channel, seq++, index, false, 1, 0, f.data);
                    }
                }
            } catch (InterruptedException | IOException e) {
                // the link ended
            }
        }

        /** [channel, flags (2 key, 4 fragmented), seq BE, index LE, (parts, part BE when fragmented), data] */
        private void sendFrame(int type, int channel, int seq, int index, boolean key, int parts, int part,
                byte[] data) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream p = new DataOutputStream(bytes);
            p.writeByte(channel);
            p.writeByte((key ? 2 : 0) | (parts > 1 ? 4 : 0));
            p.writeInt(seq);
            p.write(NetviewType.int2byte(index));
            if (parts > 1) {
                p.writeShort(parts);
                p.writeShort(part);
            }
            p.write(data);
            send(type, bytes.toByteArray());
        }

        private void send(int type, byte[] payload) throws IOException {
            ProtocolPacket v1 = new ProtocolPacket();
            v1.setType(type);
            v1.setPayload(payload);
            byte[] bytes = CameraStandIn.packet(TYPE_V1, v1.getData()).getAllBytes();
            synchronized (out) {
                out.write(bytes);
                out.flush();
            }
        }
    }
}
