/*
 * Declares the typed handle for the coupon device selection layout. It exposes the confirm button,
 * the device RecyclerView, the pull-to-refresh container and the title bar as final fields, plus a
 * bindable presenter. The subclass implements setPresenter to store the presenter and request a
 * rebind; getPresenter only reads back what was last set. Static inflate and bind overloads create
 * or attach a binding for R.layout.activity_select_coupon_device, filling in DataBindingUtil's
 * default component when none is given.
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

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.promotion.SelectCouponDevicePresenter;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class ActivitySelectCouponDeviceBinding extends ViewDataBinding {
  @NonNull
  public final NVStateButton confirmUse;

  @NonNull
  public final RecyclerView ownDeviceList;

  @NonNull
  public final PtrFrameLayout ownDevicePtrLayout;

  @NonNull
  public final NVTitleBar titleBar;

  /**
   * Holds the presenter passed to setPresenter; it stays null until one is set. It is protected so
   * the generated subclass can read it when building the click listener.
   */
  @Bindable
  protected SelectCouponDevicePresenter mPresenter;

  protected ActivitySelectCouponDeviceBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, NVStateButton confirmUse, RecyclerView ownDeviceList,
      PtrFrameLayout ownDevicePtrLayout, NVTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmUse = confirmUse;
    this.ownDeviceList = ownDeviceList;
    this.ownDevicePtrLayout = ownDevicePtrLayout;
    this.titleBar = titleBar;
  }

  /**
   * In the subclass shown, setting the presenter marks it dirty and requests a rebind. The view
   * therefore changes on the next binding pass rather than at once.
   */
  public abstract void setPresenter(@Nullable SelectCouponDevicePresenter presenter);

  @Nullable
  public SelectCouponDevicePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivitySelectCouponDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectCouponDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The generic type argument lets DataBindingUtil return this type directly, without a cast.
    return DataBindingUtil.<ActivitySelectCouponDeviceBinding>inflate(inflater, R.layout.activity_select_coupon_device, root, attachToRoot, component);
  }

  @Nullable
  public static ActivitySelectCouponDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectCouponDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivitySelectCouponDeviceBinding>inflate(inflater, R.layout.activity_select_coupon_device, null, false, component);
  }

  @NonNull
  public static ActivitySelectCouponDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectCouponDeviceBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Attaches to a view already inflated from this layout instead of inflating a new one.
    return (ActivitySelectCouponDeviceBinding)bind(component, view, R.layout.activity_select_coupon_device);
  }
}
