/*
 * Holds typed references to the views of activity_home_renviza plus the bindable model and
 * presenter. The subclass decides how setModel and setPresenter behave. The static inflate and
 * bind methods go through DataBindingUtil and cast the result to this type.
 */
package com.melsatra.mynetvue4.ui.home.renviza;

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

import com.melsatra.mynetvue4.view.NVTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Typed view references for activity_home_renviza; the three views are final and bound once at
 * construction.
 */
public abstract class HomeRenviZaBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final PtrFrameLayout homePtrLayout;

  @NonNull
  public final NVTitleBar titleBar;

  /**
   * Protected so that the subclass setters can store values here, while outside code reads them
   * through the getters.
   */
  @Bindable
  protected HomeRenviZaModel mModel;

  @Bindable
  protected HomeRenviZaPresenter mPresenter;

  protected HomeRenviZaBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView deviceList, PtrFrameLayout homePtrLayout, NVTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceList = deviceList;
    this.homePtrLayout = homePtrLayout;
    this.titleBar = titleBar;
  }

  /**
   * Abstract, so the subclass decides whether setting a model triggers any rebinding.
   */
  public abstract void setModel(@Nullable HomeRenviZaModel model);

  @Nullable
  public HomeRenviZaModel getModel() {
    return mModel;
  }

  public abstract void setPresenter(@Nullable HomeRenviZaPresenter presenter);

  @Nullable
  public HomeRenviZaPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static HomeRenviZaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeRenviZaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (HomeRenviZaBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_home_renviza, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static HomeRenviZaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeRenviZaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and never attaches, so the caller must add the root view itself.
    return (HomeRenviZaBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_home_renviza, null, false, bindingComponent);
  }

  @NonNull
  public static HomeRenviZaBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeRenviZaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (HomeRenviZaBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.activity_home_renviza);
  }
}
