/*
 * Declares the typed handle for the cloud service layout: eleven public final view references set
 * once in the constructor, and a presenter variable that subclasses bind. setPresenter is left
 * abstract for the concrete subclass, while getPresenter reads back the mPresenter field. The
 * static inflate and bind helpers all pass R.layout.activity_cloud_service to DataBindingUtil,
 * using the default component when none is given, and cast the returned binding to this type.
 */
package com.melsatra.mynetvue4;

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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudServicePressenter;
import com.melsatra.mynetvue4.view.NVStateButton;

public abstract class CloudServiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreeItemTv;

  @NonNull
  public final LinearLayout agreeItemView;

  @NonNull
  public final NVStateButton button2;

  @NonNull
  public final RelativeLayout cardListLl;

  @NonNull
  public final TextView cloudInfoTv;

  @NonNull
  public final RadioButton leftRb;

  @NonNull
  public final ProgressBar payPb;

  @NonNull
  public final RadioGroup payRg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioButton rightRb;

  @NonNull
  public final CheckBox useItemCb;

  @Bindable
  protected CloudServicePressenter mPresenter;

  /**
   * localFieldCount goes straight to the base class as the number of observable fields the
   * subclass tracks; the views are stored in the order given.
   */
  protected CloudServiceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView agreeItemTv, LinearLayout agreeItemView, NVStateButton button2,
      RelativeLayout cardListLl, TextView cloudInfoTv, RadioButton leftRb, ProgressBar payPb,
      RadioGroup payRg, RecyclerView recyclerView, RadioButton rightRb, CheckBox useItemCb) {
    super(bindingComponent, root, localFieldCount);
    this.agreeItemTv = agreeItemTv;
    this.agreeItemView = agreeItemView;
    this.button2 = button2;
    this.cardListLl = cardListLl;
    this.cloudInfoTv = cloudInfoTv;
    this.leftRb = leftRb;
    this.payPb = payPb;
    this.payRg = payRg;
    this.recyclerView = recyclerView;
    this.rightRb = rightRb;
    this.useItemCb = useItemCb;
  }

  /**
   * Implemented by the concrete subclass, which decides how the presenter reaches the views.
   */
  public abstract void setPresenter(@Nullable CloudServicePressenter presenter);

  @Nullable
  public CloudServicePressenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static CloudServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CloudServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the inflated view to root; the cast throws ClassCastException if the
    // layout resolves to a different binding type.
    return (CloudServiceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_cloud_service, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static CloudServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CloudServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the caller must attach the returned root view itself.
    return (CloudServiceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_cloud_service, null, false, bindingComponent);
  }

  @NonNull
  public static CloudServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of this layout; the layout id tells DataBindingUtil which
   * binding class to build.
   */
  @NonNull
  public static CloudServiceBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (CloudServiceBinding)bind(bindingComponent, view, R.layout.activity_cloud_service);
  }
}
