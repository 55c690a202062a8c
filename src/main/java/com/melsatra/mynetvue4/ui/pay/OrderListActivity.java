/*
 * Screen listing the current user's payment orders inside a pull-to-refresh frame. onCreate binds
 * the layout, creates the model with the user ID and the presenter, and shows an empty adapter.
 * onStart then triggers a refresh, whose handler asks the presenter for orders. The presenter
 * calls back setPaymentOrderList and then completeRefresh on the main thread.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.ActivityOrderListBinding;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.EmptyListAdapter;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;
import com.renviza.android.common.pojo.PayOrder;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderListActivity extends BaseActivity {
    public static final Logger LOG = LoggerFactory.getLogger(OrderListActivity.class.getSimpleName());
    private ActivityOrderListBinding mBinding;
    private OrderListPresenter mPresenter;
    private OrderListModel mModel;
    private LinearLayoutManager mLayoutManager;
    private OrderListAdapter mAdapter;

    @Inject
    PaymentManager paymentManager;
    @Inject
    NVUserCredential userCredential;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        initPtrList();
    }

    @Override
    protected void onStart() {
        // Runs on every onStart, so the orders reload each time the screen returns to the
        // foreground, not only on first creation.
        super.onStart();
        //自动下拉刷新
        mBinding.orderPtrList.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.orderPtrList.autoRefresh(true);
            }
        }, 100L);

    }

    private void initBinding(){
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_order_list);
        // The user ID is copied into the model once here; a credential change after creation is
        // not picked up.
        mModel = new OrderListModel(userCredential.userID);
        mPresenter = new OrderListPresenter(this, mModel, paymentManager);
        mLayoutManager = new LinearLayoutManager(this);
        mBinding.orderList.setLayoutManager(mLayoutManager);
        mBinding.orderList.setItemAnimator(new DefaultItemAnimator());
        //显示空的列表
        mBinding.orderList.setAdapter(new EmptyListAdapter());
    }

    private void initPtrList() {
        final NVHeader header = new NVHeader(this);
        mBinding.orderPtrList.setHeaderView(header);
        mBinding.orderPtrList.addPtrUIHandler(header);
        // A refresh is allowed only when none is running and the list is scrolled to its very top;
        // otherwise the pull gesture is ignored.
        mBinding.orderPtrList.setPtrHandler(new PtrHandler() {
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return !mBinding.orderPtrList.isRefreshing() && checkThisCanDoRefresh();
            }

            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getOrderList();
            }
        });
    }

    /**
     * Stops the header animation. The presenter calls it on both success and error, so the frame
     * never stays stuck in the refreshing state.
     */
    protected void completeRefresh() {
        mBinding.orderPtrList.refreshComplete();
    }

    public void onBackClick(View view) {
        this.finish();
    }

    /**
     * A null or empty result drops the real adapter and puts back the empty-list adapter, so the
     * next non-empty result creates a fresh OrderListAdapter. A non-empty result reuses the
     * existing adapter and only swaps its data.
     */
    protected void setPaymentOrderList(List<PayOrder> orders) {
        if(orders != null && orders.size() > 0){
            if(mAdapter == null){
                mAdapter = new OrderListAdapter();
                mBinding.orderList.setAdapter(mAdapter);
            }
            mAdapter.setOrderList(orders);
        }else {
            mAdapter = null;
            mBinding.orderList.setAdapter(new EmptyListAdapter());
        }
    }

    private boolean checkThisCanDoRefresh() {
        // The list counts as at the top when the first visible position is 0 and that child's top
        // edge is at 0. If there is no layout manager yet, refresh is allowed.
        return mLayoutManager == null || (mLayoutManager.findFirstVisibleItemPosition() == 0 && mLayoutManager.getChildAt(0).getTop() == 0);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupComponent() {
        // Fills the paymentManager and userCredential fields from the user-scoped component.
        NVApplication.get(this).getUserComponent().inject(this);
    }
}
