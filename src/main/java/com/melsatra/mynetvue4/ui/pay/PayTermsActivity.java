/*
 * Shows a terms page in a WebView. onCreate sets a plain layout without data binding, then init
 * finds the WebView and loads the address held in a string resource; start opens the screen from
 * another activity and onBcakClick closes it.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;

public class PayTermsActivity extends BaseActivity {
    
    private WebView webwiew;

    @Override
    protected void setupComponent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_cloud_terms);
        // init must run after the layout is set, since findViewById can only find the WebView once
        // the layout is inflated.
        init();
    }

    private void init() {
        webwiew = (WebView) findViewById(R.id.webwiew);
        webwiew.loadUrl(getString(R.string.cloud_url));
    }

    /**
     * The public method taking a View matches the form Android uses for onClick handlers named in
     * a layout.
     */
    public void  onBcakClick(View view){
        finish();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PayTermsActivity.class);
        activity.startActivity(intent);
    }
}
