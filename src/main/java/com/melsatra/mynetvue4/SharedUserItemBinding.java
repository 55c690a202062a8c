/*
 * Abstract data-binding class for the shared_users_list_item layout. It holds the list item's
 * circular image view and text view, plus a presenter and a model that a concrete subclass stores
 * through its setters. Every static inflate or bind method ends in a DataBindingUtil or
 * ViewDataBinding call with this layout's id. When no DataBindingComponent is passed, the default
 * one is used. Callers get a binding object whose view fields are already resolved.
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

import com.melsatra.mynetvue4.ui.share.SharedUserItemModel;
import com.melsatra.mynetvue4.ui.share.SharedUserItemPresenter;
import com.melsatra.mynetvue4.view.CircleImageView;

public abstract class SharedUserItemBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView imageView;
    @NonNull
    public final TextView textView;
    /**
     * Stays null until setPresenter is called, and getPresenter returns whatever was last stored
     * here.
     */
    @Bindable
    protected SharedUserItemPresenter mPresenter;
    @Bindable
    protected SharedUserItemModel mModel;

    /**
     * localFieldCount is the number of observable fields the concrete binding watches. It is
     * handed straight to ViewDataBinding, which sizes its listener slots from it.
     */
    protected SharedUserItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CircleImageView imageView
        , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
    public abstract void setPresenter(@Nullable SharedUserItemPresenter presenter);
    @Nullable
    public SharedUserItemPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setModel(@Nullable SharedUserItemModel model);
    @Nullable
    public SharedUserItemModel getModel() {
        return mModel;
    }
    @NonNull
    public static SharedUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component so callers without a custom
        // DataBindingComponent can still inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SharedUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a non-null root and attachToRoot false, the parent only supplies layout parameters.
        // The cast holds because the binding DataBindingUtil returns for this layout id is this
        // type.
        return (SharedUserItemBinding)DataBindingUtil.<SharedUserItemBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.shared_users_list_item, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static SharedUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SharedUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the item's root gets no layout parameters
        // from a container until it is added to one.
        return (SharedUserItemBinding)DataBindingUtil.<SharedUserItemBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.shared_users_list_item, null, false, bindingComponent);
    }
    @NonNull
    public static SharedUserItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SharedUserItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated shared_users_list_item layout, because the
        // lookup is keyed on that layout id.
        return (SharedUserItemBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.shared_users_list_item);
    }
}
