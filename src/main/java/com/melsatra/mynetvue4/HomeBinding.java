/*
 * Holds typed references to fourteen views of the activity_home layout, plus a model slot and a
 * presenter slot, and offers static factories that inflate that layout or attach to a view already
 * inflated from it. The constructor only stores the views it is handed. Setting the model and
 * presenter is left to the subclass setters. Every inflate and bind overload ends in a
 * DataBindingUtil call with R.layout.activity_home, and the returned binding is cast to this type.
 */
package com.melsatra.mynetvue4;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.home.vuebell.HomeModel;
import com.melsatra.mynetvue4.ui.home.vuebell.HomePresenter;
import com.melsatra.mynetvue4.view.IndicatorView;
import com.melsatra.mynetvue4.view.NVTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class HomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView aTilte;

  @NonNull
  public final LinearLayout activityHome;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final ViewPager devicePager;

  @NonNull
  public final TextView deviceTypeTv;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final ProgressBar eventPb;

  @NonNull
  public final RecyclerView gallery;

  @NonNull
  public final PtrFrameLayout homePtrLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar iconPb;

  @NonNull
  public final IndicatorView idIndicator;

  @NonNull
  public final ProgressBar nodePb;

  @NonNull
  public final NVTitleBar titleBar;

  @Bindable
  protected HomeModel mModel;

  @Bindable
  protected HomePresenter mPresenter;

  /**
   * localFieldCount goes straight to ViewDataBinding. Each view argument is stored as is into its
   * final field, so callers must pass the matching views from the layout.
   */
  protected HomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView aTilte, LinearLayout activityHome, TextView deviceNameTv, ViewPager devicePager,
      TextView deviceTypeTv, TextView emptyTv, ProgressBar eventPb, RecyclerView gallery,
      PtrFrameLayout homePtrLayout, ImageView icon, ProgressBar iconPb, IndicatorView idIndicator,
      ProgressBar nodePb, NVTitleBar titleBar) {
    super(bindingComponent, root, localFieldCount);
    this.aTilte = aTilte;
    this.activityHome = activityHome;
    this.deviceNameTv = deviceNameTv;
    this.devicePager = devicePager;
    this.deviceTypeTv = deviceTypeTv;
    this.emptyTv = emptyTv;
    this.eventPb = eventPb;
    this.gallery = gallery;
    this.homePtrLayout = homePtrLayout;
    this.icon = icon;
    this.iconPb = iconPb;
    this.idIndicator = idIndicator;
    this.nodePb = nodePb;
    this.titleBar = titleBar;
  }

  public abstract void setModel(@Nullable HomeModel model);

  @Nullable
  public HomeModel getModel() {
    return mModel;
  }

  public abstract void setPresenter(@Nullable HomePresenter presenter);

  @Nullable
  public HomePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless one was registered with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // root gives the inflated view its layout params and, when attachToRoot is true, also becomes
    // its parent.
    return DataBindingUtil.<HomeBinding>inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the inflated root is not attached; the caller must add getRoot() to a
    // view hierarchy itself.
    return DataBindingUtil.<HomeBinding>inflate(inflater, R.layout.activity_home, null, false, bindingComponent);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Works on a view already inflated from activity_home; the cast assumes the binding returned
    // for that layout is a HomeBinding.
    return (HomeBinding)bind(bindingComponent, view, R.layout.activity_home);
  }
}
