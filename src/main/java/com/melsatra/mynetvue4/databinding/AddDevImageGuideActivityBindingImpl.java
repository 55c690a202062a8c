/*
 * Binds the image-guide screen's layout and shows three tip strings in three TextViews. Each
 * setter stores its string, sets one dirty bit and asks for a rebind. executeBindings later takes
 * a snapshot of the bits, clears them and updates only the TextViews whose bit is set.
 * invalidateAll sets bit 0x8, which every mask in executeBindings includes, so a full refresh
 * rewrites all three texts.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.melsatra.mynetvue4.R;

public class AddDevImageGuideActivityBindingImpl extends AddDevImageGuideActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have IDs but no binding expression get fixed slots 4 to 6 in the bindings
        // array. Slots 0 to 3 hold the root and the three bound TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.guide_image_view, 5);
        sViewsWithIds.put(R.id.bottom_btn, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public AddDevImageGuideActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, one entry for each slot from 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AddDevImageGuideActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[4]
            );
        // Bound views have their tags cleared once mapBindings has located them, leaving View tags
        // free for other uses.
        this.bellowTextview.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so the views show the current field values, which may be
        // null, without waiting for a setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so the initial all-ones value is replaced by the
                // single full-refresh bit.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The IDs 10, 11 and 9 match the ones the setters pass to notifyPropertyChanged. An
        // unknown ID changes nothing and returns false.
        if (10 == variableId) {
            setGuideTipsAbove((String) variable);
        }
        else if (11 == variableId) {
            setGuideTipsBelow((String) variable);
        }
        else if (9 == variableId) {
            setGuideTips((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGuideTipsAbove(@Nullable String GuideTipsAbove) {
        this.mGuideTipsAbove = GuideTipsAbove;
        synchronized(this) {
            // Bit 0x1 belongs to guideTipsAbove. The lock makes the bit update atomic with respect
            // to executeBindings, which reads and clears mDirtyFlags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setGuideTipsBelow(@Nullable String GuideTipsBelow) {
        this.mGuideTipsBelow = GuideTipsBelow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setGuideTips(@Nullable String GuideTips) {
        this.mGuideTips = GuideTips;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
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
            // The bits are copied and cleared in one locked step. A setter that runs while the
            // views are being updated sets a fresh bit and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String guideTipsAbove = mGuideTipsAbove;
        java.lang.String guideTipsBelow = mGuideTipsBelow;
        java.lang.String guideTips = mGuideTips;

        // 0xa is 0x2 (guideTipsBelow) or 0x8 (full refresh). Example: after only
        // setGuideTipsBelow, the flags are 0x2, so this test passes, while 0x2 & 0x9 and 0x2 & 0xc
        // are both 0 and the other two TextViews are skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bellowTextview, guideTipsBelow);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, guideTipsAbove);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, guideTips);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): guideTipsAbove
        flag 1 (0x2L): guideTipsBelow
        flag 2 (0x4L): guideTips
        flag 3 (0x8L): null
    flag mapping end*/
}
