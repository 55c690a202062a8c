/*
 * Sends JSON REST calls through OkHttp and turns the replies into typed objects or NVAPIException.
 * Each execute method serializes its request with assertRequest, sends it with executeReal, and
 * hands the OkHttp Response to assertResponse. Each request gets device, time and version headers,
 * plus a user ID and signature when auth is needed. The constructor gives NvRestResultInterceptor
 * a generator callback that can rebuild a request with fresh headers, build login and
 * refresh-token calls, store refreshed tokens through the key manager, and resync the clock in the
 * config shared with this class. Header timestamps come from that config, so the time header and
 * the signature use the same clock offset.
 */
package com.melsatra.clientj.webapi.httpclient;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.google.common.base.Throwables;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.renviza.android.client.util.common.ReturnResult;
import com.renviza.android.client.utils.CompressionUtils;
import com.renviza.android.client.utils.EncryptionUtils;
import com.renviza.android.client.utils.StringUtils;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebRefreshOAuthTokenRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebUserLoginRequest;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebRefreshOAuthTokenResponse;
import com.renviza.android.common.webapi.api.pojo.request.NVHttpHeaderVersion;
import com.renviza.android.common.webapi.api.pojo.response.NVRestAPICommonResultResponse;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;
import com.renviza.android.common.webapi.pojo.util.NVObjectMapperFactory;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class NVBaseHttpClient implements NvHttpConstants {
    private final static Logger LOG = LoggerFactory.getLogger(NVBaseHttpClient.class.getSimpleName());

    /**
     * The four verbs executeReal accepts; name() supplies the OkHttp method string and lets
     * getRequestBody tell GET apart.
     */
    enum Method {GET, POST, PUT, DELETE}

    private final NVBaseHttpClientConfig config;
    /**
     * Source of the user credential that supplies the user ID and signing key for auth headers,
     * and holds the tokens for login and refresh.
     */
    protected final NVKeyManager keyManager;

    private final OkHttpClient client;

    NVBaseHttpClient(NVKeyManager keyManager, NVBaseHttpClientConfig config) {
        this.config = config;
        this.keyManager = keyManager;
        // Callbacks the interceptor uses to rebuild, log in, refresh and resync; they reach back
        // into this client's config, keyManager and header builders.
        NvRestResultInterceptor.RequestGenerator generator = new NvRestResultInterceptor.RequestGenerator() {
            @Override
            public Request copy(Request request) throws NVAPIException {
                return copyRequest(request);
            }

            @Override
            public NVRestAPICommonResultResponse parseResponse(String response) throws IOException {
                return parseCommonResponse(response);
            }

            @Override
            public Request newLoginRequest() throws NVAPIException {
                // Login carries the user name and hashed password in its body, so its headers are
                // built without a user ID or signature.
                Headers headers = getHeader(false);
                String body = assertRequest(getLoginRequest());
                RequestBody rbody = body == null ? null : NVRequestBody.create(MediaType.parse(NVHEADER_VALUE_CONTENT_TYPE_JSON + "; charset=utf-8;"), body);
                Request request = new Request.Builder().url(config.getLoginUrl()).method("POST", rbody).headers(headers).build();
                LOG.info("try login for {} -> {}", config.getLoginUrl(), request.url());
                return request;
            }

            @Override
            public Request newRefreshTokenRequest() throws NVAPIException {
                // A refresh request is built only when a user is logged in and canLogin is false,
                // which means the credential's addSalt flag is set; in every other case this
                // returns null.
                if (keyManager != null && keyManager.hasUserLoggedIn() && !canLogin()) {
                    Headers headers = getHeader(true);
                    String body = assertRequest(getRefreshTokenRequest());
                    RequestBody rbody = body == null ? null : NVRequestBody.create(MediaType.parse(NVHEADER_VALUE_CONTENT_TYPE_JSON + "; charset=utf-8;"), body);
                    Request request = new Request.Builder().url(config.getRefreshTokenUrl()).method("POST", rbody).headers(headers).build();
                    LOG.info("refresh token for {} -> {}", config.getRefreshTokenUrl(), request.url());
                    return request;
                }
                return null;
            }

            @Override
            public void onTokenRefreshed(Response response) throws NVAPIException {
                if (keyManager != null && keyManager.hasUserLoggedIn()) {
                    // assertResponse throws unless the reply is a 200 that parses; the new token
                    // is then written into the cached credential and stored again.
                    NVLocalWebRefreshOAuthTokenResponse result = assertResponse(response, NVLocalWebRefreshOAuthTokenResponse.class);
                    NVUserCredential userCredential = keyManager.getUserCredential();
                    userCredential.updateToken(result);
                    keyManager.storeUserInfo(userCredential);
                }
            }

            @Override
            public void onTimeRefreshed(boolean fixed, long timestampMs) {
                // A fixed reply stores the server time as the new base for getTimestamp; otherwise
                // the offset is reset so headers use the local clock.
                if (fixed) {
                    config.syncServerTime(timestampMs);
                } else {
                    config.syncLocalTime();
                }
            }

            private NVLocalWebUserLoginRequest getLoginRequest() throws NVAPIException {
                NVUserCredential userCredential = keyManager.getUserCredential();
                if (userCredential == null) {
                    // With no stored credential, SIGN_ERROR is thrown before any request is built.
                    throw new NVAPIException(NVAPIException.SIGN_ERROR, null);
                }
                final String language = StringUtils.formatNativeLanguage();

                // The push platform travels as the ordinal of the GCM enum constant, not as its
                // name.
                return new NVLocalWebUserLoginRequest(userCredential.getUserName(), userCredential.getHashPassword(), language, NVPushPlatform.GCM.ordinal());
            }

            private NVLocalWebRefreshOAuthTokenRequest getRefreshTokenRequest() {
                NVUserCredential userCredential = keyManager.getUserCredential();
                String userToken = userCredential.getToken();
                String refreshToken = userCredential.refreshOAuthToken;
                return new NVLocalWebRefreshOAuthTokenRequest(userToken, refreshToken);
            }
        };
        // As an application interceptor, the result interceptor sees every call made by execute
        // and executeReal; each timeout is 30 seconds.
        this.client = new OkHttpClient.Builder()
                .addInterceptor(new NvRestResultInterceptor(keyManager, config, generator))
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Builds a signed header set stamped with the raw system time rather than the config's synced
     * time, and copies it into an unmodifiable map. If building fails, for example with
     * NO_USER_ERROR when nobody is logged in, the error is logged and an empty map is returned.
     */
    Map<String, Object> getHeaders() {
        Map<String, Object> map = new HashMap<>();
        try {
            Headers headers = getHeader(true, getVersion(), System.currentTimeMillis());
            int count = headers.size();
            for (int index = 0; index < count; index++) {
                map.put(headers.name(index), headers.value(index));
            }
        } catch (Exception e) {
            LOG.error("{}", Throwables.getStackTraceAsString(e));
            e.printStackTrace();
        }
        return Collections.unmodifiableMap(map);
    }

    /**
     * Uses the config's server-adjusted time, so headers built for the interceptor match those
     * built by executeReal.
     */
    private Headers getHeader(boolean auth) throws NVAPIException {
        return getHeader(auth, getVersion(), config.getTimestamp());
    }

    private Headers getHeader(boolean auth, final String version, long timestamp) throws NVAPIException {
        Headers.Builder builder = new Headers.Builder();
        builder.add(NVHEADER_NAME_UCID, config.ucid);
        builder.add(NVHEADER_NAME_UDID, config.udid);
        // A new random UUID per header set gives each request, including a rebuilt retry, its own
        // ID; executeReal logs it.
        builder.add(NVHEADER_NAME_UUID, UUID.randomUUID().toString());
        builder.add(NVHEADER_NAME_CACHE_CONTROL, NVHEADER_VALUE_CACHE_CONTROL_NOCACHE);
        builder.add(NVHEADER_NAME_ACCEPT, NVHEADER_VALUE_ACCEPT_JSON);
        builder.add(NVHEADER_NAME_TIME, String.valueOf(timestamp));
        builder.add(NVHEADER_NAME_VERSION, version);

        // Auth adds the user ID and a signature over the credential key, ucid, udid, user ID and
        // the same timestamp sent in the time header, so the two values must not be taken from
        // different clocks.
        if (auth) {
            if (!keyManager.hasUserLoggedIn()) {
                throw new NVAPIException(NVAPIException.NO_USER_ERROR, "no user info");
            }

            builder.add(NVHEADER_NAME_USERID, String.valueOf(keyManager.getUserCredential().userID));
            try {
                builder.add(
                        NVHEADER_NAME_SIGNATURE,
                        EncryptionUtils.getSignature(
                                keyManager.getUserCredential().getKey(),
                                config.ucid, config.udid, keyManager.getUserCredential().userID, timestamp));
            } catch (Exception e) {
                // Any failure inside signing is rethrown as SIGN_ERROR carrying the cause's
                // message.
                throw new NVAPIException(NVAPIException.SIGN_ERROR, e.getMessage());
            }
        }

        return builder.build();
    }

    <T> String assertRequest(T request) throws NVAPIException {
        // A null request gives a null body string, which getRequestBody turns into an empty body
        // for methods other than GET; a serialization failure becomes REQ_ERROR.
        if (request != null) {
            try {
                return NVObjectMapperFactory.getObjectMapper().writeValueAsString(request);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                throw new NVAPIException(NVAPIException.REQ_ERROR, null);
            }
        }
        return null;
    }

    /**
     * Reads the whole body as a string, which consumes it. A null returnClass with a 204 yields
     * null. A 200 with a returnClass is parsed into that class. Every other case ends in an
     * exception. A null response, or any read or JSON failure (Jackson's parse and mapping
     * exceptions are IOExceptions), ends in NET_ERROR.
     */
    private <T> T assertResponse(Response response, Class<T> returnClass) throws NVAPIException {
        if (response != null) {
            try {
                final int code = response.code();
                final String content = response.body().string();

                LOG.info("code: {}, content length: {}", code, content.length());

                if (returnClass == null && code == RESPONSE_CODE_SUCCESS_NO_CONTENT) {
                    return null;
                }

                // Example: a 503 throws SERVER_REJECT_ERROR before the body is parsed. A 400 whose
                // body reports an invalid password while a user is logged in becomes SIGN_ERROR. A
                // 200 with a null returnClass also reaches this branch and throws with code 200.
                if (returnClass == null || code != RESPONSE_CODE_SUCCESS_OK) {
                    interceptResponseWithStatusCode(code);
                    NVRestAPICommonResultResponse resultResponse = parseCommonResponse(content);
                    interceptResponseWithResult(code, resultResponse);
                    throw new NVAPIException(code, resultResponse.result, resultResponse.message);
                } else {
                    return parseResponseContent(content, returnClass);
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        throw new NVAPIException(NVAPIException.NET_ERROR, null);
    }

    /**
     * Only 401 and 503 are mapped here; any other code falls through to body parsing.
     */
    private void interceptResponseWithStatusCode(int code) throws NVAPIException {
        if (RESPONSE_CODE_NOT_AUTH == code) {
            throw new NVAPIException(NVAPIException.SIGN_ERROR, null);
        } else if (code == RESPONSE_CODE_SERVER_IS_BUSY) {
            throw new NVAPIException(NVAPIException.SERVER_REJECT_ERROR, null);
        }
    }

    /**
     * True only when a user is logged in and the message matches one of four server messages,
     * ignoring case; a null message never matches. Every call is logged at warn level, whether or
     * not it matches.
     */
    private boolean forceToLogin(String message) {
        LOG.warn("force to login with: {}", message);
        return keyManager.hasUserLoggedIn() && (
                MSG_PASSWORD_IS_INVALID.equalsIgnoreCase(message) ||
                        MSG_MEMBER_TOKEN_NULL.equalsIgnoreCase(message) ||
                        MSG_REFRESH_TOKEN_NOT_MATCH.equalsIgnoreCase(message) ||
                        MSG_INVALID_REFRESH_TOKEN.equalsIgnoreCase(message)
        );
    }

    private void interceptResponseWithResult(int code, NVRestAPICommonResultResponse response) throws NVAPIException {
        // Either a never-logged-in result or a forced-login message turns the reply into
        // SIGN_ERROR carrying the server's message; otherwise the caller throws its generic error.
        if (ReturnResult.ERR_USER_HAS_NEVER_LOGIN == response.result || forceToLogin(response.message)) {
            throw new NVAPIException(NVAPIException.SIGN_ERROR, response.message);
        }
    }

    private <T> T parseResponseContent(String content, Class<T> returnClass) throws NVAPIException {
        // An empty 200 body gives null rather than a parse error.
        if (StringUtils.isNullOrEmpty(content) || returnClass == null) {
            return null;
        }

        try {
            return NVObjectMapperFactory.getObjectMapper().readValue(content, returnClass);
        } catch (IOException e) {
            throw new NVAPIException(NVAPIException.NET_ERROR, e.getMessage());
        }
    }

    /**
     * Takes the URL, method, auth flag, request object and response class from the task, so its
     * method and url must be set beforehand.
     */
    public <Request, Response> Response execute(NvHttpTask<Request, Response> task) throws NVAPIException {
        return assertResponse(executeReal(task.url(), task.method(), task.needAuth(), assertRequest(task.request())), task.responseClass());
    }

    @Deprecated
    public <S, T> T execute(String url, Method method, boolean needAuth, S req, Class<T> returnClass) throws NVAPIException {
        return assertResponse(executeReal(url, method, needAuth, assertRequest(req)), returnClass);
    }

    /**
     * The string is sent as the body unchanged, so it must already be JSON; null sends an empty
     * body for methods other than GET.
     */
    public <S, T> T execute(String url, Method method, boolean needAuth, String req, Class<T> returnClass) throws NVAPIException {
        return assertResponse(executeReal(url, method, needAuth, req), returnClass);
    }

    /**
     * Uses the caller's timestamp in both the time header and the signature instead of the
     * config's synced time.
     */
    public <S, T> T executeOAuth(String url, Method method, boolean needAuth, S req, Class<T> returnClass, long timestamp) throws NVAPIException {
        return assertResponse(executeReal(url, method, needAuth, assertRequest(req), timestamp), returnClass);
    }

    private Response executeReal(String url, Method method, boolean needAuth, String requestContent) throws NVAPIException {
        return executeReal(url, method, needAuth, requestContent, config.getTimestamp());
    }

    /**
     * All four verbs share one path: build headers and body, log the URL and UUID, then block on a
     * synchronous call that passes through the result interceptor. A transport IOException becomes
     * NET_ERROR; HTTP error codes are returned as a Response for assertResponse to judge.
     */
    private Response executeReal(String url, Method method, boolean needAuth, String requestContent, long timestamp) throws NVAPIException {
        try {
            Response response;

            switch (method) {
                case GET:
                case POST:
                case PUT:
                case DELETE:
                    String methodName = method.name();
                    final String version = getVersion();
                    Headers headers = getHeader(needAuth, version, timestamp);
                    RequestBody body = getRequestBody(methodName, requestContent);

                    String uuid = headers.get(NVHEADER_NAME_UUID);

                    if (requestContent != null) {
                        LOG.info("request url:{}, body:{}, ver:{}, uuid:{}", url, requestContent, version, uuid);
                    } else {
                        LOG.info("request url:{}, ver:{}, uuid:{}", url, version, uuid);
                    }

                    Request request = new Request.Builder().url(url).method(methodName, body).headers(headers).build();
                    response = client.newCall(request).execute();
                    break;
                default:
                    LOG.error("Unsupported method: " + method);
                    throw new NVAPIException(NVAPIException.NO_METHOD_ERROR, "Unsupported method: " + method);
            }

            return response;
        } catch (IOException e) {
            LOG.error("request error. {}", Throwables.getStackTraceAsString(e));
            throw new NVAPIException(NVAPIException.NET_ERROR, e.getMessage());
        }
    }

    /**
     * GET gets no body. POST, PUT and DELETE always get one, either the JSON content or EMPTY_BODY
     * with no media type, because OkHttp rejects a null body for POST and PUT.
     */
    private RequestBody getRequestBody(String methodName, String requestContent) {
        return !methodName.equals(Method.GET.name()) ?
                (requestContent == null ?
                        NVRequestBody.create(null, EMPTY_BODY) :
                        NVRequestBody.create(MediaType.parse(NVHEADER_VALUE_CONTENT_TYPE_JSON + "; charset=utf-8;"), requestContent)
                ) : null;
    }

    /**
     * True when a user is logged in and the credential's addSalt flag is false; a null keyManager
     * gives false.
     */
    private boolean canLogin() {
        return keyManager != null && keyManager.hasUserLoggedIn() && !keyManager.getUserCredential().addSalt;
    }

    /**
     * The version header is the JSON form of NVHttpHeaderVersion, whose stable-mode flag is the
     * inverse of canLogin.
     */
    private String getVersion() {
        boolean isStableMode = !canLogin();
        return JSON.toJSONString(new NVHttpHeaderVersion(isStableMode));
    }

    // Rebuilds the request with fresh headers; it is signed again if the original carried a user ID.
    private Request copyRequest(Request req) throws NVAPIException {
        String userId = req.header(NVHEADER_NAME_USERID);
        Headers header = getHeader(!StringUtils.isNullOrEmpty(userId));
        String reqBody = null;
        RequestBody requestBody = req.body();
        // Only an NVRequestBody exposes its content; any other body type is rebuilt as an empty
        // body, or as no body for GET.
        if (requestBody != null && requestBody instanceof NVRequestBody) {
            reqBody = ((NVRequestBody) requestBody).getContent();
        }

        RequestBody body = getRequestBody(req.method(), reqBody);

        // The headers are replaced as a whole, so the rebuilt request gets a new UUID, the current
        // synced time and a new signature.
        return req.newBuilder().headers(header).method(req.method(), body).build();
    }

    @Deprecated
    private <S, T> T executeCompressed(String url, Method method, boolean needAuth, S req, Class<T> returnClass) throws NVAPIException {
        return assertCompressedResponse(executeReal(url, method, needAuth, assertRequest(req)), returnClass);
    }

    @Deprecated
    private <T> T assertCompressedResponse(Response response, Class<T> returnClass) throws NVAPIException {
        if (response != null) {
            try {
                final int code = response.code();
                final String responseBodyStr = response.body().string();

                LOG.debug("code: {}, content: {}", code, responseBodyStr);

                if (returnClass == null && code == RESPONSE_CODE_SUCCESS_NO_CONTENT) {
                    return null;
                }

                if (returnClass != null && code == RESPONSE_CODE_SUCCESS_OK) {
                    byte[] bytes = CompressionUtils.decompress(responseBodyStr.getBytes());
                    return NVObjectMapperFactory.getObjectMapper().readValue(bytes, returnClass);
                } else {
                    if (code == RESPONSE_CODE_NOT_AUTH)
                        keyManager.wipeUserInfo();

                    NVRestAPICommonResultResponse resultResponse = NVObjectMapperFactory.getObjectMapper().readValue(responseBodyStr, NVRestAPICommonResultResponse.class);
                    throw new NVAPIException(code, resultResponse.result, resultResponse.message);
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (DataFormatException e) {
                e.printStackTrace();
            }
        }

        throw new NVAPIException(NVAPIException.NET_ERROR, null);
    }

    /**
     * Used both by assertResponse and by the interceptor's generator; a malformed body surfaces as
     * IOException.
     */
    private static NVRestAPICommonResultResponse parseCommonResponse(String body) throws IOException {
        return NVObjectMapperFactory.getObjectMapper().readValue(body, NVRestAPICommonResultResponse.class);
    }
}
