/*
 * Abstract binding for the activity_change_device_name layout: it exposes the name entry field,
 * its container, the delete text view, the tag list and the title bar as final fields. It also
 * holds two bindable variables, a presenter and a model. The static inflate and bind factories
 * pass the layout id to DataBindingUtil or ViewDataBinding.bind, substituting the default
 * DataBindingComponent when none is given. setPresenter and setModel are abstract, so the subclass
 * decides how each change is stored and rebound.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.info.DeviceNameChanageModel;
import com.melsatra.mynetvue4.ui.devsettings.info.DeviceNameChanagePresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.tagvue.TagListView;

public abstract class ActivityChangeDeviceNameBinding extends android.databinding.ViewDataBinding {

    /**
     * Set through setPresenter and returned by getPresenter; null until assigned.
     */
    @Bindable
    protected DeviceNameChanagePresenter mPresenter;
    @NonNull
    public final AutoCompleteTextView completeNameEt;
    @NonNull
    public final LinearLayout completeNameEtLl;
    @NonNull
    public final TextView deleteTextIm;
    @NonNull
    public final TagListView tagview;
    @NonNull
    public final NVTitleBar titleBar;
    /**
     * The model whose node supplies the name shown in completeNameEt; getModel returns whatever
     * setModel last stored.
     */
    @Bindable
    protected DeviceNameChanageModel mModel;
    /**
     * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
     * subclass can register.
     */
    protected ActivityChangeDeviceNameBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                              AutoCompleteTextView completeNameEt, LinearLayout completeNameEtLl, TextView deleteTextIm, TagListView tagview, NVTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.completeNameEt = completeNameEt;
        this.completeNameEtLl = completeNameEtLl;
        this.deleteTextIm = deleteTextIm;
        this.tagview = tagview;
        this.titleBar = titleBar;
    }

    public abstract void setPresenter(@Nullable DeviceNameChanagePresenter presenter);

    public abstract void setModel(@Nullable DeviceNameChanageModel model);

    @Nullable
    public DeviceNameChanagePresenter getPresenter() {
        return mPresenter;
    }

    @Nullable
    public DeviceNameChanageModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityChangeDeviceNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeDeviceNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When root is given, it supplies layout parameters even if attachToRoot is false.
        return (ActivityChangeDeviceNameBinding) DataBindingUtil.<ActivityChangeDeviceNameBinding>inflate(inflater, R.layout.activity_change_device_name, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ActivityChangeDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates through the two-argument overload, so the result has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeDeviceNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attachment, so the returned root view carries no parent layout
        // parameters.
        return (ActivityChangeDeviceNameBinding) DataBindingUtil.<ActivityChangeDeviceNameBinding>inflate(inflater, R.layout.activity_change_device_name, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityChangeDeviceNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeDeviceNameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to a view already inflated from this layout instead of inflating a new one.
        return (ActivityChangeDeviceNameBinding) bind(bindingComponent, view, R.layout.activity_change_device_name);
    }
}
