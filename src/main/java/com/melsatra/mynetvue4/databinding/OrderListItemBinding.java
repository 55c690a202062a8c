/*
 * Declares the view fields and bound PayOrder for one order list row, plus static factories that
 * inflate or bind the order_list_item layout. A subclass supplies setOrder and the view refresh,
 * and the factories return whatever binding the data binding library creates for this layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.renviza.android.common.pojo.PayOrder;

/**
 * Holds the row's eight views, fixed at construction; only the order can change later, through
 * setOrder.
 */
public abstract class OrderListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemTitle;

  @NonNull
  public final TextView orderAmount;

  @NonNull
  public final TextView orderDeviceId;

  @NonNull
  public final TextView orderDuration;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView orderServiceType;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderTime;

  @Bindable
  protected PayOrder mOrder;

  protected OrderListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemTitle, TextView orderAmount, TextView orderDeviceId,
      TextView orderDuration, TextView orderId, TextView orderServiceType, TextView orderStatus,
      TextView orderTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTitle = itemTitle;
    this.orderAmount = orderAmount;
    this.orderDeviceId = orderDeviceId;
    this.orderDuration = orderDuration;
    this.orderId = orderId;
    this.orderServiceType = orderServiceType;
    this.orderStatus = orderStatus;
    this.orderTime = orderTime;
  }

  /**
   * Left to the concrete binding; a null order is allowed.
   */
  public abstract void setOrder(@Nullable PayOrder order);

  @Nullable
  public PayOrder getOrder() {
    return mOrder;
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot works as in LayoutInflater: true adds the row to root, false only uses root for
    // layout params.
    return DataBindingUtil.<OrderListItemBinding>inflate(inflater, R.layout.order_list_item, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and unattached, so the caller must add the root view itself.
    return DataBindingUtil.<OrderListItemBinding>inflate(inflater, R.layout.order_list_item, null, false, bindingComponent);
  }

  @NonNull
  public static OrderListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects a view inflated from order_list_item; the cast fixes the returned type.
    return (OrderListItemBinding)bind(bindingComponent, view, R.layout.order_list_item);
  }
}
