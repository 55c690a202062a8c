/*
 * Wraps the schedule_detail_activity layout in a typed object that holds its views as final
 * fields. It also holds three bindable variables: a ScheduleListItem, a ScheduleDetailPresenter
 * and a ScheduleDetailModel. The setters are abstract, so a subclass decides how a new value is
 * stored and triggers rebinding, while the getters return the protected fields directly. The
 * static inflate and bind overloads without a DataBindingComponent delegate with DataBindingUtil's
 * default. Every overload uses the same layout id and casts its result to this type.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailModel;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailPresenter;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListItem;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;

public abstract class ScheduleDetailActivityBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final View divider;
  @NonNull
  public final TextView scheduleDescription;
  @NonNull
  public final ImageView scheduleStatus;
  @NonNull
  public final NVStateButton submit;
  @NonNull
  public final NVTitleBar title;
  @NonNull
  public final LinearLayout visitDate;
  @NonNull
  public final LinearLayout visitPwd;
  @NonNull
  public final LinearLayout visitTimeRange;
  @NonNull
  public final LinearLayout visitorName;
  @Bindable
  protected ScheduleListItem mItem;
  @Bindable
  protected ScheduleDetailPresenter mPresenter;
  @Bindable
  protected ScheduleDetailModel mModel;
  protected ScheduleDetailActivityBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
    , View divider
    , TextView scheduleDescription
    , ImageView scheduleStatus
    , NVStateButton submit
    , NVTitleBar title
    , LinearLayout visitDate
    , LinearLayout visitPwd
    , LinearLayout visitTimeRange
    , LinearLayout visitorName
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.divider = divider;
    this.scheduleDescription = scheduleDescription;
    this.scheduleStatus = scheduleStatus;
    this.submit = submit;
    this.title = title;
    this.visitDate = visitDate;
    this.visitPwd = visitPwd;
    this.visitTimeRange = visitTimeRange;
    this.visitorName = visitorName;
  }
  /**
   * The implementation must assign mItem and request a rebind. Otherwise getItem and the bound
   * views can drift apart.
   */
  public abstract void setItem(@Nullable ScheduleListItem item);
  @Nullable
  public ScheduleListItem getItem() {
    return mItem;
  }
  /**
   * As with setItem, the subclass is responsible for updating mPresenter and scheduling a rebind.
   */
  public abstract void setPresenter(@Nullable ScheduleDetailPresenter presenter);
  @Nullable
  public ScheduleDetailPresenter getPresenter() {
    return mPresenter;
  }
  /**
   * As with setItem, the subclass is responsible for updating mModel and scheduling a rebind.
   */
  public abstract void setModel(@Nullable ScheduleDetailModel model);
  @Nullable
  public ScheduleDetailModel getModel() {
    return mModel;
  }
  @NonNull
  public static ScheduleDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ScheduleDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters.
    return (ScheduleDetailActivityBinding)DataBindingUtil.inflate(inflater, com.melsatra.mynetvue4.R.layout.schedule_detail_activity, root, attachToRoot, bindingComponent);
  }
  @Nullable
  public static ScheduleDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ScheduleDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Passing a null parent and false inflates a detached layout whose root layout parameters are
    // not resolved against any parent.
    return (ScheduleDetailActivityBinding)DataBindingUtil.inflate(inflater, com.melsatra.mynetvue4.R.layout.schedule_detail_activity, null, false, bindingComponent);
  }
  @NonNull
  public static ScheduleDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ScheduleDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view passed in must be the root of schedule_detail_activity, because bind looks up the
    // binding by that layout id before the cast.
    return (ScheduleDetailActivityBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.schedule_detail_activity);
  }
}
