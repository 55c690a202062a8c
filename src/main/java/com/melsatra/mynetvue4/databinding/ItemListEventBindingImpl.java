/*
 * Concrete binding for item_list_event. It renders a HistoryItem as "date time" text with an icon
 * and forwards a click on the whole row to the presenter. Setters store a variable, OR a bit into
 * mDirtyFlags and request a rebind. executeBindings takes and clears the mask, then derives the
 * text and picks a drawable: motion items get motion_white, and all others get ring_answer_white
 * or ring_hangup_white by the doorbell event's isAnswered. At click time the current presenter,
 * item and position are read fresh and passed to onListItemClick.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.HistoryItem;
import com.melsatra.mynetvue4.ui.home.vuebell.HomePresenter;

public class ItemListEventBindingImpl extends ItemListEventBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The LoadImage is found through its id and stored at index 2 of the bindings array. Index
        // 0 is the root and index 1 is dateTime.
        sViewsWithIds.put(R.id.item_image_id, 2);
    }
    // views
    @NonNull
    private final com.melsatra.mynetvue4.view.MaterialRelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback85;

    public ItemListEventBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array that the private constructor indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListEventBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.melsatra.mynetvue4.view.loadImage.LoadImage) bindings[2]
        );
        // Tags are cleared only on dateTime and the root; itemImageId, found by id, is left as it
        // is.
        this.dateTime.setTag(null);
        this.mboundView0 = (com.melsatra.mynetvue4.view.MaterialRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback85 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the all-views bit 0x8, dropping any pending variable bits. The item
                // branch still runs because its mask 0x9 includes 0x8.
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
        // Ids 19, 24 and 23 match the ids each setter passes to notifyPropertyChanged; any other
        // id returns false.
        if (19 == variableId) {
            setItem((HistoryItem) variable);
        }
        else if (24 == variableId) {
            setPresenter((HomePresenter) variable);
        }
        else if (23 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable HistoryItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable HomePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x4 is set, but no branch of executeBindings tests it. The position only matters
            // at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked step means a setter that runs during the bind
            // starts a fresh mask and another pass.
            mDirtyFlags = 0;
        }
        java.lang.String stringValue = null;
        com.melsatra.mynetvue4.ui.history.HistoryItem item = mItem;
        com.melsatra.mynetvue4.ui.history.pojo.HistoryItemType itemType = null;
        boolean isMotionItem = false;
        com.melsatra.mynetvue4.ui.home.vuebell.HomePresenter presenter = mPresenter;
        android.graphics.drawable.Drawable itemDrawable = null;
        java.lang.Integer position = mPosition;
        java.lang.String itemTime = null;
        com.renviza.android.common.localweb.pojo.device.NVLocalDoorbellEvent doorbellEvent = null;
        java.lang.String itemDate = null;
        java.lang.String stringValueStringItemTime = null;
        boolean doorBellEventIsAnswered = false;

        // 0x9 is item (0x1) or all-views (0x8). A change to presenter or position alone skips the
        // text and icon work.
        if ((dirtyFlags & 0x9L) != 0) {


            if (item != null) {
                // read item.mDate
                itemDate = item.mDate;
                // read item.mTime
                itemTime = item.mTime;
                // read item.mType
                itemType = item.mType;
            }


            // With item null, all three fields stay null and the concatenation gives "null null".
            // For mDate "D" and mTime "T" the text is "D T".
            stringValue = itemDate + " ";

            // Reference comparison on the enum constant; a null type is treated as not MOTIONS.
            isMotionItem = (itemType) == (com.melsatra.mynetvue4.ui.history.pojo.HistoryItemType.MOTIONS);
            // Records the branch in local bits: 0x20 for motion and 0x10 otherwise. Only 0x10 is
            // tested afterwards.
            if ((dirtyFlags & 0x9L) != 0) {
                if(isMotionItem) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            stringValueStringItemTime = stringValue + itemTime;
        }
        // Reached for every non-motion item, and for a null item too. A missing item or doorbell
        // event leaves isAnswered false, which selects the hang-up icon.
        if ((dirtyFlags & 0x10L) != 0) {





            if (item != null) {
                // read item.getDoorBellEvent()
                doorbellEvent = item.getDoorBellEvent();
            }


            if (doorbellEvent != null) {
                // read item.getDoorBellEvent().isAnswered
                doorBellEventIsAnswered = doorbellEvent.isAnswered;
            }
            if ((dirtyFlags & 0x10L) != 0) {
                if(doorBellEventIsAnswered) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // Drawables are loaded through dateTime's resources.
                if (doorBellEventIsAnswered) {
                    // is answered
                    itemDrawable = getDrawableFromResource(this.dateTime, R.drawable.ring_answer_white);
                }
                else {
                    // is not answered
                    itemDrawable = getDrawableFromResource(this.dateTime, R.drawable.ring_hangup_white);
                }
        }
        // For a motion item the 0x10 block was skipped, so this is the only place that assigns its
        // drawable.
        if ((dirtyFlags & 0x9L) != 0) {
            if (isMotionItem) {
                // is motion
                itemDrawable = getDrawableFromResource(this.dateTime, R.drawable.motion_white);
            }
        }
        else {
            itemDrawable = null;
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // The icon is set before the text, and both are applied only when the item or
            // all-views bit was dirty.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.dateTime, itemDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateTime, stringValueStringItemTime);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener goes on the root layout, so a tap anywhere on the row fires it, not
            // only on the image.
            this.mboundView0.setOnClickListener(mCallback85);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.melsatra.mynetvue4.ui.home.vuebell.HomePresenter presenter = mPresenter;
        // item
        com.melsatra.mynetvue4.ui.history.HistoryItem item = mItem;
        // position
        java.lang.Integer position = mPosition;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // With no presenter the click does nothing; item and position may be null and are passed
        // through unchecked.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {





            presenter.onListItemClick(getRoot().getContext(), item, position);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): presenter
        flag 2 (0x4L): position
        flag 3 (0x8L): null
        flag 4 (0x10L): item type is not MOTIONS
        flag 5 (0x20L): item type is MOTIONS
        flag 6 (0x40L): doorbell event not answered
        flag 7 (0x80L): doorbell event answered
    flag mapping end*/
}
