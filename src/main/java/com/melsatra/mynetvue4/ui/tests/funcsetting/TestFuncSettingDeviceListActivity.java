/*
 * Lists the user's devices so one can be picked to open the function-setting test screen. The
 * activity builds the model, presenter and a pull-to-refresh list, and every onStart triggers an
 * automatic refresh. The presenter reloads the list and reports back through setNodeList and
 * completeRefresh. Tapping the get-settings action creates a media component for the selected node
 * and launches FuncSettingTestActivity with its key.
 */
package com.melsatra.mynetvue4.ui.tests.funcsetting;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.MediaComponentManager;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.ActivityTestFuncSettingDeviceListBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.EmptyListAdapter;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

public class TestFuncSettingDeviceListActivity extends BaseActivity {

    @Inject DeviceManager deviceManager;
    private TestFuncSettingDeviceListModel mModel;
    private TestFuncSettingDeviceListPresenter mPresenter;
    @Inject PaymentManager paymentManager;
    private LinearLayoutManager mLayoutManager;
    private TestFuncSettingDeviceListAdapter mAdapter;
    private ActivityTestFuncSettingDeviceListBinding mBinding;

    @Override
    protected void setupComponent() {
        NVApplication.get(this).getUserComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the pull-to-refresh setup, which reads mBinding.
        initBinding(savedInstanceState);
        initPtrLayout();
    }

    private void initBinding(@Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_test_func_setting_device_list);
        mModel = new TestFuncSettingDeviceListModel();
        // The presenter takes the injected managers, so injection must have happened before this
        // point.
        mPresenter = new TestFuncSettingDeviceListPresenter(this, mModel, deviceManager, paymentManager);
        mLayoutManager = new LinearLayoutManager(this);
        mBinding.ownDeviceList.setLayoutManager(mLayoutManager);
        mBinding.ownDeviceList.setItemAnimator(new DefaultItemAnimator());
        try {
            new ExtrasParser(savedInstanceState, getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts with an empty-list adapter until the presenter delivers nodes.
        mBinding.ownDeviceList.setAdapter(new EmptyListAdapter());
    }

    private void initPtrLayout() {
        NVHeader header = new NVHeader(this);
        mBinding.ownDevicePtrLayout.setHeaderView(header);
        // The header serves both as the visible view and as a UI handler receiving pull-progress
        // callbacks.
        mBinding.ownDevicePtrLayout.addPtrUIHandler(header);
        mBinding.ownDevicePtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when none is running and the list is scrolled to the
                // top.
                return !mBinding.ownDevicePtrLayout.isRefreshing() && checkThisCanDoRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.refreshOwnDeviceList();
            }
        });
    }

    public void onGetFuncSettingClick(View view) {
        if(getSelectedNode() == null) return;
        MediaComponentManager manager = NVApplication.get(this).getMediaComponentManager();
        // If creating the component fails, the key stays 0 and the test screen is still launched
        // with it.
        long mKey = 0;
        try {
            mKey = manager.create(this, getSelectedNode(), null);
        } catch (NVCameraControllerException e) {
            e.printStackTrace();
        }
        new IntentBuilder(this, FuncSettingTestActivity.class).deviceNode(getSelectedNode()).deviceControllerKey(mKey).online(true).start(this);
    }


    private boolean checkThisCanDoRefresh() {
        // Because && binds tighter than ||, this is true when there is no layout manager, or when
        // the first item is visible with its top at 0.
        return this.mLayoutManager == null || this.mLayoutManager.findFirstVisibleItemPosition() == 0
                && this.mLayoutManager.getChildAt(0).getTop() == 0;
    }

    protected NVLocalDeviceNode getSelectedNode() {
        // Null whenever the list is empty, since setNodeList drops the adapter then.
        return mAdapter == null ? null : mAdapter.getSelectedNode();
    }

    protected void setNodeList(List<NVLocalDeviceNode> nodeList) {
        if (nodeList == null || nodeList.size() == 0) {
            // Clearing the adapter makes getSelectedNode return null, so onGetFuncSettingClick
            // does nothing while the list is empty.
            mAdapter = null;
            mBinding.ownDeviceList.setAdapter(new EmptyListAdapter());
        } else {
            // A non-empty list reuses the existing adapter and creates it only on the first load.
            if(mAdapter == null) {
                mAdapter = new TestFuncSettingDeviceListAdapter(this, mPresenter);
                mBinding.ownDeviceList.setAdapter(mAdapter);
            }
            mAdapter.setNodeList(nodeList);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posting with a 100 ms delay runs the refresh from the view's message queue; it happens
        // on every onStart, so returning to the screen reloads the list.
        mBinding.ownDevicePtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.ownDevicePtrLayout.autoRefresh(true);
            }
        }, 100);
    }

    protected void completeRefresh() {
        // Ends the refresh started in onStart or by a pull.
        mBinding.ownDevicePtrLayout.refreshComplete();
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        super.onSaveInstanceState(new InstanceStateSaver(outState).saved());
    }

    /**
     * Launcher that passes no extras.
     */
    public static void start(Context context) {
        new IntentBuilder(context, TestFuncSettingDeviceListActivity.class).newTask().start(context);
    }
}
