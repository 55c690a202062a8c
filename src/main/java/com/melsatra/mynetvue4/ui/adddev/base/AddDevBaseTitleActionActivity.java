/*
 * Base activity for the add-device title bar: back finishes only this screen, while cancel passes
 * the tapped view's context to HomeActivity.startClearTop.
 */
package com.melsatra.mynetvue4.ui.adddev.base;

import android.view.View;

import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;

public class AddDevBaseTitleActionActivity extends BaseActivity {

    @Override
    protected void setupComponent() {

    }

    public void onBackClick(View v) {
        finish();
    }

    public void onCancelClick(View v) {
        HomeActivity.startClearTop(v.getContext());
    }
}
