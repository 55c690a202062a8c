/*
 * Keeps the rings page button's visibility in step with the showRingEvent flag. The constructor
 * maps seven slots, stores the views in the superclass and invalidates. setShowRingEvent stores
 * the value, sets dirty flag 0x1, notifies observers of property 25 and requests a rebind. When
 * the pending pass runs, executeBindings takes and clears the flags, and if either the flag bit or
 * the full-invalidation bit is set, it recomputes and applies the visibility.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;

/**
 * History screen binding: the rings tab is shown only while showRingEvent is true.
 */
public class HistoryActivityBindingImpl extends HistoryActivityBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 (rings_page) carries a binding tag; the rest are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.history_rg, 3);
        sViewsWithIds.put(R.id.all_page, 4);
        sViewsWithIds.put(R.id.motions_page, 5);
        sViewsWithIds.put(R.id.history_list_vp, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HistoryActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root is 0, rings_page is 1, and slots 2 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HistoryActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: allPage is slot 4, historyListVp 6,
        // historyRg 3, motionsPage 5, ringsPage 1 and titleBar 2.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[4]
            , (android.support.v4.view.ViewPager) bindings[6]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[1]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Both tagged views, the root and rings_page, have their binding tags cleared after
        // mapping.
        this.mboundView0.setTag(null);
        this.ringsPage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 forces the visibility to be applied on the next pass even when
                // showRingEvent has not changed.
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
        if (25 == variableId) {
            // Unboxing cast: passing null for showRingEvent throws NullPointerException.
            setShowRingEvent((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowRingEvent(boolean ShowRingEvent) {
        this.mShowRingEvent = ShowRingEvent;
        synchronized(this) {
            // The flag is set under the lock because executeBindings reads and clears the flags
            // under the same lock.
            mDirtyFlags |= 0x1L;
        }
        // Lets callbacks registered on this binding for property 25 see the change.
        notifyPropertyChanged(25);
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
        boolean showRingEvent = mShowRingEvent;
        int showRingEventViewVISIBLEViewGONE = 0;

        // Mask 0x3 combines the showRingEvent bit and the invalidation bit. For example, right
        // after construction only 0x2 is set and showRingEvent is false, so the rings button gets
        // View.GONE. It switches to View.VISIBLE once setShowRingEvent(true) sets 0x1 and a pass
        // runs.
        if ((dirtyFlags & 0x3L) != 0) {

            // read showRingEvent ? View.VISIBLE : View.GONE
            showRingEventViewVISIBLEViewGONE = (showRingEvent) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.ringsPage.setVisibility(showRingEventViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showRingEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
