/*
 * Concrete binding for activity_bank_card_pay that takes the layout's views out of the array
 * mapBindings builds and hooks the confirm button's click to the presenter's pay method.
 * mDirtyFlags records pending work: 0x1 for a new presenter and 0x2 for a full invalidation.
 * setPresenter and invalidateAll set their bit under the object lock and call requestRebind.
 * executeBindings later takes and clears the mask under the same lock, then reapplies the click
 * listener if either bit was set.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.pay.BankCardPayPresenter;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;

public class ActivityBankCardPayBindingImpl extends ActivityBankCardPayBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have only an id get slots 2 to 4; slots 0 and 1 hold the root and the confirm
        // button, whose tags are cleared in the constructor.
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.pay_ptr_layout, 3);
        sViewsWithIds.put(R.id.cardList, 4);
    }
    /**
     * Created on the first bind that has a presenter and reused afterwards; later rebinds only
     * swap its presenter through setValue.
     */
    private OnClickListenerImpl mPresenterPayAndroidViewViewOnClickListener;

    public ActivityBankCardPayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the view array, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBankCardPayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (NVStateButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (in.srain.cube.views.ptr.PtrFrameLayout) bindings[3]
            , (NVTitleBar) bindings[2]
            );
        // The tags used to locate these views during mapBindings are cleared once the views have
        // been captured.
        this.confirmPay.setTag(null);
        this.deviceSettings.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x2 alone already makes executeBindings
                // redo everything.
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
        // 24 is the id this binding accepts for its presenter; any other id returns false, which
        // tells the caller the layout has no such variable.
        if (24 == variableId) {
            setPresenter((BankCardPayPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable BankCardPayPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding before the rebind is queued.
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
            // The mask is copied and zeroed under the lock, so a change that arrives during
            // binding sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BankCardPayPresenter presenter = mPresenter;
        OnClickListenerImpl presenterPayAndroidViewViewOnClickListener = null;

        // 0x3 covers both a new presenter (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null presenter leaves the listener null, so the button's click handler is
                // removed rather than left pointing at an old presenter.
                if (presenter != null) {
                    // read presenter::pay
                    presenterPayAndroidViewViewOnClickListener = (((mPresenterPayAndroidViewViewOnClickListener == null) ? (mPresenterPayAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterPayAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.confirmPay.setOnClickListener(presenterPayAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private BankCardPayPresenter value;
        public OnClickListenerImpl setValue(BankCardPayPresenter value) {
            this.value = value;
            // Returning null for a null presenter means no listener without a target is ever
            // installed.
            return value == null ? null : this;
        }
        /**
         * Forwards the click to pay on the presenter captured by the most recent setValue.
         */
        @Override
        public void onClick(android.view.View view) {
            this.value.pay(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
