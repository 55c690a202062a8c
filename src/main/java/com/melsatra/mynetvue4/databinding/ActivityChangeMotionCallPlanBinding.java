/*
 * Abstract binding for the activity_change_motion_call_plan layout: it exposes a confirm button, a
 * radio group with its left and right radio buttons, and a title bar as final fields, plus a
 * bindable presenter. The static inflate and bind factories pass the layout id to DataBindingUtil
 * or ViewDataBinding.bind, using the default DataBindingComponent when none is supplied.
 * setPresenter is abstract, so a concrete subclass stores the presenter and schedules the rebind.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.ChangeMotionCallPlanPresenter;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;

public abstract class ActivityChangeMotionCallPlanBinding extends android.databinding.ViewDataBinding {

    /**
     * Read by getPresenter; null until setPresenter assigns one.
     */
    @Bindable
    protected ChangeMotionCallPlanPresenter mPresenter;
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
    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable fields the
     * subclass may track.
     */
    protected ActivityChangeMotionCallPlanBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                                  NVStateButton confirmPay, RadioButton leftRb, RadioGroup payRg, RadioButton rightRb, NVTitleBar title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmPay = confirmPay;
        this.leftRb = leftRb;
        this.payRg = payRg;
        this.rightRb = rightRb;
        this.title = title;
    }

    public abstract void setPresenter(@Nullable ChangeMotionCallPlanPresenter presenter);

    @Nullable
    public ChangeMotionCallPlanPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ActivityChangeMotionCallPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeMotionCallPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When root is non-null, it supplies layout parameters even with attachToRoot false.
        return (ActivityChangeMotionCallPlanBinding) DataBindingUtil.<ActivityChangeMotionCallPlanBinding>inflate(inflater, R.layout.activity_change_motion_call_plan, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ActivityChangeMotionCallPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, so the result is detached from any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeMotionCallPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached: no parent and no attachment, so no parent layout parameters apply.
        return (ActivityChangeMotionCallPlanBinding) DataBindingUtil.<ActivityChangeMotionCallPlanBinding>inflate(inflater, R.layout.activity_change_motion_call_plan, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityChangeMotionCallPlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeMotionCallPlanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Reuses a view already inflated from this layout instead of creating new views.
        return (ActivityChangeMotionCallPlanBinding) bind(bindingComponent, view, R.layout.activity_change_motion_call_plan);
    }
}
