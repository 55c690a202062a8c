/*
 * Base binding for the motion phone-input layout. It exposes the country spinner, the container,
 * the phone-number field and the title bar, along with a bindable model and presenter. The
 * subclass implements the setters and pushes the model's phone prefix into a text view. Callers
 * read typed input straight from the public view fields. Every inflate and bind overload ends in a
 * DataBindingUtil call that carries this layout's id.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneInputModel;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneInputPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;

public abstract class ActivityMotionPhoneInputBinding extends ViewDataBinding {
  @NonNull
  public final Spinner countryZone;

  @NonNull
  public final RelativeLayout deviceSettings;

  @NonNull
  public final EditText phoneNumberEt;

  @NonNull
  public final NVTitleBar titleBar;

  /**
   * Written only by the subclass setters; getModel returns whatever was last set, null included.
   */
  @Bindable
  protected MotionPhoneInputModel mModel;

  @Bindable
  protected MotionPhoneInputPresenter mPresenter;

  /**
   * Parameters arrive in the order the subclass casts its bindings array; _localFieldCount tells
   * ViewDataBinding how many observable slots to reserve.
   */
  protected ActivityMotionPhoneInputBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Spinner countryZone, RelativeLayout deviceSettings,
      EditText phoneNumberEt, NVTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryZone = countryZone;
    this.deviceSettings = deviceSettings;
    this.phoneNumberEt = phoneNumberEt;
    this.titleBar = titleBar;
  }

  /**
   * The subclass raises a dirty flag and requests a rebind here, so the prefix text follows the
   * new model.
   */
  public abstract void setModel(@Nullable MotionPhoneInputModel model);

  @Nullable
  public MotionPhoneInputModel getModel() {
    return mModel;
  }

  public abstract void setPresenter(@Nullable MotionPhoneInputPresenter presenter);

  @Nullable
  public MotionPhoneInputPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityMotionPhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMotionPhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The returned binding's getRoot() is the layout's top view; with attachToRoot true it has
    // already been added under root.
    return (ActivityMotionPhoneInputBinding)DataBindingUtil.inflate(inflater, R.layout.activity_motion_phone_input, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ActivityMotionPhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMotionPhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, leaving the caller to place getRoot() in a container.
    return (ActivityMotionPhoneInputBinding)DataBindingUtil.inflate(inflater, R.layout.activity_motion_phone_input, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMotionPhoneInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMotionPhoneInputBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view tree already inflated from this layout instead of inflating again.
    return (ActivityMotionPhoneInputBinding)bind(bindingComponent, view, R.layout.activity_motion_phone_input);
  }
}
