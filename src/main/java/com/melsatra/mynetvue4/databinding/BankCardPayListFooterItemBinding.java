/*
 * Gives typed access to the bank_card_pay_list_footer_item layout: it exposes the addCard checkbox
 * and holds a BankCardPayPresenter variable. The concrete subclass supplies the setter for that
 * variable. Static inflate and bind overloads without a DataBindingComponent forward with
 * DataBindingUtil.getDefaultComponent(), and each one casts the DataBindingUtil result to this
 * class.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.ui.pay.BankCardPayPresenter;

public abstract class BankCardPayListFooterItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected BankCardPayPresenter mPresenter;

    @NonNull
    public final android.widget.CheckBox addCard;

    protected BankCardPayListFooterItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.CheckBox addCard
        ) {
        super(bindingComponent, root, localFieldCount);
        // The checkbox arrives already resolved from the view tree; this class only keeps it as a
        // final public field.
        this.addCard = addCard;
    }
    /**
     * Implementations store the value, mark it dirty and schedule a rebind; getPresenter only
     * returns the stored field.
     */
    public abstract void setPresenter(@Nullable BankCardPayPresenter presenter);
    @Nullable
    public BankCardPayPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static BankCardPayListFooterItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BankCardPayListFooterItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (BankCardPayListFooterItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.bank_card_pay_list_footer_item, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static BankCardPayListFooterItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BankCardPayListFooterItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must place the returned
        // root view itself.
        return (BankCardPayListFooterItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.bank_card_pay_list_footer_item, null, false, bindingComponent);
    }
    @NonNull
    public static BankCardPayListFooterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BankCardPayListFooterItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast is valid only for a view inflated from bank_card_pay_list_footer_item.
        return (BankCardPayListFooterItemBinding) bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.bank_card_pay_list_footer_item);
    }

}
