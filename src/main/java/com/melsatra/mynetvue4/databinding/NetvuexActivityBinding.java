/*
 * Binds the netvuex_activity layout to a RenvizaXSettingModel and a RenvizaXSettingPresenter, and
 * exposes its TextView and SwitchButton as final fields. The static inflate overloads build a new
 * view tree from the layout, while bind wraps a view that already exists; each overload called
 * without a DataBindingComponent passes DataBindingUtil's default one. The setters are abstract,
 * so a concrete subclass decides how a new model or presenter reaches the views, and the getters
 * return whatever was last stored in the protected fields.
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
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.RenvizaXSettingModel;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.RenvizaXSettingPresenter;
import com.melsatra.mynetvue4.view.SwitchButton;

public abstract class NetvuexActivityBinding extends ViewDataBinding {
  @Bindable
  protected RenvizaXSettingModel mModel;
  @Bindable
  protected RenvizaXSettingPresenter mPresenter;

  @NonNull
  public final TextView notyTv;

  @NonNull
  public final SwitchButton timeSetSb;

  /**
   * The views arrive already found, so both fields can stay final and non-null; localFieldCount is
   * passed to ViewDataBinding unchanged.
   */
  protected NetvuexActivityBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView notyTv, SwitchButton timeSetSb) {
    super(bindingComponent, root, localFieldCount);
    this.notyTv = notyTv;
    this.timeSetSb = timeSetSb;
  }

  public abstract void setPresenter(@Nullable RenvizaXSettingPresenter presenter);

  @Nullable
  public RenvizaXSettingPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setModel(@Nullable RenvizaXSettingModel model);

  @Nullable
  public RenvizaXSettingModel getModel() {
    return mModel;
  }

  @NonNull
  public static NetvuexActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot act as in LayoutInflater: with attachToRoot false, root only supplies
   * layout parameters to the new view.
   */
  @NonNull
  public static NetvuexActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (NetvuexActivityBinding)DataBindingUtil.inflate(inflater, R.layout.netvuex_activity, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static NetvuexActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static NetvuexActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (NetvuexActivityBinding)DataBindingUtil.<NetvuexActivityBinding>inflate(inflater, R.layout.netvuex_activity, null, false, bindingComponent);
  }

  @NonNull
  public static NetvuexActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NetvuexActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (NetvuexActivityBinding)bind(bindingComponent, view, R.layout.netvuex_activity);
  }
}
