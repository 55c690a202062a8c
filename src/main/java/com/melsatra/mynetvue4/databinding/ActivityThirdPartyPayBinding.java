/*
 * Holds typed references to the views of the activity_third_party_pay layout, plus three bindable
 * variables: a ThirdPartyPayPresenter, a Boolean trial flag and an Integer visibility for the
 * auto-charge row. A subclass constructor supplies the thirteen views, which are kept in final
 * public fields. The variables sit in protected fields that the getters here read, while the
 * setters are abstract, so the concrete binding can mark each change dirty and schedule a rebind.
 * The static inflate and bind overloads go through DataBindingUtil with the layout resource, using
 * the default component when none is given.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayPresenter;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;

public abstract class ActivityThirdPartyPayBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final TextView agreeItemTv;
    @NonNull
    public final LinearLayout agreeItemView;
    @NonNull
    public final CheckBox autoChargeCb;
    @NonNull
    public final LinearLayout autoChargeLayout;
    @NonNull
    public final TextView autoChargeTv;
    @NonNull
    public final NVStateButton confirmPay;
    @NonNull
    public final RadioButton leftRb;
    @NonNull
    public final RadioGroup payRg;
    @NonNull
    public final RadioButton rightRb;
    @NonNull
    public final NVTitleBar title;
    @NonNull
    public final TextView trialExpiredDate;
    @NonNull
    public final TextView trialServiceStatus;
    @NonNull
    public final CheckBox useItemCb;
    /**
     * The bindable variables start as null. Writing them through the setters rather than assigning
     * the fields is what triggers the dirty-flag update and rebind in the concrete binding.
     */
    @Bindable
    protected ThirdPartyPayPresenter mPresenter;
    @Bindable
    protected Boolean mIsInMotionCallTrial;
    @Bindable
    protected Integer mAutoChargeVisibility;
    /**
     * The views are assigned in the order the subclass passes them. That order must match the
     * casts in the subclass constructor, since every parameter of the same type is interchangeable
     * to the compiler.
     */
    protected ActivityThirdPartyPayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView agreeItemTv, LinearLayout agreeItemView, CheckBox autoChargeCb, LinearLayout autoChargeLayout, TextView autoChargeTv, NVStateButton confirmPay, RadioButton leftRb, RadioGroup payRg, RadioButton rightRb, NVTitleBar title, TextView trialExpiredDate, TextView trialServiceStatus, CheckBox useItemCb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeItemTv = agreeItemTv;
        this.agreeItemView = agreeItemView;
        this.autoChargeCb = autoChargeCb;
        this.autoChargeLayout = autoChargeLayout;
        this.autoChargeTv = autoChargeTv;
        this.confirmPay = confirmPay;
        this.leftRb = leftRb;
        this.payRg = payRg;
        this.rightRb = rightRb;
        this.title = title;
        this.trialExpiredDate = trialExpiredDate;
        this.trialServiceStatus = trialServiceStatus;
        this.useItemCb = useItemCb;
    }
    @Nullable
    public ThirdPartyPayPresenter getPresenter() {
        return mPresenter;
    }
    @Nullable
    public Integer getAutoChargeVisibility() {
        return mAutoChargeVisibility;
    }
    /**
     * Implementations store the value, mark it dirty and request a rebind, so the auto-charge
     * row's visibility updates on the next binding pass.
     */
    abstract public void setAutoChargeVisibility(@Nullable Integer autoChargeVisibility);
    @Nullable
    public Boolean getIsInMotionCallTrial() {
        return mIsInMotionCallTrial;
    }
    /**
     * Implementations use this flag to show or hide the trial status and expiry views together.
     */
    abstract public void setIsInMotionCallTrial(@Nullable Boolean isInMotionCallTrial);
    /**
     * Implementations supply the presenter that provides the trial texts and handles the pay
     * button click.
     */
    abstract public void setPresenter(@Nullable ThirdPartyPayPresenter presenter);
    @NonNull
    public static ActivityThirdPartyPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThirdPartyPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding it creates. When
        // attachToRoot is true the new view is added to root.
        return android.databinding.DataBindingUtil.<ActivityThirdPartyPayBinding>inflate(inflater, R.layout.activity_third_party_pay, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityThirdPartyPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThirdPartyPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent (null root, attachToRoot false), so parent layout params are
        // not applied.
        return android.databinding.DataBindingUtil.<ActivityThirdPartyPayBinding>inflate(inflater, R.layout.activity_third_party_pay, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityThirdPartyPayBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThirdPartyPayBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from activity_third_party_pay, because the result is cast to this
        // binding type.
        return (ActivityThirdPartyPayBinding)bind(bindingComponent, view, R.layout.activity_third_party_pay);
    }
}
