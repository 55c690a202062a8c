/*
 * Declares the binding type for the view_chanage_pass layout. It exposes three password EditTexts
 * and one LinearLayout as final fields, which the implementing constructor fills from mapped
 * slots. The static inflate and bind overloads use DataBindingUtil's default component when none
 * is given, and all of them target view_chanage_pass.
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
import android.widget.LinearLayout;

import com.melsatra.mynetvue4.R;

/**
 * Binding base for the change-password dialog content.
 */
public abstract class ViewChanagePassBinding extends ViewDataBinding {
  /**
   * Read by callers directly; the binding holds no variable for its text and never writes to it.
   */
  @NonNull
  public final EditText newPwd;

  @NonNull
  public final EditText oldPwd;

  /**
   * A LinearLayout, kept as a field so callers can work with it as a whole view, for example its
   * visibility.
   */
  @NonNull
  public final LinearLayout oldPwdPanel;

  @NonNull
  public final EditText repeatNewPwd;

  /**
   * Parameters come in alphabetical order, not layout order; the implementing constructor passes
   * slots 3, 2, 1, 4 to line them up.
   */
  protected ViewChanagePassBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount
      , EditText newPwd
      , EditText oldPwd
      , LinearLayout oldPwdPanel
      , EditText repeatNewPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newPwd = newPwd;
    this.oldPwd = oldPwd;
    this.oldPwdPanel = oldPwdPanel;
    this.repeatNewPwd = repeatNewPwd;
  }

  @NonNull
  public static ViewChanagePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewChanagePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The type argument fixes the cast, so the layout id must stay view_chanage_pass.
    return DataBindingUtil.<ViewChanagePassBinding>inflate(inflater, R.layout.view_chanage_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ViewChanagePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewChanagePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the caller places the returned root view itself, such as in a dialog.
    return DataBindingUtil.<ViewChanagePassBinding>inflate(inflater, R.layout.view_chanage_pass, null, false, component);
  }

  @NonNull
  public static ViewChanagePassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewChanagePassBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated view_chanage_pass layout for the cast to hold.
    return (ViewChanagePassBinding)bind(component, view, R.layout.view_chanage_pass);
  }
}
