/*
 * Declares the views and bindable variables of the activity_volume_set layout's binding: a start
 * label, a TimeSetSeekBar, a presenter and an isBell flag, with the setters left to a subclass.
 * The static inflate and bind methods pass the layout id to DataBindingUtil and cast the result to
 * this type.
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
import android.widget.TextView;

import com.melsatra.mynetvue4.view.TimeSetSeekBar;

public abstract class VolumeSetBinding extends ViewDataBinding {

    @NonNull
    public final TextView startTv;

    @NonNull
    public final TimeSetSeekBar timeSetStart;


    /**
     * localFieldCount is the number of observables the subclass watches; the two view references
     * come from the subclass's bindings array.
     */
    protected VolumeSetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView startTv
        , TimeSetSeekBar timeSetStart
        ) {
        super(bindingComponent, root, localFieldCount);
        this.startTv = startTv;
        this.timeSetStart = timeSetStart;
    }

    public abstract void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.volumesettings.VolumeSetPresenter presenter);

    @Nullable
    public com.melsatra.mynetvue4.ui.devsettings.volumesettings.VolumeSetPresenter getPresenter() {
        return mPresenter;
    }

    @Bindable
    protected com.melsatra.mynetvue4.ui.devsettings.volumesettings.VolumeSetPresenter mPresenter;
    public abstract void setIsBell(boolean isBell);

    public boolean getIsBell() {
        return mIsBell;
    }

    @Bindable
    protected boolean mIsBell;

    @NonNull
    public static VolumeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VolumeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (VolumeSetBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_volume_set, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static VolumeSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VolumeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so the caller must add the root view to a
        // hierarchy itself.
        return (VolumeSetBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater
            , com.melsatra.mynetvue4.R.layout.activity_volume_set, null, false, bindingComponent);
    }
    @NonNull
    public static VolumeSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VolumeSetBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id selects which binding is built for the already inflated view; the result
        // is cast to this type.
        return (VolumeSetBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.activity_volume_set);
    }
}
