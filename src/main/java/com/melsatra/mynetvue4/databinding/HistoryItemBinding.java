/*
 * Declares the binding for the history_item layout. It holds six non-null references to the row's
 * views, passed in by a subclass, plus the item and presenter variables, and it offers static
 * factories. Each inflate or bind overload without a component passes
 * DataBindingUtil.getDefaultComponent() on to its sibling. That sibling asks DataBindingUtil to
 * inflate or bind R.layout.history_item and casts the result, so the cast holds only if that
 * layout's binding extends this class. The setters are abstract, so a subclass decides how setting
 * a variable marks the views for update.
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
import com.melsatra.mynetvue4.ui.history.HistoryItem;
import com.melsatra.mynetvue4.ui.history.HistoryPresenterInterface;
import com.melsatra.mynetvue4.view.CircleImageView;
import com.melsatra.mynetvue4.view.MaterialRelativeLayout;

public abstract class HistoryItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView dateTime;
  @NonNull
  public final ImageView eventImage;
  @NonNull
  public final TextView eventTv;
  @NonNull
  public final MaterialRelativeLayout frameBgFl;
  @NonNull
  public final TextView styleTv;
  @NonNull
  public final CircleImageView userHead;
  /**
   * The getters read these two fields; the subclass setters write them and also mark the binding
   * dirty.
   */
  @Bindable
  protected HistoryItem mItem;
  @Bindable
  protected HistoryPresenterInterface mPresenter;

  /**
   * localFieldCount goes straight to ViewDataBinding. The views are the ones the subclass found in
   * the inflated layout, kept as public final fields so callers can reach them without a lookup.
   */
  protected HistoryItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , TextView dateTime
    , ImageView eventImage
    , TextView eventTv
    , MaterialRelativeLayout frameBgFl
    , TextView styleTv
    , CircleImageView userHead
  ) {
    super(bindingComponent, root, localFieldCount);
    this.dateTime = dateTime;
    this.eventImage = eventImage;
    this.eventTv = eventTv;
    this.frameBgFl = frameBgFl;
    this.styleTv = styleTv;
    this.userHead = userHead;
  }
  /**
   * The implementation stores the item, flags it dirty and requests a rebind, so getItem returns
   * the stored reference at once, before the views change.
   */
  public abstract void setItem(@Nullable HistoryItem item);
  @Nullable
  public HistoryItem getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable HistoryPresenterInterface presenter);
  @Nullable
  public HistoryPresenterInterface getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (HistoryItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.history_item, root, attachToRoot, bindingComponent);
  }
  @Nullable
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // parameters.
    return (HistoryItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.history_item, null, false, bindingComponent);
  }
  @NonNull
  public static HistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static HistoryItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // For a view already inflated from history_item; the layout id lets the ViewDataBinding helper
    // pick the binding class that matches.
    return (HistoryItemBinding)bind(bindingComponent, view, R.layout.history_item);
  }
}
