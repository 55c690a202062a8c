/*
 * Concrete binding for item_event_detail_view that turns a click on the item image into a call on
 * the presenter. Pending work is tracked in the bitmask mDirtyFlags. Each setter stores its
 * variable, ORs in its bit and requests a rebind; executeBindings later takes and clears the mask
 * under the lock. The only work it does is to attach the single shared click listener when bit 0x4
 * is set. The click handler reads mPresenter and mEvent when the click happens, so values set
 * after binding are the ones the click sees.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.ui.history.event.EventListPresenterInterface;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent;

public class ItemEventDetailViewBindingImpl extends ItemEventDetailViewBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback48;

    public ItemEventDetailViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array from root; the private constructor reads index 0 as the
        // root LinearLayout and index 1 as the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemEventDetailViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
        );
        // Tags are cleared on both views once they have been located.
        this.item.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to root so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback48 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting mask with 0x4 alone, so the first executeBindings
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: pending presenter or event bits are dropped, and
                // executeBindings never reads them anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (24 == variableId) {
            setPresenter((EventListPresenterInterface) variable);
        }
        else if (8 == variableId) {
            setEvent((NVLocalDeviceAlarmEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable EventListPresenterInterface Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 marks the presenter; notifyPropertyChanged uses id 24, the same id
            // setVariable routes here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable NVLocalDeviceAlarmEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared together under the lock. A setter that runs meanwhile
            // sets its bit on the cleared mask and triggers another pass, so the change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.history.event.EventListPresenterInterface presenter = mPresenter;
        com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent event = mEvent;

        // Only bit 0x4 causes work. Changing the presenter or event alone leaves the view
        // untouched, because both are read at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.item.setOnClickListener(mCallback48);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.melsatra.mynetvue4.ui.history.event.EventListPresenterInterface presenter = mPresenter;
        // event
        com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent event = mEvent;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // With no presenter the click is ignored; a null event is passed on unchecked.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {





            presenter.onListItemClick(getRoot().getContext(), event);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever needs
        // a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
}
