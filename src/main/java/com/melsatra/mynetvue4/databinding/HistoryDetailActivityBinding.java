/*
 * Gives typed access to the title bar of the history detail layout, along with the static entry
 * points that produce a binding for it. Every inflate overload funnels into
 * DataBindingUtil.inflate with R.layout.history_detail_activity, and both bind overloads into
 * ViewDataBinding.bind with that layout. The library then picks the binding class, which calls the
 * protected constructor.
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

/**
 * Binding base for the history detail layout: a title bar.
 */
public abstract class HistoryDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final NVTitleBar titleBar;

  /**
   * The subclass supplies the title bar, already found in the tree, and a local field count of 0.
   */
  protected HistoryDetailActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount
      , NVTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static HistoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<HistoryDetailActivityBinding>inflate(inflater, R.layout.history_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static HistoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false yields a view that is attached to nothing.
    return DataBindingUtil.<HistoryDetailActivityBinding>inflate(inflater, R.layout.history_detail_activity, null, false, component);
  }

  @NonNull
  public static HistoryDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Valid only for a view inflated from history_detail_activity; the cast relies on that
    // layout's binding class.
    return (HistoryDetailActivityBinding)bind(component, view, R.layout.history_detail_activity);
  }
}
