/*
 * Abstract data-binding class for activity_function_flip_setting. It holds the layout's switch and
 * text view, plus the model and presenter variables the layout binds to. Every static inflate and
 * bind variant passes this layout id to DataBindingUtil or ViewDataBinding.bind, using the default
 * binding component when none is given. setModel and setPresenter are abstract, so a concrete
 * subclass performs the binding updates, while the getters only return the stored fields.
 */
package com.melsatra.mynetvue4.ui.devsettings.flip;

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
import com.melsatra.mynetvue4.view.SwitchButton;

public abstract class FunctionFlipSettingBinding extends ViewDataBinding {
    @NonNull
    public final SwitchButton flipSettingSb;
    @NonNull
    public final TextView flipSettingTv;
    @Bindable
    protected FunctionFlipSettingModel mModel;
    @Bindable
    protected FunctionFlipSettingPresenter mPresenter;

    /**
     * _localFieldCount tells the base binding how many observable fields it must track.
     */
    protected FunctionFlipSettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            SwitchButton flipSettingSb, TextView flipSettingTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flipSettingSb = flipSettingSb;
        this.flipSettingTv = flipSettingTv;
    }

    /**
     * With attachToRoot true, the inflated view is added to root.
     */
    @NonNull
    public static FunctionFlipSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FunctionFlipSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FunctionFlipSettingBinding>inflate(inflater, R.layout.activity_function_flip_setting, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so no parent layout params are applied to the root view.
     */
    @Nullable
    public static FunctionFlipSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FunctionFlipSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FunctionFlipSettingBinding>inflate(inflater, R.layout.activity_function_flip_setting, null, false, bindingComponent);
    }

    @NonNull
    public static FunctionFlipSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FunctionFlipSettingBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells data binding which binding class to build for this view.
        return (FunctionFlipSettingBinding)bind(bindingComponent, view, R.layout.activity_function_flip_setting);
    }

    @Nullable
    public FunctionFlipSettingModel getModel() {
        return mModel;
    }

    @Nullable
    public FunctionFlipSettingPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Implemented by the subclass, which stores the value and schedules a rebind of the views.
     */
    public abstract void setModel(@Nullable FunctionFlipSettingModel model);

    public abstract void setPresenter(@Nullable FunctionFlipSettingPresenter presenter);
}
