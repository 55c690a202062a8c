/*
 * Declares the binding for the history_list_fragment layout. It exposes the pull-to-refresh
 * container and the RecyclerView as non-null fields and offers static inflate and bind factories.
 * Overloads without a DataBindingComponent pass DataBindingUtil.getDefaultComponent() on. The
 * others hand R.layout.history_list_fragment to DataBindingUtil or the ViewDataBinding bind helper
 * and cast the result to this type. No binding variables are declared, so callers use it only to
 * reach the two views.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class HistoryListFragmentBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final PtrFrameLayout historyPtrLayout;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass supplies both views after finding them in the inflated layout; the base class
   * receives localFieldCount unchanged.
   */
  protected HistoryListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , PtrFrameLayout historyPtrLayout
    , RecyclerView recyclerView
  ) {
    super(bindingComponent, root, localFieldCount);
    this.historyPtrLayout = historyPtrLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static HistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static HistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only while the binding registered for history_list_fragment extends this
    // class.
    return (HistoryListFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.history_list_fragment, root, attachToRoot, bindingComponent);
  }
  @Nullable
  public static HistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static HistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the returned root has no parent layout parameters and the caller must
    // add it to a container.
    return (HistoryListFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.history_list_fragment, null, false, bindingComponent);
  }
  @NonNull
  public static HistoryListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static HistoryListFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (HistoryListFragmentBinding)bind(bindingComponent, view, R.layout.history_list_fragment);
  }
}
