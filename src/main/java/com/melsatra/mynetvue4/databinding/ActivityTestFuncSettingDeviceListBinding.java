/*
 * Holds typed references to the views of the activity_test_func_setting_device_list layout: a
 * state button, a RecyclerView, a pull-to-refresh PtrFrameLayout and a title bar. A subclass
 * constructor hands in the views it has already found, and they are kept in final public fields so
 * callers reach them without findViewById. The static inflate and bind overloads all go through
 * DataBindingUtil with that layout resource, which builds the concrete binding. Overloads that
 * take no DataBindingComponent use DataBindingUtil's default component.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class ActivityTestFuncSettingDeviceListBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final NVStateButton confirmUse;
    @NonNull
    public final RecyclerView ownDeviceList;
    @NonNull
    public final PtrFrameLayout ownDevicePtrLayout;
    @NonNull
    public final NVTitleBar titleBar;
    /**
     * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
     * observed fields. The four views arrive already cast by the subclass.
     */
    protected ActivityTestFuncSettingDeviceListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, NVStateButton confirmUse, RecyclerView ownDeviceList, PtrFrameLayout ownDevicePtrLayout, NVTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmUse = confirmUse;
        this.ownDeviceList = ownDeviceList;
        this.ownDevicePtrLayout = ownDevicePtrLayout;
        this.titleBar = titleBar;
    }
    @NonNull
    public static ActivityTestFuncSettingDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTestFuncSettingDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding it creates for it. When
        // attachToRoot is true the new view is added to root.
        return android.databinding.DataBindingUtil.<ActivityTestFuncSettingDeviceListBinding>inflate(inflater, R.layout.activity_test_func_setting_device_list, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityTestFuncSettingDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTestFuncSettingDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the view is inflated detached (null root, attachToRoot false). Layout
        // params that a parent would supply are therefore not applied.
        return android.databinding.DataBindingUtil.<ActivityTestFuncSettingDeviceListBinding>inflate(inflater, R.layout.activity_test_func_setting_device_list, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityTestFuncSettingDeviceListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTestFuncSettingDeviceListBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Works on a view already inflated from this layout. The result of ViewDataBinding.bind is
        // cast to this type, so a view from any other layout does not fit here.
        return (ActivityTestFuncSettingDeviceListBinding)bind(bindingComponent, view, R.layout.activity_test_func_setting_device_list);
    }
}
