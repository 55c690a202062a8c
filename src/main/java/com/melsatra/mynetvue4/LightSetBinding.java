/*
 * Declares the presenter and model slots for the activity_light_set layout and the static
 * factories that inflate that layout or attach to an existing view. It holds no view fields, so
 * widgets are reached only through the subclass or getRoot. Every factory ends in a
 * DataBindingUtil call with R.layout.activity_light_set and casts the result to this type.
 */
package com.melsatra.mynetvue4;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.ui.devsettings.lightsetting.LightSetModel;
import com.melsatra.mynetvue4.ui.devsettings.lightsetting.LightSetPresenter;

public abstract class LightSetBinding extends ViewDataBinding {
  /**
   * In LightSetBindingImpl, the click callbacks read this field at click time, so replacing it
   * redirects later clicks without reattaching any listener.
   */
  @Bindable
  protected LightSetPresenter mPresenter;

  @Bindable
  protected LightSetModel mModel;

  protected LightSetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setPresenter(@Nullable LightSetPresenter presenter);

  @Nullable
  public LightSetPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setModel(@Nullable LightSetModel model);

  @Nullable
  public LightSetModel getModel() {
    return mModel;
  }

  @NonNull
  public static LightSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless one was registered with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LightSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<LightSetBinding>inflate(inflater, R.layout.activity_light_set, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static LightSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LightSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The inflated tree has no parent and is not attached; the caller adds getRoot() to a
    // hierarchy itself.
    return DataBindingUtil.<LightSetBinding>inflate(inflater, R.layout.activity_light_set, null, false, bindingComponent);
  }

  @NonNull
  public static LightSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LightSetBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from activity_light_set.
    return (LightSetBinding)bind(bindingComponent, view, R.layout.activity_light_set);
  }
}
