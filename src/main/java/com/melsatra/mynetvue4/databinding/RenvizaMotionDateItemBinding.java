/*
 * Abstract binding for renviza_motion_date_item that exposes one RenvizaMotionDateItem variable
 * and static helpers to inflate or wrap the layout. The subclass keeps the item in mItem and
 * refreshes the row from it. getItem returns whatever was last stored, possibly null.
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
import com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionDateItem;

/**
 * Binding for renviza_motion_date_item, exposing a single bindable item.
 */
public abstract class RenvizaMotionDateItemBinding extends ViewDataBinding {
  @Bindable
  protected RenvizaMotionDateItem mItem;

  protected RenvizaMotionDateItemBinding(DataBindingComponent bindingComponent, View root,
                                        int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * The implementation stores the item, marks it dirty and requests a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable RenvizaMotionDateItem Item);

  @Nullable
  public RenvizaMotionDateItem getItem() {
    return mItem;
  }

  @NonNull
  public static RenvizaMotionDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RenvizaMotionDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (RenvizaMotionDateItemBinding)DataBindingUtil.inflate(inflater, R.layout.renviza_motion_date_item, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static RenvizaMotionDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RenvizaMotionDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent, so the row gets no container layout parameters and is not attached.
    return (RenvizaMotionDateItemBinding)DataBindingUtil.inflate(inflater, R.layout.renviza_motion_date_item, null, false, bindingComponent);
  }

  @NonNull
  public static RenvizaMotionDateItemBinding bind(@NonNull View view) {
    // Wraps an already inflated row instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RenvizaMotionDateItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from renviza_motion_date_item.
    return (RenvizaMotionDateItemBinding)bind(bindingComponent, view, R.layout.renviza_motion_date_item);
  }
}
