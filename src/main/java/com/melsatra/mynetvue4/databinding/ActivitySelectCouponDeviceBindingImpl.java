/*
 * Connects the coupon device layout to a SelectCouponDevicePresenter so that tapping the confirm
 * button calls the presenter's confirmUseServiceCoupon. setPresenter stores the presenter, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the flags under the
 * lock and, if either bit in 0x3 is set, builds or reuses one OnClickListenerImpl holding the
 * presenter and installs it on the button. The constructor's invalidateAll sets bit 0x2, so the
 * first pass runs even before any presenter is given.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melsatra.mynetvue4.R;

public class ActivitySelectCouponDeviceBindingImpl extends ActivitySelectCouponDeviceBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The confirm button has no entry here. mapBindings places it in slot 1 from the binding tag
    // it carries, and the constructor then clears that tag.
    sViewsWithIds.put(R.id.title_bar, 2);
    sViewsWithIds.put(R.id.own_device_ptr_layout, 3);
    sViewsWithIds.put(R.id.own_device_list, 4);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  // listeners
  private OnClickListenerImpl mPresenterConfirmUseServiceCouponAndroidViewViewOnClickListener;

  public ActivitySelectCouponDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root, the confirm button and the three views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivitySelectCouponDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.melsatra.mynetvue4.view.NVStateButton) bindings[1]
        , (android.support.v7.widget.RecyclerView) bindings[4]
        , (in.srain.cube.views.ptr.PtrFrameLayout) bindings[3]
        , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[2]
        );
    this.confirmUse.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // 24 is the same id that setPresenter passes to notifyPropertyChanged. Any other id is
      // reported as not set by returning false.
      if (24 == variableId) {
        setPresenter((com.melsatra.mynetvue4.ui.promotion.SelectCouponDevicePresenter) variable);
      }
      else {
        variableSet = false;
      }
        return variableSet;
  }

  @Override
  public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.promotion.SelectCouponDevicePresenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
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
    com.melsatra.mynetvue4.ui.promotion.SelectCouponDevicePresenter presenter = mPresenter;
    android.view.View.OnClickListener presenterConfirmUseServiceCouponAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null presenter the listener variable stays null, so the button's click listener
        // is removed below.
        if (presenter != null) {
            // read presenter::confirmUseServiceCoupon
            presenterConfirmUseServiceCouponAndroidViewViewOnClickListener = (((mPresenterConfirmUseServiceCouponAndroidViewViewOnClickListener == null) ? (mPresenterConfirmUseServiceCouponAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterConfirmUseServiceCouponAndroidViewViewOnClickListener).setValue(presenter));
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.confirmUse.setOnClickListener(presenterConfirmUseServiceCouponAndroidViewViewOnClickListener);
    }
  }
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.melsatra.mynetvue4.ui.promotion.SelectCouponDevicePresenter value;
    /**
     * Returns null for a null presenter, so no listener gets installed. The same instance is
     * reused across rebinds, with only its presenter replaced.
     */
    public OnClickListenerImpl setValue(com.melsatra.mynetvue4.ui.promotion.SelectCouponDevicePresenter value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      // Relies on setValue having stored a non-null presenter; the binding only installs this
      // listener when one was given.
      this.value.confirmUseServiceCoupon(view);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): presenter
      flag 1 (0x2L): null
  flag mapping end*/
}
