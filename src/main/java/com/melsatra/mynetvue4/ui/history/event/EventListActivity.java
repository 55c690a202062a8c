/*
 * Shows a three-column grid of one device's alarm events, read from a device node JSON string and
 * an alarm id passed by intent or restored from saved state. It builds the model, presenter and
 * adapter. The presenter fetches events in the background and calls onComplete, which copies the
 * model's list into the adapter. Pull-to-refresh reloads from the first page, and the endless
 * scroll listener asks for the next page while the adapter says more remain. Without node JSON
 * only a dialog is shown and none of these objects exist.
 */
package com.melsatra.mynetvue4.ui.history.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.EventListActivityBinding;
import com.melsatra.mynetvue4.ui.history.listener.EndlessRecyclerOnScrollListener;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventListActivity extends BaseActivity implements EventListViewInterface{
    private static final Logger LOG = LoggerFactory.getLogger(EventListActivity.class
            .getSimpleName());

    /**
     * Both managers are filled by EventListActivity_MembersInjector through setupComponent, and
     * initBinding hands them to the presenter and the adapter.
     */
    @Inject
    HistoryManager historyManager;
    @Inject
    AmazonClientManager amazonClientManager;

    /**
     * Set in onCreate and returned by getActivityContext, which the presenter uses when handling
     * errors.
     */
    private BaseActivity mActivity;
    private EventListPresenterInterface mPresenter;
    private EventListAdapter mAdapter;
    private String mNodeJson;
    private String mAlarmId;

    private EventListActivityBinding binding;
    private GridLayoutManager layoutManager;

    /**
     * Created only in initBinding, so it stays null when the node JSON is missing.
     */
    private EventModelInterface mModel;
    private EndlessRecyclerOnScrollListener mScrollListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the intent, so a recreated activity keeps the same device and
        // alarm.
        getIntentData(savedInstanceState);

        mActivity = this;
        // With no node there is nothing to query. No binding, presenter or adapter is created, and
        // the null checks on those fields elsewhere rely on this.
        if (mNodeJson == null || mNodeJson.length() == 0){
            DialogUtils.showMissNecessaryDataDialog(mActivity);
        } else {
            initBinding();
            // loadMore false makes the presenter clear the start key and request the first page.
            mPresenter.getEvents(false);
        }
    }

    private void getIntentData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mNodeJson = savedInstanceState.getString("deviceNode");
            mAlarmId = savedInstanceState.getString("alarmId");
        } else {
            mNodeJson = getIntent().getStringExtra("deviceNode");
            mAlarmId = getIntent().getStringExtra("alarmId");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The values come from the model, which holds the strings read in getIntentData, under the
        // same keys that start writes.
        if (mModel != null) {
            outState.putString("deviceNode", mModel.getNodeJson());
            outState.putString("alarmId", mModel.getAlarmId());
        }
        super.onSaveInstanceState(outState);
    }


    private void initBinding() {
        // The node is parsed once for the adapter and presenter, while the raw JSON is kept for
        // saving state and for the detail screen.
        NVLocalDeviceNode node = JSON.parseObject(mNodeJson, NVLocalDeviceNode.class);

        mModel = new EventListModel(mNodeJson, mAlarmId, node);
        binding = ActivityUtils.setContentViewWithBinding(this, R.layout.event_list_activity);
        // The binding must exist first because the presenter gets its progress bar, and the
        // presenter must exist before the adapter, which holds it for every cell.
        mPresenter = new EventListPresenter(historyManager, this, mModel, binding.eventPb);
        layoutManager = new GridLayoutManager(this, 3);
        mAdapter = new EventListAdapter(amazonClientManager, node, mPresenter);
        binding.gridRecyclerView.setLayoutManager(layoutManager);
        binding.gridRecyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.gridRecyclerView.setAdapter(mAdapter);
        // The adapter never overrides getItemViewType, so every cell is view type 0, and the pool
        // may keep up to 30 of them for reuse.
        binding.gridRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 30);

        mScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public boolean hasMoreDataToLoad() {
                // This flag is set by onComplete through setEventList and is true once the model
                // has no start key, so endless scrolling stops after the server's last page.
                return mAdapter != null && !mAdapter.mIsAllEventLoaded.get();
            }
            @Override
            public void onLoadMore() {
                LOG.info("begin to load more event");
                if (mPresenter != null) {
                    // loadMore true keeps the current start key and appends the next page to the
                    // existing list.
                    mPresenter.getEvents(true);
                }
            }
        };
        binding.gridRecyclerView.setOnScrollListener(mScrollListener);

        initPullToRefreshLayout();
    }

    private void initPullToRefreshLayout() {
        // Horizontal drags do not start a pull.
        binding.historyPtrLayout.disableWhenHorizontalMove(true);

        NVHeader header = new NVHeader(getActivityContext());
        binding.historyPtrLayout.setHeaderView(header);
        binding.historyPtrLayout.addPtrUIHandler(header);
        binding.historyPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when no refresh is running and the grid is at its very top.
                return !binding.historyPtrLayout.isRefreshing() && checkThisCanDoRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The scroll listener is reset before the reload starts from the first page.
                mScrollListener.reset();
                if (mPresenter != null) {
                    mPresenter.getEvents(false);
                } else {
                    LOG.warn("presenter null !");
                }
            }

        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // mAdapter is null when the node was missing. Otherwise the cells are redrawn each time
        // the screen returns to the foreground.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public boolean checkThisCanDoRefresh() {
        // Refresh is allowed when the grid is not set up. Otherwise the first visible item must be
        // position 0 and its top edge must be at 0; a grid scrolled down so that the top reads -12
        // blocks the pull.
        return layoutManager == null || mAdapter == null || layoutManager.findFirstVisibleItemPosition()== 0 && layoutManager.getChildAt(0).getTop() == 0;
    }

    /**
     * Writes the same extra keys that getIntentData reads.
     */
    public static void start(Context context, String nodeJson, String alarmId) {
        Intent intent = new Intent(context, EventListActivity.class);
        intent.putExtra("deviceNode", nodeJson);
        intent.putExtra("alarmId", alarmId);
        context.startActivity(intent);
    }

    public void onBackClick(View view) {
        finish();
    }


    @Override
    protected void setupComponent() {
        NVApplication.get(this).getUserComponent().inject(this);
    }

    @Override
    public BaseActivity getActivityContext() {
        return mActivity;
    }

    /**
     * The presenter calls this after both success and failure, so the header always closes.
     */
    @Override
    public void onComplete() {
        if (mModel.getEventList() != null && !mModel.getEventList().isEmpty()) {
            // All events count as loaded exactly when no start key remains: a key such as "k2"
            // gives false and allows more pages, while null gives true.
            mAdapter.setEventList(mModel.getEventList(), mModel.getStartKey() != null ? false : true);
        } else {
            // An empty result shows one placeholder cell and marks the list as fully loaded, so
            // scrolling requests nothing more.
            mAdapter.setEventList(getDefaultViewList(), true);
        }

        mAdapter.notifyDataSetChanged();
        binding.historyPtrLayout.refreshComplete();
    }


    private List<NVLocalDeviceAlarmEvent> getDefaultViewList() {
        // The placeholder has alertTime 0, which the presenter's onListItemClick treats as the
        // default view and ignores.
        NVLocalDeviceAlarmEvent event = new NVLocalDeviceAlarmEvent("", 0L);
        List<NVLocalDeviceAlarmEvent> list = new ArrayList<>();
        list.add(event);
        return list;
    }

}
