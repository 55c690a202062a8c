/*
 * Binding type for the activity_motion_set layout. It exposes notyTv and the switch timeSetSb as
 * final fields, and keeps the presenter and model variables in protected fields that the getters
 * return. Setting a variable is abstract and left to a subclass. Every static factory inflates or
 * binds with this layout id and casts the result to this type, using the default component when
 * none is given.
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
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSetModel;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSetPresenter;
import com.melsatra.mynetvue4.view.SwitchButton;

public abstract class MotionSetBinding extends ViewDataBinding {
  @NonNull
  public final TextView notyTv;

  @NonNull
  public final SwitchButton timeSetSb;

  @Bindable
  protected MotionSetPresenter mPresenter;

  @Bindable
  protected MotionSetModel mModel;

  protected MotionSetBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView notyTv, SwitchButton timeSetSb) {
    // _localFieldCount sizes the base class's table of observed fields; the two view references
    // are fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.notyTv = notyTv;
    this.timeSetSb = timeSetSb;
  }

  public abstract void setPresenter(@Nullable MotionSetPresenter presenter);

  @Nullable
  public MotionSetPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setModel(@Nullable MotionSetModel model);

  @Nullable
  public MotionSetModel getModel() {
    return mModel;
  }

  @NonNull
  public static MotionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MotionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast succeeds only when the binding created for this layout id is a subclass of this
    // type.
    return (MotionSetBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_motion_set, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static MotionSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MotionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // parent.
    return (MotionSetBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_motion_set, null, false, bindingComponent);
  }

  @NonNull
  public static MotionSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MotionSetBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated hierarchy whose root must come from this layout, or the cast
    // fails.
    return (MotionSetBinding)bind(bindingComponent, view, R.layout.activity_motion_set);
  }
}
