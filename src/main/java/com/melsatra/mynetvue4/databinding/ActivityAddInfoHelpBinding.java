/*
 * Declares the typed data-binding handle for the activity_add_info_help layout: public fields
 * expose its views, and one bindable ScanQrCodeModel variable drives them. The static inflate and
 * bind methods go through DataBindingUtil, which builds the concrete subclass for this layout and
 * casts it back to this type. The subclass implements setModel and the binding logic.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.adddev.ScanQrCodeModel;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;

import pl.droidsonroids.gif.GifImageView;

public abstract class ActivityAddInfoHelpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView audioPlayError;

  @NonNull
  public final ImageView audioPlaySuccess;

  @NonNull
  public final NVStateButton bottomBtn;

  @NonNull
  public final GifImageView connectStatusImage;

  @NonNull
  public final ImageView deviceTypeImage;

  @NonNull
  public final TextView needHelp;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text3;

  @NonNull
  public final NVTitleBar titleBar;

  /**
   * Held here so getModel can return it; only the subclass's setModel writes it and schedules a
   * rebind.
   */
  @Bindable
  protected ScanQrCodeModel mModel;

  /**
   * The views arrive already looked up from the inflated tree, so the fields never change after
   * construction; _localFieldCount is passed on to ViewDataBinding unchanged.
   */
  protected ActivityAddInfoHelpBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView audioPlayError, ImageView audioPlaySuccess,
      NVStateButton bottomBtn, GifImageView connectStatusImage, ImageView deviceTypeImage,
      TextView needHelp, TextView text1, TextView text3, NVTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayError = audioPlayError;
    this.audioPlaySuccess = audioPlaySuccess;
    this.bottomBtn = bottomBtn;
    this.connectStatusImage = connectStatusImage;
    this.deviceTypeImage = deviceTypeImage;
    this.needHelp = needHelp;
    this.text1 = text1;
    this.text3 = text3;
    this.titleBar = titleBar;
  }

  /**
   * Implementations store the model and request a rebind. Passing null is allowed and leaves the
   * bound image without a model drawable.
   */
  public abstract void setModel(@Nullable ScanQrCodeModel model);

  @Nullable
  public ScanQrCodeModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityAddInfoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default DataBindingComponent, which is null unless the
    // app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddInfoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAddInfoHelpBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_add_info_help, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ActivityAddInfoHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddInfoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return (ActivityAddInfoHelpBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_add_info_help, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityAddInfoHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddInfoHelpBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that is already inflated instead of inflating a new one; the view must be the
    // root of this layout.
    return (ActivityAddInfoHelpBinding)bind(bindingComponent, view, R.layout.activity_add_info_help);
  }
}
