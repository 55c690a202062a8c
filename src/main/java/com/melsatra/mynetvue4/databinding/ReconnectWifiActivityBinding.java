/*
 * Declares the binding type for reconnect_wifi_activity. It exposes public handles to the status
 * GIF, status text, device type image and title bar, plus @Bindable presenter and model slots
 * whose setters a subclass implements. Static inflate and bind overloads without a
 * DataBindingComponent substitute DataBindingUtil.getDefaultComponent() and forward to the
 * overload that takes one. That overload hands the layout id to DataBindingUtil.inflate or
 * ViewDataBinding.bind.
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

import com.melsatra.mynetvue4.ui.devsettings.wifi.ReconnectWifiModel;
import com.melsatra.mynetvue4.ui.devsettings.wifi.ReconnectWifiPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;

import pl.droidsonroids.gif.GifImageView;

public abstract class ReconnectWifiActivityBinding extends ViewDataBinding {
    /**
     * The getters below return these fields exactly as the subclass setters last stored them, and
     * may return null before any setter runs.
     */
    @Bindable
    protected ReconnectWifiPresenter mPresenter;
    @Bindable
    protected ReconnectWifiModel mModel;
    @NonNull
    public final GifImageView connectStatusImage;
    @NonNull
    public final TextView connectStatusTv;
    @NonNull
    public final ImageView deviceTypeImage;
    @NonNull
    public final NVTitleBar titleBar;

    /**
     * The views arrive already looked up and cast by the subclass. The fields are final, so the
     * handles stay fixed for the binding's lifetime.
     */
    protected ReconnectWifiActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , GifImageView connectStatusImage, TextView connectStatusTv, ImageView deviceTypeImage, NVTitleBar titleBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.connectStatusImage = connectStatusImage;
        this.connectStatusTv = connectStatusTv;
        this.deviceTypeImage = deviceTypeImage;
        this.titleBar = titleBar;
    }
    /**
     * An implementation must assign mPresenter itself, because getPresenter only returns that
     * field.
     */
    public abstract void setPresenter(@Nullable ReconnectWifiPresenter presenter);
    @Nullable
    public ReconnectWifiPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * An implementation must likewise assign mModel for getModel to see it.
     */
    public abstract void setModel(@Nullable ReconnectWifiModel model);
    @Nullable
    public ReconnectWifiModel getModel() {
        return mModel;
    }

    @NonNull
    public static ReconnectWifiActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReconnectWifiActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing the layout id tells DataBindingUtil which binding to build, and the cast narrows
        // its generic result.
        return (ReconnectWifiActivityBinding)DataBindingUtil.<ReconnectWifiActivityBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.reconnect_wifi_activity, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ReconnectWifiActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReconnectWifiActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the returned root
        // itself.
        return DataBindingUtil.inflate(inflater, com.melsatra.mynetvue4.R.layout.reconnect_wifi_activity, null, false, bindingComponent);
    }
    @NonNull
    public static ReconnectWifiActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReconnectWifiActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an existing view of this layout instead of inflating a new one.
        return (ReconnectWifiActivityBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.reconnect_wifi_activity);
    }
}
