/*
 * Binds one history list row. It turns a HistoryItem into texts, a background drawable and
 * visibilities for the row's views, and sends clicks and long clicks on three views to a
 * presenter. setItem, setPresenter and invalidateAll only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates just the
 * views those bits cover. Click handling reads mPresenter and mItem at the moment the event fires,
 * so a new presenter needs no view update.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * The two Listener interfaces are met by _internalCallbackOnClick and _internalCallbackOnLongClick
 * below; the listener wrappers built in the constructor receive this instance.
 */
public class HistoryItemBindingImpl extends HistoryItemBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener, com.melsatra.mynetvue4.generated.callback.OnLongClickListener.Listener {

    /**
     * Both are null, so mapBindings has no included layouts and no id-only views to place; every
     * view it returns carries a binding.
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
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 5 of the bindings array: the text that shows item.visitorName. It is shown or hidden
     * together with userHead.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback62;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback57;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    /**
     * mapBindings is told the layout has 8 bound views. It returns them in an array indexed by
     * binding slot, which the private constructor unpacks.
     */
    public HistoryItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Array slots: 0 is the root RelativeLayout, 1 styleTv, 2 dateTime, 3 frameBgFl, 4 userHead, 5
     * the visitor-name text, 6 eventTv and 7 eventImage. If a view's type in the layout changes,
     * its cast throws ClassCastException.
     */
    private HistoryItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable objects are tracked, which fits
        // onFieldChange returning false every time.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.melsatra.mynetvue4.view.MaterialRelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.melsatra.mynetvue4.view.CircleImageView) bindings[4]
            );
        // Resets each bound view's tag to null once mapBindings has returned the views, so the tag
        // is free for other code.
        this.dateTime.setTag(null);
        this.eventImage.setTag(null);
        this.eventTv.setTag(null);
        this.frameBgFl.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.styleTv.setTag(null);
        this.userHead.setTag(null);
        // Records this binding on the root view, where DataBindingUtil looks a binding up again
        // from a view.
        setRootTag(root);
        // listeners
        mCallback59 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 3);
        // Each wrapper carries a source id. Clicks use 3, 2 and 5 and long clicks use 6, 1 and 4,
        // matching the cases in the two callback methods below, so changing an id here means
        // changing its case there.
        mCallback62 = new com.melsatra.mynetvue4.generated.callback.OnLongClickListener(this, 6);
        mCallback57 = new com.melsatra.mynetvue4.generated.callback.OnLongClickListener(this, 1);
        mCallback60 = new com.melsatra.mynetvue4.generated.callback.OnLongClickListener(this, 4);
        mCallback58 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 2);
        mCallback61 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 5);
        // This comes last so that the first pass sees every view and listener field already set.
        // Its bit 0x4 both binds the item-driven views and attaches all six listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 alone rather than OR-ing it in. executeBindings tests 0x5 for
     * the item views, so this one bit still refreshes them along with the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is waiting for executeBindings. The read takes the same lock the
     * setters write under.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 19 selects item and 24 selects presenter. Any other id changes nothing and
     * returns false, telling the caller the variable was not taken. A wrongly typed object for a
     * known id throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setItem((com.melsatra.mynetvue4.ui.history.HistoryItem) variable);
        }
        else if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.history.HistoryPresenterInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item, sets bit 0x1 under the lock, notifies listeners of property 19 and
     * schedules a rebind. Several calls before the pass merge into one update that uses the last
     * item.
     */
    public void setItem(@Nullable com.melsatra.mynetvue4.ui.history.HistoryItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Bit 0x2 has no view work in executeBindings. The new presenter is used at the next click,
     * which reads mPresenter directly.
     */
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.history.HistoryPresenterInterface Presenter) {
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

    /**
     * Copies and clears the flags inside the lock, so a setter called during this pass sets fresh
     * bits for the next pass instead of having them wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewVISIBLEViewPresenterNeedHeartBeat8 = 0;
        boolean booleanTrueViewPresenterNeedHeartBeat = false;
        android.graphics.drawable.Drawable eventViewDrawable = null;
        int viewVISIBLEViewPresenterNeedHeartBeat = 0;
        int visitorHeadVisibility = 0;
        java.lang.String eventViewText = null;
        java.lang.String stringFormatTextViewDateTimeTextD = null;
        java.lang.String itemMDateItemMTime = null;
        java.lang.String itemVisitorName = null;
        java.lang.String eventTypeToEventText = null;
        java.lang.String styleTvTextEventTypeToText = null;
        // The item is read once into a local, so every value in this pass comes from the same
        // object even if setItem runs meanwhile.
        com.melsatra.mynetvue4.ui.history.HistoryItem item = mItem;
        boolean presenterIsAttached = false;
        com.melsatra.mynetvue4.ui.history.HistoryPresenterInterface presenter = mPresenter;

        // Bits 0x5 mean the item changed or everything was invalidated. With a null item every
        // value keeps its default: null texts, a null drawable, and the visibilities that false
        // gives.
        if ((dirtyFlags & 0x5L) != 0) {



                // presenterIsAttached takes item.showDefaultImage(),
                // booleanTrueViewPresenterNeedHeartBeat takes item.showVistorHeadInfo(), and
                // styleTvTextEventTypeToText takes item.mTime. The string and drawable getters
                // receive the root view's Context.
                if (item != null) {
                    // read item.showDefaultImage()
                    presenterIsAttached = item.showDefaultImage();
                    // read item.mDate
                    itemMDateItemMTime = item.mDate;
                    // read item.visitorName
                    itemVisitorName = item.visitorName;
                    // read item.getEventTypeString(getRoot().getContext())
                    eventTypeToEventText = item.getEventTypeString(getRoot().getContext());
                    // read item.showVistorHeadInfo()
                    booleanTrueViewPresenterNeedHeartBeat = item.showVistorHeadInfo();
                    // read item.mTime
                    styleTvTextEventTypeToText = item.mTime;
                    // read item.getEventMessageTypeString(getRoot().getContext())
                    eventViewText = item.getEventMessageTypeString(getRoot().getContext());
                    // read item.getEventDrawable(getRoot().getContext())
                    eventViewDrawable = item.getEventDrawable(getRoot().getContext());
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(presenterIsAttached) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(booleanTrueViewPresenterNeedHeartBeat) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read presenterIsAttached ? View.GONE : View.VISIBLE
                viewVISIBLEViewPresenterNeedHeartBeat8 = ((presenterIsAttached) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read presenterIsAttached ? View.VISIBLE : View.GONE
                viewVISIBLEViewPresenterNeedHeartBeat = ((presenterIsAttached) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (itemMDate) + (" ")
                stringFormatTextViewDateTimeTextD = ((itemMDateItemMTime) + (" "));
                // read booleanTrueViewPresenterNeedHeartBeat ? View.VISIBLE : View.GONE
                visitorHeadVisibility = ((booleanTrueViewPresenterNeedHeartBeat) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ((itemMDate) + (" ")) + (itemMTime)
                stringFormatTextViewDateTimeTextD = stringFormatTextViewDateTimeTextD + styleTvTextEventTypeToText;
        }

        // Worked case: showDefaultImage() true and showVistorHeadInfo() false give eventImage
        // VISIBLE, eventTv GONE, and both userHead and the visitor name GONE. The date text is
        // mDate, a space, then mTime, so "A" and "B" give "A B". With a null item both parts are
        // null and string concatenation yields "null null".
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateTime, stringFormatTextViewDateTimeTextD);
            this.eventImage.setVisibility(viewVISIBLEViewPresenterNeedHeartBeat);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.eventTv, eventViewText);
            this.eventTv.setVisibility(viewVISIBLEViewPresenterNeedHeartBeat8);
            // The row root's background comes from item.getEventDrawable, and styleTv shows
            // getEventTypeString rather than the time.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, eventViewDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemVisitorName);
            this.mboundView5.setVisibility(visitorHeadVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.styleTv, eventTypeToEventText);
            this.userHead.setVisibility(visitorHeadVisibility);
        }
        // Only invalidateAll sets 0x4, so the listeners are attached on a full invalidation and
        // not on every item change. They stay valid anyway because they read the current presenter
        // and item when fired.
        if ((dirtyFlags & 0x4L) != 0) {

            this.eventImage.setOnClickListener(mCallback61);
            this.eventImage.setOnLongClickListener(mCallback62);
            this.eventTv.setOnClickListener(mCallback59);
            this.eventTv.setOnLongClickListener(mCallback60);
            this.frameBgFl.setOnLongClickListener(mCallback57);
            this.frameBgFl.setOnClickListener(mCallback58);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.melsatra.mynetvue4.ui.history.HistoryPresenterInterface presenter = mPresenter;
        // item
        com.melsatra.mynetvue4.ui.history.HistoryItem item = mItem;



        // All three click sources behave alike: frameBgFl (2), eventTv (3) and eventImage (5).
        // With a presenter set, each passes the root Context and the current item, which may be
        // null, to onListItemClick. Without a presenter, or for any other id, nothing happens.
        switch(sourceId) {
            case 5: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onListItemClick(getRoot().getContext(), item);
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onListItemClick(getRoot().getContext(), item);
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onListItemClick(getRoot().getContext(), item);
                }
                break;
            }
        }
    }
    /**
     * Long clicks from frameBgFl (1), eventTv (4) and eventImage (6) return the result of the
     * presenter's onItemLongClick. A missing presenter returns false. presenter and presenter1,
     * and likewise item and item1, are reads of the same fields.
     */
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean presenterItemLongClickGetRootGetContextItemPresenter = false;
        // presenter != null
        boolean presenterJavaLangObjectNull1 = false;
        // presenter
        com.melsatra.mynetvue4.ui.history.HistoryPresenterInterface presenter1 = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // item
        com.melsatra.mynetvue4.ui.history.HistoryItem item1 = mItem;
        // presenter
        com.melsatra.mynetvue4.ui.history.HistoryPresenterInterface presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull2 = false;
        // item
        com.melsatra.mynetvue4.ui.history.HistoryItem item = mItem;



        switch(sourceId) {
            case 6: {
                // presenter != null
                presenterJavaLangObjectNull1 = (presenter1) != (null);
                presenterItemLongClickGetRootGetContextItemPresenter = false;
                if (presenterJavaLangObjectNull1) {


                    // read presenter.onItemLongClick(getRoot().getContext(), item)
                    presenterItemLongClickGetRootGetContextItemPresenter = presenter1.onItemLongClick(getRoot().getContext(), item1);
                }
                return presenterItemLongClickGetRootGetContextItemPresenter;
            }
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                presenterItemLongClickGetRootGetContextItemPresenter = false;
                if (presenterJavaLangObjectNull) {


                    // read presenter.onItemLongClick(getRoot().getContext(), item)
                    presenterItemLongClickGetRootGetContextItemPresenter = presenter.onItemLongClick(getRoot().getContext(), item);
                }
                return presenterItemLongClickGetRootGetContextItemPresenter;
            }
            case 4: {
                // presenter != null
                presenterJavaLangObjectNull2 = (presenter) != (null);
                presenterItemLongClickGetRootGetContextItemPresenter = false;
                if (presenterJavaLangObjectNull2) {


                    // read presenter.onItemLongClick(getRoot().getContext(), item)
                    presenterItemLongClickGetRootGetContextItemPresenter = presenter.onItemLongClick(getRoot().getContext(), item);
                }
                return presenterItemLongClickGetRootGetContextItemPresenter;
            }
        }
        // Reached only for a sourceId that no case covers.
        return false;
    }
// dirty flag: 0x1 item, 0x2 presenter, 0x4 listeners
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
