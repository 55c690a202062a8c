/*
 * Declares the binding for the coupon list row: four TextViews found in the inflated row, plus a
 * presenter and a coupon held as bindable variables that a concrete subclass turns into view
 * contents. Callers either inflate R.layout.coupon_list_item through an inflate overload or wrap
 * an already-inflated view with bind. Both paths end in DataBindingUtil or ViewDataBinding.bind,
 * which pick the concrete class for that layout. The views are fixed at construction, while the
 * variables change only through the abstract setters.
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
import com.melsatra.mynetvue4.ui.promotion.MyCouponPresenter;
import com.renviza.android.common.pojo.Coupon;

public abstract class CouponListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView couponDescription;

  @NonNull
  public final TextView couponStatusImage;

  @NonNull
  public final TextView couponValidTime;

  @NonNull
  public final TextView servicePeriod;

  /**
   * Only the subclass setter writes this field, and the getter returns whatever was set last,
   * which is null until then.
   */
  @Bindable
  protected MyCouponPresenter mPresenter;

  @Bindable
  protected Coupon mCoupon;

  /**
   * Fields are assigned in parameter order, so subclass constructors must pass the views in
   * exactly this order; a swap would compile, because all four are TextViews.
   */
  protected CouponListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView couponDescription, TextView couponStatusImage,
      TextView couponValidTime, TextView servicePeriod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponDescription = couponDescription;
    this.couponStatusImage = couponStatusImage;
    this.couponValidTime = couponValidTime;
    this.servicePeriod = servicePeriod;
  }

  public abstract void setPresenter(@Nullable MyCouponPresenter presenter);

  @Nullable
  public MyCouponPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setCoupon(@Nullable Coupon coupon);

  @Nullable
  public Coupon getCoupon() {
    return mCoupon;
  }

  /**
   * Uses the default component registered with DataBindingUtil; with attachToRoot false, root only
   * supplies layout params and the row is not added to it.
   */
  @NonNull
  public static CouponListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CouponListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<CouponListItemBinding>inflate(inflater, R.layout.coupon_list_item, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static CouponListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and no attach, so the caller adds the returned root view itself.
   */
  @NonNull
  public static CouponListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  public static CouponListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a coupon_list_item layout, and the layout id passed below selects
   * which binding class is built for it.
   */
  @NonNull
  public static CouponListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (CouponListItemBinding)bind(bindingComponent, view, R.layout.coupon_list_item);
  }
}
