/*
 * Declares the register screen's binding: twelve view references, three bindable values (a
 * RegisterModel, a RegisterPresenter and the isGoneTips flag), and static factories for
 * R.layout.activity_register. The setters are abstract, so the concrete binding decides which
 * views update when a value is set. The getters only return the fields those setters fill.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.register.RegisterModel;
import com.melsatra.mynetvue4.ui.register.RegisterPresenter;
import com.melsatra.mynetvue4.view.NVStateButton;

/**
 * Binding base for R.layout.activity_register. The view fields are final and filled in constructor
 * order by the Impl.
 */
public abstract class RegisterBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityRegister;

  @NonNull
  public final NVStateButton button2;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final LinearLayout editText3Layout;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final LinearLayout editTextLayout;

  @NonNull
  public final CheckBox pwdCb;

  @NonNull
  public final CheckBox pwdCb2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Written by the subclass setters and read back by the getters below; mModel and mPresenter may
   * be null.
   */
  @Bindable
  protected RegisterModel mModel;

  @Bindable
  protected RegisterPresenter mPresenter;

  /**
   * Stays false until setIsGoneTips is called.
   */
  @Bindable
  protected boolean mIsGoneTips;

  protected RegisterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount
      , RelativeLayout activityRegister
      , NVStateButton button2
      , EditText editText
      , EditText editText3
      , LinearLayout editText3Layout
      , EditText editText4
      , LinearLayout editTextLayout
      , CheckBox pwdCb
      , CheckBox pwdCb2
      , TextView textView3
      , TextView textView4
      , TextView textView5) {
    // The base class is set up before any view field is assigned, so these fields are still null
    // while super's constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityRegister = activityRegister;
    this.button2 = button2;
    this.editText = editText;
    this.editText3 = editText3;
    this.editText3Layout = editText3Layout;
    this.editText4 = editText4;
    this.editTextLayout = editTextLayout;
    this.pwdCb = pwdCb;
    this.pwdCb2 = pwdCb2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  public abstract void setModel(@Nullable RegisterModel model);

  @Nullable
  public RegisterModel getModel() {
    return mModel;
  }

  public abstract void setPresenter(@Nullable RegisterPresenter presenter);

  @Nullable
  public RegisterPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setIsGoneTips(boolean isGoneTips);

  /**
   * The value is a primitive, so unlike the other two getters this one never returns null.
   */
  public boolean getIsGoneTips() {
    return mIsGoneTips;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Each inflate overload ends here or in the no-parent call below; with attachToRoot false, root
   * only lends layout parameters.
   */
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RegisterBinding>inflate(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RegisterBinding>inflate(inflater, R.layout.activity_register, null, false, component);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Casts the result; the view must be the root of an activity_register layout.
    return (RegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
