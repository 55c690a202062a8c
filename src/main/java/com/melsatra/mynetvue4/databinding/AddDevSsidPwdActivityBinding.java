/*
 * Declares the abstract binding for the Wi-Fi SSID and password screen. It exposes six views from
 * the layout as public fields and holds the SsidPwdModel variable. Its static inflate and bind
 * helpers hand the add_dev_ssid_pwd_activity layout to DataBindingUtil and return the resulting
 * binding. Setting the model and keeping the views in step with it is left to the concrete
 * subclass.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.ui.adddev.SsidPwdModel;

public abstract class AddDevSsidPwdActivityBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton bottomBtn;
    @NonNull
    public final android.widget.LinearLayout editTextLayout;
    @NonNull
    public final android.widget.TextView helpBtn;
    /**
     * In the implementation, checking or unchecking this box calls
     * EditTextUtils.setEditTextVisibility on ssidPwd.
     */
    @NonNull
    public final android.widget.CheckBox pwdCb;
    /**
     * The implementation binds this field two ways with model.mPwd: model changes set its text,
     * and typing writes back into the field.
     */
    @NonNull
    public final android.widget.EditText ssidPwd;
    @NonNull
    public final android.widget.TextView tipsTv;
    /**
     * Protected so the subclass's setModel can store it and its binding code can read mSSid and
     * mPwd from it.
     */
    @Bindable
    protected SsidPwdModel mModel;

    /**
     * The SSID and password implementation passes 1 here, one observable slot for model.mPwd.
     */
    protected AddDevSsidPwdActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.melsatra.mynetvue4.view.NVStateButton bottomBtn
        , android.widget.LinearLayout editTextLayout
        , android.widget.TextView helpBtn
        , android.widget.CheckBox pwdCb
        , android.widget.EditText ssidPwd
        , android.widget.TextView tipsTv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomBtn = bottomBtn;
        this.editTextLayout = editTextLayout;
        this.helpBtn = helpBtn;
        this.pwdCb = pwdCb;
        this.ssidPwd = ssidPwd;
        this.tipsTv = tipsTv;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind. Until that rebind runs,
     * the views still show the previous model's values.
     */
    public abstract void setModel(@Nullable SsidPwdModel Model);
    @Nullable
    public SsidPwdModel getModel() {
        return mModel;
    }

    @NonNull
    public static AddDevSsidPwdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevSsidPwdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AddDevSsidPwdActivityBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.add_dev_ssid_pwd_activity, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static AddDevSsidPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller places the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevSsidPwdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AddDevSsidPwdActivityBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.add_dev_ssid_pwd_activity, null, false, bindingComponent);
    }
    @NonNull
    public static AddDevSsidPwdActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevSsidPwdActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of add_dev_ssid_pwd_activity, or the cast fails.
        return (AddDevSsidPwdActivityBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.add_dev_ssid_pwd_activity);
    }
}
