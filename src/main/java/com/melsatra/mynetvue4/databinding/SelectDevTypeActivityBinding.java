/*
 * Declares the binding type for the select_dev_type_activity layout, with its grid and title bar
 * as final fields that a subclass constructor fills in. The static inflate and bind overloads that
 * take no component pass DataBindingUtil's default component. Every path ends in either
 * DataBindingUtil.inflate or ViewDataBinding.bind with this layout's id.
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
import android.widget.GridView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVTitleBar;

/**
 * Binding base for the add-device screen that lists the device types in a grid.
 */
public abstract class SelectDevTypeActivityBinding extends ViewDataBinding {
  @NonNull
  public final GridView gridView;

  @NonNull
  public final NVTitleBar titleBar;

  /**
   * _localFieldCount is the number of observed-field slots the base class reserves; the
   * implementing class passes 0, since this screen watches nothing.
   */
  protected SelectDevTypeActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount
      , GridView gridView
      , NVTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static SelectDevTypeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root. Otherwise root only supplies layout
    // parameters, or nothing when it is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectDevTypeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast is fixed by the type argument, so the layout id must stay the one this class is
    // bound to.
    return DataBindingUtil.<SelectDevTypeActivityBinding>inflate(inflater, R.layout.select_dev_type_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SelectDevTypeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectDevTypeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach, so the caller must add the returned root view to a hierarchy
    // itself.
    return DataBindingUtil.<SelectDevTypeActivityBinding>inflate(inflater, R.layout.select_dev_type_activity, null, false, component);
  }

  @NonNull
  public static SelectDevTypeActivityBinding bind(@NonNull View view) {
    // Binds to a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectDevTypeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated select_dev_type_activity layout for the cast to
    // hold.
    return (SelectDevTypeActivityBinding)bind(component, view, R.layout.select_dev_type_activity);
  }
}
