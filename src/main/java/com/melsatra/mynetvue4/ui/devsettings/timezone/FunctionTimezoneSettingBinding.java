/*
 * Declares the data binding for the activity_function_timezone_setting layout: final references to
 * its views, bindable slots for the model and presenter that subclass setters fill and the getters
 * read back, and static inflate and bind entry points. Every entry point reaches DataBindingUtil
 * with this same layout id and casts the result back to this type.
 */
package com.melsatra.mynetvue4.ui.devsettings.timezone;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.SwitchButton;

public abstract class FunctionTimezoneSettingBinding extends ViewDataBinding {
    @NonNull
    public final TextView convertedTime;
    @NonNull
    public final TextView daylghtTv;
    @NonNull
    public final SwitchButton daylightSettingSb;
    /**
     * Null until setModel runs; getModel returns whatever was last set, including null.
     */
    @Bindable
    protected FunctionTimezoneSettingModel mModel;
    @Bindable
    protected FunctionTimezoneSettingPresenter mPresenter;
    @NonNull
    public final RelativeLayout switchRl;
    @NonNull
    public final FrameLayout timeWidget;
    @NonNull
    public final Spinner timezoneSpinner;
    @NonNull
    public final RelativeLayout timezoneSpinnerRl;
    @NonNull
    public final TextView timezoneTv;
    @NonNull
    public final NVTitleBar titleBar;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the implementation
     * watches; the implementation passes 1, for the daylight flag.
     */
    protected FunctionTimezoneSettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView convertedTime, TextView daylghtTv, SwitchButton daylightSettingSb, RelativeLayout switchRl, FrameLayout timeWidget, Spinner timezoneSpinner, RelativeLayout timezoneSpinnerRl, TextView timezoneTv, NVTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.convertedTime = convertedTime;
        this.daylghtTv = daylghtTv;
        this.daylightSettingSb = daylightSettingSb;
        this.switchRl = switchRl;
        this.timeWidget = timeWidget;
        this.timezoneSpinner = timezoneSpinner;
        this.timezoneSpinnerRl = timezoneSpinnerRl;
        this.timezoneTv = timezoneTv;
        this.titleBar = titleBar;
    }

    @Nullable
    public FunctionTimezoneSettingModel getModel() {
        return this.mModel;
    }

    @Nullable
    public FunctionTimezoneSettingPresenter getPresenter() {
        return this.mPresenter;
    }

    /**
     * Implementations store the value, set a dirty bit and request a rebind, so views change in a
     * later executeBindings pass rather than inside this call.
     */
    public abstract void setModel(@Nullable FunctionTimezoneSettingModel functionTimezoneSettingModel);

    public abstract void setPresenter(@Nullable FunctionTimezoneSettingPresenter functionTimezoneSettingPresenter);

    @NonNull
    public static FunctionTimezoneSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; attachToRoot has the LayoutInflater meaning of
        // adding the inflated layout to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FunctionTimezoneSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because this layout id is the one tied to this binding class.
        return (FunctionTimezoneSettingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_function_timezone_setting, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static FunctionTimezoneSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FunctionTimezoneSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the layout is neither attached nor given parent layout parameters, so
        // the caller must add the root view itself.
        return (FunctionTimezoneSettingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_function_timezone_setting, null, false, bindingComponent);
    }

    @NonNull
    public static FunctionTimezoneSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FunctionTimezoneSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds views that are already inflated; the view must be the root of this layout for the
        // lookup to match.
        return (FunctionTimezoneSettingBinding) bind(bindingComponent, view, R.layout.activity_function_timezone_setting);
    }
}
