/*
 * Implements the activity_add_info_help binding, with a dirty-flag bitmask tracking what must be
 * re-applied. setModel and invalidateAll set bits and request a rebind. executeBindings later
 * reads and clears the bits under the lock and copies model.statusDrawable into
 * connectStatusImage. The other views are only looked up by id and not bound.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;

public class ActivityAddInfoHelpBindingImpl extends ActivityAddInfoHelpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots in the bindings array. Slot 0 is the root, and slot 1,
    // connectStatusImage, is absent because it is found through its binding tag instead of an id.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 2);
    sViewsWithIds.put(R.id.device_type_image, 3);
    sViewsWithIds.put(R.id.audio_play_success, 4);
    sViewsWithIds.put(R.id.text_1, 5);
    sViewsWithIds.put(R.id.audio_play_error, 6);
    sViewsWithIds.put(R.id.text_3, 7);
    sViewsWithIds.put(R.id.need_help, 8);
    sViewsWithIds.put(R.id.bottom_btn, 9);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityAddInfoHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the slot count, covering indices 0 through 9 used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityAddInfoHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[4]
        , (com.melsatra.mynetvue4.view.NVStateButton) bindings[9]
        , (pl.droidsonroids.gif.GifImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[2]
        );
    // Clears the binding tags on the located views once they have been found.
    this.connectStatusImage.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask rather than OR-ing into it, so the full-rebind bit 0x2 alone forces
        // every binding to run.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 21 is the same id that setModel reports through notifyPropertyChanged; any other id returns
    // false.
    if (21 == variableId) {
      setModel((com.melsatra.mynetvue4.ui.adddev.ScanQrCodeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.melsatra.mynetvue4.ui.adddev.ScanQrCodeModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // ORs in bit 0x1 under the lock so concurrent setters and executeBindings never lose a bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.melsatra.mynetvue4.ui.adddev.ScanQrCodeModel model = mModel;
    android.graphics.drawable.Drawable modelStatusDrawable = null;

    // Mask 0x3 runs the block for a model change or a full invalidation. Right after construction
    // the mask is 0x2, so the image is set even when no model was given.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model the drawable stays null, so connectStatusImage is cleared rather than
        // left showing an old image.
        if (model != null) {
          // read model.statusDrawable
          modelStatusDrawable = model.statusDrawable;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.connectStatusImage, modelStatusDrawable);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
