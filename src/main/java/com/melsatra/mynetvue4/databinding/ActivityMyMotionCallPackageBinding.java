/*
 * Declares the typed holder for the activity_my_motion_call_package layout: seven final view
 * references, a presenter and a model that a subclass binds into those views, and static factories
 * that inflate or bind that layout. Callers get an instance through inflate or bind, then call
 * setPresenter and setModel. The implementing subclass answers each setter by marking the value
 * dirty and scheduling a rebind. Every factory ends in DataBindingUtil with the same layout
 * resource, so the view fields of the returned object already point into the inflated hierarchy.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackageModel;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackagePresenter;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;

public abstract class ActivityMyMotionCallPackageBinding extends android.databinding.ViewDataBinding {
    /**
     * Last presenter passed to setPresenter, read on each binding pass to build the click
     * listeners and the three texts; null until set.
     */
    @android.databinding.Bindable
    protected MyMotionCallPackagePresenter mPresenter;
    /**
     * Last model passed to setModel; its observable service status and trial flag drive the button
     * label, the visibilities and the texts.
     */
    @android.databinding.Bindable
    protected MyMotionCallPackageModel mModel;
    @NonNull
    public final NVStateButton autoChargeBtn;
    @NonNull
    public final NVStateButton changePackageTypeBtn;
    @NonNull
    public final TextView currentPackageInfo;
    @NonNull
    public final TextView packageDescription;
    @NonNull
    public final NVTitleBar titleBar;
    @NonNull
    public final NVStateButton trialBuyServiceBtn;
    @NonNull
    public final TextView trialExpiredDate;

    /**
     * Stores the view references the subclass resolves from the inflated layout; localFieldCount
     * is how many observable fields the subclass may register for change callbacks.
     */
    protected ActivityMyMotionCallPackageBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , NVStateButton autoChargeBtn, NVStateButton changePackageTypeBtn, TextView currentPackageInfo, TextView packageDescription, NVTitleBar titleBar, NVStateButton trialBuyServiceBtn, TextView trialExpiredDate) {
        super(bindingComponent, root, localFieldCount);
        this.autoChargeBtn = autoChargeBtn;
        this.changePackageTypeBtn = changePackageTypeBtn;
        this.currentPackageInfo = currentPackageInfo;
        this.packageDescription = packageDescription;
        this.titleBar = titleBar;
        this.trialBuyServiceBtn = trialBuyServiceBtn;
        this.trialExpiredDate = trialExpiredDate;
    }

    /**
     * Left abstract so that the implementation can set a dirty bit and request a rebind; writing
     * mPresenter directly would not refresh the views.
     */
    public abstract void setPresenter(@Nullable MyMotionCallPackagePresenter presenter);
    @Nullable
    public MyMotionCallPackagePresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setModel(@Nullable MyMotionCallPackageModel model);
    @Nullable
    public MyMotionCallPackageModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityMyMotionCallPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the process-wide default DataBindingComponent, which can be null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyMotionCallPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMyMotionCallPackageBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_my_motion_call_package, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityMyMotionCallPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyMotionCallPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes no parent and attachToRoot false, so the returned root is detached and the caller
        // must add getRoot() to a hierarchy itself.
        return (ActivityMyMotionCallPackageBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_my_motion_call_package, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityMyMotionCallPackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyMotionCallPackageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Resolves the binding for a view already inflated from activity_my_motion_call_package by
        // passing that layout's resource id to the library.
        return (ActivityMyMotionCallPackageBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.activity_my_motion_call_package);
    }
}
