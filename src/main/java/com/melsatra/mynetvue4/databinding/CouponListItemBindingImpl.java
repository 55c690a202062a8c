/*
 * Fills the coupon row from a Coupon. When the coupon changes, its status, restriction type,
 * concessional days and start and end times go through CouponUtils to produce the description,
 * status text, colour, background, validity string and period, which are written into the four
 * TextViews. Pending work is kept in a bit mask: 0x1 presenter set, 0x2 coupon set, 0x4 full
 * refresh. Setters OR a bit and request a rebind, and executeBindings later takes and clears the
 * mask. A tap on the status view calls the presenter's goToSelectDevice with the current coupon.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.ui.promotion.MyCouponPresenter;
import com.renviza.android.common.pojo.Coupon;

public class CouponListItemBindingImpl extends CouponListItemBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Five views are mapped, with no includes and no id table: index 0 is the root RelativeLayout
     * and indexes 1 to 4 are the tagged TextViews.
     */
    public CouponListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CouponListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, so the row refreshes only
        // through the two setters or invalidateAll. The indexes are not in field order: 2 is the
        // description, 4 the status, 3 the valid time and 1 the service period.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The tags used to locate the views during mapping are cleared once each view is held in a
        // field.
        this.couponDescription.setTag(null);
        this.couponStatusImage.setTag(null);
        this.couponValidTime.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.servicePeriod.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial mask with 0x4, so the first executeBindings both fills the
        // texts and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops bits 0x1 and 0x2, but 0x4 alone passes both
                // the 0x6 check (0x4 & 0x6 = 0x4) and the 0x4 check, so no update is skipped.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one a setter raised after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 24 goes to the presenter and id 5 to the coupon; a value of another type under those
        // ids throws ClassCastException at the cast, and any other id returns false.
        if (24 == variableId) {
            setPresenter((MyCouponPresenter) variable);
        }
        else if (5 == variableId) {
            setCoupon((Coupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable MyCouponPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is outside both the 0x6 and 0x4 checks in executeBindings, so a new
            // presenter on its own rewrites no views. The click handler still reaches it, because
            // it reads mPresenter when the tap happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setCoupon(@Nullable Coupon Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass recomputes and rewrites every
            // text derived from the coupon.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so there is no slot for a change to mark dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and causes another pass, rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Coupon coupon = null;
        String mycouponValidTime = null;
        com.melsatra.mynetvue4.ui.promotion.MyCouponPresenter presenter = mPresenter;
        long couponAvailableStartTime = 0;
        int couponCouponStatusTint = 0;
        long couponAvailableEndTime = 0;
        int couponConcessionalDays = 0;
        int couponPurchaseRestrictionType = 0;
        java.lang.String couponCouponDescription = null;
        java.lang.String couponCouponStatusText = null;
        java.lang.String couponCouponPeriod = null;
        int couponCouponStatus = 0;
        android.graphics.drawable.Drawable couponCouponStatusImage = null;
        // Read once, so every view in this pass reflects the same coupon.
        coupon = mCoupon;

        if ((dirtyFlags & 0x6L) != 0) {


            // A null coupon leaves every value at 0, yet CouponUtils still runs, for example
            // getCouponPeriod(context, 0). The row then shows whatever those zero inputs produce
            // rather than blank text.
            if (coupon != null) {
                // read coupon.availableStartTime
                couponAvailableStartTime = coupon.availableStartTime;
                // read coupon.concessionalDays
                couponConcessionalDays = coupon.concessionalDays;
                // read coupon.purchaseRestrictionType
                couponPurchaseRestrictionType = coupon.purchaseRestrictionType;
                // read coupon.couponStatus
                couponCouponStatus = coupon.couponStatus;
                // read coupon.availableEndTime
                couponAvailableEndTime = coupon.availableEndTime;
            }


            // read CouponUtils.getCouponPeriod(getRoot().getContext(),coupon.concessionalDays)
            couponCouponPeriod = com.melsatra.mynetvue4.ui.promotion.CouponUtils.getCouponPeriod(getRoot().getContext(), couponConcessionalDays);
            // read CouponUtils.getCouponDescription(getRoot().getContext(),coupon.purchaseRestrictionType)
            couponCouponDescription = com.melsatra.mynetvue4.ui.promotion.CouponUtils.getCouponDescription(getRoot().getContext(), couponPurchaseRestrictionType);
            // read CouponUtils.getCouponStatusTextColor(getRoot().getContext(),coupon.couponStatus)
            couponCouponStatusTint = com.melsatra.mynetvue4.ui.promotion.CouponUtils.getCouponStatusTextColor(getRoot().getContext(), couponCouponStatus);
            // read CouponUtils.getCouponStatusText(getRoot().getContext(),coupon.couponStatus)
            couponCouponStatusText = com.melsatra.mynetvue4.ui.promotion.CouponUtils.getCouponStatusText(getRoot().getContext(), couponCouponStatus);
            // read CouponUtils.getCouponStatusImage(getRoot().getContext(),coupon.couponStatus)
            couponCouponStatusImage = com.melsatra.mynetvue4.ui.promotion.CouponUtils.getCouponStatusImage(getRoot().getContext(), couponCouponStatus);
        }
        // The validity text is built from the two raw times without a Context; with a null coupon
        // both times are 0.
        if ((dirtyFlags & 0x6L) != 0) {

                // read CouponUtils.getValidTimeStr(coupon.availableStartTime,coupon.availableEndTime)
                mycouponValidTime = com.melsatra.mynetvue4.ui.promotion.CouponUtils.getValidTimeStr(couponAvailableStartTime, couponAvailableEndTime);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponDescription, couponCouponDescription);
            // The status view takes its colour, background and text from the same couponStatus
            // value, so all three describe one status.
            this.couponStatusImage.setTextColor(couponCouponStatusTint);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.couponStatusImage, couponCouponStatusImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponStatusImage, couponCouponStatusText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponValidTime, mycouponValidTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.servicePeriod, couponCouponPeriod);
        }
        // Only a full refresh attaches the listener. Later coupon changes do not need it again,
        // because the callback reads its fields at tap time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.couponStatusImage.setOnClickListener(mCallback3);
        }
    }

    // callback functions
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Coupon
        com.renviza.android.common.pojo.Coupon coupon = mCoupon;
        // Presenter
        com.melsatra.mynetvue4.ui.promotion.MyCouponPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // sourceId is not checked, since callback id 1 is the only one created. Presenter and
        // coupon are copied to locals so a concurrent setter cannot change them between the check
        // and the call. With no presenter the tap does nothing, while a null coupon is still
        // passed on.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.goToSelectDevice(coupon);
        }
    }
}
