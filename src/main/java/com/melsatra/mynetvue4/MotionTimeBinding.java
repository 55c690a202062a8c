/*
 * Declares the views and bindable variables of the activity_motion_time layout and offers static
 * inflate and bind entry points. Subclasses implement setPresenter and setModel, and the getters
 * return the protected fields those setters fill. The inflate overloads end in
 * DataBindingUtil.inflate with that layout, and the bind overloads end in the base class bind.
 * Overloads without a DataBindingComponent pass DataBindingUtil's default component.
 */
package com.melsatra.mynetvue4;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class MotionTimeBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView endTv;
    @NonNull
    public final android.widget.TextView nextDayTv;
    @NonNull
    public final android.widget.TextView startTv;
    @NonNull
    public final com.melsatra.mynetvue4.view.TimeSetSeekBar timeSetEnd;
    @NonNull
    public final com.melsatra.mynetvue4.view.TimeSetSeekBar timeSetStart;
    @NonNull
    public final android.widget.TextView tipsTv;
    /**
     * Filled by the subclass setters, which also call notifyPropertyChanged so that observers of
     * these bindable properties hear of the change.
     */
    @Bindable
    protected com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionTimePresenter mPresenter;
    @Bindable
    protected com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionTimeModel mModel;

  /**
   * _localFieldCount tells the base class how many observable model fields the subclass can watch.
   * The view arguments come from the subclass's bindings array and are stored as given.
   */
  protected MotionTimeBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.TextView endTv
    , android.widget.TextView nextDayTv
    , android.widget.TextView startTv
    , com.melsatra.mynetvue4.view.TimeSetSeekBar timeSetEnd
    , com.melsatra.mynetvue4.view.TimeSetSeekBar timeSetStart
    , android.widget.TextView tipsTv
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endTv = endTv;
    this.nextDayTv = nextDayTv;
    this.startTv = startTv;
    this.timeSetEnd = timeSetEnd;
    this.timeSetStart = timeSetStart;
    this.tipsTv = tipsTv;
  }
  public abstract void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionTimePresenter presenter);
    @Nullable
    public com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionTimePresenter getPresenter() {
        return mPresenter;
    }
  public abstract void setModel(@Nullable com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionTimeModel model);
    @Nullable
    public com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionTimeModel getModel() {
        return mModel;
    }
  @NonNull
  public static MotionTimeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: with attachToRoot true the inflated layout is added to root,
    // and with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MotionTimeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<MotionTimeBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_motion_time, root, attachToRoot, bindingComponent);
  }
  @Nullable
  public static MotionTimeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MotionTimeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a parent.
    return android.databinding.DataBindingUtil.<MotionTimeBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_motion_time,
                null, false, bindingComponent);
  }
  @NonNull
  public static MotionTimeBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MotionTimeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The view is expected to be the root of an activity_motion_time layout, and the binding
    // returned for it is cast to this type.
    return (MotionTimeBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.activity_motion_time);
  }
}
