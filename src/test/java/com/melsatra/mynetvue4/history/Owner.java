package com.melsatra.mynetvue4.history;

import android.app.Activity;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.mynetvue4.Screens;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.NVClientKeyManager;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Test steps shared by the history, cloud and sync tests: an owner logged in as the login screen does it, and polling. */
final class Owner {
    static final String PASSWORD = "secret-123";

    private Owner() {
    }

    /** Adds the user and a doorbell device of theirs to the web stand-in, logs in through the app's AccountManager and
     * makes the user component as the login screen does; returns the device id. */
    static long loginWithDevice(NVApplication app, String username, String serial) throws Exception {
        StandIns s = StandIns.get();
        if (s.web.userId(username) == 0) {
            s.web.addUser(username, PASSWORD, username + "@example.com");
        }
        long deviceId = s.web.addDevice(username, serial, "Porch", null, "", "key-" + serial, "{}");
        AccountManager accounts = ManagerService.getManager(ManagerService.MANAGER_TYPE_ACCOUNT, app);
        accounts.login(username, PASSWORD, "en");
        app.setLogined(true);
        app.createUserComponent(new NVClientKeyManager(app));
        return deviceId;
    }

    /** Idles the main looper until the condition holds (rx io work runs on real threads); fails after 20 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in 20 s");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the screen's view tree shows every text; returns the tree. */
    static String waitForText(Activity screen, String... texts) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            String tree = Screens.tree(screen);
            boolean all = true;
            for (String t : texts) {
                all &= tree.contains(t);
            }
            if (all) {
                return tree;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("missing " + String.join(", ", texts) + " in\n" + tree);
            }
            Thread.sleep(20);
        }
    }

    /**
     * Lets the Android clock follow real time on a background thread until closed. Robolectric's paused clock
     * otherwise never moves, and the pull-to-refresh header's scroll (ultra-ptr ScrollChecker) reposts itself forever.
     */
    static AutoCloseable clockRunning() {
        final Thread ticker = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    Thread.sleep(5);
                    ShadowSystemClock.advanceBy(Duration.ofMillis(5));
                }
            } catch (InterruptedException ignored) {
                // closed
            }
        }, "test-clock");
        ticker.setDaemon(true);
        ticker.start();
        return () -> {
            ticker.interrupt();
            ticker.join();
        };
    }

    /** A small PNG picture. */
    static byte[] png() throws Exception {
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        image.setRGB(2, 3, 0xff8800);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
