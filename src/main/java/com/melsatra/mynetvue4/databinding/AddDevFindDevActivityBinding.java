/*
 * Declares the view fields and the bindable model and presenter of the find-device screen, plus
 * static entry points that inflate or bind its layout. The concrete subclass supplies the setters
 * and the binding logic. Every inflate and bind overload ends in DataBindingUtil with the
 * add_dev_find_dev_activity layout. The overloads that take no component pass the default
 * component.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.adddev.RegisterDeviceModel;
import com.melsatra.mynetvue4.ui.adddev.RegisterDevicePresenter;
import com.melsatra.mynetvue4.view.NVStateButton;

import pl.droidsonroids.gif.GifImageView;

public abstract class AddDevFindDevActivityBinding extends ViewDataBinding {
    /**
     * The subclass constructor passes in these four views from its bindings array; they are final
     * and never replaced.
     */
    @NonNull
    public final NVStateButton bottomBtn;
    @NonNull
    public final GifImageView connectStatusImage;
    @NonNull
    public final TextView connectStatusTv;
    @NonNull
    public final ImageView deviceTypeImage;

    /**
     * The getters return these fields as they are. The subclass setters also mark dirty flags and
     * request a rebind, which a plain field write would skip.
     */
    @Bindable
    protected RegisterDeviceModel mModel;
    @Bindable
    protected RegisterDevicePresenter mPresenter;

    protected AddDevFindDevActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , NVStateButton bottomBtn
        , GifImageView connectStatusImage
        , TextView connectStatusTv
        , ImageView deviceTypeImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomBtn = bottomBtn;
        this.connectStatusImage = connectStatusImage;
        this.connectStatusTv = connectStatusTv;
        this.deviceTypeImage = deviceTypeImage;
    }
    public abstract void setModel(@Nullable RegisterDeviceModel Model);
    @Nullable
    public RegisterDeviceModel getModel() {
        return mModel;
    }

    public abstract void setPresenter(@Nullable RegisterDevicePresenter Presenter);
    @Nullable
    public RegisterDevicePresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static AddDevFindDevActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevFindDevActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast to this abstract type; with attachToRoot true, the inflated tree is
        // added under root.
        return (AddDevFindDevActivityBinding)DataBindingUtil.<AddDevFindDevActivityBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.add_dev_find_dev_activity, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static AddDevFindDevActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevFindDevActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and does not attach, so the caller must add getRoot() to a view
        // hierarchy itself.
        return (AddDevFindDevActivityBinding)DataBindingUtil.<AddDevFindDevActivityBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.add_dev_find_dev_activity, null, false, bindingComponent);
    }
    @NonNull
    public static AddDevFindDevActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevFindDevActivityBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that was already inflated from this layout rather than inflating a new one.
        return (AddDevFindDevActivityBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.add_dev_find_dev_activity);
    }
}
