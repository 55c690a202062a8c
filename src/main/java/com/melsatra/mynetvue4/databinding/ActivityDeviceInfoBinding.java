/*
 * Declares the binding type for the device info layout. It holds the bindable model and presenter
 * fields that implementations read while binding. The setters are left abstract so each
 * implementation can mark its own dirty bits. The static inflate and bind overloads all end in
 * DataBindingUtil with layout activity_device_info. The shorter overloads fill in the default
 * DataBindingComponent, and the inflater-only forms also pass a null parent with attachToRoot
 * false.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.melsatra.mynetvue4.ui.devsettings.info.DeviceInfoModel;
import com.melsatra.mynetvue4.ui.devsettings.info.DeviceInfoPresenter;

public abstract class ActivityDeviceInfoBinding extends android.databinding.ViewDataBinding {
    @Nullable
    @Bindable
    protected DeviceInfoModel mModel;
    @Nullable
    @Bindable
    protected DeviceInfoPresenter mPresenter;

    /**
     * _localFieldCount is the number of observable fields the implementation tracks, and it goes
     * straight to ViewDataBinding. The device info implementation passes 1 for model.mNode.
     */
    protected ActivityDeviceInfoBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Nullable
    public DeviceInfoModel getModel() {
        return mModel;
    }
    @Nullable
    public DeviceInfoPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Abstract so that setting a value can also raise a dirty bit and request a rebind; assigning
     * the protected field alone would not update the views.
     */
    public abstract void setPresenter(@Nullable DeviceInfoPresenter Presenter);
    public abstract void setModel(@Nullable DeviceInfoModel Model);

    @NonNull
    public static ActivityDeviceInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true, the inflated layout is added to root. When it is false, root only
     * supplies layout parameters.
     */
    @NonNull
    public static ActivityDeviceInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityDeviceInfoBinding)android.databinding.DataBindingUtil.<ActivityDeviceInfoBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_device_info, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityDeviceInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeviceInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityDeviceInfoBinding)android.databinding.DataBindingUtil.<ActivityDeviceInfoBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_device_info, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityDeviceInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only if the view is the root of an inflated activity_device_info layout,
     * because the layout id passed here selects the binding class.
     */
    @NonNull
    public static ActivityDeviceInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityDeviceInfoBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.activity_device_info);
    }
}
