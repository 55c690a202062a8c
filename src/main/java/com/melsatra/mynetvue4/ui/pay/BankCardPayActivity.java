/*
 * Shows the user's saved bank cards in a pull-to-refresh list and pays for a device service order
 * with the selected card. onCreate builds the binding, one BankCardPayModel, the presenter and the
 * adapter, fills the model from the launch extras or saved state, then sets up the refresh header.
 * Each onStart starts a refresh whose handler asks the presenter for the card list. The presenter
 * calls back into the protected methods here to fill the adapter, show or hide the progress dialog
 * and end the refresh. onSaveInstanceState writes the model's order fields back, so a recreated
 * activity reads the same order.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.ActivityBankCardPayBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;
import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.BankCardInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BankCardPayActivity extends BaseActivity {
    public static final Logger LOG = LoggerFactory.getLogger(BankCardPayActivity.class.getSimpleName());

    private ActivityBankCardPayBinding mBinding;
    private BankCardPayModel mModel;
    private BankCardPayPresenter mPresenter;
    private BankCardPayAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private NVDialogFragment mProgress;

    /**
     * Held so the dialog listener in createSuccessTips can pass the activity itself rather than
     * the anonymous listener object.
     */
    private BankCardPayActivity mActivity ;

    /**
     * Filled through setupComponent. It must be set before initBinding runs, because the presenter
     * keeps the reference it receives at construction.
     */
    @Inject PaymentManager paymentManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        initBinding(savedInstanceState);
        initPtrLayout();
    }

    /**
     * The model created here is shared by reference with the presenter, so the extras copied into
     * it afterwards are still seen by the presenter's later calls.
     */
    private void initBinding(@Nullable Bundle savedInstanceState) {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_bank_card_pay);
        mModel = new BankCardPayModel();
        mPresenter = new BankCardPayPresenter(this, mModel, paymentManager);
        mAdapter = new BankCardPayAdapter(this, mPresenter);
        mLayoutManager = new LinearLayoutManager(this);
        mBinding.cardList.setLayoutManager(mLayoutManager);
        mBinding.cardList.setItemAnimator(new DefaultItemAnimator());
        // A parse failure is only printed. The model then keeps its defaults (null node and
        // service type, zero price and count, no auto charge) and the screen still opens.
        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState, getIntent());
            mModel.mNode        = parser.deviceNode();
            mModel.mServiceType = parser.serviceType();
            mModel.mTotalPrice  = parser.orderAmount();
            mModel.mCount       = parser.orderCount();
            mModel.mIsAutoCharge = parser.autoCharge();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBinding.cardList.setAdapter(mAdapter);
        mBinding.setPresenter(mPresenter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the same keys that ExtrasParser reads in initBinding, so a restored bundle
        // rebuilds the same model values.
        super.onSaveInstanceState(new InstanceStateSaver(outState)
                .deviceNode(mModel.mNode)
                .orderAmount(mModel.mTotalPrice)
                .orderCount(mModel.mCount)
                .serviceType(mModel.mServiceType)
                .autoCharge(mModel.mIsAutoCharge)
                .saved());
    }

    private void initPtrLayout() {
        NVHeader header = new NVHeader(this);
        mBinding.payPtrLayout.setHeaderView(header);
        mBinding.payPtrLayout.addPtrUIHandler(header);
        mBinding.payPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refuses a second refresh while one is running, and allows a pull only when the
                // list is scrolled to its very top.
                return !mBinding.payPtrLayout.isRefreshing() && checkThisCanDoRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header keeps spinning until the presenter calls completeRefresh, which it
                // does on both success and failure.
                mPresenter.getCardList();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen reloads the card list after a 100
        // ms delay.
        mBinding.payPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.payPtrLayout.autoRefresh(true);
            }
        }, 100);
    }

    /**
     * Same as the six-argument start but sets no auto-charge extra. orderCount goes into the
     * order-amount extra and unitPrice into the order-count extra.
     */
    @Deprecated
    public static void start(Context context, NVLocalDeviceNode node, SERVICE_TYPE serviceType
            , int orderCount, int unitPrice) {
        new IntentBuilder(context, BankCardPayActivity.class)
                .deviceNode(node)
                .serviceType(serviceType)
                .orderAmount(orderCount)
                .orderCount(unitPrice)
                .start(context);
    }

    /**
     * Builds the intent that initBinding reads back. orderCount is stored as the order amount,
     * which becomes mTotalPrice, and unitPrice as the order count, which becomes mCount.
     */
    public static void start(Context context, NVLocalDeviceNode node, SERVICE_TYPE serviceType
            , int orderCount, int unitPrice, boolean autoCharge) {
        new IntentBuilder(context, BankCardPayActivity.class)
                .deviceNode(node)
                .serviceType(serviceType)
                .orderAmount(orderCount)
                .orderCount(unitPrice)
                .autoCharge(autoCharge)
                .start(context);
    }

    /**
     * Called by the presenter after a successful payment. Confirming the dialog calls
     * ThirdPartyPayActivity.sendCloseAction and then finishes this screen.
     */
    protected void createSuccessTips() {
        NVDialogFragment dialog = NVDialogFragment.newInstance(this, getString(R.string.order_placed), R.drawable.finished)
                .setPositiveBtn(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        ThirdPartyPayActivity.sendCloseAction(mActivity);
                        finish();
                    }
                });
        DialogUtils.showDialogFragment(this, dialog, "success");
    }

    public void onBackClick(View v) {
        finish();
    }

    /**
     * Edit mode mirrors the title bar's right check box. Unlike adapter.setMode, this sets the
     * flag without calling notifyDataSetChanged.
     */
    public void onEditClick(View v) {
        if (mAdapter != null) {
            mAdapter.mIsEditMode.set(mBinding.titleBar.getRightCheckBox().isChecked());
        }
    }

    /**
     * Returns null when the adapter's selected index points past the cards, for example when the
     * list is empty.
     */
    protected BankCardInfo getSelectedCard() {
        if (mAdapter != null) {
            BankCardInfo cardInfo = mAdapter.getSelectedCard();
            if (cardInfo != null) {
                LOG.info("pay with selected card");
                return cardInfo;
            }

        }
        return null;
    }

    private boolean checkThisCanDoRefresh() {
        // && binds tighter than ||, so this reads: no layout manager, or first visible item at
        // position 0 with its top edge at 0. getItemCount always counts the footer, so a laid-out
        // list has a child at index 0.
        return mLayoutManager == null
                || (mLayoutManager.findFirstVisibleItemPosition() == 0)
                && (mLayoutManager.getChildAt(0).getTop() == 0);
    }

    protected void completeRefresh() {
        mBinding.payPtrLayout.refreshComplete();
    }

    /**
     * A null result is ignored and the previous cards stay shown. Otherwise the adapter replaces
     * its list and resets the selection to the first card.
     */
    protected void setCardList(List<BankCardInfo> cardInfos) {
        if (cardInfos == null || mAdapter == null) {
            return;
        }
        mAdapter.setCardList(cardInfos);
    }

    protected void addCard(BankCardInfo cardInfo) {
        if (mAdapter != null)
            mAdapter.addCard(cardInfo);
    }

    protected void deleteCard(BankCardInfo cardInfo){
        if (mAdapter != null)
            mAdapter.deleteCard(cardInfo);
    }

    /**
     * Creates a dialog only when none is visible, so overlapping pay and delete calls do not stack
     * progress dialogs. dismissProgress closes whichever dialog was created last.
     */
    protected void showProgress() {
        if (mProgress == null || !mProgress.isVisible()) {
            mProgress = NVDialogFragment.newProgressDialog(this);
            DialogUtils.showDialogFragment(this, mProgress);
        }
    }

    protected void dismissProgress(){
        DialogUtils.dismissDialog(this, mProgress);
    }

    @Override
    protected void setupComponent() {
        // Injects paymentManager from the user component; see the field comment for when this must
        // have run.
        NVApplication.get(this).getUserComponent().inject(this);
    }
}
