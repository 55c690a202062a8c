/*
 * Abstract binding for the motion_zone_grid_item layout. It holds the checkbox and three bindable
 * variables: an enable flag, an index, and an observable map from index to a Boolean. The setters
 * are left to the concrete subclass. Every static factory goes through DataBindingUtil with this
 * layout id and fills in the default component when the caller passes none.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableMap;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.melsatra.mynetvue4.R;

public abstract class MotionZoneGridItemBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox zoneBox;

    @Bindable
    protected boolean mEnable;
    @Bindable
    protected Integer mIndex;
    @Bindable
    protected ObservableMap<Integer,Boolean> mDataMap;

    protected MotionZoneGridItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CheckBox zoneBox
        ) {
        super(bindingComponent, root, localFieldCount);
        this.zoneBox = zoneBox;
    }
    public abstract void setEnable(boolean enable);
    public boolean getEnable() {
        return mEnable;
    }
    public abstract void setIndex(@Nullable Integer index);
    @Nullable
    public Integer getIndex() {
        return mIndex;
    }
    public abstract void setDataMap(@Nullable ObservableMap<Integer,Boolean> dataMap);
    @Nullable
    public ObservableMap<Integer,Boolean> getDataMap() {
        return mDataMap;
    }

    @NonNull
    public static MotionZoneGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionZoneGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; when false, root still
        // supplies layout parameters for the new view.
        return DataBindingUtil.<MotionZoneGridItemBinding>inflate(inflater, R.layout.motion_zone_grid_item, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static MotionZoneGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionZoneGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return DataBindingUtil.<MotionZoneGridItemBinding>inflate(inflater, R.layout.motion_zone_grid_item, null, false, bindingComponent);
    }
    @NonNull
    public static MotionZoneGridItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionZoneGridItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast succeeds only if the view was inflated from motion_zone_grid_item.
        return (MotionZoneGridItemBinding)bind(bindingComponent, view, R.layout.motion_zone_grid_item);
    }
}
