/*
 * Binds the purchase-history screen's layout to a Java object. It holds direct references to five
 * views: a container, a progress bar, a pull-to-refresh frame, a list and a title bar. It also
 * holds a bindable model and presenter. All static inflate and bind overloads end in a
 * DataBindingUtil call that carries this layout's resource id, and the result is cast back to this
 * type. The concrete subclass supplies the setters, so callers inflate or bind first and then hand
 * over the model and presenter.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.purchasehistory.MontionCallPurchaseHistoryModel;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.purchasehistory.MontionCallPurchaseHistoryPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class ActivityMotionCallPurchaseHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout deviceSettings;

  @NonNull
  public final ProgressBar phonePb;

  @NonNull
  public final PtrFrameLayout phonePtrLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NVTitleBar titleBar;

  @Bindable
  protected MontionCallPurchaseHistoryModel mModel;

  @Bindable
  protected MontionCallPurchaseHistoryPresenter mPresenter;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observable
   * slots the subclass will register, passed straight through to ViewDataBinding.
   */
  protected ActivityMotionCallPurchaseHistoryBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, RelativeLayout deviceSettings, ProgressBar phonePb,
      PtrFrameLayout phonePtrLayout, RecyclerView recyclerView, NVTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceSettings = deviceSettings;
    this.phonePb = phonePb;
    this.phonePtrLayout = phonePtrLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  /**
   * Implemented by the subclass; getModel only returns whatever was last stored in mModel, null
   * included.
   */
  public abstract void setModel(@Nullable MontionCallPurchaseHistoryModel model);

  @Nullable
  public MontionCallPurchaseHistoryModel getModel() {
    return mModel;
  }

  public abstract void setPresenter(@Nullable MontionCallPurchaseHistoryPresenter presenter);

  @Nullable
  public MontionCallPurchaseHistoryPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityMotionCallPurchaseHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component when the caller names none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMotionCallPurchaseHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated layout is added under root; either way the returned
    // binding's getRoot() is the layout's top view, and the cast relies on DataBindingUtil mapping
    // this layout id to a subclass of this type.
    return (ActivityMotionCallPurchaseHistoryBinding)DataBindingUtil.inflate(inflater, R.layout.activity_motion_call_purchase_history, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ActivityMotionCallPurchaseHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMotionCallPurchaseHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, so layout parameters on the top element are not
    // resolved against a container and the caller must add getRoot() itself.
    return (ActivityMotionCallPurchaseHistoryBinding)DataBindingUtil.inflate(inflater, R.layout.activity_motion_call_purchase_history, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMotionCallPurchaseHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMotionCallPurchaseHistoryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one; the view
    // must come from this layout.
    return (ActivityMotionCallPurchaseHistoryBinding)bind(bindingComponent, view, R.layout.activity_motion_call_purchase_history);
  }
}
