/*
 * Holds the saved-recording dialog's two text views and its RecordingSavedView, and offers static
 * factories that inflate or attach R.layout.dialog_recording_saved. Each inflate and bind overload
 * without a component falls through to DataBindingUtil.getDefaultComponent(). So every path ends
 * in one of the two DataBindingUtil calls.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.mynetvue4.view.player.RecordingSavedView;

/**
 * Binding base for the dialog shown after a recording or snapshot is saved.
 */
public abstract class RecordingSavedDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final RecordingSavedView viewRecordingSaved;

  protected RecordingSavedDialogBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount
      , TextView txtDescription
      , TextView txtDuration
      , RecordingSavedView viewRecordingSaved) {
    // _localFieldCount is the number of observable fields the subclass will watch; the Impl passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.txtDescription = txtDescription;
    this.txtDuration = txtDuration;
    this.viewRecordingSaved = viewRecordingSaved;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view comes back
   * unattached.
   */
  @NonNull
  public static RecordingSavedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecordingSavedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RecordingSavedDialogBinding>inflate(inflater, R.layout.dialog_recording_saved, root, attachToRoot, component);
  }

  @NonNull
  public static RecordingSavedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes have nothing to be resolved against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecordingSavedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RecordingSavedDialogBinding>inflate(inflater, R.layout.dialog_recording_saved, null, false, component);
  }

  @NonNull
  public static RecordingSavedDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a dialog_recording_saved layout; the result is cast to this type.
   */
  @NonNull
  public static RecordingSavedDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (RecordingSavedDialogBinding)bind(component, view, R.layout.dialog_recording_saved);
  }
}
