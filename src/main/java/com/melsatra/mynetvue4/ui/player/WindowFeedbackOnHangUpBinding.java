/*
 * Data-binding class for the layout window_feedback_on_hangup, exposing its cancel, hang-up-now
 * and leave-a-message buttons, its RecyclerView and a bindable HangUpFeedbackPresenter. The
 * constructor only stores the views passed to it; the inflate and bind factories go through
 * DataBindingUtil, which returns the concrete binding that implements setPresenter. Overloads
 * without a DataBindingComponent use DataBindingUtil's default component.
 */
package com.melsatra.mynetvue4.ui.player;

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

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVStateButton;

public abstract class WindowFeedbackOnHangUpBinding extends ViewDataBinding {
    @NonNull
    public final NVStateButton btnCancel;
    @NonNull
    public final NVStateButton btnHangUpNow;
    @NonNull
    public final NVStateButton btnLeaveAMessage;
    @Bindable
    protected HangUpFeedbackPresenter mPresenter;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * _localFieldCount goes to ViewDataBinding, which tracks that many observable fields.
     */
    protected WindowFeedbackOnHangUpBinding(DataBindingComponent _bindingComponent,
                                            View _root,
                                            int _localFieldCount,
                                            NVStateButton btnCancel,
                                            NVStateButton btnHangUpNow,
                                            NVStateButton btnLeaveAMessage,
                                            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnHangUpNow = btnHangUpNow;
        this.btnLeaveAMessage = btnLeaveAMessage;
        this.recyclerView = recyclerView;
    }

    @Nullable
    public HangUpFeedbackPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Implemented by the concrete binding for this layout; getPresenter only reads mPresenter.
     */
    public abstract void setPresenter(@Nullable HangUpFeedbackPresenter presenter);

    /**
     * Inflates under root and attaches only when attachToRoot is true; the result is cast to this
     * type.
     */
    @NonNull
    public static WindowFeedbackOnHangUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WindowFeedbackOnHangUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WindowFeedbackOnHangUpBinding)
                DataBindingUtil.inflate(inflater, R.layout.window_feedback_on_hangup, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent and without attaching, so the caller must add the root view
     * itself.
     */
    @Nullable
    public static WindowFeedbackOnHangUpBinding inflate(@NonNull LayoutInflater inflater) {
        return (WindowFeedbackOnHangUpBinding) DataBindingUtil.inflate(inflater, R.layout.window_feedback_on_hangup,
                null,
                false,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WindowFeedbackOnHangUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (WindowFeedbackOnHangUpBinding) DataBindingUtil.inflate(inflater,
                R.layout.window_feedback_on_hangup, null, false, bindingComponent);
    }

    /**
     * Expects a view already inflated from window_feedback_on_hangup.
     */
    @NonNull
    public static WindowFeedbackOnHangUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WindowFeedbackOnHangUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (WindowFeedbackOnHangUpBinding) bind(bindingComponent, view, R.layout.window_feedback_on_hangup);
    }
}
