/*
 * Base binding for the motion phone registration layout. It gives typed access to the container,
 * the get-code state button, the code entry field and the title bar, along with a bindable model
 * and presenter. Subclasses implement setModel and setPresenter and decide how those values reach
 * the views; this class only stores them for the getters. Every inflate and bind overload resolves
 * a DataBindingComponent and calls DataBindingUtil with this layout's id. The result is then cast
 * back to this type.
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

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneRegiseterPresenter;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneRegisterModel;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;

public abstract class ActivityMotionPhoneInputRegisterBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout deviceSettings;

  @NonNull
  public final NVStateButton getCodeBtn;

  @NonNull
  public final EditText phoneCode;

  @NonNull
  public final NVTitleBar titleBar;

  /**
   * Set only by a subclass; getModel returns it as is, null included.
   */
  @Bindable
  protected MotionPhoneRegisterModel mModel;

  @Bindable
  protected MotionPhoneRegiseterPresenter mPresenter;

  /**
   * The views come in already found, in the order given here; _localFieldCount reserves the
   * subclass's observable slots in ViewDataBinding.
   */
  protected ActivityMotionPhoneInputRegisterBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, RelativeLayout deviceSettings, NVStateButton getCodeBtn,
      EditText phoneCode, NVTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceSettings = deviceSettings;
    this.getCodeBtn = getCodeBtn;
    this.phoneCode = phoneCode;
    this.titleBar = titleBar;
  }

  /**
   * Abstract, so the subclass chooses whether setting the model triggers a rebind.
   */
  public abstract void setModel(@Nullable MotionPhoneRegisterModel model);

  @Nullable
  public MotionPhoneRegisterModel getModel() {
    return mModel;
  }

  public abstract void setPresenter(@Nullable MotionPhoneRegiseterPresenter presenter);

  @Nullable
  public MotionPhoneRegiseterPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityMotionPhoneInputRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component when the caller names none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMotionPhoneInputRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the layout is added under root; with false, root only supplies layout
    // parameters and the caller adds getRoot() later.
    return (ActivityMotionPhoneInputRegisterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_motion_phone_input_register, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ActivityMotionPhoneInputRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMotionPhoneInputRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent at all, so the top element's layout parameters are not applied until getRoot() is
    // placed in a container.
    return (ActivityMotionPhoneInputRegisterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_motion_phone_input_register, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMotionPhoneInputRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMotionPhoneInputRegisterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one; the view
    // must come from this layout.
    return (ActivityMotionPhoneInputRegisterBinding)bind(bindingComponent, view, R.layout.activity_motion_phone_input_register);
  }
}
