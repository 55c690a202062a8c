/*
 * Abstract binding for the service-type selection layout. It exposes the title bar view and the
 * bindable model, and its static methods inflate or bind R.layout.activity_select_service_type
 * through DataBindingUtil, casting the result to this type.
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

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.pay.SelectServiceTypeModel;

public abstract class ActivitySelectServiceTypeBinding extends ViewDataBinding {
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    /**
     * Bindable model field; the concrete subclass assigns it in setModel and watches its
     * observable fields.
     */
    @Bindable
    protected SelectServiceTypeModel mModel;

    /**
     * _localFieldCount is how many observable slots the subclass may register; the title bar
     * arrives already located.
     */
    protected ActivitySelectServiceTypeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.melsatra.mynetvue4.view.NVTitleBar titleBar
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }
    public abstract void setModel(@Nullable SelectServiceTypeModel model);

    @Nullable
    public SelectServiceTypeModel getModel() {
        return mModel;
    }


    /**
     * Uses the default component and delegates to the four-argument overload.
     */
    @NonNull
    public static ActivitySelectServiceTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectServiceTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true the inflated view is added to root. The cast holds only if the
        // layout maps to this binding type.
        return (ActivitySelectServiceTypeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_select_service_type, root, attachToRoot, component);
    }

    @Nullable
    public static ActivitySelectServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectServiceTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching it anywhere.
        return (ActivitySelectServiceTypeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_select_service_type, null, false, component);
    }

    @NonNull
    public static ActivitySelectServiceTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectServiceTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds a view of this layout that is already inflated, instead of inflating a new one.
        return (ActivitySelectServiceTypeBinding)bind(component, view, R.layout.activity_select_service_type);
    }
}
