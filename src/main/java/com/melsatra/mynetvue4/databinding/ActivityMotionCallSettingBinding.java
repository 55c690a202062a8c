/*
 * Base binding for the motion-call settings layout, which exposes only its title bar and declares
 * no model or presenter variables. The inflate and bind overloads resolve a DataBindingComponent,
 * defaulting to DataBindingUtil's. They then delegate to DataBindingUtil with this layout's id and
 * cast the result back to this type.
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

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVTitleBar;

public abstract class ActivityMotionCallSettingBinding extends ViewDataBinding {
  @NonNull
  public final NVTitleBar titleBar;

  /**
   * The title bar arrives already found; _localFieldCount is passed through for any observable
   * slots of the subclass.
   */
  protected ActivityMotionCallSettingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, NVTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityMotionCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMotionCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the layout is added under root; with false, root only supplies layout
    // parameters for the top element.
    return (ActivityMotionCallSettingBinding)DataBindingUtil.inflate(inflater, R.layout.activity_motion_call_setting, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ActivityMotionCallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMotionCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent: the top element's layout parameters stay unresolved until the caller adds
    // getRoot() to a container.
    return (ActivityMotionCallSettingBinding)DataBindingUtil.inflate(inflater, R.layout.activity_motion_call_setting, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMotionCallSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMotionCallSettingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Builds the binding over a view tree already inflated from this layout, without inflating
    // again.
    return (ActivityMotionCallSettingBinding)bind(bindingComponent, view, R.layout.activity_motion_call_setting);
  }
}
