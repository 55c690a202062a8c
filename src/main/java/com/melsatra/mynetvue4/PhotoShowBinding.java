/*
 * Declares the binding type for activity_photo_show and its static entry points. Each overload
 * fills in the default DataBindingComponent or a missing parent and ends in DataBindingUtil, which
 * builds the concrete binding for this layout.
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

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binding base for R.layout.activity_photo_show: one zoomable image filling the screen.
 */
public abstract class PhotoShowBinding extends ViewDataBinding {
  /**
   * Final, and set once by the subclass constructor from the view with id image.
   */
  @NonNull
  public final PhotoView image;

  protected PhotoShowBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount
      , PhotoView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static PhotoShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout params.
    return DataBindingUtil.<PhotoShowBinding>inflate(inflater, R.layout.activity_photo_show, root, attachToRoot, component);
  }

  @NonNull
  public static PhotoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the layout_ attributes on the layout's root element are not applied.
    return DataBindingUtil.<PhotoShowBinding>inflate(inflater, R.layout.activity_photo_show, null, false, component);
  }

  @NonNull
  public static PhotoShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoShowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated activity_photo_show layout.
    return (PhotoShowBinding)bind(component, view, R.layout.activity_photo_show);
  }
}
