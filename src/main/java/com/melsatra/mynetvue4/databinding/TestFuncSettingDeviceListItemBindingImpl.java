/*
 * Binds one test-list device row to an adapter and an index, plus the adapter's ObservableInt
 * selection field. Setters and the field listener OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits under the lock and refreshes only the affected
 * views: the text for index or adapter changes, and the check mark for any change. Slot 0 is
 * re-registered on every bind, so it follows whichever adapter is current. Clicks on the row root
 * go through mCallback1 to _internalCallbackOnClick.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;

/**
 * One selectable device row: the text comes from adapter.getDeviceInfoStr(index), the check mark shows
 * while adapter.mCurrentSelectNodeIndex equals index, and a click selects the row.
 */
public class TestFuncSettingDeviceListItemBindingImpl extends TestFuncSettingDeviceListItemBinding  implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings locates the three views by their binding tags only.
     */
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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public TestFuncSettingDeviceListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 is the text view and 2 is the check image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TestFuncSettingDeviceListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is adapter.mCurrentSelectNodeIndex.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used, which leaves the tags free for other use.
        this.deviceInfo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; until it runs the row shows nothing bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices, because 0x8 lies inside every mask executeBindings tests (0xf,
                // 0xe, 0x8). Overwriting the other pending bits loses nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a setter, a selection change or invalidateAll has not yet been applied
            // to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is index and 2 is adapter, the same ids the setters notify. A null value for id 12
        // throws while unboxing, and other ids return false.
        if (12 == variableId) {
            setIndex((int) variable);
        }
        else if (2 == variableId) {
            setAdapter((com.melsatra.mynetvue4.ui.tests.funcsetting.TestFuncSettingDeviceListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndex(int Index) {
        // Written before the bit is set, so the following pass sees the new index. 0x2 triggers
        // both the text (0xe) and the check mark (0xf).
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.melsatra.mynetvue4.ui.tests.funcsetting.TestFuncSettingDeviceListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x4 makes the next bind fetch the text from the new adapter and move slot 0 to its
            // selection field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, matching the field count of 1 given to the base constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeAdapterMCurrentSelectNodeIndex((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdapterMCurrentSelectNodeIndex(android.databinding.ObservableInt AdapterMCurrentSelectNodeIndex, int fieldId) {
        // ObservableInt value changes carry field id 0. Other ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 alone recomputes the check mark (mask 0xf) but skips the text reload
                    // (mask 0xe), so a moved selection does not refetch row text.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together under the lock means a change during this pass
        // leaves new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals give the whole pass one consistent adapter and index, even if a setter runs
        // meanwhile.
        int index = mIndex;
        com.melsatra.mynetvue4.ui.tests.funcsetting.TestFuncSettingDeviceListAdapter adapter = mAdapter;
        android.databinding.ObservableInt adapterMCurrentSelectNodeIndex = null;
        java.lang.String adapterGetDeviceInfoStrIndex = null;
        int mboundView2Visibility = 0;

        // adapter.mCurrentSelectNodeIndex, index, adapter or all
        if ((dirtyFlags & 0xfL) != 0) {

                if (adapter != null) {
                    // read adapter.mCurrentSelectNodeIndex
                    adapterMCurrentSelectNodeIndex = adapter.mCurrentSelectNodeIndex;
                }
                // Points slot 0 at the current adapter's selection field. With a null adapter it
                // unregisters, so an earlier adapter no longer rebinds this row.
                updateRegistration(0, adapterMCurrentSelectNodeIndex);

                // read adapter.mCurrentSelectNodeIndex.get() == index ? VISIBLE : INVISIBLE
                mboundView2Visibility = (adapterMCurrentSelectNodeIndex != null
                        && adapterMCurrentSelectNodeIndex.get() == index) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            // index, adapter or all
            if ((dirtyFlags & 0xeL) != 0) {

                    // A null adapter leaves the string null, so the text below is set to null and
                    // the row shows no text.
                    if (adapter != null) {
                        // read adapter.getDeviceInfoStr(index)
                        adapterGetDeviceInfoStrIndex = adapter.getDeviceInfoStr(index);
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // Skipped when only the selection changed (0x1), since the text depends on index and
            // adapter alone.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deviceInfo, adapterGetDeviceInfoStrIndex);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached once per full refresh; the listener object never changes.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: selection 5 with index 5 shows the image, while index 4 or a null adapter
            // sets INVISIBLE, which hides it but keeps its space.
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melsatra.mynetvue4.ui.tests.funcsetting.TestFuncSettingDeviceListAdapter adapter = mAdapter;
        // Read at click time, so a reused row passes its current index, not an earlier one.
        int index = mIndex;
        // a null adapter makes the click a no-op
        if ((adapter) != (null)) {
            adapter.setSelectedItem(index);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter.mCurrentSelectNodeIndex
        flag 1 (0x2L): index
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
