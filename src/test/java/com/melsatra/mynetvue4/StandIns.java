package com.melsatra.mynetvue4;

import com.melsatra.stubs.camera.CameraStandIn;
import com.melsatra.stubs.camera.OldCameraStandIn;
import com.melsatra.stubs.s3.S3Server;
import com.melsatra.stubs.server.WebApiServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;

/**
 * The stand-ins of one test JVM, started once on loopback, and the settings that point the app at them:
 * the web API (through the app's test-server preferences, see TestNVApplication), S3 (nv.s3.endpoint) and
 * the camera's LAN discovery and Wi-Fi config (nv.broadcast.address); the old-firmware camera's app server
 * is named in its device record.
 */
public final class StandIns {
    /** Serial of the stand-in camera: a doorbell model (characters 2..5). */
    public static final String CAMERA_SERIAL = "AA0109CAM0000001";
    public static final String CAMERA_KEY = "camera-key-0001";
    /** Serial and firmware of the old-firmware camera (below 7: the app's first-generation path). */
    public static final String OLD_CAMERA_SERIAL = "AA0006OLD0000001";
    public static final String OLD_FIRMWARE = "0100060001";

    private static StandIns instance;

    public final WebApiServer web = new WebApiServer();
    public final S3Server s3;
    public final CameraStandIn camera = new CameraStandIn(CAMERA_SERIAL, CameraStandIn.DEFAULT_FIRMWARE, CAMERA_KEY);
    public final OldCameraStandIn oldCamera = new OldCameraStandIn(OLD_CAMERA_SERIAL);

    private StandIns() throws IOException {
        web.start();
        s3 = new S3Server();
        System.setProperty("nv.s3.endpoint", s3.start());
        // the LAN finder, the Wi-Fi config broadcast and smart link send here instead of 255.255.255.255
        System.setProperty("nv.broadcast.address", "127.0.0.1");
        try {
            camera.start();
        } catch (BindException e) {
            // another test JVM on this machine holds the camera's UDP ports: LAN discovery is left to it
            System.err.println("stand-in camera without UDP: " + e.getMessage());
            camera.start(false);
        }
        oldCamera.start();
    }

    public static synchronized StandIns get() {
        if (instance == null) {
            try {
                instance = new StandIns();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    public String webUrl() {
        return web.getBaseUrl();
    }

    /** A user of the web API stand-in who owns the stand-in camera; returns the user's id. */
    public long ownerWithCamera(String username, String password) {
        long userId = web.addUser(username, password, username);
        web.addDevice(username, CAMERA_SERIAL, "Front door", CameraStandIn.DEFAULT_FIRMWARE, camera.getAddress(), CAMERA_KEY, "{}");
        return userId;
    }

    /** A user of the web API stand-in who owns the old-firmware camera, its record pointing at its app server (SA). */
    public long ownerWithOldCamera(String username, String password) {
        long userId = web.addUser(username, password, username);
        long id = web.addDevice(username, OLD_CAMERA_SERIAL, "Nursery", OLD_FIRMWARE, "", "key-" + OLD_CAMERA_SERIAL, "{}");
        web.deviceRecord(id).put("SA", oldCamera.getAppServerAddress());
        return userId;
    }
}
