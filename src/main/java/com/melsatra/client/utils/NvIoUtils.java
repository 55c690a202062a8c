package com.melsatra.client.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NvIoUtils {
    private static final Logger LOG = LoggerFactory.getLogger(NvIoUtils.class.getSimpleName());
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private NvIoUtils() {
    }

    /**
     * The whole file as UTF-8 text; null when the path is empty or the file cannot be read.
     */
    public static String readString(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            return org.apache.commons.io.FileUtils.readFileToString(file, UTF_8);
        } catch (IOException e) {
            LOG.warn("cannot read {}: {}", path, e.getMessage());
            return null;
        }
    }

    /**
     * Blocking GET with the shared client; the caller closes the stream. A non-2xx reply throws.
     */
    public static InputStream getUrlInputStream(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        Response response = OkhttpUtils.getOkhttpClient().newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        return response.body().byteStream();
    }
}
