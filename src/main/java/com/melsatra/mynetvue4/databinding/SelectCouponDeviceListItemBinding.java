/*
 * Declares the binding for the select_coupon_device_list_item layout: a deviceInfo TextView plus
 * two bindable variables, an int index and a SelectCouponDeviceAdapter. Subclasses implement the
 * setters, while the getters here return the stored fields directly. Static inflate and bind
 * overloads obtain instances through DataBindingUtil, and the overloads without a component fall
 * back to the default one.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.promotion.SelectCouponDeviceAdapter;

public abstract class SelectCouponDeviceListItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView deviceInfo;
    @Bindable
    protected int mIndex;
    /**
     * Null until setAdapter is called; getAdapter then returns the value that was set.
     */
    @Bindable
    protected SelectCouponDeviceAdapter mAdapter;

    protected SelectCouponDeviceListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView deviceInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceInfo = deviceInfo;
    }
    /**
     * Abstract, so storing the value and requesting a rebind are left to the concrete binding.
     */
    public abstract void setIndex(int Index);
    public int getIndex() {
        return mIndex;
    }
    @Nullable
    public SelectCouponDeviceAdapter getAdapter() {
        return mAdapter;
    }
    public abstract void setAdapter(@Nullable SelectCouponDeviceAdapter Adapter);

    @NonNull
    public static SelectCouponDeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectCouponDeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.select_coupon_device_list_item with the caller's parent and attach
        // choice.
        return android.databinding.DataBindingUtil.<SelectCouponDeviceListItemBinding>inflate(inflater, R.layout.select_coupon_device_list_item, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static SelectCouponDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectCouponDeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Creates the item view detached, with no parent.
        return android.databinding.DataBindingUtil.<SelectCouponDeviceListItemBinding>inflate(inflater, R.layout.select_coupon_device_list_item, null, false, bindingComponent);
    }

    @NonNull
    public static SelectCouponDeviceListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectCouponDeviceListItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must come from this layout; the result of bind is cast to this type.
        return (SelectCouponDeviceListItemBinding)bind(bindingComponent, view, R.layout.select_coupon_device_list_item);
    }
}
