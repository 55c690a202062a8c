/*
 * Implements the row binding by keeping dirty bits for its variables and applying them in
 * executeBindings. The presenter is bit 0x1, the index 0x2 and the adapter 0x4, and 0x8 marks a
 * full refresh. The row text is the adapter's item at the index. One click callback forwards a tap
 * on the button to the presenter's selectMessage with that same text and index. Setters and
 * invalidateAll only set flags and request a rebind, and the view changes when executeBindings
 * runs.
 */
package com.melsatra.mynetvue4.ui.player;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.melsatra.mynetvue4.generated.callback.OnClickListener;
import com.melsatra.mynetvue4.view.NVStateButton;

public class ItemSelectMessageOnHangUpBindingImpl extends ItemSelectMessageOnHangUpBinding implements OnClickListener.Listener
{
    @Nullable
    private final View.OnClickListener clickCallback;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Every access is inside synchronized (this), since setters and executeBindings read and clear
     * it.
     */
    private long mDirtyFlags;

    public ItemSelectMessageOnHangUpBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View root) {
        // Maps two views from the root: slot 0 is the LinearLayout root and slot 1 is the text
        // button.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 2, ItemSelectMessageOnHangUpBindingImpl.includes, ItemSelectMessageOnHangUpBindingImpl.viewsWithIds));
    }
    private ItemSelectMessageOnHangUpBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (NVStateButton)bindings[1]);
        this.mDirtyFlags = -1L;
        (this.rootLayout = (LinearLayout)bindings[0]).setTag((Object)null);
        this.txtName.setTag((Object)null);
        this.setRootTag(root);
        // The 1 is the source id passed back to _internalCallbackOnClick.
        this.clickCallback = new OnClickListener(this, 1);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing. Bit 0x8 alone is enough, because executeBindings treats
            // it as covering both the text and the click listener.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (24 == variableId) {
            this.setPresenter((HangUpFeedbackPresenter)variable);
        }
        else if (12 == variableId) {
            this.setIndex((Integer)variable);
        }
        else if (2 == variableId) {
            this.setAdapter((HangUpFeedbackAdapter)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setPresenter(@Nullable final HangUpFeedbackPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }
    
    @Override
    public void setIndex(final int Index) {
        this.mIndex = Index;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }
    
    @Override
    public void setAdapter(@Nullable final HangUpFeedbackAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        String adapterItemIndex = null;
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final HangUpFeedbackPresenter presenter = this.mPresenter;
        final int index = this.mIndex;
        final HangUpFeedbackAdapter adapter = this.mAdapter;
        // Mask 0xE covers index, adapter and full refresh, so a presenter change alone (0x1)
        // leaves the text untouched. Suppose construction, setPresenter, setIndex and setAdapter
        // all land before one run: the flags are 0x8|0x1|0x2|0x4 = 0xF, so both the text and the
        // listener are set. A later rebind at a new position gives 0x2|0x4 = 0x6, which updates
        // the text only.
        if ((dirtyFlags & 0xEL) != 0x0L && adapter != null) {
            // With a null adapter the text is set to null.
            adapterItemIndex = adapter.getItem(index);
        }
        if ((dirtyFlags & 0xEL) != 0x0L) {
            TextViewBindingAdapter.setText(this.txtName, (CharSequence)adapterItemIndex);
        }
        if ((dirtyFlags & 0x8L) != 0x0L) {
            // Set only on a full refresh. The callback reads the current presenter, adapter and
            // index when tapped, so it needs no reset when they change.
            this.txtName.setOnClickListener(this.clickCallback);
        }
    }
    
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        final HangUpFeedbackPresenter mPresenter = this.mPresenter;
        final HangUpFeedbackAdapter mAdapter = this.mAdapter;
        final int mIndex = this.mIndex;
        final boolean mPresenterJavaLangObjectNull = mPresenter != null;
        boolean mAdapterJavaLangObjectNull = false;
        // Nothing is called unless both presenter and adapter are set. The text passed on can
        // still be null when the index is out of range.
        if (mPresenterJavaLangObjectNull) {
            mAdapterJavaLangObjectNull = (mAdapter != null);
        }
        if (mAdapterJavaLangObjectNull) {
            mPresenter.selectMessage(mAdapter.getItem(mIndex), mIndex);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With a local field count of 0, no observable fields are tracked, so there is nothing to
        // react to.
        return false;
    }
}
