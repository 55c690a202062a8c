/*
 * Checks how the app's camera link fails and how its packets are framed. The live-view tests build
 * a LOCAL node by hand in startLive and record callbacks in a ControllerEvents that has no player;
 * tearDown closes whatever controller and camera a test made. The lower-level tests use the wire
 * format directly: a 16-byte little-endian header, built by head, with the body length at offset 0
 * and the packet type at offset 14, followed by the body.
 */
package com.melsatra.mynetvue4.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melsatra.client.api.DeviceController;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.clientj.camera.connection.codec.NVPMINACodecFactory;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.melsatra.clientj.camera.control.impl.v3.NVCameraControllerV3;
import com.melsatra.clientj.camera.control.impl.v4.NVCameraControllerV4;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.NVClientKeyManager;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.stubs.camera.CameraStandIn;
import com.renviza.android.client.enums.TASK_TYPE;
import com.renviza.android.client.net.ticket.TranTicketA2C;
import com.renviza.android.client.util.common.NetviewType;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.DefaultTransportMetadata;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.IntPredicate;

/**
 * The V6 link's error paths: a refused login, a camera that goes away, packets the framing refuses, eight-byte
 * values, and a download over a relay ticket that must still select its channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class ProtocolErrorsTest {
    private static final String SERIAL = "AA0109CAM0000002";

    /**
     * No player is given, so callbacks are only recorded.
     */
    private final ControllerEvents events = new ControllerEvents(null);
    private DeviceController controller;
    private CameraStandIn camera;

    @After
    public void tearDown() throws Exception {
        // The null checks cover tests that never create a controller or a camera, such as the
        // codec and byte tests.
        if (controller != null) {
            controller.close();
        }
        if (camera != null) {
            camera.stop();
        }
    }

    @Test
    public void wrongKeyIsRefusedAsTokenInvalid() throws Exception {
        camera = startCamera("the-right-key");
        // The node's localKey differs from the key the camera was started with.
        startLive("127.0.0.1:" + camera.getTcpPort(), "a-wrong-key");

        assertTrue(events.errors.toString(), Session.await(
                () -> events.errors.contains(NVCameraControllerError.CAMERA_TOKEN_INVALID), 5000));
        assertTrue("closed", Session.await(() -> events.closed.get() > 0, 5000));
        assertEquals(0, events.established.get());
        assertFalse(controller.isConnected());
    }

    @Test
    public void cameraGoingAwayClosesTheLiveView() throws Exception {
        camera = startCamera("the-right-key");
        startLive("127.0.0.1:" + camera.getTcpPort(), "the-right-key");
        // Waits for video so that the stop below hits a running stream and not a connection still
        // being set up.
        assertTrue("frames", Session.await(() -> events.videoFrames.get() > 0, 5000));

        camera.stop();
        assertTrue("closed " + events.errors, Session.await(() -> events.closed.get() > 0, 5000));
        assertFalse(controller.isConnected());
    }

    @Test
    public void oversizedBodyLengthEndsTheLink() throws Exception {
        // Port 0 takes any free port, and a backlog of 1 fits the single connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Thread badCamera = new Thread(() -> answerLoginThenOversizedHead(server), "bad-camera");
            badCamera.start();
            startLive("127.0.0.1:" + server.getLocalPort(), "any-key");

            // Established must come first, which shows the link came up before the oversized
            // header broke it.
            assertTrue("established", Session.await(() -> events.established.get() > 0, 5000));
            assertTrue(events.errors.toString(), Session.await(
                    () -> events.errors.contains(NVCameraControllerError.LOCAL_CONNECTION_ERROR), 5000));
            assertTrue("disconnected", Session.await(() -> !controller.isConnected(), 5000));
            // The thread ends only when its read loop sees the app close the socket, or when it
            // hits an exception.
            badCamera.join(5000);
            assertFalse("the app closed the link", badCamera.isAlive());
        }
    }

    @Test
    public void decoderJoinsSplitPacketsAndRefusesUnknownTypes() throws Exception {
        ProtocolCodecSession session = new ProtocolCodecSession();
        // a stream transport: reads may end inside a packet
        session.setTransportMetadata(new DefaultTransportMetadata("nio", "socket", false, true,
                InetSocketAddress.class, SocketSessionConfig.class, Object.class));
        ProtocolDecoder decoder = new NVPMINACodecFactory("TCP_LAN", NVPMINACodecFactory.ENCODE_MODE.ENCODER_TCP,
                NVPMINACodecFactory.DECODE_MODE.DECODER_TCP).getDecoder(session);
        // The body is 21 bytes, so the packet is 37. The first 20 bytes are the header plus 4 body
        // bytes and must give nothing; the remaining 17 must then give exactly one message.
        byte[] whole = packet(200, "[{\"A\":1,\"V\":1,\"C\":0}]");
        decoder.decode(session, IoBuffer.wrap(whole, 0, 20), session.getDecoderOutput());
        assertTrue(session.getDecoderOutputQueue().isEmpty());
        decoder.decode(session, IoBuffer.wrap(whole, 20, whole.length - 20), session.getDecoderOutput());
        assertEquals(1, session.getDecoderOutputQueue().size());

        // A fresh session keeps any state left from the first packet away from the unknown-type
        // check.
        ProtocolCodecSession other = new ProtocolCodecSession();
        try {
            decoder.decode(other, IoBuffer.wrap(packet(1106, "")), other.getDecoderOutput());
            throw new AssertionError("type 1106 accepted");
        } catch (Exception expected) {
            assertTrue(other.getDecoderOutputQueue().isEmpty());
        }
    }

    @Test
    public void eightByteValuesKeepTheirHighBytes() {
        // The bytes are read little-endian, so 8 is the lowest byte and 1 the highest, giving
        // 0x0102030405060708; dropping the upper four bytes would leave 0x05060708.
        assertEquals(0x0102030405060708L, NetviewType.toLong(new byte[]{8, 7, 6, 5, 4, 3, 2, 1}, 0));
    }

    @Test
    public void downloadOverARelayTicketSelectsItsChannel() throws Exception {
        NVLocalDeviceNode node = relayNode();
        // The V3 controller connects with connectMediaV2 and the V4 one below with connectRing,
        // both for a download task, with a ticket encoded with the node's key and the relay's
        // loopback port.
        NVCameraControllerV3 v3 = new NVCameraControllerV3(new NVClientKeyManager(Session.cameraOwner("relayuser")), null, node);
        assertDownloadSelectsItsChannel(v3, port -> v3.connectMediaV2(TASK_TYPE.TASK_TYPE_DOWNLOAD.ordinal(), null, 0L, 0L,
                TranTicketA2C.encode("ticket", node.key.getBytes()), "127.0.0.1", port));
    }

    @Test
    public void downloadOverTheRingRelaySelectsItsChannel() throws Exception {
        NVLocalDeviceNode node = relayNode();
        NVCameraControllerV4 v4 = new NVCameraControllerV4(new NVClientKeyManager(Session.cameraOwner("ringrelayuser")), null, node);
        assertDownloadSelectsItsChannel(v4, port -> v4.connectRing(TASK_TYPE.TASK_TYPE_DOWNLOAD.ordinal(), null, 0L, 0L,
                TranTicketA2C.encode("ticket", node.key.getBytes()), "127.0.0.1", port));
    }

    /**
     * Only serial and key are set, because the relay tests pass the address and port straight to
     * the connect call.
     */
    private static NVLocalDeviceNode relayNode() {
        NVLocalDeviceNode node = new NVLocalDeviceNode();
        node.serialNumber = SERIAL;
        node.key = "the-right-key";
        return node;
    }

    /** Connects the controller to a relay on loopback and expects its first packet after the session starts to be a command. */
    private static void assertDownloadSelectsItsChannel(NVCameraControllerInterf controller, IntPredicate connectToPort) throws Exception {
        try (ServerSocket relay = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // The relay reads on its own thread while the connect call runs on this one; the
            // FutureTask returns the packet type, or the relay's exception.
            FutureTask<Integer> next = new FutureTask<>(() -> startSessionThenReadType(relay));
            new Thread(next, "relay").start();
            // The connect call must report success before the relay's answer is awaited for up to
            // 5 seconds.
            assertTrue(connectToPort.test(relay.getLocalPort()));
            assertEquals("command packet", 200, (int) next.get(5, TimeUnit.SECONDS));
        } finally {
            controller.closeConnection();
        }
    }

    /** Reads the relay login, starts the session and gives the type of the app's next packet. */
    private static int startSessionThenReadType(ServerSocket relay) throws IOException {
        try (Socket s = relay.accept()) {
            // A 3000 ms read timeout makes a silent app fail the read instead of blocking the
            // relay thread.
            s.setSoTimeout(3000);
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] head = new byte[16];
            in.readFully(head);
            // Reads exactly the body length from offset 0 of the header, which leaves the stream
            // at the start of the app's next packet.
            in.readFully(new byte[ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getInt(0)]);
            // Replies with a header of type 246 and an empty body, which this helper uses to start
            // the session.
            s.getOutputStream().write(head(0, 246));
            in.readFully(head);
            // The type is read as a signed short at offset 14; a command packet gives 200.
            return ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getShort(14);
        }
    }

    private CameraStandIn startCamera(String key) throws Exception {
        CameraStandIn c = new CameraStandIn(SERIAL, CameraStandIn.DEFAULT_FIRMWARE, key);
        c.start(false);
        return c;
    }

    /** Opens live view of a camera at address, as the finder would describe it, through the app's controller. */
    private void startLive(String address, String localKey) throws Exception {
        NVApplication app = Session.cameraOwner("erroruser");
        NVLocalDeviceNode node = new NVLocalDeviceNode();
        node.serialNumber = SERIAL;
        node.currentFirmware = CameraStandIn.DEFAULT_FIRMWARE;
        node.address = address;
        node.localKey = localKey;
        // The node is LAN-only and online, with the address and localKey the test passes in.
        node.reachable = NVDeviceNode.NodeReachable.LOCAL;
        node.online = true;
        DeviceManager devices = ManagerService.getManager(ManagerService.MANAGER_TYPE_DEVICE, app);
        // The controller is kept in the field so tearDown can close it.
        controller = devices.createController(app, new NVClientKeyManager(app), node, NVAppConfig.CLOUD_STORAGE_CACHE_PATH);
        // The callback is set before startPlayLive so events from the very start of the connection
        // are recorded.
        controller.setCallback(events);
        controller.startPlayLive();
    }

    private static void answerLoginThenOversizedHead(ServerSocket server) {
        try (Socket s = server.accept()) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] head = new byte[16];
            in.readFully(head);
            in.readFully(new byte[ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getInt(0)]);
            OutputStream out = s.getOutputStream();
            // After reading the login, the thread answers with a type 200 packet carrying a small
            // JSON body, then sends a type 201 header that claims 70000 body bytes and follows it
            // with nothing.
            out.write(packet(200, "[{\"A\":1,\"V\":1,\"C\":0}]"));
            out.write(head(70000, 201));
            out.flush();
            while (in.read() >= 0) {
                // until the app closes the link
            }
        } catch (Exception e) {
            // the test's assertions tell what went wrong
        }
    }

    private static byte[] packet(int type, String body) {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        // The length field uses the UTF-8 byte count, not the string's char count.
        return ByteBuffer.allocate(16 + b.length).put(head(b.length, type)).put(b).array();
    }

    private static byte[] head(int size, int type) {
        // Field order is body size, two zero ints, a zero short, then the type: head(21, 200)
        // gives 15 00 00 00, then ten zero bytes, then C8 00.
        return ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(size).putInt(0).putInt(0).putShort((short) 0).putShort((short) type).array();
    }
}
