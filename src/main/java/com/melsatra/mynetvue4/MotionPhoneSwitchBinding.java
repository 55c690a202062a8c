/*
 * Holds the motion phone switch screen's text view notyTv and its SwitchButton timeSetSb, together
 * with a presenter and model, and creates instances from the activity_motion_phone_switch layout.
 * Each inflate and bind overload supplies the default DataBindingComponent when none is given and
 * hands off to DataBindingUtil, which builds the concrete subclass. The subclass implements both
 * setters and keeps the switch in step with the model.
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

import com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneSwitchModel;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneSwitchPresenter;
import com.melsatra.mynetvue4.view.SwitchButton;

/**
 * Only these two views are public here; the subclass holds the layout's other bound views
 * privately.
 */
public abstract class MotionPhoneSwitchBinding extends ViewDataBinding {
    @NonNull
    public final TextView notyTv;
    @NonNull
    public final SwitchButton timeSetSb;
    /**
     * The getters read this field, but only the subclass setters write it, and they also mark the
     * binding dirty.
     */
    @Bindable
    protected MotionPhoneSwitchPresenter mPresenter;
    @Bindable
    protected MotionPhoneSwitchModel mModel;

    /**
     * _localFieldCount is how many observables the subclass watches, and the subclass passes 1.
     */
    protected MotionPhoneSwitchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView notyTv, SwitchButton timeSetSb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notyTv = notyTv;
        this.timeSetSb = timeSetSb;
    }

    public abstract void setPresenter(@Nullable MotionPhoneSwitchPresenter presenter);

    @Nullable
    public MotionPhoneSwitchPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setModel(@Nullable MotionPhoneSwitchModel model);

    @Nullable
    public MotionPhoneSwitchModel getModel() {
        return mModel;
    }

    @NonNull
    public static MotionPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the inflated hierarchy is added to root; the layout id is fixed to
     * activity_motion_phone_switch.
     */
    @NonNull
    public static MotionPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MotionPhoneSwitchBinding>inflate(inflater, R.layout.activity_motion_phone_switch, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy.
     */
    @Nullable
    public static MotionPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MotionPhoneSwitchBinding>inflate(inflater, R.layout.activity_motion_phone_switch, null, false, bindingComponent);
    }
    @NonNull
    public static MotionPhoneSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes view was inflated from activity_motion_phone_switch.
     */
    @NonNull
    public static MotionPhoneSwitchBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        return (MotionPhoneSwitchBinding)bind(bindingComponent, view, R.layout.activity_motion_phone_switch);
    }
}
