/*
 * Declares the row binding for the hang-up message list: a state button for the message text and
 * three bindable variables, the presenter, the row index and the adapter. The setters are
 * abstract, so the implementation can mark them dirty and rebind. The getters just return the
 * fields. The static inflate and bind overloads all resolve to the item_select_message_on_hangup
 * layout, use DataBindingUtil's default component when none is passed, and cast the result to this
 * type.
 */
package com.melsatra.mynetvue4.ui.player;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVStateButton;

public abstract class ItemSelectMessageOnHangUpBinding extends ViewDataBinding {
    @NonNull
    public final NVStateButton txtName;
    /**
     * Set by the adapter when the row holder is created. Index and adapter are set again on every
     * bind.
     */
    @Bindable
    protected HangUpFeedbackPresenter mPresenter;
    @Bindable
    protected int mIndex;
    @Bindable
    protected HangUpFeedbackAdapter mAdapter;

    protected ItemSelectMessageOnHangUpBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            NVStateButton txtName) {
        super(bindingComponent, root, localFieldCount);
        this.txtName = txtName;
    }

    public abstract void setPresenter(@Nullable HangUpFeedbackPresenter presenter);

    public abstract void setIndex(int index);

    public abstract void setAdapter(@Nullable HangUpFeedbackAdapter newAdapter);

    @Nullable
    public HangUpFeedbackPresenter getPresenter() {
        return mPresenter;
    }

    public int getIndex() {
        return mIndex;
    }

    @Nullable
    public HangUpFeedbackAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * With attachToRoot true, the inflated row is added to root right away.
     */
    @NonNull
    public static ItemSelectMessageOnHangUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSelectMessageOnHangUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSelectMessageOnHangUpBinding)DataBindingUtil.inflate(inflater, R.layout.item_select_message_on_hangup, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemSelectMessageOnHangUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, leaving the caller to add the root view.
     */
    @NonNull
    public static ItemSelectMessageOnHangUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSelectMessageOnHangUpBinding)DataBindingUtil.inflate(inflater, R.layout.item_select_message_on_hangup, null, false, bindingComponent);
    }
    /**
     * Binds to an already inflated view of this layout instead of inflating a new one.
     */
    @NonNull
    public static ItemSelectMessageOnHangUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSelectMessageOnHangUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSelectMessageOnHangUpBinding)bind(bindingComponent, view, R.layout.item_select_message_on_hangup);
    }
}
