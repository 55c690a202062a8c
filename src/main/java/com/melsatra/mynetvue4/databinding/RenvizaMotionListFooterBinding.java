/*
 * Gives typed access to the renviza_motion_list_footer layout through one final TextView field.
 * The inflate overloads create a new view tree from the layout, and the bind overloads wrap a view
 * that already exists; overloads without a DataBindingComponent pass DataBindingUtil's default
 * one. No setters or bindable fields are declared, so a caller only inflates or binds and then
 * reads status.
 */
package com.melsatra.mynetvue4.databinding;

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

/**
 * Binding for renviza_motion_list_footer. It has no variables, and its one view shows a fixed
 * status text.
 */
public abstract class RenvizaMotionListFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView status;

  /**
   * The concrete subclass passes in the TextView it finds, so status is set once and stays final.
   */
  protected RenvizaMotionListFooterBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView status) {
    super(bindingComponent, root, localFieldCount);
    this.status = status;
  }

  @NonNull
  public static RenvizaMotionListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters to the new view.
   */
  @NonNull
  public static RenvizaMotionListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (RenvizaMotionListFooterBinding)DataBindingUtil.inflate(inflater, R.layout.renviza_motion_list_footer, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static RenvizaMotionListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching: the caller must add the returned root view to a hierarchy.
   */
  @NonNull
  public static RenvizaMotionListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (RenvizaMotionListFooterBinding)DataBindingUtil.<RenvizaMotionListFooterBinding>inflate(inflater, R.layout.renviza_motion_list_footer, null, false, bindingComponent);
  }

  @NonNull
  public static RenvizaMotionListFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RenvizaMotionListFooterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id lets the binding check that the view came from renviza_motion_list_footer.
    return (RenvizaMotionListFooterBinding)bind(bindingComponent, view, R.layout.renviza_motion_list_footer);
  }
}
