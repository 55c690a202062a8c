/*
 * Binds one bank-card row. The row shows a delete view and a selection icon whose visibility
 * depends on the adapter's edit-mode flag and selected index. Row clicks go to the adapter and
 * delete clicks go to the presenter. Each variable setter, and each change to the two observed
 * adapter fields, ORs a bit into mDirtyFlags and requests a rebind. executeBindings takes a
 * snapshot of the bits under the lock and recomputes only the visibilities whose inputs changed.
 * The constructor creates both click listeners before invalidateAll, whose 0x40 bit forces every
 * view update on the first pass, including attaching those listeners.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.pay.BankCardPayAdapter;
import com.melsatra.mynetvue4.ui.pay.BankCardPayPresenter;
import com.renviza.android.common.webapi.pojo.device.BankCardInfo;

public class BankCardPayListItemBindingImpl extends BankCardPayListItemBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // card_icon and card_number go to slots 3 and 4; slots 0 to 2 hold the root, the selection
        // icon and the delete view, for five slots in all.
        sViewsWithIds.put(R.id.card_icon, 3);
        sViewsWithIds.put(R.id.card_number, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView selectedIcon;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public BankCardPayListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BankCardPayListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields: adapter.mIsEditMode in slot 0 and
        // adapter.mCurrentSelectCardIndex in slot 1, matching the ids used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.deleteCb.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedIcon = (android.widget.ImageView) bindings[1];
        this.selectedIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in both the 0x61 and 0x6b masks, so a full invalidate recomputes both
                // visibilities and also attaches the listeners.
                mDirtyFlags = 0x40L;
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
        if (24 == variableId) {
            setPresenter((BankCardPayPresenter) variable);
        }
        else if (12 == variableId) {
            // The Integer cast unboxes into the int parameter of setIndex, so a null value here
            // throws NullPointerException.
            setIndex((Integer) variable);
        }
        else if (4 == variableId) {
            setCardInfo((BankCardInfo) variable);
        }
        else if (2 == variableId) {
            setAdapter((BankCardPayAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable BankCardPayPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The presenter is read only when delete is clicked, so its bit, 0x4, is in neither
            // visibility mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            // The index bit 0x8 is only in mask 0x6b, so a new index refreshes the selection icon
            // but not the delete view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setCardInfo(@Nullable BankCardInfo CardInfo) {
        this.mCardInfo = CardInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable BankCardPayAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The adapter bit 0x20 is in both masks, because a new adapter brings new edit-mode
            // and selection fields to read and watch.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdapterMIsEditMode((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeAdapterMCurrentSelectCardIndex((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdapterMIsEditMode(android.databinding.ObservableBoolean AdapterMIsEditMode, int fieldId) {
        // Only fieldId 0 sets the edit-mode bit 0x1 and returns true; any other field id reports
        // no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdapterMCurrentSelectCardIndex(android.databinding.ObservableInt AdapterMCurrentSelectCardIndex, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // index
        int index = mIndex;
        // adapter
        BankCardPayAdapter adapter = mAdapter;
        // field adapter.mCurrentSelectCardIndex
        ObservableInt adapterMCurrentSelectCardIndex = null;
        // isEditMode?View.GONE:(adapter.mCurrentSelectCardIndex==index?View.VISIBLE:View.INVISIBLE)
        int selectedIconVisibility = 0;
        // isEditMode?View.VISIBLE:View.GONE
        int deleteCbVisibility = 0;
        // adapter.mIsEditMode.get()
        boolean isEditMode = false;
        // adapter.mCurrentSelectCardIndex==index?View.VISIBLE:View.INVISIBLE
        int selectedVisibility = 0;

        // 0x6b covers edit mode, selected index, index, adapter and the full-invalidate bit, any
        // of which can change the selection icon.
        if ((dirtyFlags & 0x6bL) != 0) {
            // field adapter.mIsEditMode
            ObservableBoolean adapterMIsEditMode = null;
            if (adapter != null) {
                adapterMIsEditMode = adapter.mIsEditMode;
            }
            // Points observation slot 0 at the current adapter's edit-mode field, or at nothing
            // when the adapter or its field is null.
            updateRegistration(0, adapterMIsEditMode);
            if (adapterMIsEditMode != null) {
                // With no adapter or no field, isEditMode stays false and the row is laid out as
                // not editing.
                isEditMode = adapterMIsEditMode.get();
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (isEditMode) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6bL) != 0) {
                if (isEditMode) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        // 0x800 is set only when the row is not in edit mode, and it gates the
                        // read of the selected index below.
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                deleteCbVisibility = isEditMode ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {
            if (adapter != null) {
                adapterMCurrentSelectCardIndex = adapter.mCurrentSelectCardIndex;
            }
            updateRegistration(1, adapterMCurrentSelectCardIndex);
            // adapter.mCurrentSelectCardIndex==index
            boolean isSelected = (adapterMCurrentSelectCardIndex != null ? adapterMCurrentSelectCardIndex.get() : 0) == index;
            if ((dirtyFlags & 0x800L) != 0) {
                if (isSelected) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            selectedVisibility = isSelected ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x6bL) != 0) {
            // Edit mode hides the selection icon entirely. For example, edit mode on gives
            // deleteCb VISIBLE and selectedIcon GONE; edit mode off with selected index 2 and row
            // 2 gives deleteCb GONE and selectedIcon VISIBLE.
            selectedIconVisibility = isEditMode ? View.GONE : selectedVisibility;
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are attached only under the full-invalidate bit; later variable changes
            // leave them in place, and they read the current fields when clicked.
            this.deleteCb.setOnClickListener(mCallback4);
            this.rootLayout.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Views are updated only after every value is computed, so each view gets at most one
            // setVisibility call per pass.
            this.deleteCb.setVisibility(deleteCbVisibility);
        }
        if ((dirtyFlags & 0x6bL) != 0) {

            this.selectedIcon.setVisibility(selectedIconVisibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // adapter
                BankCardPayAdapter adapter = mAdapter;
                // index
                int index = mIndex;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {




                    // Passes this row's index; with a null adapter the click does nothing.
                    adapter.setSelectedItem(index);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                BankCardPayPresenter presenter = mPresenter;
                // cardInfo
                BankCardInfo cardInfo = mCardInfo;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // cardInfo is passed as stored and may be null; only a null presenter skips
                    // the call.
                    presenter.deleteCard(cardInfo);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter.mIsEditMode
        flag 1 (0x2L): adapter.mCurrentSelectCardIndex
        flag 2 (0x4L): presenter
        flag 3 (0x8L): index
        flag 4 (0x10L): cardInfo
        flag 5 (0x20L): adapter
        flag 6 (0x40L): null
        flag 7 (0x80L): adapter.mCurrentSelectCardIndex==index?View.VISIBLE:View.INVISIBLE (false)
        flag 8 (0x100L): adapter.mCurrentSelectCardIndex==index?View.VISIBLE:View.INVISIBLE (true)
        flag 9 (0x200L): isEditMode?View.VISIBLE:View.GONE (false)
        flag 10 (0x400L): isEditMode?View.VISIBLE:View.GONE (true)
        flag 11 (0x800L): isEditMode?View.GONE:selected visibility (false)
        flag 12 (0x1000L): isEditMode?View.GONE:selected visibility (true)
    flag mapping end*/
}
