/*
 * Watches each response coming back through the OkHttp chain and, for a few failure statuses,
 * makes a recovery call and then resends the request once. A 401 triggers a login request. A 400
 * or 403 has its body parsed into a common result, whose result code picks either a time sync or a
 * token refresh. The RequestGenerator builds every extra request, parses bodies, receives the
 * refreshed time and token, and copies the original request for the resend. Any body that gets
 * read is buffered through ResponseCopy, so the response handed back can still be read.
 */
package com.melsatra.clientj.webapi.httpclient;

import com.google.common.base.Throwables;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.renviza.android.common.webapi.api.pojo.response.NVRestAPICommonResultResponse;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvRestResultInterceptor implements Interceptor, NvHttpConstants {
    private static final Logger LOG = LoggerFactory.getLogger(NvRestResultInterceptor.class.getSimpleName());
    /**
     * Read only for the login and refresh URLs in log lines, and for syncLocalTime when the server
     * time cannot be read.
     */
    final NVBaseHttpClientConfig config;
    final NVKeyManager keyManager;
    final RequestGenerator generator;

    NvRestResultInterceptor(NVKeyManager keyManager, NVBaseHttpClientConfig config, RequestGenerator generator) {
        this.config     = config;
        this.keyManager = keyManager;
        this.generator  = generator;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        // Resends go through chain.proceed, which passes them to the interceptors after this one.
        // A retried response is therefore not examined here again, and each call is resent at most
        // once.
        Response thisTryResponse = chain.proceed(originRequest);
        // Any other status, including success, is returned untouched and its body is never read.
        switch (thisTryResponse.code()) {
            case HTTP_STATUS_400_BAD_REQUEST:
            case HTTP_STATUS_403_FORBIDDEN:
                return interceptResponse(chain, originRequest, thisTryResponse);
            case HTTP_STATUS_401_UNAUTHORIZED:
                return resendIfTryLoginSuccess(chain, originRequest, thisTryResponse);
            default:
                return thisTryResponse;
        }
    }

    private Response resendIfTryLoginSuccess(Chain chain, Request request, Response response) throws IOException {
        try {
            Request loginRequest = generator.newLoginRequest();
            // A null login request means no login can be made, so the 401 response goes back as
            // received.
            if ( null == loginRequest ) return response;
            // The 401 body is buffered here so it stays readable if copying the request fails and
            // this response is returned instead.
            response = new ResponseCopy(response).response;
            Response loginResponse = chain.proceed(loginRequest);
            LOG.info("send login request to {}", config.getLoginUrl());
            // A failed login is returned in place of the 401, with its body buffered because it
            // was read for the log.
            if (loginResponse.code() != HTTP_STATUS_200_SUCCESS) {
                ResponseCopy copy = new ResponseCopy(loginResponse);
                LOG.warn("fail to login, code:{}, body: {}", loginResponse.code(), copy.content);
                return copy.response;
            }
            loginResponse.close();
        } catch (NVAPIException e) {
            LOG.error("fail to create login request with url {},reason: {}", config.getLoginUrl(), Throwables.getStackTraceAsString(e));
            return response;
        }

        LOG.warn("login success, resend request");
        return getResendResult(chain, request, response);
    }

    private Response interceptResponse(Chain chain, Request request, Response response) throws IOException {
        Response responseToBeReturn = response;
        try {
            // This consumes the body, so from here on only copy.response may be returned; the
            // original response is still used for its status code.
            ResponseCopy copy = new ResponseCopy(response);
            responseToBeReturn = copy.response;
            LOG.warn("parse body: {}", copy.content);
            NVRestAPICommonResultResponse commResult = generator.parseResponse(copy.content);
            // If the body does not parse into a result with a result code, there is nothing to act
            // on, so the buffered response is returned.
            if ( null == commResult || null == commResult.result ) {
                return responseToBeReturn;
            }
            int st = response.code();
            LOG.error("result: st:{}, ret:{}, msg:{}", st, commResult.result, commResult.message);
            switch (st) {
                case HTTP_STATUS_400_BAD_REQUEST:
                    return handleWithStatus400(chain, request, responseToBeReturn, commResult);
                case HTTP_STATUS_403_FORBIDDEN:
                    return handleWithStatus403(chain, request, responseToBeReturn, commResult);
                default:
                    return responseToBeReturn;
            }
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        return responseToBeReturn;
    }

    private Response handleWithStatus400(Chain chain, Request request,
            Response response, NVRestAPICommonResultResponse commResult) throws IOException {
        // Only ERR_TIME_INVALID leads to a resend; every other code returns the 400 response as
        // is.
        switch (commResult.result) {
            case ERR_INVALID_PARAM:
                return response;
            case ERR_TIME_INVALID:
                return syncTimestamp(chain, request, response, commResult);
            default:
                return response;
        }
    }

    private Response handleWithStatus403(Chain chain, Request request,
            Response response, NVRestAPICommonResultResponse commResult) throws IOException {
        switch (commResult.result) {
            case ERR_USER_TOKEN_EXPIRE:
                return handleRefreshToken(chain, request, response);
            default:
                return response;
        }
    }

    private Response handleRefreshToken(Chain chain, Request request, Response response) throws IOException {
        try {
            Request refreshRequest = generator.newRefreshTokenRequest();
            if ( null == refreshRequest ) return response;

            Response refreshResponse = chain.proceed(refreshRequest);
            if (refreshResponse.code() != HTTP_STATUS_200_SUCCESS) {
                ResponseCopy copy = new ResponseCopy(refreshResponse);
                LOG.warn("fail to refresh token, code:{}, body: {}", refreshResponse.code(), copy.content);
                return copy.response;
            }
            LOG.info("refresh success, update token and retry request");
            // onTokenRefreshed runs before getResendResult, so the request copy is built only
            // after the generator has seen the refresh response.
            generator.onTokenRefreshed(refreshResponse);
        } catch (NVAPIException e) {
            LOG.warn("fail to refresh token with url {}, reason: {}", config.getRefreshTokenUrl(), Throwables.getStackTraceAsString(e));
            return response;
        }
        return getResendResult(chain, request, response);
    }

    private Response syncTimestamp(Chain chain, Request request,
            Response response, NVRestAPICommonResultResponse commResult) throws IOException {
        boolean needResend = true;
        try {
            // The message must be JSON with a numeric time field. For example, {"time":12345}
            // passes 12345 to onTimeRefreshed with success true.
            JSONObject messageJson = new JSONObject(commResult.message);
            LOG.warn("commResult.message: {}", commResult.message);
            generator.onTimeRefreshed(true, messageJson.getLong("time"));
        } catch (JSONException e) {
            LOG.error("{}", Throwables.getStackTraceAsString(e));
            config.syncLocalTime();
            generator.onTimeRefreshed(false, System.currentTimeMillis());
            needResend = false;
        }
        return needResend ? getResendResult(chain, request, response) : response;
    }

    private Response getResendResult(Chain chain, Request request,
            Response response) throws IOException {
        Request resendRequest;
        try {
            // If the generator cannot copy the request, the response that prompted the retry is
            // returned.
            resendRequest = generator.copy(request);
        } catch (NVAPIException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            return response;
        }
        return chain.proceed(resendRequest);
    }

    /**
     * When the request builders, copy or onTokenRefreshed throw NVAPIException, the interceptor
     * returns the response it already holds.
     */
    interface RequestGenerator {
        Request newLoginRequest() throws NVAPIException;
        Request newRefreshTokenRequest() throws NVAPIException;
        Request copy(Request request) throws NVAPIException;
        NVRestAPICommonResultResponse parseResponse(String responseBody) throws IOException;
        void onTimeRefreshed(boolean success, long time);
        void onTokenRefreshed(Response response) throws NVAPIException;
    }

}
