/*
 * Binding type for the activity_motion_phone_time_set layout. It exposes the layout's six views as
 * final fields and keeps the presenter and model variables in protected fields that the getters
 * return directly. Setting a variable is left abstract, so a subclass decides how a new presenter
 * or model reaches the views. Every static factory ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind with this layout id and casts the result to this type. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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

import com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneTimeModel;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneTimePresenter;
import com.melsatra.mynetvue4.view.TimeSetSeekBar;

public abstract class MotionPhoneTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView endTv;

  @NonNull
  public final TextView nextDayTv;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TimeSetSeekBar timeSetEnd;

  @NonNull
  public final TimeSetSeekBar timeSetStart;

  @NonNull
  public final TextView tipsTv;

  @Bindable
  protected MotionPhoneTimePresenter mPresenter;

  @Bindable
  protected MotionPhoneTimeModel mModel;

  /**
   * _localFieldCount goes to the base class, which uses it to size its table of observed fields.
   * The six view references are assigned once here and never change.
   */
  protected MotionPhoneTimeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView endTv, TextView nextDayTv, TextView startTv,
      TimeSetSeekBar timeSetEnd, TimeSetSeekBar timeSetStart, TextView tipsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endTv = endTv;
    this.nextDayTv = nextDayTv;
    this.startTv = startTv;
    this.timeSetEnd = timeSetEnd;
    this.timeSetStart = timeSetStart;
    this.tipsTv = tipsTv;
  }

  public abstract void setPresenter(@Nullable MotionPhoneTimePresenter presenter);

  @Nullable
  public MotionPhoneTimePresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setModel(@Nullable MotionPhoneTimeModel model);

  @Nullable
  public MotionPhoneTimeModel getModel() {
    return mModel;
  }

  @NonNull
  public static MotionPhoneTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MotionPhoneTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast only succeeds when the binding created for this layout id is a subclass of this
    // type.
    return (MotionPhoneTimeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_motion_phone_time_set, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static MotionPhoneTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MotionPhoneTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a parent.
    return (MotionPhoneTimeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_motion_phone_time_set, null, false, bindingComponent);
  }

  @NonNull
  public static MotionPhoneTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MotionPhoneTimeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view hierarchy that already exists instead of inflating a new one. The view must be
    // the root of this layout, or the cast fails.
    return (MotionPhoneTimeBinding)bind(bindingComponent, view, R.layout.activity_motion_phone_time_set);
  }
}
