/*
 * Declares the binding for the schedule_time_picker layout, exposing its TimePicker as a final
 * field fixed at construction. Static inflate and bind overloads obtain an instance from
 * DataBindingUtil. The overloads without a component use the default one and delegate to the
 * fuller form, so every inflate ends in DataBindingUtil.inflate and every bind ends in
 * ViewDataBinding.bind.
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
import android.widget.TimePicker;

import com.melsatra.mynetvue4.R;

public abstract class ScheduleTimePickerBinding extends ViewDataBinding {

    @NonNull
    public final TimePicker timePicker;

    /**
     * The TimePicker comes from mapping slot 1 in ScheduleTimePickerBindingImpl, which passes 0 as
     * the local field count.
     */
    protected ScheduleTimePickerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TimePicker timePicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timePicker = timePicker;
    }

    @NonNull
    public static ScheduleTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScheduleTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.schedule_time_picker with the caller's parent and attach choice.
        return android.databinding.DataBindingUtil.<ScheduleTimePickerBinding>inflate(inflater, R.layout.schedule_time_picker, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ScheduleTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScheduleTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false gives a detached view.
        return android.databinding.DataBindingUtil.<ScheduleTimePickerBinding>inflate(inflater, R.layout.schedule_time_picker, null, false, bindingComponent);
    }

    @NonNull
    public static ScheduleTimePickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScheduleTimePickerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Expects a view inflated from schedule_time_picker; the result of bind is cast to this
        // type.
        return (ScheduleTimePickerBinding)bind(bindingComponent, view, R.layout.schedule_time_picker);
    }
}
