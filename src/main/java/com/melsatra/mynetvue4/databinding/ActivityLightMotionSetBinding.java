/*
 * Declares the binding for the activity_light_motion_set layout and holds its two named views, a
 * TimeSetSeekBar and the start TextView, as public final fields. Every static inflate and bind
 * method resolves to DataBindingUtil with this layout id, uses the default binding component when
 * none is given, and casts the result to this type.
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
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.TimeSetSeekBar;

public abstract class ActivityLightMotionSetBinding extends ViewDataBinding {
    @NonNull
    public final TimeSetSeekBar montionTimeBar;
    @NonNull
    public final TextView startTv;
    /**
     * localFieldCount is the number of observables the subclass can watch; the view references are
     * assigned once and never change.
     */
    protected ActivityLightMotionSetBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TimeSetSeekBar montionTimeBar, TextView startTv) {
        super(bindingComponent, root_, localFieldCount);
        this.montionTimeBar = montionTimeBar;
        this.startTv = startTv;
    }

    @NonNull
    public static ActivityLightMotionSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component call DataBindingUtil.getDefaultComponent(), so they
        // behave the same as passing that component explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLightMotionSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLightMotionSetBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_light_motion_set, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityLightMotionSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLightMotionSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller has to add the root view
        // to a hierarchy itself.
        return (ActivityLightMotionSetBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_light_motion_set, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityLightMotionSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLightMotionSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated instead of inflating a new one; the view must come
        // from activity_light_motion_set for the cast to hold.
        return (ActivityLightMotionSetBinding)bind(bindingComponent, view, R.layout.activity_light_motion_set);
    }
}
