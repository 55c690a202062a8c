/*
 * Wraps the schedule_date_picker layout in a typed object that exposes its DatePicker, built
 * through static factories that either inflate the layout or attach to an existing view. Each
 * overload without a DataBindingComponent passes DataBindingUtil's default component to its
 * sibling that takes one. All inflation then goes through DataBindingUtil.inflate, and all binding
 * goes through ViewDataBinding.bind, with the same layout id. The result is cast to this abstract
 * type.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

public abstract class ScheduleDatePickerBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final DatePicker datePicker;
  /**
   * Receives the view already resolved from the layout. localFieldCount goes unchanged to
   * ViewDataBinding and sizes its tracking of observable fields.
   */
  protected ScheduleDatePickerBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
    , DatePicker datePicker
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.datePicker = datePicker;
  }
  @NonNull
  public static ScheduleDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ScheduleDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters.
    return (ScheduleDatePickerBinding)DataBindingUtil.inflate(inflater, com.melsatra.mynetvue4.R.layout.schedule_date_picker, root, attachToRoot, bindingComponent);
  }
  @Nullable
  public static ScheduleDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ScheduleDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Passing a null parent and false means nothing is attached. The root's layout parameters are
    // also not resolved against any parent.
    return (ScheduleDatePickerBinding)DataBindingUtil.inflate(inflater, com.melsatra.mynetvue4.R.layout.schedule_date_picker, null, false, bindingComponent);
  }
  @NonNull
  public static ScheduleDatePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ScheduleDatePickerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view passed in must be the root of schedule_date_picker, because the binding is looked
    // up by that layout id.
    return (ScheduleDatePickerBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.schedule_date_picker);
  }
}
