/*
 * Declares the typed binding for one wifi_list_item row. It holds the signalLevel ImageView and
 * four bindable variables: adapter, index, presenter and ssid. Each variable has a getter here and
 * an abstract setter for the subclass. The inflate and bind overloads follow the same pattern as
 * the list screen binding, all using R.layout.wifi_list_item and DataBindingUtil's default
 * component where none is given.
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

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListAdapter;
import com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListPresenter;

/**
 * Binding base for one row of the Wi-Fi list: the signal icon view, plus the row's ssid, index,
 * adapter and presenter.
 */
public abstract class WifiListItemBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it never changes for the life of the binding.
   */
  @NonNull
  public final ImageView signalLevel;

  @Bindable
  protected WifiListAdapter mAdapter;

  /**
   * Boxed Integer, so a row that has not been given an index reads null rather than 0.
   */
  @Bindable
  protected Integer mIndex;

  @Bindable
  protected WifiListPresenter mPresenter;

  /**
   * Null until setSsid is called; each getter returns the last stored value, or null before any
   * set.
   */
  @Bindable
  protected String mSsid;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected WifiListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount
      , ImageView signalLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signalLevel = signalLevel;
  }

  public abstract void setAdapter(@Nullable WifiListAdapter adapter);

  @Nullable
  public WifiListAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  public abstract void setPresenter(@Nullable WifiListPresenter presenter);

  @Nullable
  public WifiListPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setSsid(@Nullable String ssid);

  @Nullable
  public String getSsid() {
    return mSsid;
  }

  @NonNull
  public static WifiListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WifiListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false the row comes back detached, and root is used only for layout
    // params.
    return DataBindingUtil.<WifiListItemBinding>inflate(inflater, R.layout.wifi_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static WifiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WifiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent, so the row root's layout_* attributes from XML are not applied.
    return DataBindingUtil.<WifiListItemBinding>inflate(inflater, R.layout.wifi_list_item, null, false, component);
  }

  @NonNull
  public static WifiListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WifiListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must have been inflated from wifi_list_item for the cast to hold.
    return (WifiListItemBinding)bind(component, view, R.layout.wifi_list_item);
  }
}
