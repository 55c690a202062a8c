/*
 * Holds the device IDs, endpoint paths and a server clock offset shared by the client and its
 * interceptor. getTimestamp estimates server time as the last synced server time plus local time
 * elapsed since that sync. For example, after syncServerTime(1000) at local time 5000, a call at
 * local time 5300 returns 1300. The first call made before any sync sets both values to now, so
 * the offset is zero. syncLocalTime resets the offset to zero.
 */
package com.melsatra.clientj.webapi.httpclient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NVBaseHttpClientConfig {
    private final static long NOT_SYNCHRONIZED_SERVER_TS = -1;
    private final static Logger LOG = LoggerFactory.getLogger(NVBaseHttpClientConfig.class.getSimpleName());

    String ucid;
    String udid;

    private long serverTimestamp = NOT_SYNCHRONIZED_SERVER_TS;
    private long clientTimestamp = NOT_SYNCHRONIZED_SERVER_TS;
    private boolean supportTimeFixed = false;

    private String endpoint;
    private String refreshTokenPath;
    private String loginPath;

    NVBaseHttpClientConfig ucid(String ucid) {
        this.ucid = ucid;
        return this;
    }

    NVBaseHttpClientConfig udid(String udid) {
        this.udid = udid;
        return this;
    }

    NVBaseHttpClientConfig endpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    NVBaseHttpClientConfig loginPath(String loginPath) {
        this.loginPath = loginPath;
        return this;
    }

    NVBaseHttpClientConfig refreshTokenPath(String refreshTokenPath) {
        this.refreshTokenPath = refreshTokenPath;
        return this;
    }

    /**
     * The endpoint and path are joined without a separator, so exactly one of them should supply
     * the slash between them.
     */
    String getLoginUrl() {
        return String.format("%s%s", this.endpoint, this.loginPath);
    }


    String getRefreshTokenUrl() {
        return String.format("%s%s", this.endpoint, this.refreshTokenPath);
    }

    long getTimestamp() {
        if (serverTimestamp == NOT_SYNCHRONIZED_SERVER_TS) {
            clientTimestamp = System.currentTimeMillis();
            serverTimestamp = clientTimestamp;
        }
        return serverTimestamp + (System.currentTimeMillis() - clientTimestamp);
    }

    NVBaseHttpClientConfig syncLocalTime() {
        supportTimeFixed = false;
        clientTimestamp = System.currentTimeMillis();
        serverTimestamp = clientTimestamp;
        return this;
    }


    NVBaseHttpClientConfig syncServerTime(long timestampMs) {
        supportTimeFixed = true;
        clientTimestamp = System.currentTimeMillis();
        serverTimestamp = timestampMs;
        LOG.warn("update: server:{}, client:{}, supportTimeFixed:{}", serverTimestamp, clientTimestamp, supportTimeFixed);
        return this;
    }
}
