/*
 * Runs the home screen that lists device nodes. On create it binds the activity_home_renviza
 * layout, builds a model and a presenter that share the binding, sets up a pull-to-refresh list
 * and schedules an automatic refresh. Each refresh asks the presenter to search device nodes, and
 * setItemList shows a list by switching between an empty-state adapter and a
 * RenviZaHomeEventAdapter. A SharedPreferences listener pushes per-device motion and ring counts
 * into the live adapter. onDestroy unregisters that listener and releases the presenter.
 */
package com.melsatra.mynetvue4.ui.home.renviza;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.ui.acount.MemberInfoRequest;
import com.melsatra.mynetvue4.ui.adddev.SelectDeviceTypeActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivityBase;
import com.melsatra.mynetvue4.ui.menu.MenuActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.NotificationUtils;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeActivityRenviZaImpl extends HomeActivityBase {
    protected static final Logger LOG = LoggerFactory.getLogger(HomeActivityRenviZaImpl.class.getSimpleName());

    @Inject DeviceManager deviceManager;
    @Inject AmazonClientManager amazonClientManager;
    @Inject AccountManager accountManager;
    @Inject NVKeyManager keyManager;

    private HomeRenviZaBinding mBinding;
    /**
     * Non-null only while a non-empty list is shown, so the preference listener ignores count
     * changes while the empty-state adapter is in place.
     */
    private RenviZaHomeEventAdapter mAdapter;
    private HomeRenviZaPresenter mPresenter;
    private LinearLayoutManager mLayoutManager;
    private SharedPreferences mPreferences;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Binding comes first because every later step reaches views through mBinding.
        mBinding = ActivityUtils.setContentViewWithBinding(HomeActivityRenviZaImpl.this, com.melsatra.mynetvue4.R.layout.activity_home_renviza);

        // Must run before setDependence below, which receives mPreferences.
        initPreference();

        HomeRenviZaModel model = new HomeRenviZaModel();
        super.setManager(keyManager, accountManager);

        mPresenter = new HomeRenviZaPresenter(this, model, mBinding);
        mPresenter.setDependence(deviceManager, mPreferences);

        mBinding.setModel(model);
        mBinding.setPresenter(mPresenter);

        // The refresh handler must be installed before initData triggers a refresh, because that
        // refresh calls into mPresenter.
        initPtrLayout();
        initData();

        MemberInfoRequest.getMemberInfoAndShowTips(this, accountManager, keyManager);
    }

    private void initPreference() {
        mPreferences = OwnDeviceEventCountUtils.getSharePreferences(this);
        // If no preferences object comes back, nothing is registered and count updates never reach
        // the list.
        if (mPreferences != null) {
            mPreferences.registerOnSharedPreferenceChangeListener(listener);
        }
    }

    private void initPtrLayout() {
        mLayoutManager = new LinearLayoutManager(this);
        mBinding.deviceList.setLayoutManager(mLayoutManager);
        mBinding.deviceList.setItemAnimator(new DefaultItemAnimator());
        // The empty-state adapter is shown until setItemList receives a non-empty list.
        mBinding.deviceList.setAdapter(new RenviZaEmptyHomeEventAdapter(this));

        mBinding.titleBar.setRightImageVisible(false);
        mBinding.titleBar.setOnCenterImgClick(getBackDoorEntryListener(this));

        mBinding.homePtrLayout.disableWhenHorizontalMove(true);
        NVHeader header = new NVHeader(this);
        mBinding.homePtrLayout.setHeaderView(header);
        mBinding.homePtrLayout.addPtrUIHandler(header);
        mBinding.homePtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Refresh is allowed only when none is running and the list sits at its very top,
                // so a pull in mid-scroll scrolls the list instead.
                return !mBinding.homePtrLayout.isRefreshing() && checkThisCanDoRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The presenter carries out the search, and the activity only supplies the
                // trigger.
                mPresenter.searchDeviceNode();
            }
        });
    }

    private void initData() {
        // The auto-refresh is posted to run 100 ms later on the UI thread, after onCreateImpl has
        // returned.
        mBinding.homePtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.homePtrLayout.autoRefresh(true);
            }
        }, 100);
    }

    /**
     * An empty list drops mAdapter so that the next non-empty list builds a fresh
     * RenviZaHomeEventAdapter. A non-empty list reuses the current adapter and only replaces its
     * items.
     */
    public void setItemList(List<RenviZaHomeItem> items) {
        if(items.isEmpty()) {
            mBinding.deviceList.setAdapter(new RenviZaEmptyHomeEventAdapter(this));
            mBinding.titleBar.setRightImageVisible(false);
            mAdapter = null;
        } else {
            if (mAdapter == null) {
                mAdapter = new RenviZaHomeEventAdapter(mPresenter);
                mBinding.deviceList.setAdapter(mAdapter);
                // Lets the pool for view type 0 keep up to 10 recycled holders.
                mBinding.deviceList.getRecycledViewPool().setMaxRecycledViews(0, 10);
            }
            mBinding.titleBar.setRightImageVisible(true);
            mAdapter.setItemList(items);
            // Redraws the whole list, since no per-item change information is known here.
            mAdapter.notifyDataSetChanged();
        }
    }

    public boolean checkThisCanDoRefresh() {
        // A null layout manager means the list is not set up yet, and refresh is allowed.
        // Otherwise item 0 must be first visible with its top at 0; item 0 with top -5, for
        // example, blocks refresh.
        return  mLayoutManager == null ||
                (mLayoutManager.findFirstVisibleItemPosition() == 0 && mLayoutManager.getChildAt(0).getTop() == 0);
    }

    @Override
    protected void setupComponent() {
        // Injection happens only when a user component exists.
        if(NVApplication.get(this).getUserComponent() != null) {
            NVApplication.get(this).getUserComponent().inject(this);
        }
    }

    protected boolean isRefreshing() {
        // Returns false before onCreateImpl has created the binding.
        return  mBinding != null && mBinding.homePtrLayout.isRefreshing();
    }

    public void onRightClick(View view) {
        SelectDeviceTypeActivity.start(this);
    }

    public void onMoreClick(View view) {
        MenuActivity.start(this);
    }

    @Override
    protected void onShowMissRingCallDialog(long deviceID, String missCallTime) {
        // Looks up the node for deviceID in the application before showing the dialog.
        NotificationUtils.showMissRingCallDialog(this, NVApplication.get(this).getNodeById(deviceID), deviceID, missCallTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and releasing here stops callbacks from reaching a destroyed activity.
        if (mPreferences != null) {
            mPreferences.unregisterOnSharedPreferenceChangeListener(listener);
        }
        if (mPresenter != null) {
            mPresenter.release();
        }
    }

    @Override
    public void refreshDeviceList() {
        // Schedules the same delayed auto-refresh that runs on create.
        initData();
    }

    @Override
    public void deleteDevice(NVLocalDeviceNode deviceNode) {
        // Does nothing unless the full list adapter is shown; while the empty-state adapter is
        // showing there is nothing to remove.
        if (deviceNode == null ||
                mBinding == null ||
                mBinding.deviceList.getAdapter() == null ||
                !(mBinding.deviceList.getAdapter() instanceof RenviZaHomeEventAdapter)) {
            return;
        }

        RenviZaHomeEventAdapter adapter = (RenviZaHomeEventAdapter) mBinding.deviceList.getAdapter();
        // Works on a copy, so removing an item leaves the adapter's returned list untouched until
        // setItemList installs the new one.
        List<RenviZaHomeItem> homeItems = new ArrayList<>(adapter.getItemList());
        int index = adapter.getItemIndexByDeviceId(deviceNode.deviceID);
        // A negative index means the device is not listed, and the unchanged copy is set again.
        if (index >= 0) homeItems.remove(index);
        // Removing the last item switches the list to the empty-state adapter and clears mAdapter.
        setItemList(homeItems);

        NVApplication.get(this).deleteNode(deviceNode);
    }

    /**
     * Field initializers run at construction, so this listener already exists when initPreference
     * registers it. Keeping it in a field keeps the reference alive while it is registered.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only keys with exactly two colon-separated parts count; a key such as "x:42" gives
            // deviceId 42.
            if (mAdapter != null && key.split(":").length == 2) {
                long deviceId = Long.parseLong(key.split(":")[1]);
                // A device id of 0 is logged and skipped.
                if (deviceId == 0) {
                    LOG.warn("device id is 0, do not update event status");
                    return;
                }
                if (mPreferences != null) {
                    // The key is tested as a motion key first and then as a ring key; other keys
                    // change nothing.
                    if (OwnDeviceEventCountUtils.isMotionKey(key)) {
                        int count = OwnDeviceEventCountUtils.getNewMotionCount(mPreferences, deviceId);
                        mAdapter.updateDeviceMotionCount(deviceId, count);
                    } else if (OwnDeviceEventCountUtils.isRingKey(key)) {
                        int count = OwnDeviceEventCountUtils.getNewRingCount(mPreferences, deviceId);
                        mAdapter.updateDeviceRingCount(deviceId, count);
                    }
                }
            }
        }
    };
}
