/*
 * Drives the purchase history list. On construction it wires up the RecyclerView and the
 * pull-to-refresh header, then fetches the device's motion call services. Every fetch, whether the
 * first or from a pull, runs the manager call on the io scheduler and returns to the main thread.
 * There it hides the progress indicators and switches between the data adapter and a one-row empty
 * adapter, depending on the result.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.purchasehistory;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.databinding.ActivityMotionCallPurchaseHistoryBinding;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;
import com.renviza.android.common.localweb.pojo.device.motion.MotionService;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MontionCallPurchaseHistoryPresenter extends BasePresenter<Context, MontionCallPurchaseHistoryModel, ActivityMotionCallPurchaseHistoryBinding> {

    private LinearLayoutManager mLayoutManager;
    /**
     * Both adapters are kept for the presenter's lifetime, and the RecyclerView is pointed at
     * whichever one matches the latest result.
     */
    private PurchaseHistoryAdapter adapter;
    private PurchaseHistoryEmptyAdapter emptyAdapter;
    private NVDialogFragment progressDialogFragment;
    private Logger LOG = LoggerFactory.getLogger(MontionCallPurchaseHistoryPresenter.class.getSimpleName());
    private BaseActivity activity;
    private DeviceManager manager;
    private boolean isDel = false;

    public MontionCallPurchaseHistoryPresenter(BaseActivity activity, MontionCallPurchaseHistoryModel model, ActivityMotionCallPurchaseHistoryBinding binding, DeviceManager manager) {
        super(activity, model, binding);
        this.activity = activity;
        this.manager = manager;
        // init must come first, because getList's callbacks use the adapters and views that init
        // sets up.
        init();
        getList();
    }

    private void init() {
        adapter = new PurchaseHistoryAdapter(activity, manager);
        emptyAdapter = new PurchaseHistoryEmptyAdapter();
        mLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        // Lets up to ten spare rows of the normal type be kept for reuse.
        binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(adapter.getNormalType(), 10);
        NVHeader header = new NVHeader(activity);
        binding.phonePtrLayout.setHeaderView(header);
        binding.phonePtrLayout.addPtrUIHandler(header);
        binding.phonePtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when none is running and the first row sits fully
                // at the top, for example first visible position 0 with its top at 0. If the list
                // is scrolled down even slightly, that top is negative and the gesture only
                // scrolls.
                return !binding.phonePtrLayout.isRefreshing() && (mLayoutManager == null || ((mLayoutManager.findFirstVisibleItemPosition() == 0 && mLayoutManager.getChildAt(0).getTop() == 0)));
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getList();
            }
        });
    }

    private void getList() {
        Observable.fromCallable(new Callable<List<MotionService>>() {
            @Override
            public List<MotionService> call() throws Exception {
                // Runs on an io thread and reads the endpoint and ID from the model on each call.
                return manager.getMotionCallServiceList( model.getDeviceNode().webEndpoint, model.getDeviceNode().deviceID);
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the subscribing thread because it sits below subscribeOn.
                        binding.phonePb.setVisibility(View.VISIBLE);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MotionService>>() {
                    @Override
                    public void call(List<MotionService> list) {
                        binding.phonePb.setVisibility(View.GONE);
                        // Ends the pull animation on every result, including the first load
                        // started from the constructor.
                        binding.phonePtrLayout.refreshComplete();
                        LOG.info("udpate: {}", JSON.toJSONString(list));
                        // A null or empty result shows the empty adapter's single placeholder row.
                        // Any other result reattaches the data adapter, which copies the list in.
                        if (list == null || list.isEmpty()) {
                            binding.recyclerView.setAdapter(emptyAdapter);
                            emptyAdapter.notifyDataSetChanged();
                        } else {
                            binding.recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable e) {
                        binding.phonePb.setVisibility(View.GONE);
                        // The error path also clears both indicators, so a failed fetch does not
                        // leave them showing.
                        binding.phonePtrLayout.refreshComplete();
                        ExceptionUtils.handleException(activity, e);
                    }
                });
    }
}
