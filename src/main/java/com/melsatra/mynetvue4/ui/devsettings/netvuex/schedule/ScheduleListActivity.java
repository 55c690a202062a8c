/*
 * Shows a device's door-opening schedules in a pull-to-refresh list that loads more pages as the
 * user scrolls. Injected fields supply the device node and manager, which feed a model and
 * presenter. Refresh and scroll events ask the presenter to fetch a page, and the presenter calls
 * back into refreshList with the parsed items. The first page replaces the list and later pages
 * are appended. instanceKey is read from saved state or the intent, used to look up the injection
 * component, and saved again so a recreated activity finds the same component.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.callback.OnPtrRefreshCompleteListener;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.databinding.ScheduleListActivityBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.history.listener.EndlessRecyclerOnScrollListener;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduleListActivity extends BaseActivity {
    public static final Logger LOG = LoggerFactory.getLogger(ScheduleListActivity.class.getSimpleName());
    /**
     * Shared by the pull-to-refresh handler and the load-more listener, so the spinner is stopped
     * whether a request was a first page or a later one.
     */
    private OnPtrRefreshCompleteListener mPtrListener = new OnPtrRefreshCompleteListener() {
        @Override
        public void onComplete() {
            mBinding.schedulePtrLayout.refreshComplete();
        }

        @Override
        public void onFailed() {
            mBinding.schedulePtrLayout.refreshComplete();
            // After a failure an already shown list is kept; only when nothing has been set yet
            // does the empty view appear, so a failed first load never leaves a blank list.
            if (mBinding.scheduleList.getAdapter() == null) {
                mBinding.scheduleList.setAdapter(new EmptyListAdapter());
            }
        }
    };
    /**
     * Filled by setupComponent from the media component; the fields are package-visible so the
     * members injector can assign them directly.
     */
    @Inject
    DeviceManager        mDeviceManager;
    @Inject
    NVLocalDeviceNode    deviceNode;
    /**
     * Set first by preSetupComponent from extras, then assigned again by injection; the presenter
     * reads it when opening the detail page.
     */
    @Inject
    Long                 instanceKey;
    private ScheduleListModel   mModel;
    private ScheduleListPresenter   mPresenter;
    private ScheduleListAdapter mAdapter;
    private ScheduleListActivityBinding mBinding;
    private LinearLayoutManager         mLayoutManager;
    private EndlessRecyclerOnScrollListener mScrollListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.info("after injected: instanceKey={}", instanceKey);
        // Built before the binding so the scroll and refresh callbacks installed by initBinding
        // find a presenter when they fire.
        initPresenterAndModel();
        initBinding();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from the detail page reloads the first page and shows
        // changes made there.
        initData();
    }

    private void initPresenterAndModel() {
        mModel = new ScheduleListModel(deviceNode);
        mPresenter = new ScheduleListPresenter(this, mModel, mDeviceManager);
    }

    private void initBinding() {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.schedule_list_activity);
        mLayoutManager = new LinearLayoutManager(this);
        mBinding.scheduleList.setLayoutManager(mLayoutManager);
        mBinding.scheduleList.setItemAnimator(new DefaultItemAnimator());
        mScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public boolean hasMoreDataToLoad() {
                // mAdapter is null before any data and after an empty first page, so load-more
                // never fires on an empty list; otherwise the presenter's stored start key
                // decides.
                if (mAdapter != null) {
                    return mPresenter.hasMoreScheduleToLoad();
                }
                return false;
            }
            @Override
            public void onLoadMore() {
                LOG.info("begin to load more schedule");
                if (mPresenter != null) {
                    // true makes the presenter send the stored start key and append the result
                    // instead of replacing the list.
                    mPresenter.getScheduleList(true, mPtrListener);
                }
            }
        };
        mBinding.scheduleList.setOnScrollListener(mScrollListener);
        initPullToRefreshLayout();
    }

    private void initData() {
        if (mBinding != null) {
            // Posted with a short delay instead of called directly, so the refresh starts from the
            // view's message queue after start-up finishes.
            mBinding.schedulePtrLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBinding.schedulePtrLayout.autoRefresh(true);
                }
            }, 10);
        }
    }

    private void initPullToRefreshLayout() {
        mBinding.schedulePtrLayout.disableWhenHorizontalMove(true);
        NVHeader header = new NVHeader(this);
        mBinding.schedulePtrLayout.setHeaderView(header);
        mBinding.schedulePtrLayout.addPtrUIHandler(header);
        mBinding.schedulePtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only if none is running and the list is scrolled fully
                // to its top.
                return !mBinding.schedulePtrLayout.isRefreshing() && checkThisCanDoRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clears the load-more state before a fresh first page, so its item counting
                // starts over with the new list.
                mScrollListener.reset();
                if (mPresenter != null) {
                    mPresenter.getScheduleList(false, mPtrListener);
                } else {
                    LOG.warn("presenter null !");
                }
            }
        });
    }

    public boolean checkThisCanDoRefresh() {
        if (mLayoutManager == null) {
            return true;
        }
        // True only when the first item is visible and its top edge sits at zero; with no layout
        // manager yet, refresh is allowed.
        return mLayoutManager.findFirstVisibleItemPosition() == 0 && mLayoutManager.getChildAt(0).getTop() == 0;
    }

    protected void refreshList(List<ScheduleListItem> scheduleList, boolean add) {
        // An empty first page shows the empty view and drops mAdapter, which also turns off
        // load-more; an empty later page just appends nothing.
        if (scheduleList.isEmpty() && !add) {
            mBinding.scheduleList.setAdapter(new EmptyListAdapter());
            mAdapter = null;
        } else {
            if (mAdapter == null) {
                mAdapter = new ScheduleListAdapter(mPresenter, mModel);
                mBinding.scheduleList.setAdapter(mAdapter);
                // View type 0 is the only type the adapter uses, so up to 10 recycled item views
                // are kept for reuse.
                mBinding.scheduleList.getRecycledViewPool().setMaxRecycledViews(0, 10);
            }
            if (mPresenter != null) {
                mAdapter.setPresenter(mPresenter);
                mAdapter.setItemList(scheduleList, add);
            }
            mAdapter.notifyDataSetChanged();
            // After a first page, the load-more listener's baseline count is set to the new size
            // so its next trigger compares against it.
            if (mScrollListener != null && !add) {
                mScrollListener.setPreviousItemCount(mAdapter.getItemCount());
            }
        }
    }

    @Override
    protected void setupComponent() {
        // The component is looked up by instanceKey; if none exists, injection is skipped and the
        // injected fields stay null.
        MediaComponent mediaComponent = NVApplication.get(this).getMediaComponent(instanceKey);
        if (mediaComponent == null) {
            LOG.error("setupComponent failed for key={}", instanceKey);
        } else {
            mediaComponent.inject(this);
        }
    }

    @SuppressWarnings("unused")
    public void onBackPress(View v) {
        finish();
    }

    @SuppressWarnings("unused")
    public void onRightClick(View v) {
        if (mPresenter != null) {
            mPresenter.openAddSchedulePage();
        }
    }

    /**
     * Puts instanceKey into the intent under the key that preSetupComponent reads back.
     */
    public static void start(Context context, long instanceKey) {
        new IntentBuilder(context, ScheduleListActivity.class)
                .deviceControllerKey(instanceKey)
                .start(context);
    }

    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        try {
            // Saved state is checked along with the intent, so a recreated activity gets its key
            // back; on any parse error the trace is printed and instanceKey keeps its previous
            // value.
            instanceKey = new ExtrasParser(savedInstanceState, getIntent()).deviceControllerKey();
            LOG.info("preSetupComponent: instanceKey={}", instanceKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes instanceKey into the state bundle so preSetupComponent can restore it after the
        // activity is recreated.
        super.onSaveInstanceState(new InstanceStateSaver(outState)
                .deviceControllerKey(instanceKey)
                .saved());
    }
}
