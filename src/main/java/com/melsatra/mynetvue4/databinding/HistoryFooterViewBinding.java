/*
 * Gives typed access to the footer progress bar and stores the HistoryListAdapter from which the
 * footer reads its loaded state. setAdapter is abstract, and the shown subclass uses it to mark
 * the binding dirty and rebind as well as to store the adapter; getAdapter only returns the stored
 * value. The static inflate and bind overloads all resolve to R.layout.history_footer_view.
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
import android.widget.ProgressBar;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.HistoryListAdapter;

/**
 * Binding base for the footer row of the history list; it reads the adapter's loaded-all flag.
 */
public abstract class HistoryFooterViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar footerProgress;

  /**
   * May be null, in which case the shown subclass treats the list as still loading.
   */
  @Bindable
  protected HistoryListAdapter mAdapter;

  /**
   * The shown subclass passes 1 as _localFieldCount, for the adapter's observable loaded flag.
   */
  protected HistoryFooterViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount
      , ProgressBar footerProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerProgress = footerProgress;
  }

  /**
   * Calling this setter is what makes the footer re-register on the new adapter's flag; assigning
   * mAdapter directly would not.
   */
  public abstract void setAdapter(@Nullable HistoryListAdapter adapter);

  @Nullable
  public HistoryListAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static HistoryFooterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryFooterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<HistoryFooterViewBinding>inflate(inflater, R.layout.history_footer_view, root, attachToRoot, component);
  }

  @NonNull
  public static HistoryFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated without a parent, so the result is detached and carries no parent layout params.
    return DataBindingUtil.<HistoryFooterViewBinding>inflate(inflater, R.layout.history_footer_view, null, false, component);
  }

  @NonNull
  public static HistoryFooterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryFooterViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from history_footer_view for the cast to hold.
    return (HistoryFooterViewBinding)bind(component, view, R.layout.history_footer_view);
  }
}
