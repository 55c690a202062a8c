/*
 * Declares the binding for the enable_auto_charge_dialog layout: seven TextViews fixed at
 * construction, plus a MyMotionCallPackagePresenter and a MyMotionCallPackageModel held as
 * bindable variables that a concrete subclass applies to those views. The inflate overloads build
 * the view tree from the layout, and bind attaches to a tree already built from it. Every path
 * goes through DataBindingUtil or ViewDataBinding.bind, which chooses the concrete class for that
 * layout id. Passing a DataBindingComponent supplies custom binding adapters; the shorter
 * overloads use the default one registered with DataBindingUtil.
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
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackageModel;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackagePresenter;

public abstract class EnableAutoChargeDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView myPlan;

  @NonNull
  public final TextView myPlanText;

  @NonNull
  public final TextView nextRenewDate;

  @NonNull
  public final TextView nextRenewDateText;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView renewAlreadyEnable;

  /**
   * Both variables start null and change only through the subclass setters; the getters read them
   * directly and trigger no binding.
   */
  @Bindable
  protected MyMotionCallPackagePresenter mPresenter;

  @Bindable
  protected MyMotionCallPackageModel mModel;

  /**
   * Fields are assigned in parameter order, so subclass constructors must pass the views in
   * exactly this order. A swap would bind the wrong TextViews without any type error, because all
   * seven share one type.
   */
  protected EnableAutoChargeDialogBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView myPlan, TextView myPlanText, TextView nextRenewDate,
      TextView nextRenewDateText, TextView price, TextView priceText,
      TextView renewAlreadyEnable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myPlan = myPlan;
    this.myPlanText = myPlanText;
    this.nextRenewDate = nextRenewDate;
    this.nextRenewDateText = nextRenewDateText;
    this.price = price;
    this.priceText = priceText;
    this.renewAlreadyEnable = renewAlreadyEnable;
  }

  public abstract void setPresenter(@Nullable MyMotionCallPackagePresenter presenter);

  @Nullable
  public MyMotionCallPackagePresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setModel(@Nullable MyMotionCallPackageModel model);

  @Nullable
  public MyMotionCallPackageModel getModel() {
    return mModel;
  }

  @NonNull
  public static EnableAutoChargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EnableAutoChargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters; with true, the dialog view is
    // added to root.
    return DataBindingUtil.<EnableAutoChargeDialogBinding>inflate(inflater, R.layout.enable_auto_charge_dialog, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static EnableAutoChargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EnableAutoChargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and no attach, so the caller places the returned root view itself.
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  public static EnableAutoChargeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EnableAutoChargeDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root inflated from enable_auto_charge_dialog, and the layout id chooses
    // which binding class is built.
    return (EnableAutoChargeDialogBinding)bind(bindingComponent, view, R.layout.enable_auto_charge_dialog);
  }
}
