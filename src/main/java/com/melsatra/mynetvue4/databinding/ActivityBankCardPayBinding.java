/*
 * Abstract binding for the activity_bank_card_pay layout: it exposes the layout's card list,
 * confirm button, settings container, pull-to-refresh frame and title bar as final fields, and
 * keeps a bindable presenter. Each static inflate or bind factory passes the layout id to
 * DataBindingUtil or ViewDataBinding.bind. When the caller gives no DataBindingComponent, the
 * factory uses the default one. The returned object is a concrete subclass whose view fields were
 * set by this constructor. setPresenter is abstract, so storing the presenter and scheduling a
 * rebind belong to the subclass.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.pay.BankCardPayPresenter;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class ActivityBankCardPayBinding extends android.databinding.ViewDataBinding {

    /**
     * Written by the subclass's setPresenter and read back by getPresenter; null until a presenter
     * is set.
     */
    @Bindable
    protected BankCardPayPresenter mPresenter;
    @NonNull
    public final RecyclerView cardList;
    @NonNull
    public final NVStateButton confirmPay;
    @NonNull
    public final RelativeLayout deviceSettings;
    @NonNull
    public final PtrFrameLayout payPtrLayout;
    @NonNull
    public final NVTitleBar titleBar;
    /**
     * Receives views the subclass has already found; _localFieldCount goes to ViewDataBinding as
     * the number of observable fields the subclass may register.
     */
    protected ActivityBankCardPayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                         RecyclerView cardList,
                                         NVStateButton confirmPay, RelativeLayout deviceSettings, PtrFrameLayout payPtrLayout, NVTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardList = cardList;
        this.confirmPay = confirmPay;
        this.deviceSettings = deviceSettings;
        this.payPtrLayout = payPtrLayout;
        this.titleBar = titleBar;
    }

    public abstract void setPresenter(@Nullable BankCardPayPresenter presenter);

    @Nullable
    public BankCardPayPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ActivityBankCardPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBankCardPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // As with LayoutInflater, root still supplies layout parameters for the inflated view when
        // attachToRoot is false.
        return (ActivityBankCardPayBinding) DataBindingUtil.<ActivityBankCardPayBinding>inflate(inflater, R.layout.activity_bank_card_pay, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ActivityBankCardPayBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, so the result has no parent and is not attached
        // anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBankCardPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root view is detached and gets no
        // parent layout parameters.
        return (ActivityBankCardPayBinding) DataBindingUtil.<ActivityBankCardPayBinding>inflate(inflater, R.layout.activity_bank_card_pay, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityBankCardPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBankCardPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Works on a view already inflated from this layout; the layout id lets ViewDataBinding
        // pick the matching binding class.
        return (ActivityBankCardPayBinding) bind(bindingComponent, view, R.layout.activity_bank_card_pay);
    }
}
