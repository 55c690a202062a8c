/*
 * Dispatches page calls arriving through NvJsBridge.call to an NvNativeHandler by method name.
 * invoke parses the name into an NvJsMethod, then goes one of two ways depending on whether an
 * NvJsAsyncTask is given. The synchronous switch may return a string to the page. The asynchronous
 * switch's handlers report later through the task and return the empty string. setHandler must be
 * called before invoke, which otherwise throws; the JSON_* keys name the openRouter options that
 * NvJsBridge reads for URL review.
 */
package com.renviza.jsbridge;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.renviza.jsbridge.pojo.NvJsGeoLocation;
import com.renviza.jsbridge.pojo.NvJsRouterConfig;
import com.renviza.jsbridge.pojo.NvJsUserInfo;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvNativeBridge {
    static final String JSON_OPTIONS = "options";
    static final String JSON_RESULT_REVIEW = "resultReview";
    static final String JSON_REJECT_URLS = "rejectUrls";
    static final String JSON_INTERCEPT_URLS = "interceptUrls";
    static final String JSON_INTERCEPT_KEYWORD = "interceptKeyword";

    private static final Logger LOGGER = LoggerFactory.getLogger(NvNativeBridge.class.getSimpleName());
    private NvNativeHandler mNativeHandler;
    /**
     * Result for calls with nothing to return, for unknown methods, and for any failure inside
     * dispatch.
     */
    private final String NO_RETURN_VALUE = "";

    void setHandler(NvNativeHandler handler) {
        this.mNativeHandler = handler;
    }

    NvNativeHandler getHandler() {
        return mNativeHandler;
    }

    String invoke(String methodName, JSONObject params, NvJsAsyncTask task)
            throws JSONException {
        // These two checks sit outside the try, so their NullPointerExceptions reach
        // NvJsBridge.call, which shows them as a page alert.
        if (TextUtils.isEmpty(methodName)) {
            throw new NullPointerException("method not found !");
        }
        if (mNativeHandler == null) {
            throw new NullPointerException("native handler is null !");
        }
        // Null params give an empty result without touching the handler.
        if (params == null) {
            return NO_RETURN_VALUE;
        }

        try {
            NvJsMethod method = NvJsMethod.parse(methodName);
            LOGGER.debug(String.format("mth: %s, params: %s, task: %s",
                    methodName, params.toString(), task));
            // for normal processing
            if (method == null) {
                return NO_RETURN_VALUE;
            }
            // The two switches cover different methods: a method called in the wrong mode, such as
            // scanQRCode without a callback or getUserInfo with one, falls to a default branch and
            // does nothing.
            if (task == null) {
                return handleJsCall(method, params);
            }
            return handleJsAsyncTask(method, params, task);
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.info(e.getMessage());
        }
        return NO_RETURN_VALUE;
    }

    /**
     * Used by NvJsBridge.interceptRequest; the value is always stored with type 0.
     */
    void saveData(String key, String value) {
        mNativeHandler.saveData(key, value, 0);
    }

    private String handleJsCall(NvJsMethod method, JSONObject params) throws JSONException {
        // Only getUserInfo, getSignatureHeaders and readData return data; the other methods act
        // and return "".
        switch (method) {
            case SHOW_ALERT:
                showAlert(params);
                break;
            case SHOW_LOADING:
                showLoading(params);
                break;
            case HIDE_LOADING:
                hideLoading(params);
                break;
            case OPEN_ROUTER:
                openRouter(params);
                break;
            case GET_USER_INFO:
                return getUserInfo(params);
            case GET_SINGNATURE_HEADERS:
                return getSignatureHeaders(params);
            case SAVE_DATA:
                saveData(params);
                break;
            case READ_DATA:
                return readData(params);
            case AJAX_REQUEST:
                LOGGER.info("AJAX_REQUEST(sync): " + params.toString());
                break;
            default:
                break;
        }
        return NO_RETURN_VALUE;
    }

    private String handleJsAsyncTask(NvJsMethod method, JSONObject params, NvJsAsyncTask task)
            throws JSONException {
        switch (method) {
            case AJAX_REQUEST:
                LOGGER.info("AJAX_REQUEST(async): " + params.toString());
                break;
            case SCAN_QRCODE:
                scanQRCode(params, task);
                break;
            case GET_GEO_LOCATION:
                getGeoLocation(task);
                break;
            case EXEC_COUNT_DOWN_TASK:
                executeCountDownTask(params, task);
                break;
            default:
                break;
        }
        return NO_RETURN_VALUE;
    }

    private String getUserInfo(JSONObject params) throws JSONException {
        NvJsUserInfo userInfo = mNativeHandler.getUserInfo();
        JSONObject userJson = new JSONObject();
        // Maps the handler's fields onto the lowercase keys the page reads, e.g. userID to userid.
        userJson.put("userid", userInfo.userID);
        userJson.put("username", userInfo.userName);
        userJson.put("email", userInfo.email);
        userJson.put("nickname", userInfo.nickName);
        userJson.put("region", userInfo.region);
        userJson.put("localEndpoint", userInfo.localEndpoint);
        LOGGER.debug("userInfo: " + userJson.toString());
        return userJson.toString();
    }

    private void getGeoLocation(final NvJsAsyncTask asyncTask) {
        mNativeHandler.getGeoLocation(new NvNativeHandler.NvJsGeoLocationCallback() {
            @Override
            public void onNativeGetGeoLocation(NvJsGeoLocation geoLocation) {
                try {
                    // A null location is replaced by a default NvJsGeoLocation, so the page
                    // callback is still called, with that object's latitude and longitude.
                    if (geoLocation == null) {
                        geoLocation = new NvJsGeoLocation();
                    }
                    JSONObject location = new JSONObject();
                    location.put("latitude", geoLocation.latitude);
                    location.put("longitude", geoLocation.longitude);
                    LOGGER.debug("geoLocation: " + location.toString());

                    // execute is the final report, so the page callback is deleted after it
                    // receives the JSON.
                    asyncTask.execute(location.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private String getSignatureHeaders(JSONObject params) throws JSONException {
        Map<String, Object> heads = mNativeHandler.getSignatureHeaders();
        JSONObject headJson = new JSONObject();
        Set<Map.Entry<String, Object>> entries = heads.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            // Entries with a null or empty key are skipped; e.g. {"":"x","sig":"y"} becomes
            // {"sig":"y"}.
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            headJson.put(entry.getKey(), entry.getValue());
        }
        return headJson.toString();
    }

    private void saveData(JSONObject params) throws JSONException {
        // key, type and value are all required; a missing one throws JSONException, and invoke
        // returns "" without saving.
        String key = params.getString("key");
        int type = params.getInt("type");
        String value = params.getString("value");
        mNativeHandler.saveData(key, value, type);
    }

    private String readData(JSONObject params) throws JSONException {
        String key = params.getString("key");
        int type = params.getInt("type");
        return mNativeHandler.readData(key, type);
    }

    private void showAlert(JSONObject params) throws JSONException {
        // title, msg and okTitle are all required; if any is missing, no alert is shown.
        String title = params.getString("title");
        String msg = params.getString("msg");
        String ok = params.getString("okTitle");
        mNativeHandler.showAlert(title, msg, ok);
    }

    private void showLoading(JSONObject params) {
        mNativeHandler.showLoading();
    }

    private void hideLoading(JSONObject params) {
        mNativeHandler.hideLoading();
    }

    private void scanQRCode(JSONObject params, final NvJsAsyncTask asyncTask) {
        mNativeHandler.scanQRCode(new NvNativeHandler.NvJsQRCodeCallback() {
            @Override
            public void onNativeGetQRCode(String qrCode) {
                // A null result is sent as an empty string, so the page callback always gets a
                // string and is then deleted.
                if (qrCode == null) {
                    qrCode = "";
                }
                asyncTask.execute(qrCode);
            }
        });
    }

    private void openRouter(JSONObject params) throws JSONException {
        // options is read as text, so an object sent by the page arrives as its JSON string.
        // Unlike NvJsBridge, which treats options as optional, this method requires all three keys
        // before the router opens.
        String method = params.getString("method");
        String routerURL = params.getString("routerURL");
        String options = params.getString("options");
        NvJsRouterConfig config = new NvJsRouterConfig(method, routerURL, options);
        mNativeHandler.openRouter(config);
    }

    private void executeCountDownTask(JSONObject params, NvJsAsyncTask task)
            throws JSONException {
        // Both values are required; the timer reports each tick and its completion through the
        // page callback.
        long millsTotal = params.getLong("millsTotal");
        long millsInterval = params.getLong("millsInterval");
        new NvNativeCountDownTimer(task, millsTotal, millsInterval).start();
    }

    private static class NvNativeCountDownTimer extends CountDownTimer {
        private final NvJsAsyncTask mJsAsyncTask;
        private int count;  // max progress
        private int progress;  // current progress

        NvNativeCountDownTimer(NvJsAsyncTask asyncTask,
                                long millsTotal,
                                long millsInterval) {
            // Runs one interval longer than millsTotal. With millsTotal 3000 and millsInterval
            // 1000, the timer lasts 4000 ms and count is 3. An interval of 0 divides by 1, so
            // count equals millsTotal.
            super(millsTotal + millsInterval, millsInterval);
            this.mJsAsyncTask = asyncTask;
            this.count = (int) (millsTotal / (0L == millsInterval ? 1: millsInterval));
            // progressCurrent starts at 1 and rises by one with each tick.
            this.progress = 1;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                JSONObject progress = new JSONObject();
                // format: {"progressCurrent": currentIndex, "progressTotal": maxTimes}
                progress.put("progressCurrent", this.progress++);
                progress.put("progressTotal", this.count);
                mJsAsyncTask.updateProgress(progress.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            // An empty final report calls the page callback once more and then deletes it.
            mJsAsyncTask.execute("");
        }
    }
}
