package com.melsatra.mynetvue4.ui.home.renviza;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.clientj.camera.control.NVCameraFinderCallbackInterf;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.ui.home.NVDeviceNodeComparator;
import com.melsatra.mynetvue4.ui.player.MediaPlayerActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDevicesRequest;
import com.renviza.android.common.webapi.pojo.device.NVDeviceFirmwareUpgradeState;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeRenviZaPresenter extends BasePresenter<HomeActivityRenviZaImpl ,HomeRenviZaModel ,HomeRenviZaBinding> implements
                                                                                                     NVCameraFinderCallbackInterf {
    private final static Logger LOG = LoggerFactory.getLogger(HomeRenviZaPresenter.class.getSimpleName());
    private DeviceManager          mDeviceNodeManager;
    private Subscription           mTaskGetDevices;
    private SharedPreferences      mPreferences;
    private int dialogImageSize = 80;

    public HomeRenviZaPresenter(HomeActivityRenviZaImpl homeActivityRenviZa, HomeRenviZaModel homeRenviZaModel, HomeRenviZaBinding homeRenviZaBinding) {
        super(homeActivityRenviZa, homeRenviZaModel, homeRenviZaBinding);
    }

    public void setDependence(DeviceManager deviceManager, SharedPreferences sharedPreferences) {
        mDeviceNodeManager = deviceManager;
        this.mPreferences = sharedPreferences;
    }

    public void onListItemClick(RenviZaHomeItem item){
        final NVLocalDeviceNode node = item.mNode;
        if (!node.inNewServer && node.reachable != NVDeviceNode.NodeReachable.LOCAL) {
            LOG.debug("need update: {}", JSON.toJSONString(node));
            DialogUtils.showDialogFragment(getContext(), NVDialogFragment.newInstance(getContext(), R.string.in_new_play).setPositiveBtn(R.string.dialog_got_it));
            return;
        }
        if(node.upgradeState == NVDeviceFirmwareUpgradeState.UPGRADING ){
            final NVDialogFragment upgrade = NVDialogFragment.newInstance((BaseActivity)context,
                    context.getString(R.string.device_update_tips), R.drawable.upgrading_icon,dialogImageSize,dialogImageSize);
            upgrade.setPositiveBtn(R.string.dialog_got_it);
            DialogUtils.showDialogFragment(context,upgrade);
            return;
        }
        MediaPlayerActivity.start(getContext(),node);
    }

    public void searchDeviceNode() {
        if (mTaskGetDevices != null && !mTaskGetDevices.isUnsubscribed()) {
            return;
        }
        RxJavaUtils.unsubscribe(mTaskGetDevices);
        final boolean isLocalDevVisible = PreferencesUtils.isLocalDevicesVisible(getContext());
        mTaskGetDevices = Observable.create(new Observable.OnSubscribe<List<RenviZaHomeItem>>() {
                                                @Override
                                                public void call(Subscriber<? super List<RenviZaHomeItem>> subscriber) {
                                                    try {
                                                        List<NVLocalDeviceNode> nodes = mDeviceNodeManager.getListSync(NVRestAPIGetDevicesRequest.NVGetDevicesCallType.all,
                                                                                                                       isLocalDevVisible);
                                                        Collections.sort(nodes, new NVDeviceNodeComparator());

                                                        NVApplication.get(context).updateCacheNodeList(nodes);
                                                        List<RenviZaHomeItem> items = new ArrayList<>();
                                                        for (NVLocalDeviceNode node : nodes) {
                                                            if (!isLocalDevVisible && node.reachable == NVDeviceNode.NodeReachable.LOCAL) { //Hide LAN devices
                                                                continue;
                                                            }
                                                            final RenviZaHomeItem item = new RenviZaHomeItem(node);

                                                            if (mPreferences != null) {
                                                                item.mMissRingNum.set(OwnDeviceEventCountUtils.getNewRingCount(mPreferences, node.deviceID));
                                                                item.mNewMotionNum.set(OwnDeviceEventCountUtils.getNewMotionCount(mPreferences, node.deviceID));
                                                            }
                                                            if (!items.contains(item)) {
                                                                items.add(item);
                                                            }
                                                        }
                                                        subscriber.onNext(items);
                                                        subscriber.onCompleted();
                                                    } catch (Exception e) {
                                                        LOG.error(Throwables.getStackTraceAsString(e));
                                                        subscriber.onError(e);
                                                    }
                                                }
                                            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<RenviZaHomeItem>>() {
                                        @Override
                                        public void call(List<RenviZaHomeItem> deviceNodeList) {
                                            getContext().setItemList(deviceNodeList);
                                            binding.homePtrLayout.refreshComplete();
                                        }
                                    },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ExceptionUtils.handleException(getContext(), throwable);
                                binding.homePtrLayout.refreshComplete();
                            }
                        });
    }

    @Override
    public void onSearchStart() {

    }

    @Override
    public void onDeviceFound(NVLocalDeviceNode node) {

    }

    @Override
    public void onConfigSucc(String serialNumber, String msg) {

    }

    @Override
    public void onSearchEnd() {

    }

    public void release() {
        RxJavaUtils.unsubscribe(mTaskGetDevices);
    }
}
