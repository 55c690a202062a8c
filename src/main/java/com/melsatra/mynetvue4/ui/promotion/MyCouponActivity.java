/*
 * Screen that lists the user's coupons in a pull-to-refresh RecyclerView. Each refresh, including
 * an automatic one posted on every start, asks MyCouponPresenter to fetch coupons of type mType.
 * The presenter calls back setCouponsList with the result and completeRefresh to stop the header.
 * The list shows a placeholder EmptyListAdapter until a non-empty list arrives, and again whenever
 * a result is empty.
 */
package com.melsatra.mynetvue4.ui.promotion;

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
import com.melsatra.mynetvue4.databinding.ActivityMyCouponBinding;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.EmptyListAdapter;
import com.melsatra.mynetvue4.ui.promotion.pojo.CouponConstant;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;
import com.renviza.android.common.pojo.Coupon;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyCouponActivity extends BaseActivity {

    @Inject
    PaymentManager paymentManager;

    private ActivityMyCouponBinding mBinding;
    private MyCouponModel mModel;
    private MyCouponPresenter mPresenter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Coupon type passed to every fetch; nothing in this class changes it from 0.
     */
    private int mType = 0;

    /**
     * Null while the placeholder adapter is shown; created lazily by the first non-empty list.
     */
    private MyCouponAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBinding must run first because initPtrList and the refresh handler use mBinding,
        // mPresenter and mLayoutManager.
        initBinding();
        initPtrList();
    }

    private void initBinding() {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_my_coupon);
        mModel = new MyCouponModel();
        mPresenter = new MyCouponPresenter(this, mModel, paymentManager);
        mLayoutManager = new LinearLayoutManager(this);
        mBinding.couponList.setLayoutManager(mLayoutManager);
        mBinding.couponList.setItemAnimator(new DefaultItemAnimator());
        // The placeholder adapter is shown until the first fetch returns coupons.
        mBinding.couponList.setAdapter(new EmptyListAdapter(getString(R.string.coupon_empty_description)));
    }

    private void initPtrList() {
        NVHeader header = new NVHeader(this);
        mBinding.couponsPtrLayout.setHeaderView(header);
        mBinding.couponsPtrLayout.addPtrUIHandler(header);

        mBinding.couponsPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh starts only when none is running and the list is scrolled fully to the
                // top.
                return !mBinding.couponsPtrLayout.isRefreshing() && checkThisCanDoRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getCoupons(mType);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // autoRefresh is posted 100 ms later instead of being called directly. It runs on every
        // onStart, so returning to the screen reloads the coupons through onRefreshBegin.
        mBinding.couponsPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.couponsPtrLayout.autoRefresh(true);
            }
        }, 100);
    }

    private void setTestData() {
        List<Coupon> couponList = new ArrayList<>();

        Coupon coupon1 = new Coupon();
        coupon1.couponStatus = CouponConstant.COUPON_USED;
        coupon1.purchaseRestrictionType = CouponConstant.TYPE_FULL_RECORD;
        // Sample used coupon (status 1) for the full record service (type 2); 60 concessional days
        // shows as 2 months.
        coupon1.availableStartTime = System.currentTimeMillis() - 259200;
        coupon1.availableEndTime = System.currentTimeMillis();
        coupon1.concessionalDays = 60;
        coupon1.couponCode = "123123";

        Coupon coupon2 = new Coupon();
        coupon2.couponStatus = CouponConstant.COUPON_VALID;
        coupon2.purchaseRestrictionType = CouponConstant.TYPE_RING_RECORD;
        // 7 * 24 * 3600 * 1000 is 604,800,000 ms, one week, which still fits in an int; this valid
        // coupon's window runs from a week ago to a week ahead.
        coupon2.availableStartTime = System.currentTimeMillis() - 7 * 24 * 3600 * 1000;
        coupon2.availableEndTime = System.currentTimeMillis() + 7 * 24 * 3600 * 1000;
        coupon2.concessionalDays = 120;
        coupon2.couponCode = "123123123";

        couponList.add(coupon1);
        couponList.add(coupon2);

        setCouponsList(couponList);
    }

    protected void setCouponsList(final List<Coupon> couponList) {
        // A non-empty list reuses the current adapter or creates one. A null or empty list drops
        // the adapter and shows the placeholder, so the next non-empty result builds a fresh
        // adapter.
        if (couponList != null && couponList.size() > 0) {
            if (mAdapter == null) {
                mAdapter = new MyCouponAdapter(mPresenter);
                mBinding.couponList.setAdapter(mAdapter);
            }
            mAdapter.setCouponList(couponList);
        } else {
            mAdapter = null;
            mBinding.couponList.setAdapter(new EmptyListAdapter(getString(R.string.coupon_empty_description)));
        }
    }

    protected void completeRefresh() {
        mBinding.couponsPtrLayout.refreshComplete();
    }

    private boolean checkThisCanDoRefresh() {
        // The list counts as at the top when item 0 is the first visible one and its top edge sits
        // at 0.
        return mLayoutManager == null || (mLayoutManager.findFirstVisibleItemPosition() == 0 && mLayoutManager.getChildAt(0).getTop() == 0);
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void setupComponent() {
        NVApplication.get(this).getUserComponent().inject(this);
    }

    public static void start(Context context) {
        // A null context is ignored.
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, MyCouponActivity.class));
    }
}
