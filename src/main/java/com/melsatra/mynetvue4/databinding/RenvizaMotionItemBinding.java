/*
 * Wraps the renviza_motion_item layout, which shows one motion event entry: three TextViews and
 * two ImageViews in final fields, plus a presenter variable and an item variable. Callers get an
 * instance from inflate, which builds the views from the layout, or from bind, which wraps views
 * already inflated. setItem supplies what the text views show and setPresenter what handles clicks
 * on the item; both are abstract, and the getters return only what was last stored.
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
import com.melsatra.mynetvue4.ui.menu.motion.RenvizaMotionPresenter;
import com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionGeneralItem;

/**
 * Binding for the renviza_motion_item layout; the view fields are final and are set once, in the
 * constructor, from the concrete subclass.
 */
public abstract class RenvizaMotionItemBinding extends ViewDataBinding {
  /**
   * Read by the subclass when the item is clicked, so it may stay null until then.
   */
  @Bindable
  protected RenvizaMotionPresenter mPresenter;
  /**
   * Source of the text the subclass puts into the three TextViews.
   */
  @Bindable
  protected RenvizaMotionGeneralItem mItem;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceOwnType;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final ImageView itemBorder;

  @NonNull
  public final ImageView itemImage;

  /**
   * The subclass passes in the views it has located in the layout; this constructor only stores
   * them.
   */
  protected RenvizaMotionItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView deviceName, TextView deviceOwnType, TextView eventTime,
      ImageView itemBorder, ImageView itemImage) {
    super(bindingComponent, root, localFieldCount);
    this.deviceName = deviceName;
    this.deviceOwnType = deviceOwnType;
    this.eventTime = eventTime;
    this.itemBorder = itemBorder;
    this.itemImage = itemImage;
  }

  public abstract void setPresenter(@Nullable RenvizaMotionPresenter presenter);

  @Nullable
  public RenvizaMotionPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setItem(@Nullable RenvizaMotionGeneralItem item);

  @Nullable
  public RenvizaMotionGeneralItem getItem() {
    return mItem;
  }

  /**
   * With attachToRoot true the new root view is added to root at once; the default
   * DataBindingComponent is used.
   */
  @NonNull
  public static RenvizaMotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RenvizaMotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (RenvizaMotionItemBinding)DataBindingUtil.inflate(inflater, R.layout.renviza_motion_item, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static RenvizaMotionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RenvizaMotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (RenvizaMotionItemBinding)DataBindingUtil.<RenvizaMotionItemBinding>inflate(inflater, R.layout.renviza_motion_item, null, false, bindingComponent);
  }

  /**
   * Wraps an existing view instead of inflating a new one, using the default DataBindingComponent.
   */
  @NonNull
  public static RenvizaMotionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RenvizaMotionItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id lets bind check that the view was inflated from renviza_motion_item.
    return (RenvizaMotionItemBinding)bind(bindingComponent, view, R.layout.renviza_motion_item);
  }
}
