/*
 * Welcome screen whose background strip slides sideways by itself while the user cannot scroll it.
 * onCreate binds the layout to a WelcomePresenter, which handles the buttons, and blocks touch on
 * the HorizontalScrollView. When the welcome animation property is on, an animator drives the
 * scroll position, and onDestroy cancels that animator. Each launch also records log-upload
 * permission as granted.
 */
package com.melsatra.mynetvue4.ui.welcome;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.WelcomeBinding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.common.log.LogUploadUtils;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WelcomeActivity extends BaseActivity {

    private static final Logger LOG = LoggerFactory.getLogger(WelcomeActivity.class.getSimpleName());

    /**
     * Null when the animation property is off, which is why onDestroy checks it.
     */
    private ValueAnimator animator;

    @Override
    protected void setupComponent() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelcomeBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_welcome);
        binding.setPresenter(new WelcomePresenter(this, binding));

        HorizontalScrollView scrollView = (HorizontalScrollView) binding.getRoot().findViewById(R.id.scrollView);

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so only the animator moves the strip.
                return true;
            }
        });
        if ((boolean)NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_ANIMATION_VISIBLE)) {
            showAnimator(scrollView);
        }
        this.showUploadLogTerms();
    }

    private void showAnimator(HorizontalScrollView scrollView) {
        // Scroll offsets run from 0 to 300 over 8 seconds; halfway through, at 4000 ms, the
        // default accelerate-decelerate easing gives 150.
        animator = ValueAnimator.ofInt(0, 300);
        animator.setDuration(8000);
        WelcomeAnimatorListener listener = new WelcomeAnimatorListener(scrollView);
        animator.addUpdateListener(listener);
        animator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    private void showUploadLogTerms() {
        boolean permission = LogUploadUtils.getUploadLogPermission(this);
        // Only a missing grant is written, so after the first launch this saves nothing.
        if (!permission) {
            LogUploadUtils.saveUploadLogPermission(this, true);
        }
    }

    /**
     * Static, so it holds only the scroll view and no reference to the activity.
     */
    private static class WelcomeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

        private HorizontalScrollView mScrollView;

        public WelcomeAnimatorListener(HorizontalScrollView scrollView) {
            this.mScrollView = scrollView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (this.mScrollView != null) {
                int value = (int) animation.getAnimatedValue();
                this.mScrollView.scrollTo(value, 0);
            }
        }
    }
}
