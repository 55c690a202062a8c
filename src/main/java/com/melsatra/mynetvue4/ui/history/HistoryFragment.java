/*
 * Shows one pageable, pull-to-refresh list of history events for a device, acting as the view side
 * of a presenter. The owner configures it first through setType, setDeviceNode, setInitStatus,
 * setManager and setPresenter, because onCreateView and the lazily built adapter read those
 * fields. A pull or auto-refresh resets paging and asks the presenter for the first page, and
 * scrolling near the end asks it for more. Both requests carry mPtrListener, which stops the
 * spinner. Results come back through refreshList, which swaps between an empty-list adapter and a
 * HistoryListAdapter.
 */
package com.melsatra.mynetvue4.ui.history;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.callback.OnPtrRefreshCompleteListener;
import com.melsatra.mynetvue4.databinding.HistoryListFragmentBinding;
import com.melsatra.mynetvue4.ui.history.listener.EndlessRecyclerOnScrollListener;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryListType;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HistoryFragment extends Fragment implements HistoryViewInterface {
    private final static Logger LOG = LoggerFactory.getLogger(HistoryFragment.class.getSimpleName());
    private HistoryListFragmentBinding mBinding;
    private HistoryPresenterInterface mPresenter;
    private HistoryListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private AmazonClientManager mAmazonClientManager;
    private NVLocalDeviceNode mNode;
    private EndlessRecyclerOnScrollListener mScrollListener;

    private HistoryListType mListType = HistoryListType.ALL;
    /**
     * Read only once, from onCreateView through initData, so it must be set before the view is
     * created.
     */
    private boolean mInitDataFirst = false; //if true, initiate request data in onCreateView()
    private HistoryManager mHistoryManager;

    public HistoryFragment() {

    }

    public void setType(HistoryListType type) {
        mListType = type;
    }

    public void setDeviceNode(NVLocalDeviceNode deviceNode) {
        mNode = deviceNode;
    }

    public void setInitStatus(boolean init) {
        mInitDataFirst = init;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.history_list_fragment,
                container, false);

        mLayoutManager = new LinearLayoutManager(getActivity());

        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Paging stops once the adapter reports that all events are loaded, or when no adapter
        // exists (the empty view is shown). Without a presenter, onLoadMore does nothing.
        mScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public boolean hasMoreDataToLoad() {
                return mAdapter != null && !mAdapter.mIsAllEventLoaded.get();
            }

            @Override
            public void onLoadMore() {
                LOG.info("begin to load more event");
                if(mPresenter == null)
                    return;
                mPresenter.loadMoreData(mListType, mPtrListener);
            }
        };
        mBinding.recyclerView.setOnScrollListener(mScrollListener);

        initPullToRefreshLayout();

        // Runs last, after the layout manager, scroll listener and pull handler are installed, so
        // an early refresh finds them ready.
        initData();
        return mBinding.getRoot();
    }

    private void initData() {
        if(mInitDataFirst) {
            refresh();
        }
    }

    @Override
    public void refresh() {
        if(mBinding != null)
        mBinding.historyPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.historyPtrLayout.autoRefresh(true);
            }
        }, 10);
    }

    private void initPullToRefreshLayout() {
        mBinding.historyPtrLayout.disableWhenHorizontalMove(true);
        NVHeader header = new NVHeader(getActivityContext());

        mBinding.historyPtrLayout.setHeaderView(header);
        mBinding.historyPtrLayout.addPtrUIHandler(header);
        mBinding.historyPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A new pull is refused while one is already running, and unless the list is
                // scrolled to its very top.
                return !mBinding.historyPtrLayout.isRefreshing() && checkThisCanDoRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Paging state is reset first, so load-more starts again from the fresh first
                // page.
                mScrollListener.reset();
                if(mPresenter != null) {
                    // The third argument is picked from the list type: ALL sends 0, MOTIONS sends
                    // 2, and every other type sends 1.
                    if(mListType == HistoryListType.ALL) {
                        LOG.info("refresh all event");
                        mPresenter.getAllEventsFromServer(false, mPtrListener, 0);
                    }
                    else if(mListType == HistoryListType.MOTIONS) {
                        LOG.info("refresh motion event");
                        mPresenter.getAllEventsFromServer(false, mPtrListener, 2);
                    }
                    else {
                        mPresenter.getAllEventsFromServer(false, mPtrListener, 1);
                    }
                } else {
                    LOG.warn("presenter null !");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can change before the view exists. Once it exists, every hint change, to
        // visible or to hidden, starts an auto-refresh.
        if(getView() == null) {
            return;
        }

        mBinding.historyPtrLayout.autoRefresh(true);
    }

    @Override
    public void setPresenter(HistoryPresenterInterface presenter) {
        this.mPresenter = presenter;
        // An adapter that already exists keeps its own presenter reference, so it is updated here
        // too.
        if(mAdapter != null) {
            mAdapter.setPresenter(this.mPresenter);
        }
    }

    @Override
    public void refreshList(List<HistoryItem> itemList, boolean isLoadMore) {

        if (itemList.isEmpty() && !isLoadMore) {  //show empty view
            mBinding.recyclerView.setAdapter(new HistoryEmptyListAdapter());
            mAdapter = null;
        }
        else {  //fit data to list
            if(mAdapter == null) {
                // The adapter is built once per view, with the managers and node present at that
                // moment. Later setManager or setDeviceNode calls do not reach it.
                mAdapter = new HistoryListAdapter(getActivity(), mPresenter, mAmazonClientManager, mHistoryManager, mNode);
                mBinding.recyclerView.setAdapter(mAdapter);
                // The pool for view type 2 is allowed to keep up to 10 recycled views.
                mBinding.recyclerView.getRecycledViewPool().setMaxRecycledViews(2, 10);
            }

            if(mPresenter != null)
                mAdapter.setPresenter(mPresenter);

            // The item list is only replaced while a presenter is set; the presenter decides from
            // the list type and page size whether paging has ended.
            if(mPresenter != null)
                mAdapter.setItemList(itemList, isLoadMore, mPresenter.isAllEventLoaded(mListType, itemList.size()));
            mAdapter.notifyDataSetChanged();

            if(mScrollListener != null && !isLoadMore) {
                // After a first-page load, the scroll listener's baseline count is set to the new
                // row count, so its next load-more check compares against this page.
                mScrollListener.setPreviousItemCount(mAdapter.getItemCount());
            }
        }

    }

    @Override
    public List<HistoryItem> getItemList() {
        return mAdapter == null ? null : mAdapter.getItemList();
    }

    @Override
    public HistoryListType getListType() {
        return mListType;
    }

    @Override
    public boolean checkThisCanDoRefresh() {
        return mLayoutManager == null || (mLayoutManager.findFirstVisibleItemPosition() == 0 &&
                mLayoutManager.getChildAt(0).getTop() == 0);
    }

    @Override
    public void showErrorView(Exception e) {
    }

    @Override
    public BaseActivity getActivityContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void setManager(HistoryManager historyManager, AmazonClientManager amazonClientManager) {
        mHistoryManager = historyManager;
        mAmazonClientManager = amazonClientManager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearItem();
    }

    /**
     * Detaches the adapter, layout manager and animator, and drops the presenter. Refreshes after
     * this only log a warning until setPresenter is called again.
     */
    private void clearItem() {
        if(mBinding != null) {
            mBinding.recyclerView.removeAllViews();
            mBinding.recyclerView.getRecycledViewPool().clear();
            mBinding.recyclerView.setAdapter(null);
            mBinding.recyclerView.setLayoutManager(null);
            mBinding.recyclerView.setItemAnimator(null);
        }

        mAdapter = null;
        mPresenter = null;
    }

    /**
     * Both outcomes end the pull animation. A failure shows the empty view only when no adapter is
     * attached, so a list that is already shown stays visible.
     */
    private OnPtrRefreshCompleteListener mPtrListener = new OnPtrRefreshCompleteListener() {
        @Override
        public void onComplete() {
            mBinding.historyPtrLayout.refreshComplete();
        }

        @Override
        public void onFailed() {
            mBinding.historyPtrLayout.refreshComplete();
            if (mBinding.recyclerView.getAdapter() == null) {
                mBinding.recyclerView.setAdapter(new HistoryEmptyListAdapter());
            }
        }
    };
}
