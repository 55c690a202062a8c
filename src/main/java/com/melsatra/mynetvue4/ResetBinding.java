/*
 * Declares the binding type for the activity_reset_pwd layout: the five views it exposes, a
 * bindable presenter and model, and static factories that inflate or bind that layout. Setters are
 * abstract, so change tracking and view updates belong to the concrete subclass, and the getters
 * return the stored fields. Callers get instances from inflate or bind, never from the protected
 * constructor.
 */
package com.melsatra.mynetvue4;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.ui.reset.ResetModel;
import com.melsatra.mynetvue4.ui.reset.ResetPresenter;

public abstract class ResetBinding extends ViewDataBinding {

    // bindables
    @Bindable
    protected ResetPresenter mPresenter;
    @Bindable
    protected ResetModel mModel;

    // views
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton button2;
    @NonNull
    public final android.widget.EditText editText4;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.widget.RelativeLayout activityRegister;
    @NonNull
    public final android.widget.TextView textView4;

    // setters & common getter
    public abstract void setPresenter(@Nullable ResetPresenter presenter);
    /**
     * Returns the presenter last stored by the subclass setter, or null if none has been set.
     */
    @Nullable
    public ResetPresenter getPresenter() {
        return mPresenter;
    }
    public abstract void setModel(@Nullable ResetModel model);
    @Nullable
    public ResetModel getModel() {
        return mModel;
    }
    /**
     * localeFieldCount goes to the base class as the number of observable slots the subclass will
     * register.
     */
    protected ResetBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localeFieldCount
        , android.widget.RelativeLayout ActivityRegister,com.melsatra.mynetvue4.view.NVStateButton Button2,android.widget.EditText EditText4,android.widget.TextView TextView3,android.widget.TextView TextView4) {
        super(bindingComponent, root, localeFieldCount);
        this.activityRegister = ActivityRegister;
        this.button2 = Button2;
        this.editText4 = EditText4;
        this.textView3 = TextView3;
        this.textView4 = TextView4;
    }

    // static methods
    @Nullable
    public static ResetBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component and inflates without a parent, so the root view is
        // not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ResetBinding) DataBindingUtil.inflate(inflater, R.layout.activity_reset_pwd, null, false, bindingComponent);
    }
    @NonNull
    public static ResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root is used only when attachToRoot is true or for layout parameters, following
        // LayoutInflater's usual rules.
        return (ResetBinding) DataBindingUtil.inflate(inflater, R.layout.activity_reset_pwd,
                    root, attachToRoot, bindingComponent);
    }    @NonNull
    public static ResetBinding bind(@NonNull View view) {
        // Wraps a view that already exists, using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResetBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from activity_reset_pwd.
        return (ResetBinding)bind(bindingComponent, view, R.layout.activity_reset_pwd);
    }
}
