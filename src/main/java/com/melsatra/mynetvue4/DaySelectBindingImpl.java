/*
 * Implements the activity_history_oem binding. It matches the title bar and recycler view by id,
 * takes the root as deviceSettings, and accepts a PayListPresenter and a PayListMode through
 * setVariable. The setters only store their argument and schedule nothing, and executeBindings
 * only clears the dirty bits, so neither value updates any view. The flags are read only by
 * hasPendingBindings.
 */
package com.melsatra.mynetvue4;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.ui.pay.PayListMode;
import com.melsatra.mynetvue4.ui.pay.PayListPresenter;

public class DaySelectBindingImpl extends DaySelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is absent because it holds the root, which the constructor passes as
        // deviceSettings.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public DaySelectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indices 0 to 2, the ones read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DaySelectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1]
            );
        this.deviceSettings.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is flag 2. Since there are no bound expressions, the next executeBindings only
            // resets it to 0.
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
        // Ids 24 and 21 are routed to the presenter and model setters; any other id returns false
        // and changes nothing.
        if (24 == variableId) {
            setPresenter((PayListPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((PayListMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable PayListPresenter Presenter) {
        // Unlike CloudServiceBindingImpl.setPresenter, no dirty bit, notification or rebind
        // request follows, so hasPendingBindings is unaffected.
        this.mPresenter = Presenter;
    }

    @Override
    public void setModel(@Nullable PayListMode Model) {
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
            dirtyFlags = mDirtyFlags;
            // Nothing is read after the flags are cleared, so a pass only marks the binding as up
            // to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
