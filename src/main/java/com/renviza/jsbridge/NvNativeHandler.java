/*
 * Declares the services a host must supply. These are key-value storage in memory or preferences,
 * alerts, a loading indicator, signature headers, user info and routing. QR scanning and
 * geolocation hand back their results through callback interfaces instead of return values.
 */
package com.renviza.jsbridge;

import com.renviza.jsbridge.pojo.NvJsGeoLocation;
import com.renviza.jsbridge.pojo.NvJsRouterConfig;
import com.renviza.jsbridge.pojo.NvJsUserInfo;

import java.util.Map;

public interface  NvNativeHandler {

    String PREF_CACHE_KEY_PREFIX = "JsPrefStorage_";
    String PREF_CACHE_DEFAULT_VALUE = "{}";
    /**
     * Values for the cacheType argument of saveData and readData.
     */
    int STORAGE_TYPE_MEM_CACHE = 0;
    int STORAGE_TYPE_PREFERENCE_CACHE = 1;

    String ROUTER_METHOD_PUSH = "push";
    String ROUTER_METHOD_PRESENT = "present";
    String ROUTER_METHOD_SUBMIT = "submit";

    void saveData(String key, String value, int cacheType);

    String readData(String key, int cacheType);

    void showAlert(String title, String content, String buttonTitle);

    void showLoading();

    void hideLoading();

    Map<String, Object> getSignatureHeaders();

    interface NvJsQRCodeCallback {
        void onNativeGetQRCode(String qrCode);
    }
    /**
     * The scanned code comes back through the callback, so the result may arrive after this call
     * returns.
     */
    void scanQRCode(NvJsQRCodeCallback callback);

    interface NvJsGeoLocationCallback {
        void onNativeGetGeoLocation(NvJsGeoLocation geoLocation);
    }
    void getGeoLocation(NvJsGeoLocationCallback callback);

    NvJsUserInfo getUserInfo();

    void openRouter(NvJsRouterConfig config);
}
