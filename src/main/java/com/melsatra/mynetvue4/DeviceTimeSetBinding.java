/*
 * Abstract data-binding holder for the activity_device_time_set layout: it exposes the layout's
 * views as final fields and keeps the presenter and model variables that a concrete subclass
 * pushes into those views. The static inflate and bind methods create or attach an instance
 * through DataBindingUtil, using the default binding component when none is given. Subclasses must
 * implement setPresenter and setModel so that assigning a variable also schedules a rebind. A
 * caller typically inflates, then sets the model and presenter, after which the switch follows the
 * model and user actions reach the presenter.
 */
package com.melsatra.mynetvue4;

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

import com.melsatra.mynetvue4.ui.devsettings.timesettings.DeviceTimeModel;
import com.melsatra.mynetvue4.ui.devsettings.timesettings.DeviceTimeSetPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.SwitchButton;

public abstract class DeviceTimeSetBinding extends ViewDataBinding {

    @NonNull
    public final TextView convertedTime;
    @NonNull
    public final TextView daylghtTv;
    @NonNull
    public final SwitchButton daylightSettingSb;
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
     * Read by the subclass's click and check callbacks at the moment they fire; while it is null
     * those callbacks do nothing.
     */
    @Bindable
    protected DeviceTimeSetPresenter mPresenter;
    /**
     * Source of the observable isDaylightOn field that the subclass shows, inverted, on the
     * daylight switch.
     */
    @Bindable
    protected DeviceTimeModel mModel;

    /**
     * Receives views already located in the inflated hierarchy; localFieldCount tells the base
     * class how many observable fields may be registered, and the subclass passes 1.
     */
    protected DeviceTimeSetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView convertedTime, TextView daylghtTv, SwitchButton daylightSettingSb, RelativeLayout switchRl, FrameLayout timeWidget, Spinner timezoneSpinner, RelativeLayout timezoneSpinnerRl, TextView timezoneTv, NVTitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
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

    public abstract void setPresenter(@Nullable DeviceTimeSetPresenter presenter);

    @Nullable
    public DeviceTimeSetPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setModel(@Nullable DeviceTimeModel model);

    @Nullable
    public DeviceTimeModel getModel() {
        return mModel;
    }

    @NonNull
    public static DeviceTimeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so custom binding adapters from a
        // component apply only through the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeviceTimeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return (DeviceTimeSetBinding)DataBindingUtil.<DeviceTimeSetBinding>inflate(inflater, R.layout.activity_device_time_set, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static DeviceTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeviceTimeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view gets no container layout parameters and the
        // caller must attach it.
        return (DeviceTimeSetBinding)DataBindingUtil.<DeviceTimeSetBinding>inflate(inflater, R.layout.activity_device_time_set, null, false, bindingComponent);
    }
    @NonNull
    public static DeviceTimeSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeviceTimeSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from this layout; the cast relies on the view coming from
        // activity_device_time_set.
        return (DeviceTimeSetBinding)bind(bindingComponent, view, R.layout.activity_device_time_set);
    }
}
