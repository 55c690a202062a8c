/*
 * Drives the footer's three visibilities from an ObservableBoolean held by the adapter. setAdapter
 * stores the adapter, sets flag 0x2 and requests a rebind. executeBindings then registers slot 0
 * on that adapter's mIsAllEventLoaded, so later changes to it arrive through onFieldChange, which
 * sets flag 0x1 and causes another pass. Each pass reads the flag once and derives two opposite
 * visibilities: one for the progress bar and loading text, the other for the loaded text.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * History list footer: while adapter.mIsAllEventLoaded is false the progress and loading text show,
 * once it is true only the all-loaded text shows.
 */
public class HistoryFooterViewBindingImpl extends HistoryFooterViewBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookup is used; all four views are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public HistoryFooterViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root is 0, the progress bar 1, the loading text 2 and the loaded text 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HistoryFooterViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is adapter.mIsAllEventLoaded.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            );
        // Each mapped view has its binding tag cleared after the lookup.
        this.footerProgress.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 makes the first pass run even with no adapter set, which shows the
                // loading state.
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
        if (2 == variableId) {
            setAdapter((com.melsatra.mynetvue4.ui.history.HistoryListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.melsatra.mynetvue4.ui.history.HistoryListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 alone is enough, because the next pass also re-registers on the new
            // adapter's flag.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; a change on any other slot is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeAdapterMIsAllEventLoaded((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdapterMIsAllEventLoaded(android.databinding.ObservableBoolean AdapterMIsAllEventLoaded, int fieldId) {
        // ObservableBoolean reports a value change with field id 0; returning true tells the base
        // class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.history.HistoryListAdapter adapter = mAdapter;
        android.databinding.ObservableBoolean adapterMIsAllEventLoaded = null;
        boolean adapterMIsAllEventLoadedGet = false;
        int loadingVisibility = 0;
        int loadedVisibility = 0;

        // Mask 0x7 covers the flag change, the adapter change and full invalidation, so any one of
        // them recomputes all three visibilities.
        if ((dirtyFlags & 0x7L) != 0) {

                if (adapter != null) {
                    // read adapter.mIsAllEventLoaded
                    adapterMIsAllEventLoaded = adapter.mIsAllEventLoaded;
                }
                // Moves the slot-0 listener to the current adapter's flag, or drops it when there
                // is no adapter, so a replaced adapter no longer triggers rebinds.
                updateRegistration(0, adapterMIsAllEventLoaded);

                if (adapterMIsAllEventLoaded != null) {
                    // read adapter.mIsAllEventLoaded.get()
                    adapterMIsAllEventLoadedGet = adapterMIsAllEventLoaded.get();
                }
                // For example, a false flag or no adapter gives the loading views VISIBLE and the
                // loaded text GONE; a true flag gives the loading views GONE and the loaded text
                // VISIBLE.
                loadingVisibility = (adapterMIsAllEventLoadedGet) ? android.view.View.GONE : android.view.View.VISIBLE;
                loadedVisibility = (adapterMIsAllEventLoadedGet) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.footerProgress.setVisibility(loadingVisibility);
            this.mboundView2.setVisibility(loadingVisibility);
            this.mboundView3.setVisibility(loadedVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter.mIsAllEventLoaded
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
