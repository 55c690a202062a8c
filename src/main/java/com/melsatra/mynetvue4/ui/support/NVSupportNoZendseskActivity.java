/*
 * Shows the support menu used when Zendesk support is turned off, with each item opening a local
 * screen for FAQ, terms or feedback. Two app properties decide whether the terms and feedback
 * items appear. Nothing is injected, so setupComponent is empty.
 */
package com.melsatra.mynetvue4.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.utils.ActivityUtils;

public class NVSupportNoZendseskActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_support_no_zendesk);
        findViewById(R.id.user_terms).setVisibility(((Boolean)NVPropertyManager.get(NVPropertyKey.APP_CFG_USER_ITEM_VISIBLE)) ? View.VISIBLE : View.GONE);
        // The feedback item is hidden when APP_CFG_MENU_SUPORT_FEEDBACK_GONE is true, the inverse
        // of how the terms flag above works.
        findViewById(R.id.feed_back).setVisibility(!((Boolean)NVPropertyManager.get(NVPropertyKey.APP_CFG_MENU_SUPORT_FEEDBACK_GONE)) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setupComponent() {

    }

    public void faqClick(View view){
        FAQActivity.start(this);
    }


    public void userClick(View view) {
        UserItemActivity.start(this);
    }

    public void feedClick(View view) {
        FeedBackActivity.start(this);
    }

    public void onMoreClick(View view) {
        finish();
    }

    /**
     * Opens this screen directly without checking the Zendesk property, unlike
     * NVSupportActivity.start, which chooses between the two menus.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, NVSupportNoZendseskActivity.class);
        activity.startActivity(intent);

    }
}
