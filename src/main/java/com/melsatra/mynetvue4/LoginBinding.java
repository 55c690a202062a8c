/*
 * Holds typed references to thirteen views of the activity_login layout, together with a model, a
 * presenter and an isGoneTips flag. It provides static factories that inflate that layout or bind
 * to a view already inflated from it. The constructor only stores the views it receives. The three
 * bindable values are written through abstract setters left to a subclass and read back through
 * plain getters. Every factory ends in a DataBindingUtil call with R.layout.activity_login and
 * casts the result to this type.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.login.LoginModel;
import com.melsatra.mynetvue4.ui.login.LoginPresenter;
import com.melsatra.mynetvue4.view.NVStateButton;

public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityLogin;

  @NonNull
  public final NVStateButton button2;

  @NonNull
  public final View centerView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final LinearLayout editTextLayout;

  @NonNull
  public final RelativeLayout oauthLayout;

  @NonNull
  public final CheckBox pwdCb;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ImageView wechatIm;

  @Bindable
  protected LoginModel mModel;

  /**
   * This is a primitive, so it is false until setIsGoneTips is called, and getIsGoneTips can never
   * return null.
   */
  @Bindable
  protected boolean mIsGoneTips;

  @Bindable
  protected LoginPresenter mPresenter;

  /**
   * Each view argument is stored as is into its final field, so callers must pass the matching
   * views from the layout; centerView is typed only as View.
   */
  protected LoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RelativeLayout activityLogin, NVStateButton button2, View centerView, EditText editText,
      EditText editText2, LinearLayout editTextLayout, RelativeLayout oauthLayout, CheckBox pwdCb,
      TextView textView2, TextView textView3, TextView textView4, TextView textView5,
      ImageView wechatIm) {
    super(bindingComponent, root, localFieldCount);
    this.activityLogin = activityLogin;
    this.button2 = button2;
    this.centerView = centerView;
    this.editText = editText;
    this.editText2 = editText2;
    this.editTextLayout = editTextLayout;
    this.oauthLayout = oauthLayout;
    this.pwdCb = pwdCb;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.wechatIm = wechatIm;
  }

  public abstract void setModel(@Nullable LoginModel model);

  @Nullable
  public LoginModel getModel() {
    return mModel;
  }

  /**
   * Takes a primitive boolean, so unlike setModel and setPresenter it cannot be cleared with null.
   */
  public abstract void setIsGoneTips(boolean isGoneTips);

  public boolean getIsGoneTips() {
    return mIsGoneTips;
  }

  public abstract void setPresenter(@Nullable LoginPresenter presenter);

  @Nullable
  public LoginPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless one was registered with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // root gives the inflated view its layout params and, when attachToRoot is true, also becomes
    // its parent.
    return DataBindingUtil.<LoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy.
    return DataBindingUtil.<LoginBinding>inflate(inflater, R.layout.activity_login, null, false, bindingComponent);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from activity_login.
    return (LoginBinding)bind(bindingComponent, view, R.layout.activity_login);
  }
}
