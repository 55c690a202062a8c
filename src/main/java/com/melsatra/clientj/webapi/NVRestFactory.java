package com.melsatra.clientj.webapi;

import com.melsatra.clientj.webapi.httpclient.NVHTTPRestClient;

/**
 * Rest Helper Class.
 *
 */
public class NVRestFactory {

    /**
     * Process-wide state; one of the init methods must run before setDefaultUrl or getRestClient,
     * otherwise the client is null.
     */
    private static NVKeyManager keyManager;
    private static String UCID;
    private static String UDID;
    private static NVRestClient restClient;

    /**
     * init NVRestFactory
     * @param ucid userClientId
     * @param udid userDeviceId
     * @param km keyManager
     */
    public static void init(NVKeyManager km, String ucid, String udid) {
        keyManager = km;
        UCID = ucid;
        UDID = udid;
        // Calling init again replaces the client and key manager for every later caller. This form
        // passes a null referer.
        restClient = new NVHTTPRestClient(UCID, UDID, km, null);
    }
    
    /**
     * init NVRestFactory
     * @param ucid userClientId
     * @param udid userDeviceId
     * @param km keyManager
     */
    public static void init(NVKeyManager km, String ucid, String udid, String referer) {
        keyManager = km;
        UCID = ucid;
        UDID = udid;
        restClient = new NVHTTPRestClient(UCID, UDID, km, referer);
    }

    /**
     * Forwards to the current client, so it must be called after init and again after any re-init.
     */
    public static void setDefaultUrl(String defaultUrl, String backupUrl) {
        restClient.setDefaultUrl(defaultUrl, backupUrl);
    }

    public static NVKeyManager getKeyManager() {
        return keyManager;
    }

    public static NVRestClient getRestClient() {
        return restClient;
    } 
}
