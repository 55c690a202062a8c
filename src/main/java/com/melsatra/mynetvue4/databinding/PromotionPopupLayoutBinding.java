/*
 * Declares the binding type for promotion_popup_layout, which has no variables and no view fields,
 * together with its static factories. Each inflate or bind overload without a DataBindingComponent
 * substitutes DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one.
 * That overload hands the layout id to DataBindingUtil.inflate or ViewDataBinding.bind.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class PromotionPopupLayoutBinding extends ViewDataBinding {

    /**
     * localFieldCount is the number of observable slots a subclass may register; the concrete
     * class passes 0.
     */
    protected PromotionPopupLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static PromotionPopupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PromotionPopupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root supplies layout params for the inflated view, and the view is added to root only
        // when attachToRoot is true.
        return (PromotionPopupLayoutBinding)DataBindingUtil.<PromotionPopupLayoutBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.promotion_popup_layout, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static PromotionPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PromotionPopupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return DataBindingUtil.inflate(inflater, com.melsatra.mynetvue4.R.layout.promotion_popup_layout, null, false, bindingComponent);
    }
    @NonNull
    public static PromotionPopupLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PromotionPopupLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated instead of inflating a new one.
        return (PromotionPopupLayoutBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.promotion_popup_layout);
    }
}
