/*
 * Typed handle to the views of the activity_welcome layout and its presenter variable. The static
 * inflate and bind methods pass the layout id to DataBindingUtil or ViewDataBinding and cast the
 * result. A concrete subclass fills the final view fields through the constructor and implements
 * setPresenter. Callers inflate or bind first, then set a presenter so its click handlers reach
 * the views.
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.melsatra.mynetvue4.ui.welcome.WelcomePresenter;
import com.melsatra.mynetvue4.view.NVStateButton;

public abstract class WelcomeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityWelcome;

  @NonNull
  public final NVStateButton button2;

  @NonNull
  public final NVStateButton button3;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final VideoView videoView;

  /**
   * Backing field for getPresenter; within this code only the subclass's setPresenter writes it,
   * so it stays null until a presenter is set.
   */
  @Bindable
  protected WelcomePresenter mPresenter;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the view arguments must already be the
   * matching views of the inflated layout, because the fields are final and never reassigned.
   */
  protected WelcomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityWelcome, NVStateButton button2, NVStateButton button3, ImageView imageView,
      HorizontalScrollView scrollView, TextView textView2, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityWelcome = activityWelcome;
    this.button2 = button2;
    this.button3 = button3;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.textView2 = textView2;
    this.videoView = videoView;
  }

  public abstract void setPresenter(@Nullable WelcomePresenter presenter);

  @Nullable
  public WelcomePresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the application's default DataBindingComponent; root and attachToRoot keep their usual
   * LayoutInflater meaning.
   */
  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (WelcomeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_welcome, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @Nullable
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (WelcomeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_welcome, null, false, bindingComponent);
  }
  @NonNull
  public static WelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Binds an already inflated view; the cast assumes that view came from activity_welcome.
   */
  @NonNull
  public static WelcomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (WelcomeBinding)bind(bindingComponent, view, R.layout.activity_welcome);
  }
}
