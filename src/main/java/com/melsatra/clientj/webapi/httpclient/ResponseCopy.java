/*
 * Reads a response body fully into a string and rebuilds the response around a new body holding
 * that string. The text can then be logged or parsed while the returned response stays readable.
 */
package com.melsatra.clientj.webapi.httpclient;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

class ResponseCopy {
    final String content;
    final Response response;

    ResponseCopy(Response response) throws IOException {
        ResponseBody body = response.body();
        // A body without a content type, or without a charset parameter, is read as UTF-8.
        MediaType contentType = body.contentType();
        Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        Buffer buffer = new Buffer();
        // This drains the original body's source, so callers must use this.response rather than
        // the response passed in.
        buffer.writeAll(body.source());
        String tmpcontent = buffer.readString(charset);

        ResponseBody tmpBody = ResponseBody.create(contentType, tmpcontent);
        Response tmpResponse = response.newBuilder().body(tmpBody).build();
        
        content = tmpcontent;
        this.response = tmpResponse;
    }
}
