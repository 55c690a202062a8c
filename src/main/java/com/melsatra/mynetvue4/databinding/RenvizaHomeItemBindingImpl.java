/*
 * Keeps one home-list row in step with a RenviZaHomeItem and forwards row clicks to a
 * HomeRenviZaPresenter. Setters and observable-field callbacks only OR bits into mDirtyFlags under
 * the object lock and request a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose bits are set. The item's three observable fields are registered
 * again on each pass, so their changes come back through onFieldChange as bits 0x1, 0x2 and 0x4.
 * Clicks on the root view reach _internalCallbackOnClick, which reads the presenter and item
 * current at click time.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.home.renviza.HomeRenviZaPresenter;
import com.melsatra.mynetvue4.ui.home.renviza.RenviZaHomeItem;

/**
 * Binds one RenviZaHomeItem to a home list row and receives the row's click back through
 * OnClickListener.Listener.
 */
public class RenvizaHomeItemBindingImpl extends RenvizaHomeItemBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by id rather than by binding tag. Their numbers, 7 and 8,
        // are their slots in the bindings array, which is why mapBindings is asked for 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_image, 7);
        sViewsWithIds.put(R.id.main_title_layout, 8);
    }
    // views
    @NonNull
    private final com.melsatra.mynetvue4.view.MaterialRelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback82;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20. Bits:
     * 0x1 new-motion count, 0x2 online state, 0x4 missed-ring count, 0x8 item, 0x10 presenter,
     * 0x20 full rebind.
     */
    private long mDirtyFlags = -1L;

    public RenvizaHomeItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RenvizaHomeItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching local field ids 0 to 2 used by
        // updateRegistration and onFieldChange. Each bindings index is the slot mapBindings gave
        // that view.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tag that mapBindings used to find each bound view; setRootTag then records
        // this binding on the root.
        this.deviceNameTv.setTag(null);
        this.fromFriend.setTag(null);
        this.mboundView0 = (com.melsatra.mynetvue4.view.MaterialRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.missRingText.setTag(null);
        this.newMotionText.setTag(null);
        this.offlineImage.setTag(null);
        this.ownerImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback82 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        // Schedules a first pass with bit 0x20, which satisfies every mask tested in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x20 alone already selects every view update.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or field change until the next executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 goes to setItem and 24 to setPresenter; any other id is refused by returning
        // false.
        if (19 == variableId) {
            setItem((com.melsatra.mynetvue4.ui.home.renviza.RenviZaHomeItem) variable);
        }
        else if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.home.renviza.HomeRenviZaPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.melsatra.mynetvue4.ui.home.renviza.RenviZaHomeItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x8 is in every mask in executeBindings, so a new item, null included, refreshes
            // all item-driven views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.home.renviza.HomeRenviZaPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x10 is in no mask of executeBindings. The presenter is read only when a click
            // arrives, so changing it updates no view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots: 0 new-motion count, 1 online state,
        // 2 missed-ring count. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeItemMNewMotionNum((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeItemIsOnline((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemMMissRingNum((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemMNewMotionNum(android.databinding.ObservableInt ItemMNewMotionNum, int fieldId) {
        // Only fieldId 0 marks the row dirty; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIsOnline(android.databinding.ObservableBoolean ItemIsOnline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemMMissRingNum(android.databinding.ObservableInt ItemMMissRingNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change arriving while views are updated sets
            // fresh bits and asks for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.home.renviza.RenviZaHomeItem Item = mItem;
        HomeRenviZaPresenter presenter = mPresenter;
        java.lang.String missRingTextString = null;
        int missRingTextVisibility = 0;
        int newMotionTextVisibility = 0;
        int ownerVisibility = 0;
        int offlineVisibility = 0;
        java.lang.String fromFriendString = null;
        java.lang.String newMotionTextString = null;
        java.lang.String deviceNameGetName = null;
        float deviceNameGetNameItemAlpha = 0f;

        // 0x2f is the union of the four masks below. Example: only the new-motion count changed
        // (0x1), so 0x29 matches while 0x28, 0x2a and 0x2c do not, and only newMotionText is
        // touched.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                android.databinding.ObservableInt itemMNewMotionNum = null;
                if (Item != null) {
                    // read item.mNewMotionNum
                    itemMNewMotionNum = Item.mNewMotionNum;
                }
                // Registering on each pass moves the listener to the current item's observable, or
                // drops it when item or field is null, so a replaced item stops driving this row.
                updateRegistration(0, itemMNewMotionNum);
                int itemMNewMotionNumGet = 0;
                if (itemMNewMotionNum != null) {
                    itemMNewMotionNumGet = itemMNewMotionNum.get();
                }
                // A null item or field formats a count of 0 into this string.
                newMotionTextString = newMotionText.getResources().getString(R.string.new_motion_number, itemMNewMotionNumGet);
                boolean itemShowMotionTip = false;
                if (Item != null) {
                    // read item.showMotionTip(item.mNewMotionNum.get())
                    itemShowMotionTip = Item.showMotionTip(itemMNewMotionNumGet);
                }
                if ((dirtyFlags & 0x29L) != 0) {
                    if(itemShowMotionTip) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Visible only when the item reports the tip for this count; a null item gives
                // false and GONE.
                newMotionTextVisibility = ((itemShowMotionTip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x28L) != 0) {
                boolean itemMIsOwner = false;
                com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode itemMNode = null;
                if (Item != null) {
                    // read item.name
                    deviceNameGetName = Item.getName();
                    // read item.mIsMyDevice
                    itemMIsOwner = Item.mIsMyDevice;
                    // read item.alpha
                    deviceNameGetNameItemAlpha = Item.getAlpha();
                    // read item.mNode
                    itemMNode = Item.mNode;
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    if(itemMIsOwner) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // Inverted: fromFriend and ownerImage are hidden when mIsMyDevice is true and
                // shown otherwise, including for a null item.
                ownerVisibility = ((itemMIsOwner) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                java.lang.String itemMNodeOwnerName = null;
                if (itemMNode != null) {
                    // read item.mNode.ownerName
                    itemMNodeOwnerName = itemMNode.ownerName;
                }
                // The owner name stays null when the item or its node is null and is formatted as
                // it is.
                fromFriendString = fromFriend.getResources().getString(R.string.from_friend, itemMNodeOwnerName);
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                android.databinding.ObservableBoolean ItemIsOnline = null;
                if (Item != null) {
                    // read item.isOnline
                    ItemIsOnline = Item.isOnline;
                }
                updateRegistration(1, ItemIsOnline);
                boolean isOnlineGet = false;
                if (ItemIsOnline != null) {
                    isOnlineGet = ItemIsOnline.get();
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    if(isOnlineGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // The offline image shows whenever the online flag reads false, which includes a
                // null item or null field.
                offlineVisibility = ((isOnlineGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                android.databinding.ObservableInt itemMMissRingNum = null;
                if (Item != null) {
                    // read item.mMissRingNum
                    itemMMissRingNum = Item.mMissRingNum;
                }
                updateRegistration(2, itemMMissRingNum);
                int itemMMissRingNumGet = 0;
                if (itemMMissRingNum != null) {
                    itemMMissRingNumGet = itemMMissRingNum.get();
                }
                boolean itemShowMissRing = false;
                if (Item != null) {
                    // read item.showMissRing(item.mMissRingNum.get())
                    itemShowMissRing = Item.showMissRing(itemMMissRingNumGet);
                }
                if ((dirtyFlags & 0x2cL) != 0) {
                    if(itemShowMissRing) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // Same pattern as the motion count: a null item or field formats 0, and visibility
                // follows showMissRing.
                missRingTextString = missRingText.getResources().getString(R.string.missed_ring_number, itemMMissRingNumGet);
                missRingTextVisibility = ((itemShowMissRing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        if ((dirtyFlags & 0x28L) != 0) {
            // View.setAlpha exists only from API 11, so older builds keep default opacity. With a
            // null item the alpha stays 0f and these six views become fully transparent.
            if (getBuildSdkInt() >= 11) {
                this.deviceNameTv.setAlpha(deviceNameGetNameItemAlpha);
                this.fromFriend.setAlpha(deviceNameGetNameItemAlpha);
                this.missRingText.setAlpha(deviceNameGetNameItemAlpha);
                this.newMotionText.setAlpha(deviceNameGetNameItemAlpha);
                this.offlineImage.setAlpha(deviceNameGetNameItemAlpha);
                this.ownerImage.setAlpha(deviceNameGetNameItemAlpha);
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameTv, deviceNameGetName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fromFriend, fromFriendString);
            this.fromFriend.setVisibility(ownerVisibility);
            this.ownerImage.setVisibility(ownerVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener never changes, so it is attached only on a full rebind.
            this.mboundView0.setOnClickListener(mCallback82);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.missRingText, missRingTextString);
            this.missRingText.setVisibility(missRingTextVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.newMotionText, newMotionTextString);
            this.newMotionText.setVisibility(newMotionTextVisibility);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.offlineImage.setVisibility(offlineVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the latest presenter and item even if no rebind has run since they were set. With
        // no presenter the click is dropped, while a null item is still passed on.
        HomeRenviZaPresenter presenter = mPresenter;
        RenviZaHomeItem item = mItem;

        if (presenter != null) {
            presenter.onListItemClick(item);
        }
    }
}
