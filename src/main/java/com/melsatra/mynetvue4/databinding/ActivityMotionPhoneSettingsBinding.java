/*
 * Holds the phone list screen's progress bar, PtrFrameLayout, RecyclerView and title bar, plus a
 * bindable MotionPhoneListModel and MotionPhoneListPresenter. It offers static factories for
 * R.layout.activity_motion_phone_settings. The setters are abstract, so the concrete binding
 * controls what a set triggers. The getters return whatever was last stored, or null before the
 * first set. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneListModel;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneListPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binding base for the motion-call phone list screen: a pull-to-refresh list of phone numbers.
 */
public abstract class ActivityMotionPhoneSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar phonePb;

  @NonNull
  public final PtrFrameLayout phonePtrLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NVTitleBar titleBar;

  /**
   * Read by getModel and assigned by the subclass's setModel.
   */
  @Bindable
  protected MotionPhoneListModel mModel;

  @Bindable
  protected MotionPhoneListPresenter mPresenter;

  protected ActivityMotionPhoneSettingsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount
      , ProgressBar phonePb
      , PtrFrameLayout phonePtrLayout
      , RecyclerView recyclerView
      , NVTitleBar titleBar) {
    // Views are assigned after super returns, in the parameter order the Impl takes from its
    // bindings array.
    super(_bindingComponent, _root, _localFieldCount);
    this.phonePb = phonePb;
    this.phonePtrLayout = phonePtrLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  public abstract void setModel(@Nullable MotionPhoneListModel model);

  @Nullable
  public MotionPhoneListModel getModel() {
    return mModel;
  }

  public abstract void setPresenter(@Nullable MotionPhoneListPresenter presenter);

  @Nullable
  public MotionPhoneListPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityMotionPhoneSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the inflated root comes back
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMotionPhoneSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityMotionPhoneSettingsBinding>inflate(inflater, R.layout.activity_motion_phone_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMotionPhoneSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component overload, with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMotionPhoneSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Without a parent, the root's layout_* attributes have nothing to be resolved against.
    return DataBindingUtil.<ActivityMotionPhoneSettingsBinding>inflate(inflater, R.layout.activity_motion_phone_settings, null, false, component);
  }

  @NonNull
  public static ActivityMotionPhoneSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMotionPhoneSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view is the root of an activity_motion_phone_settings layout.
    return (ActivityMotionPhoneSettingsBinding)bind(component, view, R.layout.activity_motion_phone_settings);
  }
}
