/*
 * Keeps two TextViews in step with the model's start and stop times and shows nextDayTv only when
 * start is greater than stop. It also sends the title bar's left-button click to
 * presenter.pressBack(). Shared state is a 64-bit dirty mask guarded by synchronized(this): 0x1
 * means the stop-time ObservableInt changed, 0x2 the start time, 0x4 a new presenter, 0x8 a new
 * model and 0x10 a full refresh. Setters and observable callbacks set bits and request a rebind,
 * and executeBindings takes and clears the mask, then touches only the views whose bits are set.
 * The constructor first maps the views, then calls invalidateAll to schedule the first full bind.
 */
package com.melsatra.mynetvue4;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class MotionPhoneTimeBindingImpl extends MotionPhoneTimeBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 5 to 7 of the bindings array for views that are looked up by id and
     * not by binding tag. Slots 0 to 4 hold the tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melsatra.mynetvue4.R.id.time_set_start, 5);
        sViewsWithIds.put(com.melsatra.mynetvue4.R.id.time_set_end, 6);
        sViewsWithIds.put(com.melsatra.mynetvue4.R.id.tips_tv, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Title bar whose left-button click is wired to mCallback91 during the first full bind.
     */
    @NonNull
    private final com.melsatra.mynetvue4.view.NVTitleBar mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback91;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MotionPhoneTimeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, slots 0 to 7, which covers every index read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MotionPhoneTimeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: slot 0 is the model's stop time and slot 1 its start time, matching
        // onFieldChange and updateRegistration. Slot order differs from argument order: slot 3 is
        // endTv, 4 is nextDayTv and 2 is startTv.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.melsatra.mynetvue4.view.TimeSetSeekBar) bindings[6]
            , (com.melsatra.mynetvue4.view.TimeSetSeekBar) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to find the bound views. The id-located seek bars
        // and tipsTv are left alone.
        this.endTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.mboundView1.setTag(null);
        this.nextDayTv.setTag(null);
        this.startTv.setTag(null);
        // Links this binding to the root view so the root can be used to look the binding up
        // again.
        setRootTag(root);
        // listeners
        mCallback91 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        // runs pending rebindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 rather than OR-ing it in. 0x10 is part of every mask that
                // executeBindings tests, so the next pass refreshes all four bound views and
                // reattaches the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 24 and 21 are the same ids that setPresenter and setModel pass to notifyPropertyChanged.
        // Any other id returns false, telling the caller this layout has no such variable.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneTimePresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneTimeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneTimePresenter Presenter) {
        // Bit 0x4 appears in none of the masks tested in executeBindings, so a new presenter
        // updates no view. The click handler reads mPresenter only when a click happens.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneTimeModel Model) {
        // Bit 0x8 is in masks 0x19, 0x1a and 0x1b, so a new model refreshes both texts and the
        // visibility, and re-registers observers on its two fields.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed field registered in slot 0 or 1 reports a change. Returning true
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMStopTime((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelMStartTime((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMStopTime(android.databinding.ObservableInt ModelMStopTime, int fieldId) {
        // Only BR._all marks the field dirty; ObservableInt reports its value changes with that
        // id.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMStartTime(android.databinding.ObservableInt ModelMStartTime, int fieldId) {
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
        // The mask is copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelMStopTimeJavaLangObjectNullModelMStopTimeIntegertoString = null;
        com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneTimePresenter presenter = mPresenter;
        android.databinding.ObservableInt modelMStopTime = null;
        android.databinding.ObservableInt modelMStartTime = null;
        com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneTimeModel model = mModel;
        java.lang.String modelMStartTimeJavaLangObjectNullModelMStartTimeIntegertoString = null;
        boolean modelMStartTimeModelMStopTimeBoolean = false;
        int modelMStopTimeGet = 0;
        int modelMStartTimeGet = 0;
        int nextDayTvAndroidVisibilityVISIBLEAndroidVisibilityINVISIBLE = 0;

        // 0x1b covers stop, start, model and full refresh. Both values are read whenever any of
        // them changed, because the visibility depends on both. A null model or a null field
        // leaves the value at 0, so the text becomes "0".
        if ((dirtyFlags & 0x1bL) != 0) {



                if (model != null) {
                    // read model.mStopTime
                    modelMStopTime = model.mStopTime;
                    // read model.mStartTime
                    modelMStartTime = model.mStartTime;
                }


                // read model.mStopTime.get()
                if (modelMStopTime != null) {
                    modelMStopTimeGet = modelMStopTime.get();
                }
                // read model.mStartTime.get()
                if (modelMStartTime != null) {
                    modelMStartTimeGet = modelMStartTime.get();
                }
            // Points observer slots 0 and 1 at the current model's fields; passing null removes
            // the observer in that slot.
            updateRegistration(0, modelMStopTime);
            updateRegistration(1, modelMStartTime);


            // Converts the stop text only for bits 0x1, 0x8 or 0x10. A start-only change (0x2)
            // leaves endTv untouched.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read model.mStopTime.get().toString()
                    modelMStopTimeJavaLangObjectNullModelMStopTimeIntegertoString = java.lang.Integer.toString(modelMStopTimeGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read model.mStartTime.get().toString()
                    modelMStartTimeJavaLangObjectNullModelMStartTimeIntegertoString = java.lang.Integer.toString(modelMStartTimeGet);
            }

                // read model.mStartTime.get() > model.mStopTime.get()
                modelMStartTimeModelMStopTimeBoolean = (modelMStartTimeGet) > (modelMStopTimeGet);
            if((dirtyFlags & 0x1bL) != 0) {
                if(modelMStartTimeModelMStopTimeBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (model.mStartTime.get() > model.mStopTime.get()) ? View.VISIBLE : View.INVISIBLE
                nextDayTvAndroidVisibilityVISIBLEAndroidVisibilityINVISIBLE = ((modelMStartTimeModelMStopTimeBoolean) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // Mask 0x19 matches the bits that produced the stop text, so the text is never set
            // from an unconverted null.
            TextViewBindingAdapter.setText(this.endTv, modelMStopTimeJavaLangObjectNullModelMStopTimeIntegertoString);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on a full refresh, since 0x10 is set only by invalidateAll, so the
            // listener is not reattached on each model change.
            this.mboundView1.setOnLeftBtnClick(mCallback91);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Example: start 22, stop 6 gives 22 > 6, so the view is VISIBLE. Start 8, stop 20, or
            // equal values, give INVISIBLE, which keeps the view's space in the layout.
            this.nextDayTv.setVisibility(nextDayTvAndroidVisibilityVISIBLEAndroidVisibilityINVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Example: setting the start ObservableInt to 7 sets 0x2. Mask 0x1a matches and
            // startTv shows "7", while 0x19 does not match, so endTv keeps its text.
            TextViewBindingAdapter.setText(this.startTv, modelMStartTimeJavaLangObjectNullModelMStartTimeIntegertoString);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneTimePresenter presenter = mPresenter;



        // The presenter is read once into a local, so a concurrent setPresenter(null) cannot clear
        // it between the check and the call. A null presenter makes the click do nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            // sourceId is not checked, because mCallback91, created with id 1, is the only
            // callback routed here.
            presenter.pressBack();
        }
    }
}
