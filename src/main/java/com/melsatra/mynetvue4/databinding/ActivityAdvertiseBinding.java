/*
 * Declares the typed data-binding handle for the activity_advertise layout, exposing its title bar
 * and web view and no bindable variables. Its inflate and bind helpers delegate to
 * DataBindingUtil, which builds the concrete subclass and casts it back to this type.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.renviza.jsbridge.NvWebView;

public abstract class ActivityAdvertiseBinding extends ViewDataBinding {
  @NonNull
  public final NVTitleBar titleBar;

  @NonNull
  public final NvWebView webView;

  /**
   * Both views are looked up by the subclass from the inflated tree and stay fixed for the
   * binding's lifetime.
   */
  protected ActivityAdvertiseBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, NVTitleBar titleBar, NvWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAdvertiseBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_advertise, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ActivityAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes no parent and false for attaching, so the caller must place the returned root in a
    // hierarchy.
    return (ActivityAdvertiseBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_advertise, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityAdvertiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdvertiseBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Works on a view already inflated from activity_advertise and returns its binding.
    return (ActivityAdvertiseBinding)bind(bindingComponent, view, R.layout.activity_advertise);
  }
}
