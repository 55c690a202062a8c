/*
 * Declares the typed handle for the pay type selection layout. It exposes the title bar as a final
 * field and holds two bindable values, a SelectPayTypePresenter and a SelectPayTypeModel, whose
 * setters are left abstract for a generated subclass. The static inflate and bind overloads
 * produce a binding for R.layout.activity_select_pay_type, passing DataBindingUtil's default
 * component whenever the caller gives none.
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

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.pay.SelectPayTypeModel;
import com.melsatra.mynetvue4.ui.pay.SelectPayTypePresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;

public abstract class ActivitySelectPayTypeBinding extends ViewDataBinding {
  @NonNull
  public final NVTitleBar titleBar;

  /**
   * The presenter and the model are set independently. Each is null until its setter is called,
   * and the getters only return the stored reference.
   */
  @Bindable
  protected SelectPayTypePresenter mPresenter;

  @Bindable
  protected SelectPayTypeModel mModel;

  protected ActivitySelectPayTypeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, NVTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  public abstract void setPresenter(@Nullable SelectPayTypePresenter presenter);

  public abstract void setModel(@Nullable SelectPayTypeModel model);

  @Nullable
  public SelectPayTypePresenter getPresenter() {
    return mPresenter;
  }

  @Nullable
  public SelectPayTypeModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivitySelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false and a non-null root, root only supplies layout params for the
    // inflated view.
    return DataBindingUtil.<ActivitySelectPayTypeBinding>inflate(inflater, R.layout.activity_select_pay_type, root, attachToRoot, component);
  }

  @Nullable
  public static ActivitySelectPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivitySelectPayTypeBinding>inflate(inflater, R.layout.activity_select_pay_type, null, false, component);
  }

  @NonNull
  public static ActivitySelectPayTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectPayTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Casts the result of ViewDataBinding.bind, which is typed as the base binding class.
    return (ActivitySelectPayTypeBinding)bind(component, view, R.layout.activity_select_pay_type);
  }
}
