/*
 * Shows four test-entry buttons in a floating panel, inflated into this LinearLayout and handed to
 * a hover controller through getView. Each click goes through onClick, which starts a test
 * activity and then collapses the hover through a weakly held controller. The third entry first
 * needs a logged-in user; without one it flashes a tip on the button instead. The panel is not
 * fullscreen, and its show and hide callbacks do nothing.
 */
package com.melsatra.mynetvue4.hover.nvsettings;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.ui.tests.BackDoorActivity;
import com.melsatra.mynetvue4.ui.tests.LoginBackDoorActivity;
import com.melsatra.mynetvue4.ui.tests.PosternActivity;
import com.melsatra.mynetvue4.ui.tests.funcsetting.TestFuncSettingDeviceListActivity;

import io.eldavik.hover.Content;
import io.eldavik.hover.HoverViewController;

import java.lang.ref.WeakReference;

public class NVSettingsHoverContent extends LinearLayout implements Content, View.OnClickListener {

    /**
     * Held weakly so this view does not keep the controller alive; if the controller is gone,
     * clicks still start activities but nothing collapses.
     */
    private WeakReference<HoverViewController> mHoverCtrlRef;

    public NVSettingsHoverContent(@NonNull Context context, HoverViewController controller) {
        super(context);
        mHoverCtrlRef = new WeakReference<>(controller);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.hover_view_nvsettings, this, true);

        setOnClickListener(R.id.btn_backdoor01);
        setOnClickListener(R.id.btn_backdoor02);
        setOnClickListener(R.id.btn_backdoor03);
        setOnClickListener(R.id.btn_backdoor04);
    }

    /**
     * Ids that the inflated layout lacks are skipped rather than failing.
     */
    private final void setOnClickListener(@IdRes int id) {
        View v = findViewById(id);
        if (v != null) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the third entry checks this; a null application or a null user component both count
        // as not logged in.
        NVApplication application = NVApplication.get(getContext());

        switch (v.getId()) {
            case R.id.btn_backdoor01:
                LoginBackDoorActivity.start(getContext());
                break;
            case R.id.btn_backdoor03:
                if (application == null || application.getUserComponent() == null) {
                    presentTips(v, "Please login first~");
                    return;
                }
                PosternActivity.start(getContext());
                break;
            case R.id.btn_backdoor02:
                BackDoorActivity.start(getContext());
                break;
            case R.id.btn_backdoor04:
                TestFuncSettingDeviceListActivity.start(getContext());
                // the hover stays expanded for this entry
            default:
                return;
        }
        // Reached only by entries that break out of the switch, so the refused-login path leaves
        // the hover open while its tip shows.
        HoverViewController controller = mHoverCtrlRef.get();
        if (controller != null) {
            controller.collapse();
        }
    }

    /**
     * Swaps the button label for the tip for 3000 ms, then restores the old label; non-buttons and
     * empty tips are ignored. If the label already equals the tip, a restore is pending, so a
     * second tap returns early instead of saving the tip as the label to restore, which would
     * leave it stuck.
     */
    protected void presentTips(View v, String tips) {
        if (v == null || !(v instanceof Button) || TextUtils.isEmpty(tips)) {
            return;
        }
        final Button b = (Button) v;
        final String lastTest = b.getText().toString();
        if (lastTest.equals(tips)) {
            return;
        }
        b.setText(tips);
        b.postDelayed(new Runnable() {
            @Override
            public void run() {
                b.setText(lastTest);
            }
        }, 3 * 1000);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {

    }
}
