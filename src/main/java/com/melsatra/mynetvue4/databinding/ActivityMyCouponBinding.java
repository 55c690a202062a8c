/*
 * Holds typed references to the three views of the coupon list layout and offers the static ways
 * to get a binding for it. Each inflate overload ends in DataBindingUtil.inflate with
 * R.layout.activity_my_coupon, and each bind overload ends in ViewDataBinding.bind with that same
 * layout. The data binding library then picks the binding class for that layout, which hands the
 * found views to the protected constructor.
 */
package com.melsatra.mynetvue4.databinding;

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
import com.melsatra.mynetvue4.view.NVTitleBar;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binding base for the coupon list screen: a pull-to-refresh list of the user's coupons.
 */
public abstract class ActivityMyCouponBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final PtrFrameLayout couponsPtrLayout;

  @NonNull
  public final NVTitleBar titleBar;

  /**
   * A subclass calls this with the views already found in the inflated tree. _localFieldCount is
   * the number of observable fields that subclass watches; the coupon subclass passes zero.
   */
  protected ActivityMyCouponBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount
      , RecyclerView couponList
      , PtrFrameLayout couponsPtrLayout
      , NVTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponList = couponList;
    this.couponsPtrLayout = couponsPtrLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the process-wide default component set through
    // DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return DataBindingUtil.<ActivityMyCouponBinding>inflate(inflater, R.layout.activity_my_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent, so the root view gets no layout params until it is added somewhere.
    return DataBindingUtil.<ActivityMyCouponBinding>inflate(inflater, R.layout.activity_my_coupon, null, false, component);
  }

  @NonNull
  public static ActivityMyCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Looks up or creates the binding for a view already inflated from activity_my_coupon; the
    // cast relies on that layout id selecting a subclass of this type.
    return (ActivityMyCouponBinding)bind(component, view, R.layout.activity_my_coupon);
  }
}
