/*
 * Declares the binding type for add_dev_scan_qr_code_max_activity with its showImage view, plus
 * static inflate and bind overloads. The shorter overloads add the default DataBindingComponent
 * and a null parent, and all of them end in DataBindingUtil.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Binding base for the full-screen QR code layout: the image that shows the code.
 */
public abstract class QrcodeImageShowBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never replaced for the life of the binding.
   */
  @NonNull
  public final ImageView showImage;

  protected QrcodeImageShowBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount
      , ImageView showImage) {
    // _localFieldCount tells the base class how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.showImage = showImage;
  }

  @NonNull
  public static QrcodeImageShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QrcodeImageShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the new view is added to root; with false, root is used only for
    // layout params, and a null root drops the layout_ attributes of the top element.
    return DataBindingUtil.<QrcodeImageShowBinding>inflate(inflater, R.layout.add_dev_scan_qr_code_max_activity, root, attachToRoot, component);
  }

  @NonNull
  public static QrcodeImageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QrcodeImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<QrcodeImageShowBinding>inflate(inflater, R.layout.add_dev_scan_qr_code_max_activity, null, false, component);
  }

  @NonNull
  public static QrcodeImageShowBinding bind(@NonNull View view) {
    // Looks up the app-wide default component, which stays null unless it was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QrcodeImageShowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (QrcodeImageShowBinding)bind(component, view, R.layout.add_dev_scan_qr_code_max_activity);
  }
}
