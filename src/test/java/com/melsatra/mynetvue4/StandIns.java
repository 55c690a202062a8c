package com.melsatra.mynetvue4;

import com.melsatra.stubs.server.WebApiServer;

import java.io.IOException;
import java.io.UncheckedIOException;

/** The stand-in servers of one test JVM, started once on loopback, and the settings that point the app at them. */
public final class StandIns {
    private static StandIns instance;

    public final WebApiServer web = new WebApiServer();

    private StandIns() throws IOException {
        web.start();
        // the LAN finder, the Wi-Fi config broadcast and smart link send here instead of 255.255.255.255
        System.setProperty("nv.broadcast.address", "127.0.0.1");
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
}
