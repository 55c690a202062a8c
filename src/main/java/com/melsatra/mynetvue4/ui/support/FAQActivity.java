/*
 * Shows the FAQ page, whose address comes from a string resource, in a WebView on a screen without
 * a title bar. The more button closes it, and start() opens it from any activity.
 */
package com.melsatra.mynetvue4.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;

public class FAQActivity extends BaseActivity{

    @Override
    protected void setupComponent() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the content view is set, or Android rejects the window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_faq);
        WebView webView =(WebView) findViewById(R.id.webwiew);
        webView.loadUrl(getString(R.string.faq_url));
    }

    public void onMoreClick(View moreView) {
        finish();
    }

    /**
     * Launches the screen from the given activity with an explicit intent.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FAQActivity.class));
    }
}
