/*
 * Shows the motion-call phone numbers stored on one device and lets the user refresh, add or
 * delete them. The constructor sets up the list view and pull-to-refresh header, then loads the
 * list once. Pull-to-refresh fetches the list again. The adapter's callbacks start a delete
 * request or open the number-input screen. Every device call runs on an IO thread, and its result
 * is handled on the main thread. The load and delete paths share the adapter, the progress bar and
 * one progress-dialog field.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.databinding.ActivityMotionPhoneSettingsBinding;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;
import com.renviza.android.common.localweb.pojo.device.motion.PhoneInfo;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MotionPhoneListPresenter extends BasePresenter<Context, MotionPhoneListModel, ActivityMotionPhoneSettingsBinding> {
    private Logger LOG = LoggerFactory.getLogger(MotionPhoneListPresenter.class.getSimpleName());
    private BaseActivity activity;
    private DeviceManager manager;
    private MotionPhoneListAdapter adapter;
    /**
     * Tracks whether the adapter is in delete mode; onTitleRightClick flips it.
     */
    private boolean isDel = false;
    private LinearLayoutManager mLayoutManager;
    private NVDialogFragment progressDialogFragment;
    private NVLocalWebGetMotionCallServiceResponse mServiceStatus;

    public MotionPhoneListPresenter(BaseActivity activity, MotionPhoneListModel model, ActivityMotionPhoneSettingsBinding binding, DeviceManager manager, NVLocalWebGetMotionCallServiceResponse mServiceStatus) {
        super(activity, model, binding);
        this.activity = activity;
        this.manager = manager;
        this.mServiceStatus = mServiceStatus;
        // init must run first, because getPhoneList's callbacks use the adapter and refresh layout
        // it creates.
        init();
        getPhoneList(true);
    }

    private void init() {
        adapter = new MotionPhoneListAdapter(activity, manager);
        mLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        // Allows up to 10 recycled views of the adapter's normal item type to be pooled for reuse.
        binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(adapter.getNormalType(), 10);
        adapter.setFooterView();
        NVHeader header = new NVHeader(activity);
        binding.phonePtrLayout.setHeaderView(header);
        binding.phonePtrLayout.addPtrUIHandler(header);
        binding.phonePtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getPhoneList(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refuses a new pull while a refresh is still running, so only one reload is ever
                // started by a pull.
                if(binding.phonePtrLayout.isRefreshing()){
                    return false;
                }
                // A pull is allowed only when the list is scrolled fully to the top: the first
                // visible item is position 0 and its top edge is at 0. For example, position 0
                // with top -12 means the list is partly scrolled, so no refresh.
                return mLayoutManager == null || (mLayoutManager.findFirstVisibleItemPosition() == 0
                        && mLayoutManager.getChildAt(0).getTop() == 0);
            }
        });
        adapter.setPhoneItemListener(new MotionPhoneListAdapter.phoneItemListener() {
            @Override
            public void onItemChcek(PhoneInfo phoneInfo) {
                // A checked item starts a delete request for that number at once.
                delPhone(phoneInfo);
            }

            @Override
            public void onAddItenClick() {
                MotionPhoneInputActivity.start(activity, getModel().getDeviceNode(), mServiceStatus);
            }
        });
    }

    public void onTitleRightClick(View view) {
        if (isDel) {
            isDel = false;
        } else {
            isDel = true;
        }
        // The adapter is told the new mode so it can change how its rows are shown.
        adapter.setMode(isDel);
    }

    private void getPhoneList(boolean refresh ) {
        // The fetch runs on an IO thread; both callbacks run on the main thread, so they can touch
        // views.
        Observable.fromCallable(new Callable<List<PhoneInfo>>() {
            @Override
            public List<PhoneInfo> call() throws Exception {
                return manager.getMotionCallPhoneInfo(model.getDeviceNode().webEndpoint, model.getDeviceNode().deviceID);
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // Because this sits after subscribeOn, it runs on the thread that calls
                    // subscribe, which is the UI thread here.
                    @Override
                    public void call() {
                        binding.phonePb.setVisibility(View.VISIBLE);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PhoneInfo>>() {
                    @Override
                    public void call(List<PhoneInfo> phoneInfos) {
                        // Success and failure both hide the bar and end the refresh, so the pull
                        // header never stays stuck spinning.
                        binding.phonePb.setVisibility(View.GONE);
                        binding.phonePtrLayout.refreshComplete();
                        LOG.info("udpate: {}", JSON.toJSONString(phoneInfos));
                        // The adapter gets the server's whole list, replacing what it showed
                        // before.
                        adapter.notifyDataSetChanged(phoneInfos);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        binding.phonePb.setVisibility(View.GONE);
                        binding.phonePtrLayout.refreshComplete();
                        ExceptionUtils.handleException(activity, throwable);
                    }
                });
    }

    private void delPhone(PhoneInfo phone) {
        Observable.fromCallable(new Callable<PhoneInfo>() {
            @Override
            public PhoneInfo call() throws Exception {
                // The delete call takes a list, so the single number is wrapped in a one-item
                // list.
                List<PhoneInfo> ps = new ArrayList<PhoneInfo>();
                ps.add(phone);
                manager.deleteMotionCallPhoneInfo(model.getDeviceNode().webEndpoint, model.getDeviceNode().deviceID, ps);
                // The same PhoneInfo is returned so the success path has a value to emit.
                return phone;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The dialog is kept in a shared field so either callback can dismiss it.
                        // A second delete started before the first finishes would replace the
                        // stored dialog.
                        progressDialogFragment = NVDialogFragment.newProgressDialog(activity);
                        DialogUtils.showDialogFragment(activity, progressDialogFragment);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        DialogUtils.dismissDialog(activity, progressDialogFragment);
                        // Only this number is removed from the adapter; the list is not fetched
                        // again after a delete.
                        adapter.removeNotifyDataSetChanged(phone);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogUtils.dismissDialog(activity, progressDialogFragment);
                        LOG.info("login failed, {}", throwable.getMessage());
                        ExceptionUtils.handleException(activity, throwable);
                    }
                });
    }
}
