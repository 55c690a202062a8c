/*
 * Concrete binding for the purchase-history layout. The public constructor walks the view tree
 * once and collects the top view and the four id'd views into an array. The private constructor
 * then hands that array's entries to the parent's fields. Model and presenter are only stored and
 * no observable is registered. Because executeBindings updates no view, the dirty flag only tracks
 * whether a rebind is pending.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melsatra.mynetvue4.R;

public class ActivityMotionCallPurchaseHistoryBindingImpl extends ActivityMotionCallPurchaseHistoryBinding  {

    /**
     * No included sub-layouts need resolving for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is taken by the layout's top
        // view, so the ids use 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.phone_ptr_layout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.phone_pb, 4);
    }

    public ActivityMotionCallPurchaseHistoryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, the top view plus the four entries above; mapBindings fills the whole array
        // in one pass before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMotionCallPurchaseHistoryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means this binding never watches an observable; each cast must match
        // its slot in sViewsWithIds, e.g. slot 4 is phone_pb, cast to ProgressBar.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            , (in.srain.cube.views.ptr.PtrFrameLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1]
            );
        // Clears the tag mapBindings used to find the top view, then records this binding on root
        // so a later bind on the same view can retrieve it.
        this.deviceSettings.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only flag this class sets; any nonzero value keeps hasPendingBindings
                // true until executeBindings clears it.
                mDirtyFlags = 0x4L;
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
        // Entry point for callers that only know variable ids: 24 goes to setPresenter, 21 to
        // setModel, and any other id returns false to signal it was not taken.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.motioncall.purchasehistory.MontionCallPurchaseHistoryPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.devsettings.motioncall.purchasehistory.MontionCallPurchaseHistoryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.motioncall.purchasehistory.MontionCallPurchaseHistoryPresenter Presenter) {
        // Only stores the value; no flag is raised and no rebind is requested.
        this.mPresenter = Presenter;
    }
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.devsettings.motioncall.purchasehistory.MontionCallPurchaseHistoryModel Model) {
        this.mModel = Model;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags out under the lock, so a setter that races with this pass marks a
            // fresh pending rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) { 
            default:
        }
        // No observable was ever registered, so no change is reported.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
