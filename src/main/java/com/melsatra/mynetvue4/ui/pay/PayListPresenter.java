/*
 * Manages the card list screen. It sets up the RecyclerView and the pull-to-refresh header, loads
 * cards from PaymentManager on an IO thread, and updates the adapter on the main thread.
 * Construction runs init and then an initial getCardList, and each pull-to-refresh repeats that
 * fetch. Checking a card in delete mode deletes it on the server and removes its row. Tapping the
 * footer, or loading an empty list, opens a single reused add-card dialog, whose success callback
 * appends the new card locally without reloading.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.PayListBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;
import com.renviza.android.common.webapi.pojo.device.BankCardInfo;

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

public class PayListPresenter extends BasePresenter<Context, PayListMode, PayListBinding> {
    private static final Logger LOG = LoggerFactory.getLogger(PayListPresenter.class.getSimpleName());
    /**
     * Delete-mode flag, flipped by onTitleRightClick and pushed to the adapter.
     */
    private boolean isDel = false;
    private PayListAdapter adapter;
    private PaymentManager manager;
    private BaseActivity activity;
    private NVDialogFragment progressDialogFragment;
    public PayListPresenter(BaseActivity context, PayListMode model, PayListBinding binding, PaymentManager manager) {
        super(context, model, binding);
        this.activity = context;
        this.manager = manager;
        init();
        getCardList();
    }

    /**
     * Created lazily on the first addCard and reused afterwards, so every add goes through the
     * same success listener.
     */
    private PayInputDialog mPayAddCardDialog;

    private void init() {
        adapter = new PayListAdapter(activity);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());//这里用线性显示 类似于listview
        binding.recyclerView.setAdapter(adapter);

        // Inflates the add-card footer before any data arrives, so the footer is present even for
        // an empty list.
        adapter.setFooterView();
        NVHeader header = new NVHeader(activity);
        binding.payPtrLayout.setHeaderView(header);
        binding.payPtrLayout.addPtrUIHandler(header);
        binding.payPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refuses a new pull while a refresh is running, so pulls never stack overlapping
                // fetches.
                return !binding.payPtrLayout.isRefreshing();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getCardList();
            }
        });

        adapter.setCardItemListener(new PayListAdapter.cardItemListener() {
            @Override
            public void onItemChcek(BankCardInfo cardInfo) {
              delCardInfo(cardInfo);
            }

            @Override
            public void onAddItenClick() {
                addCard();
            }
        });
    }

    /**
     * Each call flips between normal mode and delete mode.
     */
    public void onTitleRightClick(View view) {
        if (isDel) {
            isDel = false;
        } else {
            isDel = true;
        }
        adapter.setMode(isDel);
    }

    //刷新支付列表，拉取发现没有绑定的卡就弹出添加卡的弹框
    public void getCardList() {
        // The blocking manager call runs on the IO scheduler. Both results and errors are handled
        // on the main thread, because they touch views.
        Observable.fromCallable(new Callable<List<BankCardInfo>>() {
            @Override
            public List<BankCardInfo> call() throws Exception {
                return manager.getCardList();
            }
        })
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {
                binding.payPb.setVisibility(View.VISIBLE);
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<BankCardInfo>>() {
            @Override
            public void call(List<BankCardInfo> list) {
                binding.payPb.setVisibility(View.GONE);
                // Ends the pull-to-refresh animation after both manual pulls and the initial load.
                // The error path does the same.
                binding.payPtrLayout.refreshComplete();
                // Replaces the adapter's whole list with the fetched cards.
                adapter.notifyDataSetChanged(list);
                if (list.isEmpty()) {
                    //  pop add a card alert fragment
                    addCard();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                binding.payPb.setVisibility(View.GONE);
                binding.payPtrLayout.refreshComplete();
                ExceptionUtils.handleException(activity, throwable);
            }
        });
    }

    private void delCardInfo(BankCardInfo info) {
        Observable.fromCallable(new Callable<BankCardInfo>() {
            @Override
            public BankCardInfo call() throws Exception {
                // Deletion is keyed by the card number. The same object is returned so the success
                // handler removes exactly that row.
                manager.deleteCard(null, info.cardNumber);
                return info;
            }
        })
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {
                progressDialogFragment = NVDialogFragment.newProgressDialog(activity);
                DialogUtils.showDialogFragment(activity, progressDialogFragment);
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<BankCardInfo>() {
            @Override
            public void call(BankCardInfo bankCardInfo) {
                DialogUtils.dismissDialog(activity, progressDialogFragment);
                // Removes only the local row, without reloading the list from the server.
                adapter.removeNotifyDataSetChanged(bankCardInfo);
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

    private void addCard() {
        if (mPayAddCardDialog == null) {
            mPayAddCardDialog = new PayInputDialog(manager,  activity, new PayInputDialog.onAddCardListener() {
                @Override
                public void addCardSuccess(String cardNum) {
                    if (adapter != null) {
                        // Builds a local entry with only the card number set, using the digit-only
                        // string that the input form reports.
                        BankCardInfo info = new BankCardInfo();
                        info.cardNumber = cardNum;
                        adapter.addNotifyDataSetChanged(info);
                        DialogUtils.showDialogFragment(
                                activity,
                                NVDialogFragment.newInstance(activity, R.string.add_card_successfully).setPositiveBtn(R.string.dialog_got_it));

                    }
                }
            });
        }
        // Shown whether the dialog was just created or reused from an earlier call.
        mPayAddCardDialog.show();
    }

}
