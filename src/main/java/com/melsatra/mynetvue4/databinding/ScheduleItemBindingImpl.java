/*
 * Binds one schedule row: an icon, a name and a date-time text are filled from item.schedule and
 * the model's time zone, the row background follows position, and row clicks go to the presenter.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * then snapshots and clears those bits and updates only the views whose inputs changed. The bit
 * layout is listed in the note after mDirtyFlags.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;

public class ScheduleItemBindingImpl extends ScheduleItemBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With both null, mapBindings gets no included layouts and no id-to-slot table for this
        // row.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout itemLayout;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView dateTimeView;
    /**
     * The row's only click handler, created with source id 1, which calls back into
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ScheduleItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ScheduleItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The TextView in slot 2 goes to the parent constructor and is used afterwards as
        // visitorName; the local field count of 0 matches onFieldChange, which never reacts.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.dateTimeView = (android.widget.TextView) bindings[3];
        this.dateTimeView.setTag(null);
        this.visitorName.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, since the first binding pass attaches it when bit 0x10 is
        // set.
        mCallback1 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x10 alone; every view mask in executeBindings (0x15,
                // 0x11, 0x18, 0x10) includes that bit, so one pass refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the presenter bit 0x2, which changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the same one its setter passes to notifyPropertyChanged; any other id changes
        // nothing and returns false.
        if (19 == variableId) {
            setItem((com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListItem) variable);
        }
        else if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListModel) variable);
        }
        else if (23 == variableId) {
            // A null Integer throws NullPointerException on unboxing, since setPosition takes an
            // int.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is in no view mask, so a new presenter updates no view; the click handler
            // reads mPresenter when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 falls only under mask 0x15, so a new model refreshes just the date-time
            // text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setter that runs during the rest
            // of this pass sets a bit in the cleared field and requests another rebind, and its
            // change is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListItem item = mItem;
        com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListPresenter presenter = mPresenter;
        com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListModel model = mModel;
        int position = mPosition;
        java.util.TimeZone modelTimeZone = null;
        java.lang.String itemDateTimeString = null;
        android.graphics.drawable.Drawable itemItemIconGetContextItem = null;
        android.graphics.drawable.Drawable realPositionGetDrawableFromResourceItemLayoutRInDrawableNvTopBottomLineBgRInDrawableNvBottomLineBg = null;
        long itemItemScheduleEndTime = 0;
        long itemItemScheduleStartTime = 0;
        boolean realPositionEq0 = false;
        java.lang.String itemItemScheduleName = null;
        com.renviza.android.common.localweb.pojo.device.NVLocalOpenDoorSchedule itemItemSchedule = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: setModel leaves 0x4, and 0x4 & 0x15 is nonzero, so the text is rebuilt with
            // the item's current times. A null item gives a null schedule and start and end times
            // of 0, and a null model passes a null time zone.
            if ((dirtyFlags & 0x15L) != 0) {
                    // read item.schedule
                    itemItemSchedule = (item != null) ? item.mSchedule : null;
                if (model != null) {
                    // read model.timeZone
                    modelTimeZone = model.mTimeZone;
                }


                    // read item.schedule.endTime
                    itemItemScheduleEndTime = (itemItemSchedule != null) ? itemItemSchedule.endTime : 0;
                    // read item.schedule.startTime
                    itemItemScheduleStartTime = (itemItemSchedule != null) ? itemItemSchedule.startTime : 0;


                // read ScheduleUtils.getItemDateTimeString(item.schedule.startTime, item.schedule.endTime, model.timeZone)
                itemDateTimeString = com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleUtils.getItemDateTimeString(itemItemScheduleStartTime, itemItemScheduleEndTime, modelTimeZone);
            }
            // 0x11 lies inside 0x15, so whenever this runs the block above has already read
            // item.schedule; a null schedule gives a null name.
            if ((dirtyFlags & 0x11L) != 0) {



                    // read item.schedule.name
                    itemItemScheduleName = (itemItemSchedule != null) ? itemItemSchedule.name : null;
            }
            if ((dirtyFlags & 0x11L) != 0) {

                    // read ScheduleUtils.getScheduleItemIcon(root context, item.schedule)
                    itemItemIconGetContextItem = com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleUtils.getScheduleItemIcon(getRoot().getContext(), itemItemSchedule);
            }
            if ((dirtyFlags & 0x18L) != 0) {


                // read position == 0
                realPositionEq0 = (position) == (0);
                if((dirtyFlags & 0x18L) != 0) {
                    // Records the branch taken in the local snapshot only: 0x40 for position 0,
                    // 0x20 for any other position.
                    if(realPositionEq0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x18L) != 0) {

                // Example: position 0 gets nv_top_bottom_line_bg, while positions 1, 2 and up get
                // nv_bottom_line_bg.
                if(realPositionEq0) {
                    // read getDrawableFromResource(itemLayout, R.drawable.nv_top_bottom_line_bg)
                    realPositionGetDrawableFromResourceItemLayoutRInDrawableNvTopBottomLineBgRInDrawableNvBottomLineBg = getDrawableFromResource(itemLayout, R.drawable.nv_top_bottom_line_bg);
                }
                else {
                    // read getDrawableFromResource(itemLayout, R.drawable.nv_bottom_line_bg)
                    realPositionGetDrawableFromResourceItemLayoutRInDrawableNvTopBottomLineBgRInDrawableNvBottomLineBg = getDrawableFromResource(itemLayout, R.drawable.nv_bottom_line_bg);
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.itemLayout, realPositionGetDrawableFromResourceItemLayoutRInDrawableNvTopBottomLineBgRInDrawableNvBottomLineBg);
        }
        // The listener never changes, so it is attached only on a full invalidation, such as the
        // one the constructor triggers.
        if ((dirtyFlags & 0x10L) != 0) {

            this.itemLayout.setOnClickListener(mCallback1);
        }
        // Icon and name share mask 0x11 and are set together from the same schedule.
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, itemItemIconGetContextItem);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.visitorName, itemItemScheduleName);
        }
        // The date-time text depends on both item and model, hence mask 0x15.
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateTimeView, itemDateTimeString);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListPresenter presenter = mPresenter;
        // sourceId is not checked, since 1 is the only id this class creates. Presenter and item
        // are read when the click happens, so the latest setter values are used even before a
        // rebind.
        boolean presenterJavaLangObjectNull = false;
        com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListItem item = mItem;



        presenterJavaLangObjectNull = (presenter) != (null);
        // With no presenter the click is dropped; a null item is still passed on.
        if (presenterJavaLangObjectNull) {





            presenter.onItemClick(getRoot().getContext(), item);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): presenter
        flag 2 (0x4L): model
        flag 3 (0x8L): position
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): position != 0
        flag 6 (0x40L): position == 0
    flag mapping end*/
}
