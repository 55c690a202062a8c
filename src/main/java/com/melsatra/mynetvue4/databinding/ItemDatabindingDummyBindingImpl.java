/*
 * Binding for a layout whose single view is its root and carries no binding expressions. It
 * accepts three variables: an item event handler, a model and a BGABindingViewHolder, and it
 * stores each one in a field. executeBindings reads and clears the dirty flags but updates no
 * view. Apart from the all-ones starting value, which the constructor's invalidateAll replaces,
 * the only bit set here is 0x8.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemDatabindingDummyBindingImpl extends ItemDatabindingDummyBinding {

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
    private final android.view.View mboundView0;

    public ItemDatabindingDummyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a single slot, the root view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemDatabindingDummyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Ids 20, 21 and 29 select the event handler, the model and the view holder, and any other id
     * returns false. Ids 20 and 21 accept any object, while a wrongly typed value for 29 throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setItemEventHandler((java.lang.Object) variable);
        }
        else if (21 == variableId) {
            setModel((java.lang.Object) variable);
        }
        else if (29 == variableId) {
            setViewHolder((cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter only stores its value; none sets a dirty bit or requests a rebind.
     */
    public void setItemEventHandler(@Nullable java.lang.Object ItemEventHandler) {
        this.mItemEventHandler = ItemEventHandler;

    }
    public void setModel(@Nullable java.lang.Object Model) {
        this.mModel = Model;

    }
    public void setViewHolder(@Nullable cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;

    }

    /**
     * After this pass mDirtyFlags is 0, so hasPendingBindings returns false until invalidateAll
     * runs again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
