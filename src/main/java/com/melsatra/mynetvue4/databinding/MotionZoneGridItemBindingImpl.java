/*
 * Binds one grid cell to a shared map of checked states. executeBindings reads the map entry at
 * mIndex, sets the checkbox from it, and picks the label's text and colour from the same Boolean.
 * The inverse listener writes user toggles back into the map. Dirty bits connect the parts: 0x1
 * means the map was replaced or changed (setDataMap, onChangeDataMap), 0x2 means the index
 * changed, and 0x8 means a full invalidation. The setters and invalidateAll set these bits and
 * request a rebind, and executeBindings consumes them.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ObservableMap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import com.melsatra.mynetvue4.R;

public class MotionZoneGridItemBindingImpl extends MotionZoneGridItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * All bits start set so the first pass recomputes everything; the constructor's invalidateAll
     * replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener zoneBoxandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the checkbox state back into the data map at the current index
            boolean androidCheckedAttrSet = zoneBox.isChecked();
            java.lang.Integer mIndexDataMapInteger = mIndex;
            ObservableMap<java.lang.Integer, java.lang.Boolean> mDataMapJavaLangObjectNull = mDataMap;

            java.lang.Boolean inVarJavaLangObjectBoolean = (androidCheckedAttrSet);
            // Writing into the observed map reaches onFieldChange for slot 0, which marks 0x1, so
            // the label text and colour follow the new state on the next pass.
            setTo(mDataMapJavaLangObjectNull, mIndexDataMapInteger, inVarJavaLangObjectBoolean);
        }
    };

    public MotionZoneGridItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MotionZoneGridItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 is where updateRegistration keeps the observer on the data
        // map.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.zoneBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside the 0xb mask, so every value is recomputed, and it is also the
                // only bit that installs the checkbox listener.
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
        // Ids 12 and 6 match those sent by notifyPropertyChanged in setIndex and setDataMap; any
        // unknown id returns false so the caller can tell it was not handled.
        if (12 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (7 == variableId) {
            setEnable((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setDataMap((android.databinding.ObservableMap<java.lang.Integer, java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setEnable(boolean Enable) {
        this.mEnable = Enable;
    }
    @Override
    public void setDataMap(@Nullable android.databinding.ObservableMap<java.lang.Integer, java.lang.Boolean> DataMap) {
        // updateRegistration moves the slot-0 observer from the previous map to the new one, so
        // only changes in the current map mark this binding dirty.
        updateRegistration(0, DataMap);
        this.mDataMap = DataMap;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataMap((android.databinding.ObservableMap<java.lang.Integer, java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataMap(android.databinding.ObservableMap<java.lang.Integer, java.lang.Boolean> DataMap, int fieldId) {
        // Field id 0 is treated as a change to the map's contents; returning true tells the base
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
        // The fields are copied to locals so the whole pass works on one snapshot of index and
        // map.
        java.lang.Integer mIndex = this.mIndex;
        ObservableMap<java.lang.Integer, java.lang.Boolean> mDataMap = this.mDataMap;
        java.lang.Boolean mDataMapJavaLangObject = null;
        boolean androidCheckedBox = false;
        java.lang.String mboundView2AndroidStringMotionZonesOffMboundView2AndroidStringMotionZonesOn = null;
        int integerSafeUnboxMDataMapGetMIndex = 0;
        int mboundView2AndroidColorNvdarkgrayMboundView2AndroidColorWhiteMboundView2AndroidColorWhite1MboundView2AndroidColorWhite2 = 0;

        // 0xb is 0x1 | 0x2 | 0x8: recompute when the map, the index, or everything is dirty.
        if ((dirtyFlags & 0xbL) != 0) {



                // A null index leaves the key at 0, so entry 0 is read. For example, with index
                // null and map {0=true}, the box is checked.
                if (mIndex != null) {
                    // read safe unbox mIndex
                    integerSafeUnboxMDataMapGetMIndex = android.databinding.DynamicUtil.safeUnbox(mIndex);
                }
                if (mDataMap != null) {
                    // read mDataMap.get(Integer.valueOf(mIndex))
                    mDataMapJavaLangObject = mDataMap.get(java.lang.Integer.valueOf(integerSafeUnboxMDataMapGetMIndex));
                }


                // read android:checked = mDataMap.get(Integer.valueOf(mIndex))
                androidCheckedBox = android.databinding.DynamicUtil.safeUnbox(mDataMapJavaLangObject);
        // Bits 0x10 to 0x80 are set only in this local copy to record which branch was taken; they
        // never return to mDirtyFlags.
        if((dirtyFlags & 0xbL) != 0) {
            if(androidCheckedBox) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {


                    // Checked gives dark gray text and the motion-zones-on string; unchecked gives
                    // white text and the off string.
                    mboundView2AndroidColorNvdarkgrayMboundView2AndroidColorWhiteMboundView2AndroidColorWhite1MboundView2AndroidColorWhite2 = ((androidCheckedBox) ? (getColorFromResource(mboundView2, R.color.nvDarkGray)) : (getColorFromResource(mboundView2, R.color.white)));
                    mboundView2AndroidStringMotionZonesOffMboundView2AndroidStringMotionZonesOn = ((androidCheckedBox) ? (mboundView2.getResources().getString(R.string.devsettings_motion_zones_on)) : (mboundView2.getResources().getString(R.string.devsettings_motion_zones_off)));
        }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringMotionZonesOffMboundView2AndroidStringMotionZonesOn);
            this.mboundView2.setTextColor(mboundView2AndroidColorNvdarkgrayMboundView2AndroidColorWhiteMboundView2AndroidColorWhite1MboundView2AndroidColorWhite2);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.zoneBox, androidCheckedBox);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on full invalidation, so the listener is attached once per invalidateAll
            // rather than on every map or index change.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.zoneBox, (CompoundButton.OnCheckedChangeListener) null, (android.databinding.InverseBindingListener) zoneBoxandroidCheckedAttrChanged);
        }
    }
}
