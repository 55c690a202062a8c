package com.melsatra.clientj.webapi.httpclient;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Request body that keeps its text, so that a request can be rebuilt and sent again
 * (NVBaseHttpClient.copyRequest).
 */
class NVRequestBody extends RequestBody {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final MediaType contentType;
    private final byte[] bytes;
    private final String content;

    private NVRequestBody(MediaType contentType, byte[] bytes, String content) {
        this.contentType = contentType;
        this.bytes = bytes;
        this.content = content;
    }

    /**
     * Encodes the text with the type's charset, UTF-8 when the type names none.
     */
    public static NVRequestBody create(MediaType contentType, String content) {
        Charset charset = contentType == null ? null : contentType.charset();
        if (charset == null) {
            charset = UTF_8;
        }
        return new NVRequestBody(contentType, content.getBytes(charset), content);
    }

    /**
     * A byte body has text only when it is not empty (decoded as UTF-8); an empty one reports null.
     */
    public static NVRequestBody create(MediaType contentType, byte[] bytes) {
        return new NVRequestBody(contentType, bytes, bytes.length == 0 ? null : new String(bytes, UTF_8));
    }

    String getContent() {
        return content;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return bytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(bytes);
    }
}
