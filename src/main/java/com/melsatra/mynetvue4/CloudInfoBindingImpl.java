/*
 * Concrete binding for the cloud info layout that only locates views and binds no data. The
 * constructor fills five slots, the root in slot 0 and the four child views found by resource id
 * in slots 1 to 4, and hands them to the base class. Dirty flags follow the usual cycle
 * (invalidateAll sets a bit and requests a rebind, executeBindings clears them), but no view is
 * updated in that pass.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.view.NVStateButton;

public class CloudInfoBindingImpl extends CloudInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each child is found by id rather than by binding tag, so its slot index here must match
        // the index read in the constructor below; service_bg is slot 1 and becomes the CheckBox
        // argument.
        sViewsWithIds.put(R.id.service_bg, 1);
        sViewsWithIds.put(R.id.service_info, 2);
        sViewsWithIds.put(R.id.cloud_info_tv, 3);
        sViewsWithIds.put(R.id.button2, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starting at -1L keeps hasPendingBindings true until the first executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public CloudInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CloudInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variables exist here; every id is reported as set and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is the whole pass, which ends the pending state that invalidateAll
        // started.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
