/*
 * Concrete binding for wifi_list_activity. The constructor maps the root RelativeLayout and the
 * four views with ids into one array, hands the four views to the base class, then marks the
 * binding dirty so a first bind is scheduled. setPresenter and setModel store the value, set their
 * own dirty bit, announce the change and request a rebind; setVariable sends ids 24 and 21 to
 * those setters. executeBindings only consumes the flags, because no view in this layout reads the
 * model or the presenter.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;

/**
 * Binding for the Wi-Fi list screen; model and presenter are held for the screen's code, no view reads
 * them.
 */
public class WifiListActivityBindingImpl extends WifiListActivityBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.wifi_list_ptr_layout, 2);
        sViewsWithIds.put(R.id.wifi_list, 3);
        sViewsWithIds.put(R.id.bottom_btn, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public WifiListActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WifiListActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange never has a field to react to.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (in.srain.cube.views.ptr.PtrFrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's existing tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of the flags with the single 0x4 bit and schedules a
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to no variable (see the flag mapping). It keeps hasPendingBindings
                // true until executeBindings runs.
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
        // These are the same ids that setPresenter and setModel pass to notifyPropertyChanged.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListModel) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bits combine until the next bind: setPresenter then setModel before a frame leaves
            // 0x1 | 0x2 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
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
            // Reading and zeroing under the lock means a setter that runs on another thread
            // meanwhile sets its bit into the fresh flags for the next pass.
            dirtyFlags = mDirtyFlags;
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
