/*
 * Abstract binding for the Wi-Fi password dialog layout. It exposes the checkbox and password
 * field as id-bound views and holds the bindable model and ssid, whose setters a subclass
 * implements. Every static inflate and bind overload ends in DataBindingUtil with the
 * wifi_pwd_dialog_content layout, and the overloads without a component use the default component.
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
import android.widget.CheckBox;
import android.widget.EditText;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListModel;

public abstract class WifiPwdDialogContentBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox pwdCb;

  @NonNull
  public final EditText wifiPwd;

  @Bindable
  protected WifiListModel mModel;

  @Bindable
  protected String mSsid;

  protected WifiPwdDialogContentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CheckBox pwdCb, EditText wifiPwd) {
    // _localFieldCount sets how many observable fields the subclass can register for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.pwdCb = pwdCb;
    this.wifiPwd = wifiPwd;
  }

  public abstract void setModel(@Nullable WifiListModel model);

  @Nullable
  public WifiListModel getModel() {
    return mModel;
  }

  public abstract void setSsid(@Nullable String ssid);

  @Nullable
  public String getSsid() {
    return mSsid;
  }

  @NonNull
  public static WifiPwdDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component supplies any custom binding adapters the app registers; passing one
    // explicitly replaces it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WifiPwdDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return (WifiPwdDialogContentBinding)DataBindingUtil.<WifiPwdDialogContentBinding>inflate(inflater, R.layout.wifi_pwd_dialog_content, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static WifiPwdDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WifiPwdDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the view is not attached and takes no layout parameters from a
    // container.
    return (WifiPwdDialogContentBinding)DataBindingUtil.<WifiPwdDialogContentBinding>inflate(inflater, R.layout.wifi_pwd_dialog_content, null, false, bindingComponent);
  }

  @NonNull
  public static WifiPwdDialogContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WifiPwdDialogContentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (WifiPwdDialogContentBinding)bind(bindingComponent, view, R.layout.wifi_pwd_dialog_content);
  }
}
