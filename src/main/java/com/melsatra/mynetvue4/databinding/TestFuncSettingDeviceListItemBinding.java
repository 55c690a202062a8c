/*
 * Declares the binding type for one row of the function-setting test device list. It holds the
 * row's text view and two bound inputs, an adapter and an index. Implementing classes write the
 * protected @Bindable fields in their setters and then schedule a rebind, while the getters here
 * return whatever was last stored. The static inflate and bind overloads pass DataBindingUtil's
 * default component when none is given, and all of them use test_func_setting_device_list_item.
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
import com.melsatra.mynetvue4.ui.tests.funcsetting.TestFuncSettingDeviceListAdapter;

/**
 * Binding base for one device row in the function-setting test list.
 */
public abstract class TestFuncSettingDeviceListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceInfo;

  /**
   * Null until setAdapter runs. While it is null, the implementing class shows no text, hides the
   * check mark and ignores clicks.
   */
  @Bindable
  protected TestFuncSettingDeviceListAdapter mAdapter;

  /**
   * Defaults to 0, so a row that has an adapter but no index set shows and selects position 0.
   */
  @Bindable
  protected int mIndex;

  protected TestFuncSettingDeviceListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount
      , TextView deviceInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    // The text view comes from mapping slot 1 in the implementing constructor.
    this.deviceInfo = deviceInfo;
  }

  /**
   * Stores the adapter and only schedules a rebind, so the views change on the next bind pass and
   * not during this call.
   */
  public abstract void setAdapter(@Nullable TestFuncSettingDeviceListAdapter adapter);

  @Nullable
  public TestFuncSettingDeviceListAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Like setAdapter, this updates the views on the next bind pass; getIndex sees the new value at
   * once.
   */
  public abstract void setIndex(int index);

  public int getIndex() {
    return mIndex;
  }

  @NonNull
  public static TestFuncSettingDeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TestFuncSettingDeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast is fixed by the type argument, so the layout id must match this class.
    return DataBindingUtil.<TestFuncSettingDeviceListItemBinding>inflate(inflater, R.layout.test_func_setting_device_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TestFuncSettingDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TestFuncSettingDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller (usually a list adapter) attaches the row itself.
    return DataBindingUtil.<TestFuncSettingDeviceListItemBinding>inflate(inflater, R.layout.test_func_setting_device_list_item, null, false, component);
  }

  @NonNull
  public static TestFuncSettingDeviceListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TestFuncSettingDeviceListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated test_func_setting_device_list_item layout for the
    // cast to hold.
    return (TestFuncSettingDeviceListItemBinding)bind(component, view, R.layout.test_func_setting_device_list_item);
  }
}
