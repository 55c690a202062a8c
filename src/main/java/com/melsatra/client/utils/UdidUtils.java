package com.melsatra.client.utils;

import android.content.Context;

import com.google.common.base.Throwables;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The device id sent as x-nvs-udid: a random UUID made on first use and kept in a file, so it stays
 * the same across starts. A relative path is taken under the app's files dir. If the file cannot
 * be written the id still holds for this process. Never empty.
 */
public final class UdidUtils {
    private static final Logger LOG = LoggerFactory.getLogger(UdidUtils.class.getSimpleName());
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Map<String, String> UDIDS = new HashMap<>();

    private UdidUtils() {
    }

    public static synchronized String getUdid(Context context, String path) {
        File file = new File(path);
        if (!file.isAbsolute()) {
            file = new File(context.getFilesDir(), path);
        }
        String key = file.getAbsolutePath();
        String udid = UDIDS.get(key);
        if (udid != null) {
            return udid;
        }
        try {
            if (file.isFile()) {
                udid = org.apache.commons.io.FileUtils.readFileToString(file, UTF_8).trim();
            }
        } catch (IOException e) {
            LOG.warn("cannot read udid file {}: {}", file, e.getMessage());
        }
        if (udid == null || udid.isEmpty()) {
            udid = UUID.randomUUID().toString();
            try {
                org.apache.commons.io.FileUtils.writeStringToFile(file, udid, UTF_8);
            } catch (IOException e) {
                LOG.error("cannot store udid in {}: {}", file, Throwables.getStackTraceAsString(e));
            }
        }
        UDIDS.put(key, udid);
        return udid;
    }
}
