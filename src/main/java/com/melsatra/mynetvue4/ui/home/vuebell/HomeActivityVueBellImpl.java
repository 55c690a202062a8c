/*
 * Hosts the VueBell home screen. It inflates the home layout through data binding, builds a
 * HomeModel and a HomePresenter around the injected managers, and sets up a horizontal carousel of
 * events that loads more pages as the user scrolls. The presenter does the data work, and the
 * activity forwards clicks, activity results and refresh or delete requests to it. The scroll
 * listener made in onCreateImpl is shared with the reset helpers, so those helpers only act once
 * onCreateImpl has run.
 */
package com.melsatra.mynetvue4.ui.home.vuebell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.mynetvue4.HomeBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.ui.acount.MemberInfoRequest;
import com.melsatra.mynetvue4.ui.adddev.SelectDeviceTypeActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivityBase;
import com.melsatra.mynetvue4.ui.menu.MenuActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.NotificationUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeActivityVueBellImpl extends HomeActivityBase {
    private final static Logger LOG = LoggerFactory.getLogger(HomeActivityVueBellImpl.class.getSimpleName());
    protected HomeBinding        homeBinding;
    protected HomePresenter      mPresenter;
    @Inject
    NVUserCredential             userCredential;
    @Inject
    AmazonClientManager          amazonClientManager;

    @Inject
    HistoryManager               historyManager;
    /**
     * Created in onCreateImpl. resetLayoutManager uses it without a null check, so that method
     * needs onCreateImpl to have run first.
     */
    private VuebellEndlessScrollListener mListener;
    @Inject
    DeviceManager nodeManager;
    @Inject
    NVKeyManager                 keyManager;
    @Inject
    AccountManager               accountManager;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // The binding must exist before the presenter is built, because the presenter takes it as
        // a constructor argument.
        homeBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_home);
        HomeModel model = new HomeModel(this);
        mPresenter = new HomePresenter(this, model, homeBinding, nodeManager, historyManager, amazonClientManager, userCredential);
        super.setManager(keyManager, accountManager);
        homeBinding.setPresenter(mPresenter);
        homeBinding.titleBar.setOnCenterImgClick(getBackDoorEntryListener(this));

        CarouselLayoutManager layoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL);
        layoutManager.setPostLayoutListener(new VuebellHomeEventZoomPostLayoutListener());
        // Lets the recycled-view pool keep up to 15 views of view type 0, so scrolling back and
        // forth through the carousel rebinds cached item views instead of inflating new ones.
        homeBinding.gallery.getRecycledViewPool().setMaxRecycledViews(0, 15);
        homeBinding.gallery.setLayoutManager(layoutManager);
        homeBinding.gallery.setHasFixedSize(true);
        mListener = new VuebellEndlessScrollListener(layoutManager) {
            @Override
            public boolean hasMoreDataToLoad() {
                // No more events load while there is no current node. Otherwise the presenter
                // decides, from that node's deviceID, whether more events remain.
                return null != model && null != model.getCurrNode() && mPresenter.hasMoreEventToLoad(model.getCurrNode().deviceID);
            }

            @Override
            public void onLoadMore() {
                mPresenter.onGetEvents(model.getCurrNode(), true, 0);
            }
        };
        homeBinding.gallery.addOnScrollListener(mListener);
        // The adapter, the presenter and the scroll listener all share this one HomeModel
        // instance, so they read the same current node.
        homeBinding.gallery.setAdapter(new VuebellHomeEventAdapter(this, model, amazonClientManager, mPresenter));
        // The device-node load starts only after the gallery, listener and adapter are in place.
        mPresenter.onGetDeviceNode();
        MemberInfoRequest.getMemberInfoAndShowTips(this, accountManager, keyManager);
    }

    /**
     * Clears the listener's paging state. Like initScrollListenerCount, it does nothing until
     * onCreateImpl has created the listener.
     */
    protected void resetScrollListener() {
        if (mListener != null) {
            mListener.reset();
        }
    }

    protected void initScrollListenerCount(int count) {
        if (mListener != null) {
            mListener.setPreviousItemCount(count);
        }
    }

    /**
     * Swaps in a fresh carousel manager with the same zoom listener and points the scroll listener
     * at it too. Without that last step, the listener would keep reading positions from the
     * detached manager.
     */
    protected void resetLayoutManager() {
        CarouselLayoutManager layoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL);
        layoutManager.setPostLayoutListener(new VuebellHomeEventZoomPostLayoutListener());
        homeBinding.gallery.setLayoutManager(layoutManager);
        mListener.setLayoutManager(layoutManager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 5 triggers an event refresh. Every other result is left to the base
        // class.
        if (resultCode == 5) {
            mPresenter.refreshEvents();
        }
    }

    @Override
    protected void setupComponent() {
        // Injection is skipped when the application has no user component, which leaves every
        // @Inject field null.
        if (NVApplication.get(this).getUserComponent() != null) {
            NVApplication.get(this).getUserComponent().inject(this);
        }
    }

    @Override
    protected void onShowMissRingCallDialog(long deviceId, String messageId) {
        // If no node matches the id, no dialog is shown.
        NVLocalDeviceNode node = NVApplication.get(this).getNodeById(deviceId);
        if (node != null) {
            NotificationUtils.showMissRingCallDialog(this, node, deviceId, messageId);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onBackClick(View view) {
    }

    public void onRightClick(View view) {
        SelectDeviceTypeActivity.start(this);
    }

    public void onCenterAddClick(View view) {
        if (isCenterAddEnable())
        SelectDeviceTypeActivity.start(this);
    }

    private boolean isCenterAddEnable() {
        // Adding from the center is allowed only when the device pager has an adapter, no
        // pull-to-refresh is running, the presenter has finished its first refresh, and the
        // presenter reports an empty list.
        return null != homeBinding && null != homeBinding.devicePager.getAdapter() && !homeBinding.homePtrLayout.isRefreshing() && mPresenter != null && mPresenter.isFirstRefreshDone && mPresenter.isEmpty();
    }

    public void onMoreClick(View view) {
        MenuActivity.start(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void refreshDeviceList() {
        if (mPresenter != null) {
            mPresenter.startRefresh();
        }
    }

    private boolean isAdapterAvailable() {
        // True only when the device pager's adapter is a HomeDeviceAdapter.
        return null != homeBinding && null != homeBinding.devicePager.getAdapter() && homeBinding.devicePager.getAdapter() instanceof HomeDeviceAdapter;
    }

    @Override
    public void deleteDevice(NVLocalDeviceNode node) {
        // Null nodes, and calls made before a HomeDeviceAdapter is attached, are ignored.
        if (node == null || !isAdapterAvailable())
            return;
        if (mPresenter != null) {
            // Logs the node serialized with fastjson before handing it to the presenter for
            // deletion.
            LOG.info("delete deviceNode:{}", JSON.toJSON(node));
            mPresenter.deleteNode(node);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // nodeManager is null when injection was skipped, hence the guard.
        if (null != nodeManager) {
            nodeManager.stopFind();
        }
    }
}
