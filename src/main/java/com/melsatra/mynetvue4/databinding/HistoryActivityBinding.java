/*
 * Holds typed references to the title bar, the radio group with its three page buttons and the
 * view pager of the history layout, plus the bindable showRingEvent flag. The flag's setter is
 * left to the subclass, which also updates the views; the getter here just returns the stored
 * field. The static inflate and bind overloads all resolve to R.layout.history_activity through
 * DataBindingUtil and ViewDataBinding.bind.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVTitleBar;

/**
 * Binding base for the event history screen: three page tabs over a pager of lists.
 */
public abstract class HistoryActivityBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton allPage;

  @NonNull
  public final ViewPager historyListVp;

  @NonNull
  public final RadioGroup historyRg;

  @NonNull
  public final RadioButton motionsPage;

  @NonNull
  public final RadioButton ringsPage;

  @NonNull
  public final NVTitleBar titleBar;

  /**
   * Written by the subclass's setShowRingEvent, which also schedules the rebind that shows or
   * hides the rings tab.
   */
  @Bindable
  protected boolean mShowRingEvent;

  /**
   * The six views arrive already found in the inflated tree; the subclass passes a
   * _localFieldCount of 0 because it watches no observable fields.
   */
  protected HistoryActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount
      , RadioButton allPage
      , ViewPager historyListVp
      , RadioGroup historyRg
      , RadioButton motionsPage
      , RadioButton ringsPage
      , NVTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allPage = allPage;
    this.historyListVp = historyListVp;
    this.historyRg = historyRg;
    this.motionsPage = motionsPage;
    this.ringsPage = ringsPage;
    this.titleBar = titleBar;
  }

  /**
   * The shown subclass stores the value and requests a rebind; a bare write to mShowRingEvent
   * would leave the rings tab as it was.
   */
  public abstract void setShowRingEvent(boolean showRingEvent);

  public boolean getShowRingEvent() {
    return mShowRingEvent;
  }

  @NonNull
  public static HistoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<HistoryActivityBinding>inflate(inflater, R.layout.history_activity, root, attachToRoot, component);
  }

  @NonNull
  public static HistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so nothing is attached and no parent layout params apply.
    return DataBindingUtil.<HistoryActivityBinding>inflate(inflater, R.layout.history_activity, null, false, component);
  }

  @NonNull
  public static HistoryActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects a view inflated from history_activity; the cast depends on that layout id selecting
    // a subclass of this type.
    return (HistoryActivityBinding)bind(component, view, R.layout.history_activity);
  }
}
