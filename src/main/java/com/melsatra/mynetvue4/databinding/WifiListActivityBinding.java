/*
 * Declares the typed view binding for the wifi_list_activity layout. It holds the title bar,
 * pull-to-refresh frame, list and bottom button from that layout, plus a bindable model and
 * presenter whose setters a subclass supplies. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.wifi_list_activity, and the bind overloads map a view that
 * was already inflated. Overloads without a component pass DataBindingUtil's default component.
 * The view fields are final and set once in the constructor, so they are usable as soon as the
 * binding object exists.
 */
package com.melsatra.mynetvue4.databinding;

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
import android.widget.Button;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListModel;
import com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binding base for the Wi-Fi list screen: a pull-to-refresh list of networks and a bottom button.
 */
public abstract class WifiListActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button bottomBtn;

  @NonNull
  public final NVTitleBar titleBar;

  @NonNull
  public final RecyclerView wifiList;

  @NonNull
  public final PtrFrameLayout wifiListPtrLayout;

  /**
   * getModel reads this field; it is written only through setModel, so the dirty flag and property
   * change notice go with every change.
   */
  @Bindable
  protected WifiListModel mModel;

  @Bindable
  protected WifiListPresenter mPresenter;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it is passed
   * straight to ViewDataBinding.
   */
  protected WifiListActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount
      , Button bottomBtn
      , NVTitleBar titleBar
      , RecyclerView wifiList
      , PtrFrameLayout wifiListPtrLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.titleBar = titleBar;
    this.wifiList = wifiList;
    this.wifiListPtrLayout = wifiListPtrLayout;
  }

  public abstract void setModel(@Nullable WifiListModel model);

  @Nullable
  public WifiListModel getModel() {
    return mModel;
  }

  public abstract void setPresenter(@Nullable WifiListPresenter presenter);

  @Nullable
  public WifiListPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static WifiListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, but with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WifiListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the inflated layout is added to root; when false, root only
    // supplies the layout params for the layout's root view.
    return DataBindingUtil.<WifiListActivityBinding>inflate(inflater, R.layout.wifi_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static WifiListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WifiListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the layout_* attributes on the layout's root view have nothing to resolve
    // against.
    return DataBindingUtil.<WifiListActivityBinding>inflate(inflater, R.layout.wifi_list_activity, null, false, component);
  }

  @NonNull
  public static WifiListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WifiListActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of a wifi_list_activity layout for ViewDataBinding.bind to map it
    // to this type.
    return (WifiListActivityBinding)bind(component, view, R.layout.wifi_list_activity);
  }
}
