/*
 * Declares a binding with no views of its own that carries three bindable variables: an item event
 * handler, a model and a BGABindingViewHolder. Each variable has a stored field with a plain
 * getter and an abstract setter. The static inflate and bind overloads all resolve to
 * R.layout.item_databinding_dummy. The handler and model are typed Object, so a caller has to cast
 * them when reading them back.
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

import cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder;
import com.melsatra.mynetvue4.R;

/**
 * Binding base for the placeholder item layout; it holds the variables of a BGA binding row only.
 */
public abstract class ItemDatabindingDummyBinding extends ViewDataBinding {
  /**
   * Typed Object, so any handler type can be stored; nothing here checks its type.
   */
  @Bindable
  protected Object mItemEventHandler;

  @Bindable
  protected Object mModel;

  @Bindable
  protected BGABindingViewHolder mViewHolder;

  /**
   * Takes only the root, because the layout exposes no views as fields.
   */
  protected ItemDatabindingDummyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Storing the value is left to the subclass, together with any rebind that it needs.
   */
  public abstract void setItemEventHandler(@Nullable Object itemEventHandler);

  @Nullable
  public Object getItemEventHandler() {
    return mItemEventHandler;
  }

  public abstract void setModel(@Nullable Object model);

  @Nullable
  public Object getModel() {
    return mModel;
  }

  public abstract void setViewHolder(@Nullable BGABindingViewHolder viewHolder);

  @Nullable
  public BGABindingViewHolder getViewHolder() {
    return mViewHolder;
  }

  @NonNull
  public static ItemDatabindingDummyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDatabindingDummyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemDatabindingDummyBinding>inflate(inflater, R.layout.item_databinding_dummy, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDatabindingDummyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDatabindingDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the view is returned detached.
    return DataBindingUtil.<ItemDatabindingDummyBinding>inflate(inflater, R.layout.item_databinding_dummy, null, false, component);
  }

  @NonNull
  public static ItemDatabindingDummyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDatabindingDummyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only for views inflated from item_databinding_dummy.
    return (ItemDatabindingDummyBinding)bind(component, view, R.layout.item_databinding_dummy);
  }
}
