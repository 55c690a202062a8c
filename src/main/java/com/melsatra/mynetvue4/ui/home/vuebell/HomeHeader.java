/*
 * Supplies the custom header for the home screen's pull-to-refresh layout and reacts to that
 * layout's refresh phases. It inflates its own layout as a child, but the views it shows and hides
 * come from the home screen binding passed in, not from that layout. A reset shows the device
 * icon, a prepare shows the spinner, and a refresh begin puts the loading text in the device name
 * field. The neeShow flag can hide the icon, spinner and name in every phase.
 */
package com.melsatra.mynetvue4.ui.home.vuebell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.melsatra.mynetvue4.HomeBinding;
import com.melsatra.mynetvue4.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeHeader extends FrameLayout implements PtrUIHandler {

    private static final Logger LOG = LoggerFactory.getLogger(HomeHeader.class.getSimpleName());

    private Context context;
    private HomeBinding mBinding;
    /**
     * When false, both startProgress and stopProgress hide the icon, the icon spinner and the
     * device name. nodePb is hidden in every case.
     */
    private boolean neeShow = true;

    public HomeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(attrs);
    }

    public HomeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(attrs);
    }

    /**
     * Only this constructor sets mBinding, and every refresh callback below reads the binding's
     * views through it.
     */
    public HomeHeader(Context context, HomeBinding mBinding) {
        super(context);
        this.context = context;
        this.mBinding = mBinding;
        initViews(null);
    }

    public void setNeedShowProgress(boolean need) {
        neeShow = need;
    }

    protected void initViews(AttributeSet attrs) {
        // Adds the inflated layout as a child of this FrameLayout. The attrs argument is not used.
        LayoutInflater.from(getContext()).inflate(R.layout.nv_pull_to_refresh_home_header, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Swaps the static icon for the spinner while a pull is being prepared.
     */
    private void startProgress() {
        mBinding.nodePb.setVisibility(View.GONE);
        mBinding.icon.setVisibility(View.GONE);
        mBinding.iconPb.setVisibility(neeShow ? View.VISIBLE : View.GONE);
        mBinding.deviceNameTv.setVisibility(neeShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the header to rest: the icon shows again and the spinner is hidden.
     */
    private void stopProgress() {
        mBinding.nodePb.setVisibility(View.GONE);
        mBinding.icon.setVisibility(neeShow ? View.VISIBLE : View.GONE);
        mBinding.iconPb.setVisibility(View.GONE);
        mBinding.deviceNameTv.setVisibility(neeShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        LOG.info("header reset");
        stopProgress();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        LOG.info("header refresh prepare");
        startProgress();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // The loading text stays until the presenter sets the device name again, either through
        // refreshNode or by clearing it when the list is empty.
        mBinding.deviceNameTv.setText(context.getString(R.string.loading));
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

    public void setDeviceName(String name) {
    }
}
