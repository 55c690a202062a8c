/*
 * Abstract data-binding contract for the chime-duration layout: it holds final references to the
 * layout's views and the bindable model and presenter variables, and offers static inflate and
 * bind entry points. FunctionChimeDurationSettingBindingImpl supplies setModel and setPresenter
 * and pushes model state into these views. Each inflate overload reaches DataBindingUtil, using
 * the default binding component unless one is passed, and every entry point casts the result to
 * this type.
 */
package com.melsatra.mynetvue4.ui.devsettings.chime;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.SwitchButton;

public abstract class FunctionChimeDurationSettingBinding extends ViewDataBinding {
  @NonNull
  public final Spinner chimeDurationSpinner;

  @NonNull
  public final LinearLayout chimeDurationSpinnerRl;

  @NonNull
  public final SwitchButton chimeDurationSwitch;

  @NonNull
  public final RelativeLayout chimeDurationSwitchRl;

  @NonNull
  public final Spinner chimeTypeSpinner;

  @NonNull
  public final LinearLayout chimeTypeSpinnerRl;

  @NonNull
  public final NVTitleBar titleBar;

  @NonNull
  public final TextView txtChimeDuration;

  @NonNull
  public final TextView txtChimeType;

  /**
   * Written only through the subclass's setModel; read back by getModel and by the subclass when
   * it rebinds the views.
   */
  @Bindable
  protected FunctionChimeDurationSettingModel mModel;

  /**
   * Callbacks in the subclass read this field at event time, so replacing it redirects the next
   * click or toggle.
   */
  @Bindable
  protected FunctionChimeDurationSettingPresenter mPresenter;

  /**
   * localFieldCount is handed to ViewDataBinding to size its table of observed fields;
   * FunctionChimeDurationSettingBindingImpl passes 3, one for each observable it reads from the
   * model.
   */
  protected FunctionChimeDurationSettingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , Spinner chimeDurationSpinner, LinearLayout chimeDurationSpinnerRl, SwitchButton chimeDurationSwitch,
      RelativeLayout chimeDurationSwitchRl, Spinner chimeTypeSpinner, LinearLayout chimeTypeSpinnerRl,
      NVTitleBar titleBar, TextView txtChimeDuration, TextView txtChimeType) {
    super(bindingComponent, root, localFieldCount);
    this.chimeDurationSpinner = chimeDurationSpinner;
    this.chimeDurationSpinnerRl = chimeDurationSpinnerRl;
    this.chimeDurationSwitch = chimeDurationSwitch;
    this.chimeDurationSwitchRl = chimeDurationSwitchRl;
    this.chimeTypeSpinner = chimeTypeSpinner;
    this.chimeTypeSpinnerRl = chimeTypeSpinnerRl;
    this.titleBar = titleBar;
    this.txtChimeDuration = txtChimeDuration;
    this.txtChimeType = txtChimeType;
  }

  /**
   * In FunctionChimeDurationSettingBindingImpl this stores the model, sets its dirty bit and
   * requests a rebind, so the views change on the next binding pass rather than at once.
   */
  public abstract void setModel(@Nullable FunctionChimeDurationSettingModel model);

  @Nullable
  public FunctionChimeDurationSettingModel getModel() {
    return mModel;
  }

  public abstract void setPresenter(@Nullable FunctionChimeDurationSettingPresenter presenter);

  @Nullable
  public FunctionChimeDurationSettingPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FunctionChimeDurationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FunctionChimeDurationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FunctionChimeDurationSettingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_function_chime_duration_setting, root, attachToRoot, bindingComponent);
  }
  @Nullable
  public static FunctionChimeDurationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FunctionChimeDurationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (FunctionChimeDurationSettingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_function_chime_duration_setting, null, false, bindingComponent);
  }
  @NonNull
  public static FunctionChimeDurationSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FunctionChimeDurationSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (FunctionChimeDurationSettingBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.activity_function_chime_duration_setting);
  }
}
