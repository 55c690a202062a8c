/*
 * Declares the typed view handle for the activity_history_oem layout. It holds three views from
 * that layout, a PayListMode model and a PayListPresenter that subclasses store through the
 * abstract setters, and it provides static factories. Every inflate overload ends in
 * DataBindingUtil.inflate with that layout, and bind goes through the inherited bind with the same
 * layout id. Where no binding component is given, the default one is filled in.
 */
package com.melsatra.mynetvue4;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melsatra.mynetvue4.ui.pay.PayListMode;
import com.melsatra.mynetvue4.ui.pay.PayListPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;

public abstract class DaySelectBinding extends android.databinding.ViewDataBinding {
    /**
     * Protected so the implementing class can assign it directly in setModel; the getter only
     * returns whatever was last stored.
     */
    @Bindable
    protected PayListMode mModel;
    @Bindable
    protected PayListPresenter mPresenter;

    @NonNull
    public final RelativeLayout deviceSettings;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NVTitleBar titleBar;

    /**
     * _localFieldCount is passed straight to the parent. The three views arrive already cast by
     * the subclass and are kept as final public handles.
     */
    protected DaySelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout deviceSettings, RecyclerView recyclerView, NVTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceSettings = deviceSettings;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
    public abstract void setModel(@Nullable PayListMode Model);
    @Nullable
    public PayListMode getModel() {
        return mModel;
    }

    public abstract void setPresenter(@Nullable PayListPresenter Presenter);
    @Nullable
    public PayListPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static DaySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument form only adds DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DaySelectBinding)DataBindingUtil.<DaySelectBinding>inflate(inflater, R.layout.activity_history_oem, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static DaySelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the binding for a detached view tree,
        // which the caller must add to a parent itself.
        return (DaySelectBinding)DataBindingUtil.<DaySelectBinding>inflate(inflater, R.layout.activity_history_oem, null, false, bindingComponent);
    }
    @NonNull
    public static DaySelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaySelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Reuses a view that is already inflated instead of inflating a new one; the cast expects
        // the view to come from activity_history_oem.
        return (DaySelectBinding)bind(bindingComponent, view, R.layout.activity_history_oem);
    }
}
