/*
 * Declares the data-binding view holder for the volume setting layout. It exposes the start label
 * and the seek bar as final fields and holds the presenter and model variables that the layout
 * binds to. The setters are abstract and implemented by the concrete binding. Every static inflate
 * and bind helper resolves to the same layout resource, using the default DataBindingComponent
 * when none is given.
 */
package com.melsatra.mynetvue4.ui.devsettings.volume;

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

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.TimeSetSeekBar;

public abstract class FunctionVolumeSettingBinding extends ViewDataBinding {

    @NonNull
    public final TextView startTv;

    @NonNull
    public final TimeSetSeekBar timeSetStart;

    /**
     * Bindable so that changes can be announced by property id; it is read through getPresenter
     * and written by the subclass setter.
     */
    @Bindable
    protected FunctionVolumeSettingPresenter mPresenter;

    @Bindable
    protected FunctionVolumeSettingModel mModel;

    /**
     * localFieldCount is the number of observable fields the subclass tracks; the two views arrive
     * already located in the inflated tree.
     */
    protected FunctionVolumeSettingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                           TextView startTv,TimeSetSeekBar timeSetStart
                                           ) {
        super(bindingComponent, root, localFieldCount);
        this.startTv = startTv;
        this.timeSetStart = timeSetStart;
    }

    public abstract void setPresenter(@Nullable FunctionVolumeSettingPresenter presenter);

    @Nullable
    public FunctionVolumeSettingPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setModel(@Nullable FunctionVolumeSettingModel model);

    @Nullable
    public FunctionVolumeSettingModel getModel() {
        return mModel;
    }

    @NonNull
    public static FunctionVolumeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FunctionVolumeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FunctionVolumeSettingBinding)DataBindingUtil.<FunctionVolumeSettingBinding>inflate(inflater, R.layout.activity_function_volume_setting, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static FunctionVolumeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FunctionVolumeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FunctionVolumeSettingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_function_volume_setting, null, false, bindingComponent);
    }

    @NonNull
    public static FunctionVolumeSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that is already inflated; the view must come from
     * activity_function_volume_setting, since that layout id is passed to the base bind.
     */
    @NonNull
    public static FunctionVolumeSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FunctionVolumeSettingBinding)bind(bindingComponent, view, R.layout.activity_function_volume_setting);
    }
}
