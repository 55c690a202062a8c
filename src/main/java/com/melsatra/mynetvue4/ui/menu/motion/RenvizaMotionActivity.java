/*
 * Shows a pull-to-refresh list of motion events for a time window and loads more events as the
 * user scrolls. onCreate builds the model, the presenter and the adapter, gives the adapter to the
 * presenter, and wires up the scroll and pull handlers. initData then copies startTime and endTime
 * from the intent into the model and starts a refresh. A refresh resets paging and calls
 * getMotion(false, mPtrListener, …), while scrolling to the end calls getMotion(true, null, …) for
 * as long as the model holds any non-null start key. onCreate reads the injected historyManager
 * and clientManager, so setupComponent's injection must already be done by then.
 */
package com.melsatra.mynetvue4.ui.menu.motion;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.callback.OnPtrRefreshCompleteListener;
import com.melsatra.mynetvue4.databinding.RenvizaMotionActivityBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.history.listener.EndlessRecyclerOnScrollListener;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RenvizaMotionActivity extends BaseActivity {

    private final static Logger LOG = LoggerFactory.getLogger(RenvizaMotionActivity.class.getSimpleName());

    @Inject
    HistoryManager historyManager;
    @Inject
    AmazonClientManager clientManager;

    private RenvizaMotionAdapter mAdapter;
    private RenvizaMotionPresenter mPresenter;
    private RenvizaMotionModel mModel;
    private RenvizaMotionActivityBinding mBinding;
    /**
     * onComplete records the current item count as the baseline the endless listener compares
     * later growth against, then ends the pull animation.
     */
    private OnPtrRefreshCompleteListener mPtrListener = new OnPtrRefreshCompleteListener() {
        @Override
        public void onComplete() {
            if (mAdapter != null && mScrollListener != null) {
                mScrollListener.setPreviousItemCount(mAdapter.getItemCount());
            }
            mBinding.motionPtrLayout.refreshComplete();
        }

        @Override
        public void onFailed() {
            mBinding.motionPtrLayout.refreshComplete();
        }
    };
    private LinearLayoutManager mLayoutManager;
    private EndlessRecyclerOnScrollListener mScrollListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseLogUtils.logEventClick(this, "history", "RenvizaMotionActivity",
                "RenvizaMotionActivity", "history");
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.renviza_motion_activity);
        mModel = new RenvizaMotionModel();
        mPresenter = new RenvizaMotionPresenter(mModel, this, historyManager);
        mAdapter = new RenvizaMotionAdapter(mPresenter, clientManager);
        mPresenter.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        // Keeps up to 10 spare views of type 1, which the adapter uses for motion event rows.
        mBinding.motionList.getRecycledViewPool().setMaxRecycledViews(1, 10);
        mBinding.motionList.setLayoutManager(mLayoutManager);
        mBinding.motionList.setItemAnimator(new DefaultItemAnimator());
        mBinding.motionList.setAdapter(mAdapter);
        mScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public boolean hasMoreDataToLoad() {
                // More than one item is required, because the footer alone counts as one; an empty
                // list therefore never pages.
                return mAdapter != null && mAdapter.getItemCount() > 1 && hasMoreData();
            }

            @Override
            public void onLoadMore() {
                LOG.info("begin to load more motion event");
                // Passes a null listener, so a load-more does not complete the pull-to-refresh.
                mPresenter.getMotion(true,
                        null, mModel.startTime, mModel.endTime);
            }
        };
        mBinding.motionList.setOnScrollListener(mScrollListener);
        initPullToRefreshLayout();
        initData();
    }

    /**
     * Returns true when any start key is non-null; for example, {a:null, b:"k"} gives true, while
     * an empty or null map gives false.
     */
    private boolean hasMoreData() {
        if (mModel != null && mModel.startKeys != null) {
            for (String s : mModel.startKeys.values()) {
                if (s != null) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    private void initData() {
        try {
            // Values of 0 or below are ignored, so the model keeps its defaults: 0 and the time it
            // was created. A parsing exception is printed and the defaults are kept.
            long endTime = new ExtrasParser(getIntent()).endTime();
            long startTime = new ExtrasParser(getIntent()).startTime();
            if (endTime > 0){
                mModel.endTime = endTime;
            }
            if (startTime > 0){
                mModel.startTime = startTime;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // After 100 ms, autoRefresh triggers onRefreshBegin, which performs the first load.
        mBinding.motionPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.motionPtrLayout.autoRefresh(true);
            }
        }, 100);
    }

    private void initPullToRefreshLayout() {
        // Stops horizontal drags from starting a pull.
        mBinding.motionPtrLayout.disableWhenHorizontalMove(true);
        NVHeader header = new NVHeader(this);
        mBinding.motionPtrLayout.setHeaderView(header);
        // The header is both the view and a UI handler, so it receives pull and refresh state
        // changes.
        mBinding.motionPtrLayout.addPtrUIHandler(header);
        mBinding.motionPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh can start only when none is running and the list is scrolled fully to
                // the top.
                return !mBinding.motionPtrLayout.isRefreshing() && checkThisCanDoRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The scroll listener is reset before reloading, so paging restarts from the new
                // result.
                mScrollListener.reset();
                mPresenter.getMotion(false,
                        mPtrListener, mModel.startTime, mModel.endTime);
            }
        });
    }

    public boolean checkThisCanDoRefresh() {
        // True when item 0 is first and its top edge sits at 0; a null layout manager counts as
        // being at the top.
        return mLayoutManager == null ||
                (mLayoutManager.findFirstVisibleItemPosition() == 0 && mLayoutManager.getChildAt(0).getTop() == 0);
    }

    @Override
    protected void setupComponent() {
        NVApplication.get(this).getUserComponent().inject(this);
    }

    public static void start(Context context) {
        // The default window runs from time 0 to now.
        start(context, 0, System.currentTimeMillis());
    }

    public static void start(Context context, long startTime, long endTime) {
        new IntentBuilder(context, RenvizaMotionActivity.class)
                .startTime(startTime)
                .endTime(endTime)
                .start(context);
    }

    public void onMoreClick(View view) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending task when the screen is destroyed.
        if (mPresenter != null)
            mPresenter.cancelTask();
    }
}
