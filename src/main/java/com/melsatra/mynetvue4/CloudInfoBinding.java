/*
 * Declares the typed handle for the cloud info layout: four public final view references that
 * subclasses fill from the inflated layout, plus static inflate and bind helpers. Every helper
 * ends in DataBindingUtil with R.layout.activity_cloud_info, using the default binding component
 * when none is given, and casts the result to this type. This class declares no variables, so the
 * handle offers only view access.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melsatra.mynetvue4.view.NVStateButton;

public abstract class CloudInfoBinding extends ViewDataBinding {
  @NonNull
  public final NVStateButton button2;

  @NonNull
  public final TextView cloudInfoTv;

  @NonNull
  public final CheckBox serviceBg;

  @NonNull
  public final TextView serviceInfo;

  protected CloudInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      NVStateButton button2, TextView cloudInfoTv, CheckBox serviceBg, TextView serviceInfo) {
    super(bindingComponent, root, localFieldCount);
    this.button2 = button2;
    this.cloudInfoTv = cloudInfoTv;
    this.serviceBg = serviceBg;
    this.serviceInfo = serviceInfo;
  }

  /**
   * Convenience overload; attachToRoot true adds the inflated view to root, and root's layout
   * params are applied whenever root is non-null.
   */
  @NonNull
  public static CloudInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CloudInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast throws ClassCastException if the layout resolves to a binding of another type.
    return (CloudInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_cloud_info, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static CloudInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CloudInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the root view gets no parent layout params and must be
    // attached by the caller.
    return (CloudInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_cloud_info, null, false, bindingComponent);
  }

  @NonNull
  public static CloudInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CloudInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view; the layout id lets the library pick the matching binding
    // class for that view.
    return (CloudInfoBinding)bind(bindingComponent, view, R.layout.activity_cloud_info);
  }
}
