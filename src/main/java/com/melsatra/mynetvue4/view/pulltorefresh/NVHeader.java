/*
 * Switches the spinner and text as PtrFrameLayout reports the refresh lifecycle. Reset and prepare
 * show the pull hint, begin shows the spinner with the refreshing text, and complete hides the
 * spinner and shows the finished text. During a touch in the prepare phase, onUIPositionChange
 * picks the pull or release text by whether the offset has passed the refresh line. All texts are
 * string resources of the pull-to-refresh library.
 */
package com.melsatra.mynetvue4.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header: a line of text telling the user to pull or release, and a spinner
 * while the refresh runs. Add it to a PtrFrameLayout both as header view and as UI handler.
 */
public class NVHeader extends LinearLayout implements PtrUIHandler {
    private static final int PADDING_DP = 12;

    private final ProgressBar mProgress;
    private final TextView mText;
    private int mTextRes;

    public NVHeader(Context context) {
        this(context, null);
    }

    public NVHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Converts dp to pixels, rounding to the nearest pixel: 12 dp at density 1.5 is 18.5 after
        // the +0.5, which the cast truncates to 18.
        int padding = (int) (PADDING_DP * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, padding, padding, padding);

        // The small indeterminate spinner stays hidden until a refresh begins, and its right
        // margin of half the padding separates it from the text.
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setIndeterminate(true);
        LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressParams.rightMargin = padding / 2;
        addView(mProgress, progressParams);

        mText = new TextView(context);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Puts the header in its pull state at construction, so the text is set before the first
        // layout.
        showPullState(false);
    }

    private void showPullState(boolean overRefreshLine) {
        mProgress.setVisibility(View.GONE);
        setText(overRefreshLine ? in.srain.cube.views.ptr.R.string.cube_ptr_release_to_refresh
                : in.srain.cube.views.ptr.R.string.cube_ptr_pull_down_to_refresh);
    }

    private void setText(int resId) {
        // onUIPositionChange calls this on every move, so the cached id keeps the TextView from
        // being updated unless the hint actually changes; it starts at 0, which no resource has,
        // so the first call always sets text.
        if (resId != mTextRes) {
            mTextRes = resId;
            mText.setText(resId);
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        showPullState(false);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        showPullState(false);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mProgress.setVisibility(View.VISIBLE);
        setText(in.srain.cube.views.ptr.R.string.cube_ptr_refreshing);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // The finished text stays until the frame reports a reset.
        mProgress.setVisibility(View.GONE);
        setText(in.srain.cube.views.ptr.R.string.cube_ptr_refresh_complete);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // While the finger is down in the prepare phase the text follows the refresh line.
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE && isUnderTouch) {
            showPullState(indicator.isOverOffsetToRefresh());
        }
    }
}
