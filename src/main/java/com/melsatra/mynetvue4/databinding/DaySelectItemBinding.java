/*
 * Declares the binding for the day_select_item layout, exposing its single TextView item and no
 * bindable variables. The inflate overloads and bind reach the concrete class for that layout
 * through DataBindingUtil or ViewDataBinding.bind, using the default component unless one is
 * passed.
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

public abstract class DaySelectItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView item;

  protected DaySelectItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView item) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
  }

  @NonNull
  public static DaySelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DaySelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout params.
    return DataBindingUtil.<DaySelectItemBinding>inflate(inflater, R.layout.day_select_item, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static DaySelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DaySelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the caller must place the returned root view itself.
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  public static DaySelectItemBinding bind(@NonNull View view) {
    // The view must be the root of a day_select_item layout, and the layout id passed on selects
    // which binding class is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DaySelectItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (DaySelectItemBinding)bind(bindingComponent, view, R.layout.day_select_item);
  }
}
