/*
 * Shows the user's devices in a pull-to-refresh list so that one can be picked for a coupon code.
 * onCreate builds the binding, plus a SelectCouponDeviceModel holding the coupon code read from
 * saved state or the launch intent, plus a presenter given the injected managers. onStart triggers
 * an automatic refresh whose handler asks the presenter to reload the list. setNodeList swaps
 * between an empty-list adapter and the selection adapter, completeRefresh ends the pull
 * animation, and showProgress and dismissProgress manage a single progress dialog.
 */
package com.melsatra.mynetvue4.ui.promotion;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.ActivitySelectCouponDeviceBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.EmptyListAdapter;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

public class SelectCouponDeviceActivity extends BaseActivity {

    /**
     * Must be filled by setupComponent before onCreate reaches initBinding, which passes both
     * managers to the presenter.
     */
    @Inject DeviceManager deviceManager;
    @Inject PaymentManager paymentManager;

    private ActivitySelectCouponDeviceBinding mBinding;
    private SelectCouponDeviceModel   mModel;
    private SelectCouponDevicePresenter mPresenter;
    private SelectCouponDeviceAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Non-null only while a progress dialog is showing; the null check in showProgress prevents
     * stacking a second one.
     */
    private NVDialogFragment mProgress;

    @Override
    protected void onCreate(@Nullable Bundle saveState) {
        super.onCreate(saveState);
        initBinding(saveState);
        initPtrLayout();
    }

    @Override
    protected void setupComponent() {
        NVApplication.get(this).getUserComponent().inject(this);
    }

    protected void showProgress() {
        if (mProgress == null) {
            mProgress = NVDialogFragment.newProgressDialog(this);
            DialogUtils.showDialogFragment(this, mProgress);
        }
    }

    protected void dismissProgress() {
        // Clearing the field lets the next showProgress call create a fresh dialog.
        DialogUtils.dismissDialog(this, mProgress);
        mProgress = null;
    }

    protected void showSuccessTips() {
        DialogUtils.showDialogFragment(this, NVDialogFragment
                .newInstance(this, R.string.coupon_use_success)
                .setPositiveBtn(R.string.dialog_got_it));
    }

    private void initBinding(@Nullable Bundle saveState) {
        mBinding = (ActivitySelectCouponDeviceBinding)
                ActivityUtils.setContentViewWithBinding(this, R.layout.activity_select_coupon_device);
        mModel = new SelectCouponDeviceModel();
        mPresenter = new SelectCouponDevicePresenter(this, mModel, deviceManager, paymentManager);

        mLayoutManager = new LinearLayoutManager(this);
        mBinding.ownDeviceList.setLayoutManager(mLayoutManager);
        mBinding.ownDeviceList.setItemAnimator(new DefaultItemAnimator());

        // A missing or unreadable coupon code is only printed, leaving mCouponCode null.
        try {
            ExtrasParser extrasParser  = new ExtrasParser(saveState, getIntent());
            mModel.mCouponCode = extrasParser.couponCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty adapter stays until setNodeList receives a non-empty list.
        mBinding.ownDeviceList.setAdapter(new EmptyListAdapter());
        mBinding.setPresenter(mPresenter);
    }

    private void initPtrLayout() {
        NVHeader header = new NVHeader(this);
        mBinding.ownDevicePtrLayout.setHeaderView(header);
        mBinding.ownDevicePtrLayout.addPtrUIHandler(header);
        mBinding.ownDevicePtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when none is running and the list is scrolled to its
                // very top.
                return !mBinding.ownDevicePtrLayout.isRefreshing() && checkThisCanDoRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.refreshOwnDeviceList();
            }
        });
    }

    private boolean checkThisCanDoRefresh() {
        // With no layout manager a refresh is always allowed. Otherwise the first item must be
        // visible with its top edge flush; scrolled one pixel down, its top is -1 and the pull is
        // refused.
        return mLayoutManager == null ||
                mLayoutManager.findFirstVisibleItemPosition() == 0 && mLayoutManager.getChildAt(0).getTop() == 0;
    }

    protected NVLocalDeviceNode getSelectedNode() {
        return mAdapter == null ? null : mAdapter.getSelectedNode();
    }

    protected void setNodeList(List<NVLocalDeviceNode> nodeList) {
        // A null or empty list drops the adapter, so getSelectedNode returns null afterwards.
        if (nodeList == null || nodeList.size() == 0) {
            mAdapter = null;
            mBinding.ownDeviceList.setAdapter(new EmptyListAdapter());
        } else {
            // The adapter is reused across refreshes, and its setNodeList resets the selection to
            // the first item.
            if (mAdapter == null) {
                mAdapter = new SelectCouponDeviceAdapter(this, mPresenter);
                mBinding.ownDeviceList.setAdapter(mAdapter);
            }
            mAdapter.setNodeList(nodeList);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the screen reloads the list after 100 ms.
        mBinding.ownDevicePtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.ownDevicePtrLayout.autoRefresh(true);
            }
        }, 100);
    }

    protected void completeRefresh() {
        mBinding.ownDevicePtrLayout.refreshComplete();
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the coupon code so that ExtrasParser can read it back from saveState after the
        // activity is recreated.
        super.onSaveInstanceState(new InstanceStateSaver(outState).couponCode(mModel.mCouponCode).saved());
    }

    /**
     * Passes the coupon code as an intent extra, which initBinding later reads through
     * ExtrasParser.
     */
    public static void start(Context context, String couponCode) {
        new IntentBuilder(context, SelectCouponDeviceActivity.class).couponCode(couponCode).start(context);
    }
}
