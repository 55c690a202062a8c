/*
 * Fills one motion item's views from a RenvizaMotionGeneralItem and sends clicks on the root
 * RelativeLayout to the presenter. Setters and invalidateAll record changes as bits in mDirtyFlags
 * and request a rebind; executeBindings later takes and clears those bits under the object's lock
 * and refreshes only what they cover. Bit 0x1 marks a new item, 0x2 a new presenter and 0x4 a full
 * refresh; the texts depend on 0x1 or 0x4, the click listener only on 0x4. The presenter is read
 * only at click time, so changing it needs no view update.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;

public class RenvizaMotionItemBindingImpl extends RenvizaMotionItemBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two image views' ids to slots 4 and 5 of the bindings array, so mapBindings can
        // place them by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_border, 4);
        sViewsWithIds.put(R.id.item_image, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RenvizaMotionItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 views: slot 0 is the root, 1 to 3 the bound TextViews, 4
        // and 5 the ImageViews found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RenvizaMotionItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not field order: bindings[1] is eventTime and bindings[2] is deviceName.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.deviceName.setTag(null);
        this.deviceOwnType.setTag(null);
        this.eventTime.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // One listener with source id 1; its clicks arrive in _internalCallbackOnClick.
        mCallback63 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, which loses nothing: a pending 0x1 is covered
                // because the 0x5 mask includes 0x4, and 0x2 drives no view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 and 24 are the ids setItem and setPresenter pass to notifyPropertyChanged; any other
        // id is ignored and false is returned.
        if (19 == variableId) {
            setItem((com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionGeneralItem) variable);
        }
        else if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.menu.motion.RenvizaMotionPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: from a clean state setItem makes mDirtyFlags 0x1, so the next executeBindings
     * refreshes the three texts (0x1 & 0x5 is nonzero) but leaves the listener alone (0x1 & 0x4 is
     * 0).
     */
    public void setItem(@Nullable com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionGeneralItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.menu.motion.RenvizaMotionPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags together under the lock means a change made while
        // bindings run sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemMotionEventTime = null;
        com.melsatra.mynetvue4.ui.menu.motion.RenvizaMotionPresenter presenter = mPresenter;
        com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionGeneralItem item = mItem;
        com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionEvent itemMotionEvent = null;
        java.lang.String itemMotionEventDeviceName = null;
        boolean itemDeviceNameNull = false;
        boolean itemMotionEventIsMyDevice = false;
        java.lang.String itemMotionEventSerialNumber = null;
        java.lang.String itemDeviceNameInt0Deviceint0 = null;

        // With a null item or null motionEvent the locals keep their defaults, so the texts become
        // null and deviceOwnType shows the shared string.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.motionEvent
                    itemMotionEvent = item.getMotionEvent();
                }


                if (itemMotionEvent != null) {
                    // read item.motionEvent.time
                    itemMotionEventTime = itemMotionEvent.mTime;
                    // read item.motionEvent.isMyDevice
                    itemMotionEventIsMyDevice = itemMotionEvent.mIsMyDevice;
                    // read item.motionEvent.deviceName
                    itemMotionEventDeviceName = itemMotionEvent.mDeviceName;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemMotionEventIsMyDevice) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read itemMotionEvent.isMyDevice ? @string/own : @string/shared
                itemDeviceNameInt0Deviceint0 = ((itemMotionEventIsMyDevice) ? (deviceOwnType.getResources().getString(R.string.own)) : (deviceOwnType.getResources().getString(R.string.shared)));


                // read itemMotionEvent.deviceName == null
                itemDeviceNameNull = (itemMotionEventDeviceName) == (null);
            // 0x10 marks that the serial number is needed; it is set only when deviceName is null.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDeviceNameNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // Example: an event with a null deviceName sets 0x10, so its serial number is read here
        // and shown in deviceName instead.
        if ((dirtyFlags & 0x10L) != 0) {

                if (itemMotionEvent != null) {
                    // read item.motionEvent.serialNumber
                    itemMotionEventSerialNumber = itemMotionEvent.mSerialNumber;
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

                // read itemMotionEvent.deviceName == null ? itemMotionEvent.serialNumber : itemMotionEvent.deviceName
                itemMotionEventDeviceName = ((itemDeviceNameNull) ? (itemMotionEventSerialNumber) : (itemMotionEventDeviceName));
        }
        // Runs for a new item or a full refresh; a presenter-only change (0x2) skips it.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, itemMotionEventDeviceName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deviceOwnType, itemDeviceNameInt0Deviceint0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.eventTime, itemMotionEventTime);
        }
        // The listener is set only on a full refresh, since mCallback63 never changes after
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback63);
        }
    }
    /**
     * Uses the presenter and item current at click time; with no presenter the click does nothing,
     * while a null item is still passed on.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        com.melsatra.mynetvue4.ui.menu.motion.RenvizaMotionPresenter presenter = mPresenter;
        // item
        com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionGeneralItem item = mItem;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.onItemClick(getRoot().getContext(), item);
        }
    }
}
