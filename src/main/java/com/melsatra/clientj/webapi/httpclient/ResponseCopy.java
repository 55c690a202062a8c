package com.melsatra.clientj.webapi.httpclient;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Reads a response body fully into a string and builds an equivalent response backed by that
 * string, so the body can be both logged and returned.
 */
class ResponseCopy {
    final String content;
    final Response stub;

    ResponseCopy(Response response) throws IOException {
        ResponseBody body = response.body();
        // The body must have a content type: contentType.charset() is called on it directly, so a
        // body without one fails here.
        MediaType contentType = body.contentType();
        Buffer buffer = new Buffer();
        buffer.writeAll(body.source());
        String tmpcontent = buffer.readString(contentType.charset());

        // Rebuilding the body keeps the status and headers from the original response and replaces
        // only the consumed body.
        ResponseBody tmpBody = ResponseBody.create(contentType, tmpcontent);
        Response tmpResponse = response.newBuilder().body(tmpBody).build();
        
        content = tmpcontent;
        stub = tmpResponse;
    }
}
