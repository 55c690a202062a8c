/*
 * Declares the binding for the edit_device_name_view layout: one EditText, newName, and a bindable
 * DeviceInfoModel whose name field a concrete subclass keeps in sync with that EditText. Instances
 * come from the inflate overloads or from bind on an existing view. All of them go through
 * DataBindingUtil or ViewDataBinding.bind, with the default component unless one is given.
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
import android.widget.EditText;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.info.DeviceInfoModel;

public abstract class EditDeviceNameViewBinding extends ViewDataBinding {
  @NonNull
  public final EditText newName;

  /**
   * Stays null until setModel is called on the subclass; the getter returns it as is.
   */
  @Bindable
  protected DeviceInfoModel mModel;

  protected EditDeviceNameViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText newName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newName = newName;
  }

  /**
   * EditDeviceNameViewBindingImpl stores the model and requests a rebind, so the EditText text
   * changes on a later binding pass, not inside this call.
   */
  public abstract void setModel(@Nullable DeviceInfoModel model);

  @Nullable
  public DeviceInfoModel getModel() {
    return mModel;
  }

  @NonNull
  public static EditDeviceNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditDeviceNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<EditDeviceNameViewBinding>inflate(inflater, R.layout.edit_device_name_view, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static EditDeviceNameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditDeviceNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and attachToRoot false, so the caller adds the returned root where it
    // needs it.
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  public static EditDeviceNameViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditDeviceNameViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an edit_device_name_view layout, and the layout id selects the
    // binding class for it.
    return (EditDeviceNameViewBinding)bind(bindingComponent, view, R.layout.edit_device_name_view);
  }
}
