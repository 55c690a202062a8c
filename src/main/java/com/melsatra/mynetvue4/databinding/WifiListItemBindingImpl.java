/*
 * Binds one row of a Wi-Fi list to its views: the SSID goes into a text view, a marker image is
 * shown only when the adapter's observable selected index equals this row's index, and a click on
 * the row root passes the row index to the presenter. Each setter stores its variable, sets a
 * dirty bit under the object lock and requests a rebind. executeBindings later takes and clears
 * all bits at once and updates only the views whose bits are set. A change to the adapter's
 * selected index comes back through onFieldChange as bit 0x1.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;

public class WifiListItemBindingImpl extends WifiListItemBinding  implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only signal_level gets an id-based slot, index 3, which is handed to the base class as a
        // plain ImageView and has no bound expression here.
        sViewsWithIds.put(R.id.signal_level, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback29;

    public WifiListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-element array: slots 0 to 2 are the tagged bound views and slot 3
        // is signal_level.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WifiListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observer slots; slot 0 is the only one, and it tracks the
        // adapter's selected index.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x20 is in every mask executeBindings tests (0x39,
                // 0x20, 0x22), so this one bit forces every view update.
                mDirtyFlags = 0x20L;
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
        // Each id is the same one the matching setter passes to notifyPropertyChanged. An unknown
        // id returns false and changes nothing.
        if (26 == variableId) {
            setSsid((String) variable);
        }
        else if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListPresenter) variable);
        }
        else if (12 == variableId) {
            setIndex((Integer) variable);
        }
        else if (2 == variableId) {
            setAdapter((com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSsid(@Nullable String Ssid) {
        this.mSsid = Ssid;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x22, so a new SSID updates just the text view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 is in none of executeBindings' masks, so a new presenter updates no view.
            // The click handler reads mPresenter when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            // Bit 0x8 is in mask 0x39, so a new index re-evaluates whether this row is the
            // selected one.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdapterMCurrentSelectedIndex((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdapterMCurrentSelectedIndex(android.databinding.ObservableInt AdapterMCurrentSelectedIndex, int fieldId) {
        // fieldId 0 is the whole-value change of the ObservableInt. Other ids return false, and
        // the base class then requests no rebind.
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
        boolean adapterCurrentIsSelected = false;
        com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListPresenter presenter = mPresenter;
        int adapterMCurrentSelectedIndexGet = 0;
        int index = 0;
        java.lang.Integer index_ = mIndex;
        android.databinding.ObservableInt adapterMCurrentSelectedIndex = null;
        java.lang.String ssid = mSsid;
        com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListAdapter adapter = mAdapter;

        // Mask 0x39 is 0x1, 0x8, 0x10 and 0x20. Example: selected index 2 with row index 2 makes
        // the marker VISIBLE, and row index 5 makes it INVISIBLE. A null index unboxes to 0, and a
        // null adapter gives a selected value of 0, so either case marks row 0 as selected.
        if ((dirtyFlags & 0x39L) != 0) {



                    // read DynamicUtil.safeUnbox(index)
                    index = DynamicUtil.safeUnbox(index_);
                if (adapter != null) {
                    // read adapter.mCurrentSelectedIndex
                    adapterMCurrentSelectedIndex = adapter.mCurrentSelectedIndex;
                }
                // This must run before get() so that slot 0 follows the current adapter's
                // ObservableInt. Later set() calls then reach onFieldChange, and a null value
                // drops the old registration.
                updateRegistration(0, adapterMCurrentSelectedIndex);


                // read adapter.mCurrentSelectedIndex.get()
                adapterMCurrentSelectedIndexGet = (adapterMCurrentSelectedIndex != null) ? adapterMCurrentSelectedIndex.get() : 0;


                // read (adapter.mCurrentSelectedIndex.get()) == (index)
                adapterCurrentIsSelected = (adapterMCurrentSelectedIndexGet) == (index);
            if((dirtyFlags & 0x39L) != 0) {
                if(adapterCurrentIsSelected) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // mCallback29 never changes, so it is attached only when bit 0x20 is set.
            this.mboundView0.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // INVISIBLE rather than GONE keeps the image's space in the row layout.
            this.mboundView1.setVisibility((adapterCurrentIsSelected) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ssid);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListPresenter presenter = mPresenter;
        // index
        java.lang.Integer index = mIndex;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Fields are copied to locals first, so a presenter set to null on another thread cannot
        // be dereferenced between this check and the call. Without a presenter, the click is
        // ignored.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            // index can still be null here; it is passed through unboxed.
            presenter.onItemClick(index);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter.mCurrentSelectedIndex
        flag 1 (0x2L): ssid
        flag 2 (0x4L): presenter
        flag 3 (0x8L): index
        flag 4 (0x10L): adapter
        flag 5 (0x20L): null
        flag 6 (0x40L): adapter.mCurrentSelectedIndex.get() != index
        flag 7 (0x80L): adapter.mCurrentSelectedIndex.get() == index
    flag mapping end*/
}
