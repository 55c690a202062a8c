/*
 * Declares a typed holder for R.layout.activity_pay_list. It holds five final view references (a
 * RelativeLayout, a ProgressBar, a PtrFrameLayout, a RecyclerView and an NVTitleBar) and two
 * bindable slots: a PayListMode model and a PayListPresenter. Each slot has a getter here and an
 * abstract setter that the subclass implements. The static inflate and bind overloads all resolve
 * to the same layout id and cast the result to this type.
 */
package com.melsatra.mynetvue4;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.melsatra.mynetvue4.ui.pay.PayListMode;
import com.melsatra.mynetvue4.ui.pay.PayListPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class PayListBinding extends ViewDataBinding {
    /**
     * Read back unchanged by getModel. Like mPresenter below, it is null until its setter runs.
     */
    @Bindable
    protected PayListMode mModel;
    @Bindable
    protected PayListPresenter mPresenter;
    @NonNull
    public final RelativeLayout deviceSettings;
    @NonNull
    public final ProgressBar payPb;
    @NonNull
    public final PtrFrameLayout payPtrLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NVTitleBar titleBar;
    /**
     * Only stores views the subclass has already looked up. The component, root view and
     * localFieldCount go to the ViewDataBinding constructor.
     */
    protected PayListBinding(DataBindingComponent component, View view, int localFieldCount,
                             RelativeLayout deviceSettings, ProgressBar payPb, PtrFrameLayout payPtrLayout, RecyclerView recyclerView, NVTitleBar titleBar) {
        super(component, view, localFieldCount);
        this.deviceSettings = deviceSettings;
        this.payPb = payPb;
        this.payPtrLayout = payPtrLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
    /**
     * The setters are abstract, so the subclass decides whether a new value schedules a rebind.
     */
    public abstract void setModel(@Nullable PayListMode model);
    @Nullable
    public PayListMode getModel() {
        return mModel;
    }
    public abstract void setPresenter(@Nullable PayListPresenter presenter);
    @Nullable
    public PayListPresenter getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static PayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PayListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_pay_list, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static PayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (PayListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_pay_list, null, false, bindingComponent);
    }
    @NonNull
    public static PayListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (PayListBinding)bind(bindingComponent, view, R.layout.activity_pay_list);
    }
}
