/*
 * Concrete binding for the third-party pay layout. It fills fourteen view slots, records which of
 * the three variables changed in a dirty-flag mask, and in executeBindings writes presenter texts,
 * the pay click handler, trial-view visibility and the auto-charge row's visibility. Each setter
 * stores its value, ORs in its own bit, notifies its property id and requests a rebind.
 * executeBindings copies and clears the mask, then recomputes and writes only the groups whose
 * bits are set. Bit 0x8 is the full-refresh bit set by invalidateAll, and every group test
 * includes it.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DynamicUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;

public class ActivityThirdPartyPayBindingImpl extends ActivityThirdPartyPayBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 13 come from view ids. Slots 1 to 4 hold the views the bindings write to,
        // which are not in this table, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.pay_rg, 6);
        sViewsWithIds.put(R.id.left_rb, 7);
        sViewsWithIds.put(R.id.right_rb, 8);
        sViewsWithIds.put(R.id.agree_item_view, 9);
        sViewsWithIds.put(R.id.use_item_cb, 10);
        sViewsWithIds.put(R.id.agree_item_tv, 11);
        sViewsWithIds.put(R.id.auto_charge_cb, 12);
        sViewsWithIds.put(R.id.auto_charge_tv, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private OnClickListenerImpl mPresenterOnPayClickAndroidViewViewOnClickListener;

    public ActivityThirdPartyPayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityThirdPartyPayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot that sViewsWithIds or mapBindings assigned; for
        // example, slot 4 is the pay button and slot 1 the trial status text.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[4]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RadioButton) bindings[8]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[10]
            );
        // Clears the tags on the views that receive bindings and on the root, before setRootTag
        // stores this binding on the root.
        this.autoChargeLayout.setTag(null);
        this.confirmPay.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.trialExpiredDate.setTag(null);
        this.trialServiceStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone marks all three groups dirty, since the masks 0x9, 0xa and 0xc each
                // contain it.
                mDirtyFlags = 0x8L;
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
        // The ids compared here are the ones each setter passes to notifyPropertyChanged. An
        // unknown id returns false and changes nothing, while a value of the wrong type fails the
        // cast with ClassCastException.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.pay.ThirdPartyPayPresenter) variable);
        }
        else if (17 == variableId) {
            setIsInMotionCallTrial((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setAutoChargeVisibility((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.pay.ThirdPartyPayPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 feeds the 0x9 group, so the next pass re-reads both texts and rebuilds the
            // click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setIsInMotionCallTrial(@Nullable java.lang.Boolean IsInMotionCallTrial) {
        this.mIsInMotionCallTrial = IsInMotionCallTrial;
        synchronized(this) {
            // Bit 0x2 feeds the 0xa group, which recomputes the shared visibility of the two trial
            // views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setAutoChargeVisibility(@Nullable java.lang.Integer AutoChargeVisibility) {
        this.mAutoChargeVisibility = AutoChargeVisibility;
        synchronized(this) {
            // Bit 0x4 feeds the 0xc group, which only touches the auto-charge row.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setter running during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass works on one set of values.
        com.melsatra.mynetvue4.ui.pay.ThirdPartyPayPresenter presenter = mPresenter;
        java.lang.Boolean isInMotionCallTrial = mIsInMotionCallTrial;
        java.lang.String presenterGetTrailExpiredDateDescriptionRootGetContext = null;
        int safeUnboxAutoChargeVisibility = 0;
        OnClickListenerImpl presenterOnPayClickListener = null;
        int trialExpiredDate1Visibility = 0;
        java.lang.Integer autoChargeVisibility = mAutoChargeVisibility;
        boolean safeUnboxIsInMotionCallTrial = false;
        java.lang.String presenterGetMotionCallServiceTrialInfoRootGetContext1 = null;

        // 0x9 is the presenter bit or the full-refresh bit.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null presenter both texts and the listener stay null, so the texts are
                // cleared and the button's click handler is removed.
                if (presenter != null) {
                    // read presenter.getTrailExpiredDateDescription(root.getContext())
                    presenterGetTrailExpiredDateDescriptionRootGetContext = presenter.getTrailExpiredDateDescription(getRoot().getContext());
                    // read presenter::onPayClick
                    presenterOnPayClickListener = (((mPresenterOnPayClickAndroidViewViewOnClickListener == null) ? (mPresenterOnPayClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnPayClickAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter.getMotionCallServiceTrialInfo(root.getContext())
                    presenterGetMotionCallServiceTrialInfoRootGetContext1 = presenter.getMotionCallServiceTrialInfo(getRoot().getContext());
                }
        }
        // 0xa is the trial-flag bit or the full-refresh bit.
        if ((dirtyFlags & 0xa) != 0) {


                // read DynamicUtil.safeUnbox(isInMotionCallTrial)
                safeUnboxIsInMotionCallTrial = DynamicUtil.safeUnbox(isInMotionCallTrial);
            if((dirtyFlags & 0xa) != 0) {
                if(safeUnboxIsInMotionCallTrial) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read !DynamicUtil.safeUnbox(isInMotionCallTrial) ? View.GONE : View.VISIBLE
                trialExpiredDate1Visibility = ((!safeUnboxIsInMotionCallTrial) ? (8) : (0));
        }
        // 0xc is the auto-charge bit or the full-refresh bit. A null Integer unboxes to 0, which
        // is View.VISIBLE, so an unset value shows the row.
        if ((dirtyFlags & 0xc) != 0) {


                // read DynamicUtil.safeUnbox(autoChargeVisibility)
                safeUnboxAutoChargeVisibility = DynamicUtil.safeUnbox(autoChargeVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Text and listener writes happen only after every value is computed, all within the
            // same pass.
            this.confirmPay.setOnClickListener(presenterOnPayClickListener);
            TextViewBindingAdapter.setText(this.trialExpiredDate, presenterGetTrailExpiredDateDescriptionRootGetContext);
            TextViewBindingAdapter.setText(this.trialServiceStatus, presenterGetMotionCallServiceTrialInfoRootGetContext1);
        }
        if ((dirtyFlags & 0xa) != 0) {

            // Both trial views always share one visibility value.
            this.trialExpiredDate.setVisibility(trialExpiredDate1Visibility);
            this.trialServiceStatus.setVisibility(trialExpiredDate1Visibility);
        }
        if ((dirtyFlags & 0xc) != 0) {

            // The Integer is passed straight through as a visibility, so it should be one of
            // View's visibility constants.
            this.autoChargeLayout.setVisibility(safeUnboxAutoChargeVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.pay.ThirdPartyPayPresenter value;
        /**
         * Returns null for a null presenter, so the result can be handed straight to
         * setOnClickListener to clear the handler.
         */
        public OnClickListenerImpl setValue(com.melsatra.mynetvue4.ui.pay.ThirdPartyPayPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter's onPayClick. The presenter is the one
            // set by the most recent binding pass.
            this.value.onPayClick(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): isInMotionCallTrial
        flag 2 (0x4L): autoChargeVisibility
        flag 3 (0x8L): null
        flag 4 (0x10L): isInMotionCallTrial is false
        flag 5 (0x20L): isInMotionCallTrial is true
    flag mapping end*/
}
