/*
 * Shows or hides two text rows of a service-type screen from two ObservableBoolean fields of the
 * model. setModel marks bit 0x4, and the observables, registered as local fields 0 and 1, mark
 * bits 0x1 and 0x2 when they change. executeBindings snapshots and clears the bits, then re-reads
 * and re-registers only the observable whose mask is hit: 0xd for isFullRecord and 0xe for
 * isRingRecord. Both masks include the model bit and the full-invalidate bit 0x8. There is no
 * presenter and no click handling.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;

public class ActivitySelectServiceTypeBindingImpl extends ActivitySelectServiceTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the title bar is located by id, at slot 3; slots 0 to 2 are tagged views.
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView ringRecordText;
    @NonNull
    private final android.widget.TextView fullRecordText;

    public ActivitySelectServiceTypeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are the root, the ring text, the full text and the title bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySelectServiceTypeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for isFullRecord and 1 for isRingRecord.
        super(bindingComponent, root, 2
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ringRecordText = (android.widget.TextView) bindings[1];
        this.ringRecordText.setTag(null);
        this.fullRecordText = (android.widget.TextView) bindings[2];
        this.fullRecordText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both 0xd and 0xe, so both rows are recomputed.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 21, the model, is accepted; any other id returns false.
        if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.pay.SelectServiceTypeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.melsatra.mynetvue4.ui.pay.SelectServiceTypeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 is in both masks, so a new model refreshes both rows and moves both
            // registrations to its fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which observable fired; it must match the index passed to
        // updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsFullRecord((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelIsRingRecord((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsFullRecord(android.databinding.ObservableBoolean ModelIsFullRecord, int fieldId) {
        // Bit 0x1 refreshes only fullRecordText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsRingRecord(android.databinding.ObservableBoolean ModelIsRingRecord, int fieldId) {
        // Bit 0x2 refreshes only ringRecordText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits set after this snapshot are not lost; they trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelIsFullRecordViewGONEViewVISIBLE = 0;
        com.melsatra.mynetvue4.ui.pay.SelectServiceTypeModel model = mModel;
        boolean modelIsFullRecordGet = false;
        android.databinding.ObservableBoolean modelIsFullRecord = null;
        android.databinding.ObservableBoolean modelIsRingRecord = null;
        boolean modelIsRingRecordGet = false;
        int modelIsRingRecordViewGONEViewVISIBLE = 0;

        // 0xf is the union of both masks, so all reading is skipped when no relevant bit is set.
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: only 0x2 is set by a ring change. Since 0x2 & 0xd is 0, isFullRecord is
            // neither re-read nor re-registered.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (model != null) {
                        // read model.isFullRecord
                        modelIsFullRecord = model.isFullRecord;
                    }
                    // Points slot 0 at the current model's observable; with a null model the slot
                    // watches nothing.
                    updateRegistration(0, modelIsFullRecord);


                    if (modelIsFullRecord != null) {
                        // read model.isFullRecord.get()
                        modelIsFullRecordGet = modelIsFullRecord.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(modelIsFullRecordGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read (model.isFullRecord.get()) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
                    modelIsFullRecordViewGONEViewVISIBLE = ((modelIsFullRecordGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mirrors the block above, for slot 1 and bit 0x2.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (model != null) {
                        // read model.isRingRecord
                        modelIsRingRecord = model.isRingRecord;
                    }
                    updateRegistration(1, modelIsRingRecord);


                    if (modelIsRingRecord != null) {
                        // read model.isRingRecord.get()
                        modelIsRingRecordGet = modelIsRingRecord.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(modelIsRingRecordGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read (model.isRingRecord.get()) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
                    modelIsRingRecordViewGONEViewVISIBLE = ((modelIsRingRecordGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Guarded by the same mask as the read, so the value set here always comes from a block
        // that actually ran. A null model or null field gives GONE.
        if ((dirtyFlags & 0xeL) != 0) {
            this.ringRecordText.setVisibility(modelIsRingRecordViewGONEViewVISIBLE);
        }
        // A null model or a false isFullRecord hides fullRecordText.
        if ((dirtyFlags & 0xdL) != 0) {
            this.fullRecordText.setVisibility(modelIsFullRecordViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isFullRecord
        flag 1 (0x2L): model.isRingRecord
        flag 2 (0x4L): model
        flag 3 (0x8L): null
        flag 4 (0x10L): model.isRingRecord.get() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 5 (0x20L): model.isRingRecord.get() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 6 (0x40L): model.isFullRecord.get() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 7 (0x80L): model.isFullRecord.get() ? android.view.View.VISIBLE : android.view.View.GONE
    flag mapping end*/
}
