/*
 * Binds one event cell. The constructor maps the root frame and the image view, builds a click
 * callback with source id 1 and invalidates. The first executeBindings pass installs that callback
 * on the root frame, while setPresenter and setEvent only store their values. On each click,
 * _internalCallbackOnClick reads both fields and calls the presenter with the root view's context
 * and the event. Nothing here is observable, so later variable changes never trigger a rebind.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;

/**
 * One cell of the event grid: a click on the cell hands its event to presenter.onListItemClick.
 */
public class EventListItemBindingImpl extends EventListItemBinding  implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the image view passed to the superclass; slot 0, the root frame, is found by
        // its binding tag.
        sViewsWithIds.put(R.id.item, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public EventListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EventListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x4 drives executeBindings; the presenter and event setters never set
                // their own flags.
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
        // Ids 24 and 8 are the presenter and event variables, and any other id is rejected with
        // false. A value of the wrong type fails the cast with ClassCastException.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.history.event.EventListPresenterInterface) variable);
        }
        else if (8 == variableId) {
            setEvent((com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.history.event.EventListPresenterInterface Presenter) {
        // The click callback reads the presenter when it fires, so no rebind is needed.
        this.mPresenter = Presenter;
    }
    @Override
    public void setEvent(@Nullable com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent Event) {
        // Like the presenter, the event is read only when a click fires, so storing it is enough.
        this.mEvent = Event;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melsatra.mynetvue4.ui.history.event.EventListPresenterInterface presenter = mPresenter;
        // The event may be null; it is passed to the presenter as is.
        com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent event = mEvent;

        // A click that arrives before setPresenter has been called is ignored.
        if ((presenter) != (null)) {
            // read presenter.onListItemClick(context, event)
            presenter.onListItemClick(getRoot().getContext(), event);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
}
