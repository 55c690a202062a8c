/*
 * Gives typed access to the advertise_popup_layout layout: static factories inflate that layout or
 * bind an existing view, then cast the result to this class. The concrete subclass holds the
 * views. Overloads without a DataBindingComponent fill in DataBindingUtil.getDefaultComponent()
 * and forward to the overload that takes one, so every factory ends in a DataBindingUtil call.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class AdvertisePopupLayoutBinding extends ViewDataBinding {
    /**
     * localFieldCount is the number of observable fields the subclass watches; the concrete popup
     * binding passes 0.
     */
    protected AdvertisePopupLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    @NonNull
    public static AdvertisePopupLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdvertisePopupLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdvertisePopupLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.advertise_popup_layout, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static AdvertisePopupLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdvertisePopupLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given and attachToRoot is false, so the returned root view is detached and
        // the caller must add it to a parent itself.
        return (AdvertisePopupLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.advertise_popup_layout, null, false, bindingComponent);
    }
    @NonNull
    public static AdvertisePopupLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdvertisePopupLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast to this class holds only when the view's layout is advertise_popup_layout.
        return (AdvertisePopupLayoutBinding) bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.advertise_popup_layout);
    }

}
