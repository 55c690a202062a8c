/*
 * Connects a web page's JavaScript with native code in both directions. Page script calls call(),
 * which strips an optional async callback name from the JSON params, records route-review options
 * from openRouter calls, and hands the rest to NvNativeBridge. Native code builds script with
 * generateJavaScript and gets the page's return value back through returnValue, matched by a
 * numeric id in mJsResultsHandlerMap. injectJs registers this object under getBridgeName() and
 * starts a SimpleJsInjectTask that evaluates the built-in asset scripts, then any external
 * scripts, toggling mJsInjected and the loading indicator. interceptRequest checks URLs against
 * the reject and intercept lists that parseReviews fills.
 */
package com.renviza.jsbridge;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.melsatra.client.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvJsBridge implements NvJsInjectable {
    private static final Logger LOGGER = LoggerFactory.getLogger(NvJsBridge.class.getSimpleName());
    /**
     * Asset file names loaded by checkInternalInjections; the array's length also tells whether
     * the cache in mJsInternalLists is complete.
     */
    private static final String[] INNER_INJECTIONS = {
            "nvjsbridge.js"
    };
    private static final String EMPTY_RETURN = "";
    /**
     * How long interceptRequestV1 blocks waiting for the page's answer before it returns null.
     */
    private static final int JS_METHOD_RETURN_TIMEOUT = 200;  // unit: millisecond
    private final NvJsEvaluator mEvaluator;
    private final NvNativeBridge mNativeBridge;
    /**
     * Pending callbacks keyed by call id. generateJavaScript adds one for each call that has a
     * handler, returnValue removes it after delivering the value, and interceptRequestV1 removes
     * its own on timeout so a late answer is dropped. It is a concurrent map because
     * interceptRequestV1 blocks on one thread while returnValue delivers on another.
     */
    private Map<Integer, NvJsResultsHandler> mJsResultsHandlerMap =
            new ConcurrentHashMap<>();
    /**
     * Built-in scripts, already wrapped with the javascript: prefix; filled lazily and guarded by
     * the list's own monitor in checkInternalInjections.
     */
    private final List<String> mJsInternalLists = new ArrayList<>();
    /**
     * Scripts given by setInjectionJsList, evaluated as they are, after the built-in ones, on each
     * injection.
     */
    private final List<String> mJsExternalLists = new ArrayList<>();
    /** route options */
    private List<String> mInterceptedUrls = new ArrayList<>();
    /**
     * Substrings that make interceptRequest return true; replaced as a whole whenever a review
     * carries rejectUrls.
     */
    private List<String> mRejectedUrls = new ArrayList<>();
    /**
     * Key saved by interceptRequest on an intercept match; while it is null or empty, intercept
     * matching is skipped.
     */
    private String mInterceptKeyword = null;
    /** guards interceptRequestV1 */
    private final ReentrantLock mInterceptLock = new ReentrantLock();

    private WeakReference<Context> mContextRef;
    /**
     * Next id handed out by generateJavaScript, incremented under this object's monitor; past
     * Integer.MAX_VALUE it wraps to negative values.
     */
    private volatile int callID = 0;
    /**
     * False while a SimpleJsInjectTask is running, and true once its onPostExecute has run.
     */
    private boolean mJsInjected = false;
    /**
     * The latest injection task, kept so that a new injectJs can cancel a run still in progress.
     */
    private SimpleJsInjectTask mSimpleJsInjectTask;

    NvJsBridge(Context context, NvJsEvaluator evaluator) {
        this.mEvaluator = evaluator;
        // Held weakly so the bridge does not keep the Context alive; once the Context is gone,
        // asset loading yields empty scripts.
        this.mContextRef = new WeakReference<>(context);
        // Each bridge owns its own NvNativeBridge; setNativeHandler must supply its handler before
        // page calls can succeed.
        this.mNativeBridge = new NvNativeBridge();
    }

    /**
     * implements in business client according actual needs
     */
    public void setNativeHandler(NvNativeHandler handler) {
        mNativeBridge.setHandler(handler);
    }

    boolean isJsInjected() {
        return mJsInjected;
    }

    /**
     * Replaces the external script list and resets all route-review state, so URLs or a keyword
     * taken from an earlier page's openRouter options stop applying, then injects again at once. A
     * null list leaves only the built-in scripts.
     */
    void setInjectionJsList(List<String> jsList) {
        mJsExternalLists.clear();
        mInterceptedUrls.clear();
        mRejectedUrls.clear();
        mInterceptKeyword = null;
        if (jsList != null) {
            mJsExternalLists.addAll(jsList);
        }
        injectJs();
    }

    /**
     * Prefixes the script with javascript: and decodes the bytes with the platform default
     * charset; an empty array gives just the prefix.
     */
    private String wrapJs(byte[] jsCodes) {
        return String.format("javascript:%s", new String(jsCodes));
    }

    /**
     * Loads the built-in scripts once. If the cache already holds as many entries as
     * INNER_INJECTIONS it returns; otherwise it rebuilds the cache from assets. A file that throws
     * IOException is logged and left out, so the count stays short and the next injection retries
     * all files. Identical script texts are stored once.
     */
    private void checkInternalInjections() {
        synchronized (mJsInternalLists) {
            if (INNER_INJECTIONS.length == mJsInternalLists.size()) {
                return;
            }

            mJsInternalLists.clear();
            for (int i = 0; i < INNER_INJECTIONS.length; i++) {
                String jsPathName = INNER_INJECTIONS[i];
                try {
                    String jsCodes = wrapJs(getInjectJsFromAssets(jsPathName));
                    if (!mJsInternalLists.contains(jsCodes)) {
                        mJsInternalLists.add(jsCodes);
                    }
                } catch (IOException e) {
                    LOGGER.error("{}: {}", jsPathName, e.getMessage());
                }
            }
        }
    }

    /**
     * generate javascript code that applies the named function with the given
     * arguments; if a handler is given, the return value is passed back to
     * native code via {link returnValue(callID,retValue)}
     *
     * @param methodName function name
     * @param args, used for js: Function.apply
     * @param handler, receives the value the js returns
     * @return fully available javascript code
     */
    String generateJavaScript(String methodName, Object[] args,
                                NvJsResultsHandler handler) {
        // Null means no arguments, which becomes the JSON array [] so that apply still receives an
        // array.
        if (args == null) {
            args = new Object[0];
        }
        List<Object> stringList = Arrays.asList(args);
        // Each argument becomes a JSON value, e.g. {"a", 1} gives ["a",1], which is then pasted in
        // as the argument list for apply.
        JSONArray jsonArray = new JSONArray(stringList);
        String jsonStr = jsonArray.toString();
        return generateJavaScript(methodName, jsonStr, handler);
    }

    /**
     * Builds a call that looks the function up first on window.nvJsFuncPool and then on window.
     * For example, methodName foo with args [1] gives
     * (window.nvJsFuncPool.foo||window.foo).apply(window.nvJsFuncPool||window,[1]). Here args must
     * already be the text of a JSON array.
     */
    String generateJavaScript(String methodName, String args,
                                NvJsResultsHandler handler) {
        String jsFunName = getBridgeName();
        String jsCommand = String.format("(window.nvJsFuncPool.%s||window.%s)" +
                ".apply(window.nvJsFuncPool||window,%s)",
                methodName, methodName, args);
        // With a handler, the call is wrapped so the page passes its result to returnValue: with
        // id 5 the text becomes nvJsBridgeStub.returnValue(5,<call>). The handler is put in the
        // map before the script is returned, so it is registered before the page can answer.
        if (null != handler) {
            int id;
            // callID is volatile, but ++ is not atomic, so the increment is done under the lock to
            // keep the ids unique.
            synchronized (this) {
                id = callID++;
            }
            jsCommand = String.format("%s.returnValue(%d,%s)",
                    jsFunName, id, jsCommand);
            mJsResultsHandlerMap.put(id, handler);
        }
        return jsCommand;
    }

    /**
     * @param url  api url (with arguments)
     * @return true: rejected, false: not rejected
     */
    boolean interceptRequest(String url) {
        // Null or empty URLs are never rejected and trigger no keyword save.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Matching is by substring: with rejectUrls ["api/login"], the URL "api/login?id=1" is
        // rejected. Empty entries are skipped so they cannot match every URL.
        for (String rejectUrl : mRejectedUrls) {
            if (!TextUtils.isEmpty(rejectUrl) && url.contains(rejectUrl)) {
                return true;
            }
        }

        // Intercept matching needs a keyword. On the first matching entry, the keyword is stored
        // as "true" through NvNativeBridge.saveData with type 0 for the page to read, and the URL
        // is still let through.
        if (!TextUtils.isEmpty(mInterceptKeyword) && mNativeBridge != null) {
            for (String interceptUrl : mInterceptedUrls) {
                if (!TextUtils.isEmpty(interceptUrl) && url.contains(interceptUrl)) {
                    // not rejected, but the keyword is saved for the page to read
                    mNativeBridge.saveData(mInterceptKeyword, Boolean.TRUE.toString());
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * asks the page's js whether the request is intercepted, waiting at most
     * JS_METHOD_RETURN_TIMEOUT for the answer.
     */
    @Deprecated
    String interceptRequestV1(String apiUrl) {
        // Serialises callers so that only one blocking query waits at a time.
        mInterceptLock.lock();
        try {
            if (mEvaluator == null) {
                return null;
            }
            // The single permit is taken at once, so the later tryAcquire blocks until the handler
            // releases it from returnValue or the timeout passes.
            final Semaphore semaphore = new Semaphore(1);
            // Carries the page's answer across threads; the handler fills it before releasing, so
            // it holds one element whenever tryAcquire succeeds.
            final List<String> results = new ArrayList<>(1);
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                LOGGER.error("first acquire lock interrupted");
                return null;
            }

            final NvJsResultsHandler handler = new NvJsResultsHandler() {
                        @Override
                        public void handleJsResults(String message) {
                            results.add(message);
                            semaphore.release();
                        }
                    };
            // Asks the page's nvJsInterceptRequest function about the URL; its return value comes
            // back through returnValue to the handler above.
            String jsCodes = generateJavaScript(
                    "nvJsInterceptRequest",
                    new Object[]{apiUrl},
                    handler);
            mEvaluator.evaluateJs(jsCodes);
            try {
                // On timeout the handler is removed by value, so a late returnValue finds no
                // handler.
                if (!semaphore.tryAcquire(JS_METHOD_RETURN_TIMEOUT, TimeUnit.MILLISECONDS)) {
                    mJsResultsHandlerMap.values().remove(handler);
                    LOGGER.warn("wait for local finder timed out");
                    return null;
                }
            } catch (InterruptedException e) {
                LOGGER.warn("wait for local finder interrupted");
                return null;
            }
            return results.get(0);
        } catch (Exception e) {
            LOGGER.error("interceptRequest: " + e.getMessage());
        } finally {
            mInterceptLock.unlock();
        }
        return null;
    }

    @Override
    public void injectJs() {
        // Registers this object under the bridge name so that page script can reach the
        // @JavascriptInterface methods; this is repeated on every injection.
        if (mEvaluator != null) {
            mEvaluator.addJsObject(this, getBridgeName());
        }

        // A run still in progress is cancelled. A cancelled AsyncTask does not reach
        // onPostExecute, so only the newest task sets mJsInjected to true.
        if (mSimpleJsInjectTask != null) {
            mSimpleJsInjectTask.cancel(true);
        }
        mSimpleJsInjectTask = new SimpleJsInjectTask(this);
        mSimpleJsInjectTask.execute();
    }

    // ---------------------------------------------------------------------- //
    // |                         native interface                           | //
    // ---------------------------------------------------------------------- //
    /**
     * implement by Js automatically, do not call this method directly
     */
    @JavascriptInterface
    @Keep
    public void init() {
        // intentionally empty
    }

    /**
     * implement by Js automatically, do not call this method directly
     *
     * @param methodName, function name
     * @param paramsJsonString, parameters passed from JS as a json string
     * @return result string returned to JS, "" when there is none
     */
    @SuppressWarnings("unused")  // will be invoked by Js
    @JavascriptInterface
    @Keep
    public String call(final String methodName, String paramsJsonString) {
        if (mNativeBridge == null || TextUtils.isEmpty(methodName)) {
            LOGGER.error("Js bridge method called, but there is not a " +
                    "JavascriptInterface object, please set JavascriptInterface " +
                    "object first!");
            return "";
        }
        try {
            LOGGER.error("paramsJsonString: " + paramsJsonString);
            // Params that cannot be parsed throw here, which leads to the alert below and an empty
            // result.
            JSONObject paramsObject = new JSONObject(paramsJsonString);
            boolean isJsAsyncTask = true;
            String jsAsyncTaskFun = "";
            // If the params carry the nvJsAsyncTask key, its value names a page function that
            // later receives the result. The key is removed so the native method sees only its own
            // parameters. getString throws when the key is absent, and that marks the call as
            // synchronous.
            try {
                String key = getJsAsyncTaskKey();
                jsAsyncTaskFun = paramsObject.getString(key);
                paramsObject.remove(key);
            } catch (Exception ignored) {
                //  will enter catch block only when the parameters
                //  do NOT contain the "JsAsyncTask" dynamic param!
                isJsAsyncTask = false;
            }

            // Runs first so that the route-review options of an openRouter call are recorded
            // before the router opens. It always returns null, so the call always goes on to
            // invoke.
            String results = interceptMethodJsCalling(methodName, paramsObject);
            if (!TextUtils.isEmpty(results)) {
                return results;
            }

            // With a callback name, the native method reports later through
            // SimpleJsAsyncTaskEvaluator, and the immediate result is the empty string from
            // NvNativeBridge. Without one, the method runs now and its string is returned to the
            // page.
            if (isJsAsyncTask) {
                // execute a dynamic complicated task
                SimpleJsAsyncTaskEvaluator jsAsyncTask =
                        new SimpleJsAsyncTaskEvaluator(mEvaluator, jsAsyncTaskFun);
                results = mNativeBridge.invoke(methodName, paramsObject, jsAsyncTask);
            } else {
                // direct & simple sync calling
                results = mNativeBridge.invoke(methodName, paramsObject, null);
            }
            return results.toString();
        } catch (Exception e) {
            // Failures, including the NullPointerException that NvNativeBridge throws when no
            // handler is set, are shown to the user as a page alert with the exception message,
            // and the page gets "".
            if (mEvaluator != null) {
                mEvaluator.evaluateJs(String.format("alert('ERROR! \\nCall " +
                        "failed：Function does not exist or parameter is " +
                        "invalid［%s］')", e.getMessage()));
            }
            e.printStackTrace();
            LOGGER.error(e.getMessage());
        }
        return "";
    }

    @SuppressWarnings("unchecked")
    private String interceptMethodJsCalling(String methodName, JSONObject paramsObject) {
        // Only openRouter is inspected. A JSON error in its options is logged and ignored, so the
        // router call still goes ahead.
        if (NvJsMethod.OPEN_ROUTER.MTH_NAME.equals(methodName)) {
            try {
                if (paramsObject.has(NvNativeBridge.JSON_OPTIONS)) {
                    parseRouterOptions(paramsObject.getJSONObject(
                            NvNativeBridge.JSON_OPTIONS));
                }
            } catch (Exception e) {
                e.printStackTrace();
                LOGGER.error(e.getMessage());
            }
        }
        return null;
    }

    /**
     * Reads options.resultReview, e.g.
     * {"resultReview":{"rejectUrls":["a"],"interceptUrls":["b"],"interceptKeyword":"k"}}; other
     * option keys are ignored here.
     */
    private void parseRouterOptions(JSONObject options) throws JSONException {
        if (options == null) {
            return;
        }

        // option: resultReview
        if (options.has(NvNativeBridge.JSON_RESULT_REVIEW)) {
            parseReviews(options.getJSONObject(NvNativeBridge.JSON_RESULT_REVIEW));
        }
    }

    /**
     * Each of the three keys is optional and handled on its own: rejectUrls replaces the reject
     * list, interceptUrls is appended to the intercept list, and interceptKeyword replaces the
     * keyword. A JSONException on a later key leaves the earlier updates in place.
     */
    private void parseReviews(JSONObject reviews) throws JSONException {
        // rejected join apis
        if (reviews.has(NvNativeBridge.JSON_REJECT_URLS)) {
            JSONArray rejectUrls = reviews.getJSONArray(NvNativeBridge.JSON_REJECT_URLS);
            if (rejectUrls != null) {
                // Because the list is replaced, a review with an empty rejectUrls array clears all
                // rejections.
                mRejectedUrls.clear();
                int len = rejectUrls.length();
                for (int i = 0; i < len; i++) {
                    mRejectedUrls.add(rejectUrls.getString(i));
                }
            }
        }

        // intercept join apis
        if (reviews.has(NvNativeBridge.JSON_INTERCEPT_URLS)) {
            JSONArray interceptUrls = reviews.getJSONArray(NvNativeBridge.JSON_INTERCEPT_URLS);
            if (interceptUrls != null) {
                // Nothing clears this list here, so repeated openRouter reviews add up entries
                // until setInjectionJsList resets them.
                int len = interceptUrls.length();
                for (int i = 0; i < len; i++) {
                    mInterceptedUrls.add(interceptUrls.getString(i));
                }
            }
        }

        // intercept keyword
        if (reviews.has(NvNativeBridge.JSON_INTERCEPT_KEYWORD)) {
            mInterceptKeyword = reviews.getString(NvNativeBridge.JSON_INTERCEPT_KEYWORD);
        }
    }

    /**
     * implement by Js automatically, do not call this method directly
     * receives the return value of js code built by
     * {@see generateJavaScript(...)}
     *
     * @param handleID,   id of the registered results handler
     * @param returnValue, value returned from js
     */
    @JavascriptInterface
    @Keep
    public void returnValue(int handleID, String returnValue) {
        // An unknown or already used id is ignored. The entry is removed after the handler runs,
        // so a repeated id finds nothing.
        NvJsResultsHandler handler = mJsResultsHandlerMap.get(handleID);
        if (handler != null) {
            handler.handleJsResults(returnValue);
            mJsResultsHandlerMap.remove(handleID);
        }
    }

    // ---------------------------------------------------------------------- //
    // |                             Utilities                              | //
    // ---------------------------------------------------------------------- //
    private byte[] getInjectJsFromAssets(String fileName) throws IOException {
        // Returns an empty array when the Context has been collected or FileUtils.isFileExist
        // returns false for the name; wrapJs then yields just the javascript: prefix.
        Context context = mContextRef.get();
        if (context == null || !FileUtils.isFileExist(fileName)) {
            return new byte[0];
        }

        InputStream inputStream = context.getAssets().open(fileName);
        if (inputStream == null) {
            return new byte[0];
        }
        // The stream is closed even when reading fails, and the IOException still reaches
        // checkInternalInjections.
        try {
            return IOUtils.toByteArray(inputStream);
        } finally {
            inputStream.close();
        }
    }

    /**
     * special marker, the param carrying the js callback name of an
     * asynchronous call, do NOT change it at will, reserved.
     */
    private String getJsAsyncTaskKey() {
        return "nvJsAsyncTask";
    }

    // ---------------------------------------------------------------------- //
    // |                    Getter/Setter & Inner Helper                    | //
    // ---------------------------------------------------------------------- //
    String getBridgeName() {
        // Used both as the name this object is registered under and as the receiver of returnValue
        // in generated script, so the two always agree.
        return "nvJsBridgeStub";
    }

    String getJsInterceptResultKey() {
        return "jsInterceptResp";
    }

    /**
     * Runs one injection pass: setup on the UI thread, loading of the built-in scripts in the
     * background, each script handed back to the UI thread for evaluation, and completion on the
     * UI thread. It holds the bridge weakly, and each step stops quietly once the bridge is gone.
     */
    private static class SimpleJsInjectTask extends AsyncTask<Void, String, String> {
        private WeakReference<NvJsBridge> mBridge;

        private SimpleJsInjectTask(NvJsBridge bridge) {
            mBridge = new WeakReference<>(bridge);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            NvJsBridge bridge = mBridge.get();
            if (bridge == null) {
                return;
            }

            // Cleared before anything is evaluated, so isJsInjected reports false for the whole
            // pass.
            bridge.mJsInjected = false;
            LOGGER.debug("injectJs-start");

            NvNativeHandler handler = bridge.mNativeBridge.getHandler();
            if (handler != null) {
                handler.showLoading();
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            int itemCount;
            NvJsBridge bridge = mBridge.get();
            if (bridge == null) {
                return null;
            }

            // Asset reading happens here, off the UI thread. Built-in scripts are published before
            // external ones, each list in its own order.
            bridge.checkInternalInjections();
            itemCount = bridge.mJsInternalLists.size();
            for (int i = 0; i < itemCount; i++) {
                try {
                    // publishProgress passes each script to onProgressUpdate on the UI thread, so
                    // evaluation itself never runs in the background.
                    publishProgress(bridge.mJsInternalLists.get(i));
                } catch (Exception ex) {
                    LOGGER.error("internal: {}, {}", i, ex.getMessage());
                }
            }
            itemCount = bridge.mJsExternalLists.size();
            for (int i = 0; i < itemCount; i++) {
                try {
                    publishProgress(bridge.mJsExternalLists.get(i));
                } catch (Exception ex) {
                    LOGGER.error("external: {}, {}", i, ex.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            if (values == null || values.length < 1) {
                return;
            }
            String jsBuff = values[0];
            NvJsBridge bridge = mBridge.get();
            if (bridge == null) {
                return;
            }
            // Empty scripts are skipped, and nothing is evaluated without an evaluator.
            if (!TextUtils.isEmpty(jsBuff) && bridge.mEvaluator != null) {
                bridge.mEvaluator.evaluateJs(jsBuff);
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            LOGGER.debug("injectJs-end");

            NvJsBridge bridge = mBridge.get();
            if (bridge == null) {
                return;
            }

            // Set only after every script has been published. The showLoading in onPreExecute is
            // paired with the hideLoading here.
            bridge.mJsInjected = true;
            NvNativeHandler handler = bridge.mNativeBridge.getHandler();
            if (handler != null) {
                handler.hideLoading();
            }
        }
    }

    /**
     * Sends native results to the page function named by the call's nvJsAsyncTask param.
     * updateProgress calls the function and keeps it; execute calls it and then deletes it from
     * window, so execute must be the last report.
     */
    private static class SimpleJsAsyncTaskEvaluator implements NvJsAsyncTask {
        private NvJsEvaluator mEvaluator;
        private String mJsAsyncTask;

        SimpleJsAsyncTaskEvaluator(NvJsEvaluator evaluator, String jsAsyncTask) {
            this.mEvaluator = evaluator;
            this.mJsAsyncTask = jsAsyncTask;
        }

        @Override
        public void execute(String url) {
            executeJsAsyncTask(url, true);
        }

        @Override
        public void updateProgress(String url) {
            executeJsAsyncTask(url, false);
        }

        private void executeJsAsyncTask(String url, boolean finish) {
            StringBuilder jsBuilder;
            try {
                // Null becomes an empty argument. URLEncoder turns spaces into +, which
                // decodeURIComponent would keep, so + is replaced by %20; a literal + was already
                // encoded as %2B. For example, "a b+c" becomes a%20b%2Bc, and the page receives "a
                // b+c".
                String jsParams = (url == null) ? "" : url;
                jsParams = URLEncoder.encode(jsParams, "UTF-8");
                jsParams = jsParams.replaceAll("\\+", "%20");
                // With callback cb the script is cb(decodeURIComponent("...")); and, when
                // finishing, delete window.cb is appended.
                jsBuilder = new StringBuilder(
                        String.format("%s(decodeURIComponent(\"%s\"));",
                                mJsAsyncTask, jsParams));
                if (finish) {
                jsBuilder.append("delete window.")
                        .append(mJsAsyncTask);
                }
                if (mEvaluator != null) {
                    mEvaluator.evaluateJs(jsBuilder.toString());
                }
            } catch (UnsupportedEncodingException e) {
                LOGGER.error(e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
