/*
 * Abstract data binding for the activity_acount layout: it exposes the layout's views as final
 * fields and holds a bindable model and presenter. Every inflate and bind overload goes through
 * DataBindingUtil or ViewDataBinding.bind with that layout id. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent(). The concrete subclass supplies setModel
 * and setPresenter.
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

import com.melsatra.mynetvue4.ui.acount.AccountPresenter;
import com.melsatra.mynetvue4.ui.acount.AcountModel;
import com.melsatra.mynetvue4.view.NVTitleBar;

public abstract class AcountBinding extends ViewDataBinding {

    @NonNull
    public final TextView cardBtn;

    @NonNull
    public final TextView logoutTv;

    @NonNull
    public final TextView nameBtn;

    @NonNull
    public final TextView orderDetails;

    @NonNull
    public final TextView passBtn;

    @NonNull
    public final NVTitleBar titleBar;

    @NonNull
    public final TextView userNameBtn;

    /**
     * Returned by getModel and stays null until assigned, so callers must handle null.
     */
    @Bindable
    protected AcountModel mModel;

    @Bindable
    protected AccountPresenter mPresenter;

    protected AcountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView cardBtn, TextView logoutTv, TextView nameBtn, TextView orderDetails, TextView passBtn, NVTitleBar titleBar, TextView userNameBtn) {
        super(bindingComponent, root, localFieldCount);
        this.cardBtn = cardBtn;
        this.logoutTv = logoutTv;
        this.nameBtn = nameBtn;
        this.orderDetails = orderDetails;
        this.passBtn = passBtn;
        this.titleBar = titleBar;
        this.userNameBtn = userNameBtn;
    }

    /**
     * Implemented by the concrete subclass; the model may be null.
     */
    public abstract void setModel(@Nullable AcountModel model);

    @Nullable
    public AcountModel getModel() {
        return mModel;
    }

    public abstract void setPresenter(@Nullable AccountPresenter presenter);

    @Nullable
    public AccountPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static AcountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AcountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AcountBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_acount, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static AcountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root view gets no layout params
        // from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AcountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AcountBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_acount, null, false, bindingComponent);
    }

    @NonNull
    public static AcountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AcountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated, using the activity_acount layout id, and casts
        // the returned ViewDataBinding to this type.
        return (AcountBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.activity_acount);
    }
}
