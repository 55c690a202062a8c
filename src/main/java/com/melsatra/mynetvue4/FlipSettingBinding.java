/*
 * Abstract data-binding holder for the activity_flip_set layout, exposing its flip switch and
 * label as fields and storing the presenter and model variables. The static inflate and bind
 * overloads go through DataBindingUtil with the default component unless one is passed. The
 * subclass implements setPresenter and setModel so that assigning either schedules a rebind that
 * refreshes the switch.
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

import com.melsatra.mynetvue4.ui.devsettings.flip.FlipSettingModel;
import com.melsatra.mynetvue4.ui.devsettings.flip.FlipSettingPresenter;
import com.melsatra.mynetvue4.view.SwitchButton;

public abstract class FlipSettingBinding extends ViewDataBinding {

    @NonNull
    public final SwitchButton flipSettingSb;
    @NonNull
    public final TextView flipSettingTv;
    /**
     * Read only when the subclass's callbacks fire; a null presenter makes switch toggles and back
     * clicks do nothing.
     */
    @Bindable
    protected FlipSettingPresenter mPresenter;
    /**
     * Holds the observable isFlipOn field that the subclass shows, inverted, on the switch.
     */
    @Bindable
    protected FlipSettingModel mModel;

    /**
     * localFieldCount is the number of observable slots the base class keeps; the subclass passes
     * 1 for model.isFlipOn.
     */
    protected FlipSettingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SwitchButton flipSettingSb, TextView flipSettingTv) {
        super(bindingComponent, root, localFieldCount);
        this.flipSettingSb = flipSettingSb;
        this.flipSettingTv = flipSettingTv;
    }

    public abstract void setPresenter(@Nullable FlipSettingPresenter presenter);

    @Nullable
    public FlipSettingPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setModel(@Nullable FlipSettingModel model);

    @Nullable
    public FlipSettingModel getModel() {
        return mModel;
    }

    @NonNull
    public static FlipSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FlipSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false the parent only provides layout parameters; the inflated view is
        // not added to it.
        return (FlipSettingBinding)DataBindingUtil.<FlipSettingBinding>inflate(inflater, R.layout.activity_flip_set, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static FlipSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FlipSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller must attach the returned root view.
        return (FlipSettingBinding)DataBindingUtil.<FlipSettingBinding>inflate(inflater, R.layout.activity_flip_set, null, false, bindingComponent);
    }
    @NonNull
    public static FlipSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FlipSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view inflated from activity_flip_set; the cast relies on that.
        return (FlipSettingBinding)bind(bindingComponent, view, R.layout.activity_flip_set);
    }
}
