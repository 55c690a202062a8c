/*
 * Declares a typed holder for the R.layout.activity_notfy_set layout. It holds five final view
 * references that a subclass constructor supplies, and a bindable NotifySetPresenter slot. The
 * subclass implements setPresenter. Every static inflate and bind overload ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with that same layout id, then casts the result
 * to this type.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.devsettings.notifysettings.NotifySetPresenter;
import com.melsatra.mynetvue4.view.SwitchButton;

public abstract class NotifySetBinding extends ViewDataBinding {
    /**
     * Holds whatever setPresenter last stored. It is protected so the subclass can write it, and
     * getPresenter returns null until the first call.
     */
    @Bindable
    protected NotifySetPresenter mPresenter;
    @NonNull
    public final LinearLayout motionLl;
    @NonNull
    public final SwitchButton motionSetSb;
    @NonNull
    public final TextView motionTv;
    @NonNull
    public final SwitchButton ringNotySetSb;
    @NonNull
    public final TextView ringNotyTv;
    /**
     * The views arrive already looked up, so this constructor only stores them. The component,
     * root view and localFieldCount go straight to the ViewDataBinding constructor.
     */
    protected NotifySetBinding(DataBindingComponent component, View view, int localFieldCount,
                               LinearLayout motionLl, SwitchButton motionSetSb, TextView motionTv, SwitchButton ringNotySetSb, TextView ringNotyTv) {
        super(component, view, localFieldCount);
        this.motionLl = motionLl;
        this.motionSetSb = motionSetSb;
        this.motionTv = motionTv;
        this.ringNotySetSb = ringNotySetSb;
        this.ringNotyTv = ringNotyTv;
    }
    /**
     * Abstract so the subclass can both store the presenter and mark the view updates that depend
     * on it as pending.
     */
    public abstract void setPresenter(@Nullable NotifySetPresenter presenter);
    @Nullable
    public NotifySetPresenter getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static NotifySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NotifySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NotifySetBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_notfy_set, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static NotifySetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NotifySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (NotifySetBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_notfy_set, null, false, bindingComponent);
    }
    @NonNull
    public static NotifySetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NotifySetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (NotifySetBinding)bind(bindingComponent, view, R.layout.activity_notfy_set);
    }
}
