/*
 * Provides the concrete binding for activity_pay_list. The constructor maps five views into slots,
 * passes them to the base class, clears the deviceSettings tag and marks everything dirty. The
 * model and presenter setters only store their values; they set no dirty bit and request no
 * rebind. executeBindings just consumes and clears the pending flags without touching any view.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class PayListBindingImpl extends PayListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // View ids fill slots 1 to 4. Slot 0 has no entry here and becomes deviceSettings.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.pay_ptr_layout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.pay_pb, 4);
    }

    public PayListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array length of 5 covers slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PayListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] becomes deviceSettings, which is why that field has its tag cleared below.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            , (in.srain.cube.views.ptr.PtrFrameLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1]
            );
        this.deviceSettings.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit here. The 0x1 and 0x2 bits listed for Presenter
                // and Model are never set by the setters below.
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
        // Id 24 routes to setPresenter and id 21 to setModel. Any other id returns false.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.pay.PayListPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.pay.PayListMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.pay.PayListPresenter Presenter) {
        // Only stores the value. With no dirty bit and no requestRebind, setting a presenter
        // changes no view.
        this.mPresenter = Presenter;
    }
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.pay.PayListMode Model) {
        // Same as setPresenter: the model is stored for getModel and triggers no view update.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits makes hasPendingBindings report false afterwards. No view is
            // updated because nothing here reads the model or presenter.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Presenter
        flag 1 (0x2L): Model
        flag 2 (0x4L): null
    flag mapping end*/
}
