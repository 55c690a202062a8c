/*
 * Gives typed access to the bank_card_pay_list_item layout: it exposes the card icon, card number
 * and delete views. It declares four bindable variables: an int index, a presenter, a BankCardInfo
 * and a BankCardPayAdapter. Each setter is abstract so the concrete subclass can mark its own
 * dirty flag and request a rebind, while the getters here only return the stored fields. Static
 * inflate and bind overloads fall back to DataBindingUtil.getDefaultComponent() and cast the
 * DataBindingUtil result to this class.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.pay.BankCardPayAdapter;
import com.melsatra.mynetvue4.ui.pay.BankCardPayPresenter;
import com.renviza.android.common.webapi.pojo.device.BankCardInfo;

public abstract class BankCardPayListItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected int mIndex;
    @Bindable
    protected BankCardPayPresenter mPresenter;
    @Bindable
    protected BankCardInfo mCardInfo;
    @Bindable
    protected BankCardPayAdapter mAdapter;

    @NonNull
    public final ImageView cardIcon;
    @NonNull
    public final TextView cardNumber;
    @NonNull
    public final ImageView deleteCb;

    /**
     * The views arrive already resolved from the view tree; this class only stores them as final
     * public fields.
     */
    protected BankCardPayListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView cardIcon, TextView cardNumber, ImageView deleteCb) {
        super(bindingComponent, root, localFieldCount);
        this.cardIcon = cardIcon;
        this.cardNumber = cardNumber;
        this.deleteCb = deleteCb;
    }
    public abstract void setIndex(int index);
    public int getIndex() {
        return mIndex;
    }
    public abstract void setPresenter(@Nullable BankCardPayPresenter presenter);
    @Nullable
    public BankCardPayPresenter getPresenter() {
        return mPresenter;
    }
    public abstract void setCardInfo(@Nullable BankCardInfo cardInfo);
    @Nullable
    public BankCardInfo getCardInfo() {
        return mCardInfo;
    }
    public abstract void setAdapter(@Nullable BankCardPayAdapter adapter);
    @Nullable
    public BankCardPayAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static BankCardPayListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BankCardPayListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (BankCardPayListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.bank_card_pay_list_item, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static BankCardPayListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BankCardPayListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must place the returned
        // row view itself.
        return (BankCardPayListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.bank_card_pay_list_item, null, false, bindingComponent);
    }
    @NonNull
    public static BankCardPayListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BankCardPayListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only for views inflated from bank_card_pay_list_item.
        return (BankCardPayListItemBinding) bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.bank_card_pay_list_item);
    }

}
