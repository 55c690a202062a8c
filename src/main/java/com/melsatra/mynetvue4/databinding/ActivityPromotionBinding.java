/*
 * Exposes the title bar and web view of the activity_promotion layout as final fields and provides
 * static factories that inflate that layout or bind an existing view to it. The factories pass the
 * layout resource to DataBindingUtil and cast the result to this type. No variables are declared,
 * so the class serves only as typed view lookup.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.view.NVTitleBar;
import com.renviza.jsbridge.NvWebView;

public abstract class ActivityPromotionBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final NVTitleBar titleBar;
    @NonNull
    public final NvWebView webView;

    /**
     * Receives the resolved title bar and web view together with the observable-field count from
     * the constructing subclass.
     */
    protected ActivityPromotionBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , NVTitleBar titleBar, NvWebView webView) {
        // The count goes to the base class, which sizes its field-registration storage from it.
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.webView = webView;
    }

    @NonNull
    public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityPromotionBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_promotion, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller must attach getRoot() itself.
        return (ActivityPromotionBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_promotion, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityPromotionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPromotionBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Resolves a binding for a view already inflated from activity_promotion, keyed by that
        // layout's resource id.
        return (ActivityPromotionBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.activity_promotion);
    }
}
