/*
 * Declares the binding for the schedule_list_activity layout, holding its RecyclerView and
 * PtrFrameLayout as final fields set once by the constructor. Static inflate and bind overloads
 * create an instance or attach one to an existing view. The overloads without a component argument
 * fall back to DataBindingUtil's default component and delegate to the fuller overload.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class ScheduleListActivityBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView scheduleList;
    @NonNull
    public final PtrFrameLayout schedulePtrLayout;

    /**
     * _localFieldCount goes straight to ViewDataBinding; ScheduleListActivityBindingImpl passes 0,
     * with the views taken from mapping slots 2 and 1.
     */
    protected ScheduleListActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView scheduleList
        , PtrFrameLayout schedulePtrLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scheduleList = scheduleList;
        this.schedulePtrLayout = schedulePtrLayout;
    }

    @NonNull
    public static ScheduleListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root and attachToRoot keep their LayoutInflater meaning, and DataBindingUtil builds the
     * binding for the inflated view.
     */
    @NonNull
    public static ScheduleListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ScheduleListActivityBinding>inflate(inflater, R.layout.schedule_list_activity, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ScheduleListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent with attachToRoot false, so the view is created detached.
     */
    @NonNull
    public static ScheduleListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ScheduleListActivityBinding>inflate(inflater, R.layout.schedule_list_activity, null, false, bindingComponent);
    }

    @NonNull
    public static ScheduleListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view of this layout and casts the result to this type.
     */
    @NonNull
    public static ScheduleListActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ScheduleListActivityBinding)bind(bindingComponent, view, R.layout.schedule_list_activity);
    }
}
