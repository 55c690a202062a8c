/*
 * Declares the abstract binding for the motion_sensitivity_activity layout. It exposes two views
 * found in that layout: a TimeSetSeekBar and a TextView. It declares no bindable variables, so
 * there are no setters or getters, and callers drive both views directly through the public
 * fields. Every static inflate and bind overload passes the same layout id to DataBindingUtil;
 * those without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.TimeSetSeekBar;

public abstract class MotionSensitivityActivityBinding extends android.databinding.ViewDataBinding {

    /**
     * The seek bar is non-null once constructed; this binding never sets its value, so callers set
     * and read it.
     */
    @NonNull
    public final TimeSetSeekBar sensitivityBar;
    /**
     * A plain text label that callers fill in; the binding writes nothing to it.
     */
    @NonNull
    public final TextView startTv;

    protected MotionSensitivityActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TimeSetSeekBar sensitivityBar
        , TextView startTv
    ) {
        // localFieldCount is passed straight to the base class; the subclass passes 0 because
        // nothing is observed.
        super(bindingComponent, root, localFieldCount);
        this.sensitivityBar = sensitivityBar;
        this.startTv = startTv;
    }


    @NonNull
    public static MotionSensitivityActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionSensitivityActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MotionSensitivityActivityBinding>inflate(inflater, R.layout.motion_sensitivity_activity, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static MotionSensitivityActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionSensitivityActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MotionSensitivityActivityBinding>inflate(inflater, R.layout.motion_sensitivity_activity, null, false, bindingComponent);
    }
    @NonNull
    public static MotionSensitivityActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionSensitivityActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (MotionSensitivityActivityBinding)bind(bindingComponent, view, R.layout.motion_sensitivity_activity);
    }
}
