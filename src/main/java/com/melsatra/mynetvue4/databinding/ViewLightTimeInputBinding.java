/*
 * Declares the binding type for the view_light_time_input layout, exposing its hour and minute
 * EditTexts as final fields set by the implementing constructor. The static inflate and bind
 * overloads use DataBindingUtil's default component when none is given, and each ends in a call
 * with view_light_time_input.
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
import android.widget.EditText;

import com.melsatra.mynetvue4.R;

/**
 * Binding base for the light duration input dialog: hours and minutes.
 */
public abstract class ViewLightTimeInputBinding extends ViewDataBinding {
  /**
   * Callers read the typed hours from this field directly; the binding never sets its text.
   */
  @NonNull
  public final EditText hourInputEt;

  /**
   * Holds the minutes, read the same way as hourInputEt.
   */
  @NonNull
  public final EditText minInputEt;

  /**
   * Parameter order is hour then minute, matching slots 1 and 2 in the implementing constructor.
   */
  protected ViewLightTimeInputBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount
      , EditText hourInputEt
      , EditText minInputEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourInputEt = hourInputEt;
    this.minInputEt = minInputEt;
  }

  @NonNull
  public static ViewLightTimeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is used when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLightTimeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The type argument fixes the cast, so the layout id must remain view_light_time_input.
    return DataBindingUtil.<ViewLightTimeInputBinding>inflate(inflater, R.layout.view_light_time_input, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLightTimeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLightTimeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller adds the root view wherever the input is shown.
    return DataBindingUtil.<ViewLightTimeInputBinding>inflate(inflater, R.layout.view_light_time_input, null, false, component);
  }

  @NonNull
  public static ViewLightTimeInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLightTimeInputBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated view_light_time_input layout for the cast to hold.
    return (ViewLightTimeInputBinding)bind(component, view, R.layout.view_light_time_input);
  }
}
