/*
 * Abstract data-binding class for the activity_shared_users screen. It exposes the screen's root
 * layout, list, progress bar, pull-to-refresh container and title bar as final fields, and it
 * carries a presenter and a model that a concrete subclass stores. Every static inflate or bind
 * method resolves to DataBindingUtil or ViewDataBinding with the activity_shared_users layout id.
 * The default DataBindingComponent is used when none is passed.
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

import com.melsatra.mynetvue4.ui.share.SharedUsersModel;
import com.melsatra.mynetvue4.ui.share.SharedUsersPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class SharedUsersBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout deviceSettings;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar sharePb;
    @NonNull
    public final PtrFrameLayout sharePtrLayout;
    @NonNull
    public final NVTitleBar titleBar;
    /**
     * Null until setPresenter is called; getPresenter returns the last stored value.
     */
    @Bindable
    protected SharedUsersPresenter mPresenter;
    @Bindable
    protected SharedUsersModel mModel;

    /**
     * Every view argument is stored once in a final field, so the references stay fixed for the
     * life of the binding. localFieldCount goes unchanged to ViewDataBinding.
     */
    protected SharedUsersBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout deviceSettings
        , RecyclerView recyclerView
        , ProgressBar sharePb
        , PtrFrameLayout sharePtrLayout
        , NVTitleBar titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.deviceSettings = deviceSettings;
        this.recyclerView = recyclerView;
        this.sharePb = sharePb;
        this.sharePtrLayout = sharePtrLayout;
        this.titleBar = titleBar;
    }
    public abstract void setPresenter(@Nullable SharedUsersPresenter presenter);
    @Nullable
    public SharedUsersPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setModel(@Nullable SharedUsersModel model);
    @Nullable
    public SharedUsersModel getModel() {
        return mModel;
    }
    @NonNull
    public static SharedUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SharedUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null root with attachToRoot false only supplies layout parameters. The cast
        // matches the binding type DataBindingUtil returns for this layout id.
        return (SharedUsersBinding)DataBindingUtil.<SharedUsersBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_shared_users, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static SharedUsersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SharedUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and with no parent, so no container layout parameters are applied.
        return (SharedUsersBinding)DataBindingUtil.<SharedUsersBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_shared_users, null, false, bindingComponent);
    }
    @NonNull
    public static SharedUsersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SharedUsersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view passed in must be the root of an inflated activity_shared_users layout, because
        // the lookup uses that layout id.
        return (SharedUsersBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.activity_shared_users);
    }
}
