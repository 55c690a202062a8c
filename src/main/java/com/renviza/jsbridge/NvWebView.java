package com.renviza.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.Arrays;

/**
 * A WebView that carries an NvJsBridge: pages call native code through the bridge object, and the
 * bridge's scripts plus the injection list are evaluated in the page.
 */
public class NvWebView extends WebView {

    private final NvJsBridge mBridge;

    public NvWebView(Context context) {
        this(context, null);
    }

    public NvWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public NvWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        mBridge = new NvJsBridge(context, new NvJsEvaluator() {
            @Override
            @SuppressLint("JavascriptInterface")
            public void addJsObject(Object jsObject, String name) {
                addJavascriptInterface(jsObject, name);
            }

            @Override
            public void evaluateJs(final String javascript) {
                // scripts must run on the view's thread
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    evaluateJavascript(javascript, null);
                } else {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            evaluateJavascript(javascript, null);
                        }
                    });
                }
            }
        });
    }

    /**
     * The native side of the page's calls; null detaches it.
     */
    public void setNativeHandler(NvNativeHandler handler) {
        mBridge.setNativeHandler(handler);
    }

    /**
     * Replaces the scripts injected after the bridge's own and injects them all again; null
     * leaves only the bridge's scripts.
     */
    public void setInjectionJsList(String[] jsList) {
        mBridge.setInjectionJsList(jsList == null ? null : Arrays.asList(jsList));
    }
}
