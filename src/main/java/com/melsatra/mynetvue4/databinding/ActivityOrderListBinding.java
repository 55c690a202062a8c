/*
 * Holds typed references to the three views of the activity_order_list layout, namely the order
 * RecyclerView, the pull-to-refresh frame and the title bar, and offers static factories that
 * inflate or bind that layout. No presenter or model is declared, so callers use the instance only
 * to reach these views and then drive them directly. Each factory forwards to DataBindingUtil with
 * the same layout resource and casts the result to this type.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.view.NVTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class ActivityOrderListBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final RecyclerView orderList;
    @NonNull
    public final PtrFrameLayout orderPtrList;
    @NonNull
    public final NVTitleBar titleBar;

    /**
     * The view arguments are assigned once and never change; localFieldCount is passed through
     * unchanged to the base class.
     */
    protected ActivityOrderListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView orderList, PtrFrameLayout orderPtrList, NVTitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.orderList = orderList;
        this.orderPtrList = orderPtrList;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent, which can be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityOrderListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_order_list, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the returned root is detached and the caller must add getRoot()
        // to its hierarchy.
        return (ActivityOrderListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_order_list, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Looks up the binding for a view already inflated from activity_order_list, keyed by that
        // layout's resource id.
        return (ActivityOrderListBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.activity_order_list);
    }
}
