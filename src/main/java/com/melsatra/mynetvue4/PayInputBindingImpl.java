/*
 * Ties the activity_add_card layout to a PayInputPresenter. The constructor maps eight views,
 * clears the tags on the root and on helpInfo, and marks all bindings dirty. setPresenter sets bit
 * 0x1 and requests a rebind. executeBindings then points a reusable OnClickListenerImpl at the
 * current presenter and installs it on the help checkbox, so a click calls presenter.showHelp.
 * mDirtyFlags is guarded by synchronized(this); the listener field is reused across binding
 * passes.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class PayInputBindingImpl extends PayInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // View ids fill slots 2 to 7. Slot 0 (the root) and slot 1 (the help checkbox) have no
        // entry here.
        sViewsWithIds.put(R.id.card_iv, 2);
        sViewsWithIds.put(R.id.number_et, 3);
        sViewsWithIds.put(R.id.date_et, 4);
        sViewsWithIds.put(R.id.cvc_et, 5);
        sViewsWithIds.put(R.id.add_card_pb, 6);
        sViewsWithIds.put(R.id.info_tv, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mPresenterShowHelpAndroidViewViewOnClickListener;

    public PayInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array length of 8 covers slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PayInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must line up with its slot in sViewsWithIds. bindings[1] becomes helpInfo, the
        // only view whose properties this class sets.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[3]
            );
        this.helpInfo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone stands for a full refresh. It falls inside the 0x3 mask that
                // executeBindings tests.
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
        // Accepts only id 24. Other ids return false, telling the caller the variable does not
        // belong to this layout.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.pay.PayInputPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.pay.PayInputPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // OR keeps a pending full-refresh bit instead of replacing it.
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
            // Takes a snapshot and clears under the lock, so a setPresenter call during the pass
            // sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.pay.PayInputPresenter presenter = mPresenter;
        // Stays null when the presenter is null. Passing null to setOnClickListener then removes
        // any listener from helpInfo.
        android.view.View.OnClickListener presenterShowHelpAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // The listener object is created once and reused; setValue swaps in the current
                // presenter. Example: after presenter P1 and then P2, the same OnClickListenerImpl
                // calls P2.showHelp.
                if (presenter != null) {
                    // read presenter::showHelp
                    presenterShowHelpAndroidViewViewOnClickListener = (((mPresenterShowHelpAndroidViewViewOnClickListener == null) ? (mPresenterShowHelpAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterShowHelpAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        // Either bit 0x1 (presenter) or bit 0x2 (full refresh) reapplies the listener, even when
        // it is the same object as before.
        if ((dirtyFlags & 0x3L) != 0) {

            this.helpInfo.setOnClickListener(presenterShowHelpAndroidViewViewOnClickListener);
        }
    }
    /**
     * Static, so it keeps no reference to the binding, only to the presenter in value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.pay.PayInputPresenter value;
        public OnClickListenerImpl setValue(com.melsatra.mynetvue4.ui.pay.PayInputPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with a non-null presenter, so value is set
            // whenever the binding attaches this listener.
            value.showHelp(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
