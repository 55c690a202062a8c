/*
 * Shows the terms page by loading the URL from the terms_url string resource into a WebView, in a
 * window without a title bar.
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

public class UserItemActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before the content view is set, or Android rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_useritem);
        WebView webView = (WebView) findViewById(R.id.webwiew);
        webView.loadUrl(getString(R.string.terms_url));
    }

    @Override
    protected void setupComponent() {

    }

    /**
     * Closes this screen and returns to whichever support menu started it.
     */
    public void onMoreClick(View view) {
        finish();
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity, UserItemActivity.class);
        activity.startActivity(intent);
    }
}
