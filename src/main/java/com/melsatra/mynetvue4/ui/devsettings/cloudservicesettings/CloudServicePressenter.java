/*
 * Drives the cloud-service purchase screen: it wires the binding's views, loads the user's bank
 * cards off the main thread into a CardListAdapter, and tracks the chosen card and billing period
 * in fields that the listeners update. pay() reads that state only after the terms checkbox is
 * ticked and a card is chosen. It sends the payment on an IO thread behind a progress dialog and
 * closes the activity once the user confirms success. Cards added through the PayInputDialog are
 * appended to the list locally, without reloading it.
 */
package com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings;

import android.graphics.Paint;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioGroup;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.CloudServiceBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.pay.PayInputDialog;
import com.melsatra.mynetvue4.ui.pay.PayListPresenter;
import com.melsatra.mynetvue4.ui.pay.PayTermsActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.transaction.SERVICE_PERIOD;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.BankCardInfo;

import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CloudServicePressenter {
    Logger                         LOG = LoggerFactory.getLogger(PayListPresenter.class.getSimpleName());
    BaseActivity activity;
    NVDialogFragment progressDialog;
    PaymentManager manager;
    CardListAdapter adapter;
    /**
     * Set only by the adapter's check callback. It stays null until the user picks a card, and
     * pay() then opens the add-card dialog instead.
     */
    BankCardInfo currBankCard;
    /**
     * Billing period sent with the payment; it stays MONTHLY until the radio group reports a
     * change.
     */
    SERVICE_PERIOD type;
    CloudServiceBinding binding;
    PayInputDialog mPayAddCardDialog;
    NVLocalDeviceNode node;

    public CloudServicePressenter (BaseActivity activity,CloudServiceBinding binding,PaymentManager manager,NVLocalDeviceNode node){
        this.activity = activity;
        this.manager = manager;
        this.binding = binding;
        this.node = node;
        // init must run first, because getCardList delivers its result into the adapter that init
        // creates.
        init();
        getCardList();
    }

    public void back(View v){
        activity.finish();
    }
    private void init(){
        type = SERVICE_PERIOD.MONTHLY;
        // setFlags replaces the whole flag set with underline only, so anti-aliasing has to be
        // switched back on in the next line.
        binding.agreeItemTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.agreeItemTv.getPaint().setAntiAlias(true);
        binding.cloudInfoTv.setText(String.format(activity.getString(R.string.cloud_message),activity.getString(R.string.app_name)));
        adapter = new CardListAdapter(activity);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        adapter.setFooterView();
        adapter.setCardItemListener(new CardListAdapter.cardItemListener() {
            @Override
            public void onItemChcek(BankCardInfo item) {
                currBankCard = item;
            }
            @Override
            public void onAddItenClick() {
                addCard();
            }
        });
        binding.payRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two buttons leave type unchanged, but the colours below are
                // still recomputed.
                switch (checkedId){
                    case R.id.left_rb:
                        type = SERVICE_PERIOD.MONTHLY;

                        break;
                    case R.id.right_rb:
                        type = SERVICE_PERIOD.YEARLY;
                        break;
                }
                // Each button is recoloured from its own checked state, white when checked and
                // black otherwise. A switch from left to right therefore turns left black and
                // right white.
                binding.leftRb.setTextColor(binding.leftRb.isChecked()?
                        activity.getResources().getColor(R.color.c_white):activity.getResources().getColor(R.color.black));
                binding.rightRb.setTextColor(binding.rightRb.isChecked()?
                        activity.getResources().getColor(R.color.c_white):activity.getResources().getColor(R.color.black));
            }
        });
    }

    private void getCardList(){
        // The card query runs on an IO thread. Because doOnSubscribe sits after subscribeOn, the
        // progress bar is shown on the subscribing UI thread, and both outcomes hide it again on
        // the main thread.
        Observable.fromCallable(new Callable<List<BankCardInfo>>() {
            @Override
            public List<BankCardInfo> call() throws Exception {
                return manager.getCardList();
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                binding.payPb.setVisibility(View.VISIBLE);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<BankCardInfo>>() {
            @Override
            public void call(List<BankCardInfo> data) {
                binding.payPb.setVisibility(View.GONE);
                adapter.notifyDataSetChanged(data);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                binding.payPb.setVisibility(View.GONE);
                ExceptionUtils.handleException(activity, throwable);
            }
        });
    }

    private void addCard(){
         // The dialog is built once and reused, so later calls show it again with the same
         // listener.
         if (mPayAddCardDialog == null) {
            mPayAddCardDialog = new PayInputDialog(manager, activity, new PayInputDialog.onAddCardListener() {
                @Override
                public void addCardSuccess(String number) {
                    if (adapter != null){
                        // Only the number is known here, so the appended card carries cardNumber
                        // and no other fields.
                        BankCardInfo info = new BankCardInfo();
                        info.cardNumber = number;
                        adapter.addNotifyDataSetChanged(info);
                    }
                }
            });
        }
        mPayAddCardDialog.show();
    }

    public void cloudItemsStart(View v){
        PayTermsActivity.start(activity);
    }

    public void pay(View v){
       // The terms checkbox is checked before the card, so an unticked box shows the agreement
       // notice even when no card is chosen.
       if(!binding.useItemCb.isChecked()){
            DialogUtils.showDialogFragment(activity,NVDialogFragment.newInstance(activity,
                    activity.getString(R.string.agrement_cloud_p)).setPositiveBtn(R.string.dialog_got_it),"info1");
           return;
       }
        // With no card chosen, the add-card dialog opens instead of a payment being sent.
        if (currBankCard == null){
            addCard();
            return;
        }
        Observable.fromCallable(new Callable<List<BankCardInfo>>() {
            @Override
            public List<BankCardInfo> call() throws Exception {
                // Sends the node's web endpoint and device ID with the current card number and
                // period. The callable returns null because only success or failure matters.
                manager.pay(node.webEndpoint,currBankCard.cardNumber,node.deviceID,type);
                return null;
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // A new progress dialog is stored on each payment, and that same field is
                // dismissed in either outcome.
                progressDialog = NVDialogFragment.newProgressDialog(activity);
                DialogUtils.showDialogFragment(activity, progressDialog);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<BankCardInfo>>() {
            @Override
            public void call(List<BankCardInfo> data) {
                DialogUtils.dismissDialog(activity, progressDialog);
                showSuccess();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                DialogUtils.dismissDialog(activity, progressDialog);
                ExceptionUtils.handleException(activity, throwable);
            }
        });
    }
    /**
     * Confirming the order-placed dialog finishes the activity, which leaves the purchase screen.
     */
    private void showSuccess(){
        DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, activity.getString(R.string.order_placed),
                R.drawable.finished).setPositiveBtn(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
            @Override
            public void onClick() {
                activity.finish();
            }
        }));
    }

}
