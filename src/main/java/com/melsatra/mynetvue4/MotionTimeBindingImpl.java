/*
 * Shows the motion schedule's start and stop times from a MotionTimeModel and wires the title
 * bar's back button to a MotionTimePresenter. A new model or presenter, a change to either
 * ObservableInt field, or invalidateAll only sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes those bits and rewrites just the affected time texts and the next-day
 * marker. The next-day marker is visible only when the start time is greater than the stop time.
 */
package com.melsatra.mynetvue4;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class MotionTimeBindingImpl extends MotionTimeBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by id and fill slots 5 to 7. The constructor passes slot 6
        // as timeSetEnd and slot 5 as timeSetStart.
        sViewsWithIds.put(R.id.time_set_start, 5);
        sViewsWithIds.put(R.id.time_set_end, 6);
        sViewsWithIds.put(R.id.tips_tv, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Bits of pending updates: 0x1 mStopTime, 0x2 mStartTime, 0x4 presenter, 0x8 model, 0x10 full
     * rebind. It stays -1 until the constructor's invalidateAll assigns 0x10.
     */
    private long mDirtyFlags = -1L;

    public MotionTimeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 8 views into slots indexed 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MotionTimeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable fields are watched: mStopTime under local id 0 and mStartTime under id 1.
        // Tags are cleared below only on views located through mapBindings' tags; the seek bars
        // and tipsTv, located by id, are left as they are.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.melsatra.mynetvue4.view.TimeSetSeekBar) bindings[6]
            , (com.melsatra.mynetvue4.view.TimeSetSeekBar) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.endTv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.titleBar.setTag(null);
        this.nextDayTv.setTag(null);
        this.startTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        // Only one listener exists (source id 1), so the click callback does not need to look at
        // sourceId.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionTimePresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionTimeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionTimePresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            // 0x4 is in no mask that executeBindings tests; the back-button callback reads
            // mPresenter at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionTimeModel model) {
        this.mModel = model;
        synchronized(this) {
            // 0x8 is in the 0x1b, 0x19 and 0x1a masks, so a new model refreshes both texts and the
            // next-day marker.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 mStopTime, 1 mStartTime.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMStopTime((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelMStartTime((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMStopTime(android.databinding.ObservableInt ObservableInt, int fieldId) {
        // ObservableInt.set reports its change with BR._all; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMStartTime(android.databinding.ObservableInt ObservableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during the
        // update sets fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionTimePresenter presenter = mPresenter;
        com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionTimeModel model = mModel;
        java.lang.String modelMStopTimeString = null;
        java.lang.String modelMStartTimeString = null;
        int nextDayTvVisibility = 0;

        // 0x1b is every bit that feeds a view except the presenter's 0x4. Both times are read
        // together because the next-day test needs both values.
        if ((dirtyFlags & 0x1bL) != 0) {
            android.databinding.ObservableInt modelMStartTime = null;
            android.databinding.ObservableInt modelMStopTime = null;
            int modelMStopTimeGet = 0;
            int modelMStartTimeGet = 0;

                // With no model, both observables stay null and both reads keep 0, so both texts
                // show "0" and the next-day marker is invisible.
                if (model != null) {
                    // read model.mStopTime
                    modelMStopTime = model.mStopTime;
                    // read model.mStartTime
                    modelMStartTime = model.mStartTime;
                }
                // Points the watches at the current model's fields; a null argument drops the old
                // watch.
                updateRegistration(0, modelMStopTime);
                updateRegistration(1, modelMStartTime);
                if (modelMStopTime != null) {
                    // read model.mStopTime.get()
                    modelMStopTimeGet = modelMStopTime.get();
                }
                if (modelMStartTime != null) {
                    // read model.mStartTime.get()
                    modelMStartTimeGet = modelMStartTime.get();
                }
            if ((dirtyFlags & 0x19L) != 0) {
                // Only the stop-time text depends on 0x19 (stop, model, full rebind), so a change
                // to the start time alone leaves endTv untouched.
                modelMStopTimeString = java.lang.Integer.toString(modelMStopTimeGet);
            }
            // the period ends on the next day only when it starts after it stops
            boolean sameDay = modelMStartTimeGet <= modelMStopTimeGet;

            if((dirtyFlags & 0x1bL) != 0) {
                if(sameDay) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Example: start 22 with stop 6 gives sameDay false and the marker VISIBLE. Start 8
            // with stop 18, or two equal values, gives INVISIBLE, which unlike GONE keeps the
            // marker's space in the layout.
            nextDayTvVisibility = ((sameDay) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            if ((dirtyFlags & 0x1aL) != 0) {
                // Integer.toString gives the bare number, for example "8", with no padding or time
                // formatting.
                modelMStartTimeString = java.lang.Integer.toString(modelMStartTimeGet);
            }
        }
        // batch finished

        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.endTv, modelMStopTimeString);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The back-button listener is attached on a full rebind only.
            this.titleBar.setOnLeftBtnClick(mCallback5);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.nextDayTv.setVisibility(nextDayTvVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.startTv, modelMStartTimeString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionTimePresenter presenter = mPresenter;



        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        // A click while no presenter is set does nothing.
        if (presenterJavaLangObjectNull) {

            presenter.pressBack();
        }
    }
}
