/*
 * Abstract binding for the renviza_motion_activity layout: it holds the title bar, the
 * pull-to-refresh frame and the list, and offers static ways to inflate or wrap that layout. Each
 * inflate and bind overload without a DataBindingComponent forwards to the one with it, passing
 * DataBindingUtil's default component.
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
 * Typed access to the three views of renviza_motion_activity. The layout declares no variables.
 */
public abstract class RenvizaMotionActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView motionList;

  @NonNull
  public final PtrFrameLayout motionPtrLayout;

  @NonNull
  public final NVTitleBar titleBar;

  /**
   * localFieldCount goes to ViewDataBinding; the three views are kept in final fields and never
   * reassigned.
   */
  protected RenvizaMotionActivityBinding(DataBindingComponent bindingComponent, View root,
                                        int localFieldCount, RecyclerView motionList,
                                        PtrFrameLayout motionPtrLayout, NVTitleBar titleBar) {
    super(bindingComponent, root, localFieldCount);
    this.motionList = motionList;
    this.motionPtrLayout = motionPtrLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static RenvizaMotionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RenvizaMotionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (RenvizaMotionActivityBinding)DataBindingUtil.inflate(inflater, R.layout.renviza_motion_activity, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static RenvizaMotionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RenvizaMotionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent, so the root gets no container layout parameters and is not
    // attached.
    return (RenvizaMotionActivityBinding)DataBindingUtil.inflate(inflater, R.layout.renviza_motion_activity, null, false, bindingComponent);
  }

  @NonNull
  public static RenvizaMotionActivityBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of making a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RenvizaMotionActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a renviza_motion_activity layout for the cast to hold.
    return (RenvizaMotionActivityBinding)bind(bindingComponent, view, R.layout.renviza_motion_activity);
  }
}
