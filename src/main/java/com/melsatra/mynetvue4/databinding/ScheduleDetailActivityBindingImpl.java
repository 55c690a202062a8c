/*
 * Binds the schedule detail screen's views to a ScheduleDetailModel and sends clicks to a
 * ScheduleDetailPresenter. Setters and observable-field callbacks OR bits into mDirtyFlags under
 * this object's lock and then request a rebind. executeBindings takes those flags, reads only the
 * model parts whose bits are set, re-registers their observables and pushes text, visibility,
 * image and title into the views. Text typed into five views flows back into the model through
 * InverseBindingListeners, and clicks on five views reach the presenter through numbered callbacks
 * handled in _internalCallbackOnClick. Whether model.mSchedule holds a value switches the screen
 * between input views and read-only schedule details.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;

/**
 * Implementing the callback Listener lets each numbered OnClickListener built in the constructor
 * hand its number and clicked view back to _internalCallbackOnClick.
 */
public class ScheduleDetailActivityBindingImpl extends ScheduleDetailActivityBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    /**
     * Passed to mapBindings as null, so no included layouts are mapped.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag get fixed slots 16 to 19 in the
        // bindings array, and the constructor reads those same slots back.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 16);
        sViewsWithIds.put(R.id.visitor_name, 17);
        sViewsWithIds.put(R.id.visit_date, 18);
        sViewsWithIds.put(R.id.visit_time_range, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    /**
     * Two-way path for mboundView10: after each text change its text is read back and stored in
     * model.mEndTime, and the edit is dropped silently if the model or mEndTime is null. The set
     * notifies slot 4, which sets flag 0x10, and the rebind writes the same text back;
     * TextViewBindingAdapter.setText skips text that has not changed.
     */
    private android.databinding.InverseBindingListener mboundView10androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mEndTime.get()
            //         is model.mEndTime.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // model
            com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.mEndTime
            android.databinding.ObservableField<java.lang.String> modelMEndTime = null;
            // model.mEndTime != null
            boolean modelMEndTimeJavaLangObjectNull = false;



            // The model is read once into a local, so a concurrent setModel cannot swap it between
            // the null check and the write.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMEndTime = model.mEndTime;

                modelMEndTimeJavaLangObjectNull = (modelMEndTime) != (null);
                if (modelMEndTimeJavaLangObjectNull) {




                    modelMEndTime.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The same two-way path runs for the EditText mboundView4 into model.mName; the set notifies
     * slot 0 and sets flag 0x1.
     */
    private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mName.get()
            //         is model.mName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.mName != null
            boolean modelMNameJavaLangObjectNull = false;
            // model.mName
            android.databinding.ObservableField<java.lang.String> modelMName = null;
            // model
            com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMName = model.mName;

                modelMNameJavaLangObjectNull = (modelMName) != (null);
                if (modelMNameJavaLangObjectNull) {




                    modelMName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * mboundView5 assigns the plain name field of the schedule object held by model.mSchedule
     * instead of calling set on an ObservableField. That assignment raises no change notification
     * and sets no dirty bit, so mboundView5 and the title only show the new name after something
     * else sets flag 0x2, 0x80 or 0x100.
     */
    private android.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mSchedule.get().name
            //         is model.mSchedule.get().name = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // model.mSchedule.get() != null
            boolean modelMScheduleGetJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.mSchedule
            android.databinding.ObservableField<com.renviza.android.common.localweb.pojo.device.NVLocalOpenDoorSchedule> modelMSchedule = null;
            // model.mSchedule.get()
            com.renviza.android.common.localweb.pojo.device.NVLocalOpenDoorSchedule modelMScheduleGet = null;
            // model.mSchedule != null
            boolean modelMScheduleJavaLangObjectNull = false;
            // model
            com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMSchedule = model.mSchedule;

                modelMScheduleJavaLangObjectNull = (modelMSchedule) != (null);
                if (modelMScheduleJavaLangObjectNull) {


                    // Three null checks must pass, on model, on mSchedule and on the value it
                    // holds; any null leaves the typed name unstored.
                    modelMScheduleGet = modelMSchedule.get();

                    modelMScheduleGetJavaLangObjectNull = (modelMScheduleGet) != (null);
                    if (modelMScheduleGetJavaLangObjectNull) {




                        modelMScheduleGet.name = ((java.lang.String) (callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Two-way path from mboundView6 into model.mDate; the set notifies slot 3 and sets flag 0x8.
     */
    private android.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mDate.get()
            //         is model.mDate.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // model
            com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.mDate != null
            boolean modelMDateJavaLangObjectNull = false;
            // model.mDate
            android.databinding.ObservableField<java.lang.String> modelMDate = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMDate = model.mDate;

                modelMDateJavaLangObjectNull = (modelMDate) != (null);
                if (modelMDateJavaLangObjectNull) {




                    modelMDate.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way path from mboundView8 into model.mStartTime; the set notifies slot 2 and sets flag
     * 0x4.
     */
    private android.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mStartTime.get()
            //         is model.mStartTime.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // model
            com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.mStartTime
            android.databinding.ObservableField<java.lang.String> modelMStartTime = null;
            // model.mStartTime != null
            boolean modelMStartTimeJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMStartTime = model.mStartTime;

                modelMStartTimeJavaLangObjectNull = (modelMStartTime) != (null);
                if (modelMStartTimeJavaLangObjectNull) {




                    modelMStartTime.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings collects the 20 views of the inflated root into an array. Tagged views are
     * indexed by their binding tag and the four views in sViewsWithIds by their fixed slot; the
     * array then goes to the private constructor.
     */
    public ScheduleDetailActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ScheduleDetailActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding tracks. It matches slots 0 to 4,
        // which updateRegistration and onFieldChange use for mName, mSchedule, mStartTime, mDate
        // and mEndTime.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[15]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The binding markers that mapBindings used to find each view are cleared once the view
        // has been captured.
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.scheduleDescription.setTag(null);
        this.scheduleStatus.setTag(null);
        this.submit.setTag(null);
        this.title.setTag(null);
        this.visitPwd.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can be looked up from
        // that view later.
        setRootTag(root);
        // listeners
        mCallback30 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        // Each listener carries a number from 1 to 5 that _internalCallbackOnClick switches on: 1
        // date, 2 start time, 3 end time, 4 share password, 5 add schedule. The views they attach
        // to are chosen in executeBindings.
        mCallback32 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 3);
        mCallback31 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 2);
        mCallback33 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 4);
        mCallback34 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 5);
        // The call replaces the all-ones starting value of mDirtyFlags with 0x100, so the first
        // executeBindings attaches every listener and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites any pending bits instead of ORing into them. Every
                // section mask in executeBindings includes 0x100, so this single bit makes every
                // section run.
                mDirtyFlags = 0x100L;
        }
        // The rebind is requested outside the lock, after the flag is already visible to
        // executeBindings.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, between a setter or field change and the
     * next executeBindings, which clears the flags.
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
     * Routes a variable to its setter by id: 19 to setItem, 24 to setPresenter and 21 to setModel.
     * The last two are the same ids those setters pass to notifyPropertyChanged. A value of the
     * wrong type fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setItem((com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListItem) variable);
        }
        else if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailModel) variable);
        }
        else {
            // Any other id returns false, which tells the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListItem Item) {
        // The method only stores the reference; it sets no dirty bit, requests no rebind, and
        // executeBindings never reads mItem.
        this.mItem = Item;
    }

    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x40 is not in any section mask of executeBindings, so this rebind updates no
            // view. For example, flags 0x40 & 0x19f == 0 skips all reads, and the presenter
            // matters only when a click reads mPresenter.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that the bindable presenter changed.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Every model section mask (0x181, 0x182, 0x184, 0x188, 0x190) contains 0x80, so a new
            // model rereads all five fields and moves each observable registration to the new
            // model's fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change; localFieldId is the slot given to
     * updateRegistration. A true return means a dirty bit was set and lets the base class schedule
     * a rebind, and slots outside 0 to 4 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelMSchedule((android.databinding.ObservableField<com.renviza.android.common.localweb.pojo.device.NVLocalOpenDoorSchedule>) object, fieldId);
            case 2 :
                return onChangeModelMStartTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelMDate((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelMEndTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMName(android.databinding.ObservableField<java.lang.String> ModelMName, int fieldId) {
        // An ObservableField reports fieldId 0 when its own value is set; any other property id
        // leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMSchedule(android.databinding.ObservableField<com.renviza.android.common.localweb.pojo.device.NVLocalOpenDoorSchedule> ModelMSchedule, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMStartTime(android.databinding.ObservableField<java.lang.String> ModelMStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMDate(android.databinding.ObservableField<java.lang.String> ModelMDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMEndTime(android.databinding.ObservableField<java.lang.String> ModelMEndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes arriving during this
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.mName
        android.databinding.ObservableField<java.lang.String> modelMName = null;
        // model.mSchedule
        android.databinding.ObservableField<com.renviza.android.common.localweb.pojo.device.NVLocalOpenDoorSchedule> modelMSchedule = null;
        // model
        com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailModel model = mModel;
        // model.mName.get()
        java.lang.String modelMNameGet = null;
        // model.mSchedule.get().code
        java.lang.String modelMScheduleGetCode = null;
        // model.mDate
        android.databinding.ObservableField<java.lang.String> modelMDate = null;
        // model.mTimeZone
        java.util.TimeZone modelMTimeZone = null;
        // model.mEndTime
        android.databinding.ObservableField<java.lang.String> modelMEndTime = null;
        // model.mDate.get()
        java.lang.String modelMDateGet = null;
        // model.mStartTime
        android.databinding.ObservableField<java.lang.String> modelMStartTime = null;
        // model.mSchedule.get() != null
        boolean modelMScheduleGetJavaLangObjectNull = false;
        // model.mEndTime.get()
        java.lang.String modelMEndTimeGet = null;
        // ScheduleUtils.isScheduleActive(model.mSchedule.get())
        boolean scheduleUtilsIsScheduleActiveModelMScheduleGet = false;
        // model.mSchedule.get().name
        java.lang.String modelMScheduleGetName = null;
        // model.mStartTime.get()
        java.lang.String modelMStartTimeGet = null;
        // model.mSchedule.get().startTime
        long modelMScheduleGetStartTime = 0;
        // model.mSchedule.get()
        com.renviza.android.common.localweb.pojo.device.NVLocalOpenDoorSchedule modelMScheduleGet = null;
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailPresenter presenter = mPresenter;
        // ScheduleUtils.getTimeString(model.mSchedule.get().startTime, model.mTimeZone)
        java.lang.String schedule_getTimeStringModelMScheduleGetStartTimeModelMTimeZone = null;
        // model.mSchedule.get().endTime
        long modelMScheduleGetEndTime = 0;
        // ScheduleUtils.getTimeString(model.mSchedule.get().endTime, model.mTimeZone)
        java.lang.String schedule_getTimeStringModelMScheduleGetEndTimeModelMTimeZone = null;
        // ScheduleUtils.getScheduleItemDescription(context, model.mSchedule.get(), endTimeString)
        java.lang.String schedule_getScheduleItemDescriptionContextModelMScheduleGetEndTime = null;
        // ScheduleUtils.getScheduleItemIcon(context, model.mSchedule.get())
        android.graphics.drawable.Drawable schedule_getScheduleItemIconContextModelMScheduleGet = null;
        // ScheduleUtils.getDateString(model.mSchedule.get().startTime, model.mTimeZone)
        java.lang.String schedule_getDateStringModelMScheduleGetStartTimeModelMTimeZone = null;
        // view visibility
        int viewVisibilityInt = 0;
        int viewVisibilityInt1 = 0;
        int viewVisibilityInt2 = 0;
        int viewVisibilityInt3 = 0;

        // 0x19f joins the bits of all five model sections plus 0x80 and 0x100; it leaves out 0x40,
        // so a presenter change alone skips every model read.
        if ((dirtyFlags & 0x19fL) != 0) {


            // Example: model.mName.set("x") sets 0x1, and 0x1 & 0x181 is nonzero. Only this
            // section and the mboundView4 text update run; the 0x182, 0x184, 0x188 and 0x190 work
            // is skipped.
            if (((dirtyFlags & 0x181L) != 0)) {

                    if (model != null) {
                        // read model.mName
                        modelMName = model.mName;
                    }
                    // Registers mName in slot 0 so later sets reach onChangeModelMName; passing
                    // null when the model is null drops any earlier registration in that slot.
                    updateRegistration(0, modelMName);
                    if (modelMName != null) {
                        // read model.mName.get()
                        modelMNameGet = modelMName.get();
            }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (model != null) {
                        // read model.mTimeZone
                        modelMTimeZone = model.mTimeZone;
                        // read model.mSchedule
                        modelMSchedule = model.mSchedule;
                    }
                    // Slot 1 sees only a new value being set into mSchedule, not changes to fields
                    // inside the schedule object it holds.
                    updateRegistration(1, modelMSchedule);
                    if (modelMSchedule != null) {
                        // read model.mSchedule.get()
                        modelMScheduleGet = modelMSchedule.get();
                    }


                    // read ScheduleUtils.getScheduleItemIcon(context, model.mSchedule.get())
                    schedule_getScheduleItemIconContextModelMScheduleGet = com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleUtils.getScheduleItemIcon(getRoot().getContext(), modelMScheduleGet);
                    // read model.mSchedule.get() != null
                    modelMScheduleGetJavaLangObjectNull = (modelMScheduleGet) != (null);
                    // read ScheduleUtils.isScheduleActive(model.mSchedule.get())
                    scheduleUtilsIsScheduleActiveModelMScheduleGet = com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleUtils.isScheduleActive(modelMScheduleGet);
                // Bits 0x200 to 0x10000 are ORed into the local copy only, recording which way the
                // null and active tests went; they never reach mDirtyFlags.
                if((dirtyFlags & 0x182L) != 0) {
                    if(modelMScheduleGetJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x182L) != 0) {
                    if(scheduleUtilsIsScheduleActiveModelMScheduleGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // Without a schedule, code and name stay null and both times stay 0, and these
                    // defaults, along with the null schedule, still go into the ScheduleUtils
                    // calls below.
                    if (modelMScheduleGet != null) {
                        // read model.mSchedule.get().code
                        modelMScheduleGetCode = modelMScheduleGet.code;
                        // read model.mSchedule.get().name
                        modelMScheduleGetName = modelMScheduleGet.name;
                        // read model.mSchedule.get().startTime
                        modelMScheduleGetStartTime = modelMScheduleGet.startTime;
                        // read model.mSchedule.get().endTime
                        modelMScheduleGetEndTime = modelMScheduleGet.endTime;
                    }


                    // read (model.mSchedule.get() != null) ? View.GONE : View.VISIBLE
                    viewVisibilityInt3 = ((modelMScheduleGetJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read (model.mSchedule.get() != null) ? View.VISIBLE : View.INVISIBLE
                    viewVisibilityInt1 = ((modelMScheduleGetJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read (model.mSchedule.get() != null) ? View.VISIBLE : View.GONE
                    viewVisibilityInt2 = ((modelMScheduleGetJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (ScheduleUtils.isScheduleActive(model.mSchedule.get())) ? View.VISIBLE : View.GONE
                    viewVisibilityInt = ((scheduleUtilsIsScheduleActiveModelMScheduleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read ScheduleUtils.getTimeString(model.mSchedule.get().startTime, model.mTimeZone)
                    schedule_getTimeStringModelMScheduleGetStartTimeModelMTimeZone = com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleUtils.getTimeString(modelMScheduleGetStartTime, modelMTimeZone);
                    // read ScheduleUtils.getDateString(model.mSchedule.get().startTime, model.mTimeZone)
                    schedule_getDateStringModelMScheduleGetStartTimeModelMTimeZone = com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleUtils.getDateString(modelMScheduleGetStartTime, modelMTimeZone);
                    // read ScheduleUtils.getTimeString(model.mSchedule.get().endTime, model.mTimeZone)
                    schedule_getTimeStringModelMScheduleGetEndTimeModelMTimeZone = com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleUtils.getTimeString(modelMScheduleGetEndTime, modelMTimeZone);
                    // read ScheduleUtils.getScheduleItemDescription(context, model.mSchedule.get(), endTimeString)
                    schedule_getScheduleItemDescriptionContextModelMScheduleGetEndTime = com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleUtils.getScheduleItemDescription(getRoot().getContext(), modelMScheduleGet, schedule_getTimeStringModelMScheduleGetEndTimeModelMTimeZone);
            }
            // Same pattern for mStartTime in slot 2, entered on 0x4, 0x80 or 0x100.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (model != null) {
                        // read model.mStartTime
                        modelMStartTime = model.mStartTime;
                    }
                    updateRegistration(2, modelMStartTime);
                    if (modelMStartTime != null) {
                        // read model.mStartTime.get()
                        modelMStartTimeGet = modelMStartTime.get();
                    }
            }
            // Same pattern for mDate in slot 3, entered on 0x8, 0x80 or 0x100.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (model != null) {
                        // read model.mDate
                        modelMDate = model.mDate;
                    }
                    updateRegistration(3, modelMDate);
                    if (modelMDate != null) {
                        // read model.mDate.get()
                        modelMDateGet = modelMDate.get();
                    }
            }
            // Same pattern for mEndTime in slot 4, entered on 0x10, 0x80 or 0x100.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (model != null) {
                        // read model.mEndTime
                        modelMEndTime = model.mEndTime;
                    }
                    updateRegistration(4, modelMEndTime);
                    if (modelMEndTime != null) {
                        // read model.mEndTime.get()
                        modelMEndTimeGet = modelMEndTime.get();
                    }
            }
        }
        // Click listeners and text watchers are attached only when all bindings are invalidated,
        // not on each field change, so they are installed once and replaced only by invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {

            // A click on mboundView10 goes to callback 3, selectEndTime, and its text watcher runs
            // mboundView10androidTextAttrChanged after each change.
            this.mboundView10.setOnClickListener(mCallback32);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
            this.mboundView14.setOnClickListener(mCallback33);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            // A click on mboundView6 goes to callback 1, selectDate.
            this.mboundView6.setOnClickListener(mCallback30);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            // A click on mboundView8 goes to callback 2, selectStartTime.
            this.mboundView8.setOnClickListener(mCallback31);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            // A click on submit goes to callback 5, addSchedule.
            this.submit.setOnClickListener(mCallback34);
        }
        // Example: with a schedule held, viewVisibilityInt3 is GONE and viewVisibilityInt2 is
        // VISIBLE. The input views 4, 6, 8 and 10 and submit hide, and the read-only views 5, 7, 9
        // and 11 show. With no schedule this reverses, except that visitPwd turns INVISIBLE and
        // keeps its space.
        if ((dirtyFlags & 0x182L) != 0) {

            this.mboundView10.setVisibility(viewVisibilityInt3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, schedule_getTimeStringModelMScheduleGetEndTimeModelMTimeZone);
            this.mboundView11.setVisibility(viewVisibilityInt2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, modelMScheduleGetCode);
            // mboundView14 depends only on ScheduleUtils.isScheduleActive, not on the null test.
            this.mboundView14.setVisibility(viewVisibilityInt);
            this.mboundView4.setVisibility(viewVisibilityInt3);
            this.mboundView5.setVisibility(viewVisibilityInt2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelMScheduleGetName);
            this.mboundView6.setVisibility(viewVisibilityInt3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, schedule_getDateStringModelMScheduleGetStartTimeModelMTimeZone);
            this.mboundView7.setVisibility(viewVisibilityInt2);
            this.mboundView8.setVisibility(viewVisibilityInt3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, schedule_getTimeStringModelMScheduleGetStartTimeModelMTimeZone);
            this.mboundView9.setVisibility(viewVisibilityInt2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.scheduleDescription, schedule_getScheduleItemDescriptionContextModelMScheduleGetEndTime);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.scheduleStatus, schedule_getScheduleItemIconContextModelMScheduleGet);
            this.submit.setVisibility(viewVisibilityInt3);
            // The title shows the schedule name, which is null when no schedule is held.
            this.title.setTitleText(modelMScheduleGetName);
            this.visitPwd.setVisibility(viewVisibilityInt1);
        }
        // Rewriting mboundView10 fires its text watcher, which writes the same value back into
        // mEndTime.
        if ((dirtyFlags & 0x190L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, modelMEndTimeGet);
        }
        // The mName text is written only when flag 0x1, 0x80 or 0x100 was set in this pass.
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelMNameGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelMDateGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelMStartTimeGet);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int _id, View _targetView) {
        // localize variables for thread safety
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // _id is the number each OnClickListener got in the constructor. Each case reads the
        // presenter captured at click time and does nothing when it is null, and ids outside 1 to
        // 5 match no case.
        switch(_id) {
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.selectDate();
                }
                break;
            }
            case 3: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.selectEndTime();
                }
                break;
            }
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.selectStartTime();
                }
                break;
            }
            // Callback 4 is attached to mboundView14, which is visible only while the schedule is
            // active.
            case 4: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.sharePwd();
                }
                break;
            }
            // Callback 5 comes from submit, which is shown only when no schedule is held.
            case 5: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.addSchedule();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.mName
        flag 1 (0x2L): model.mSchedule
        flag 2 (0x4L): model.mStartTime
        flag 3 (0x8L): model.mDate
        flag 4 (0x10L): model.mEndTime
        flag 6 (0x40L): presenter
        flag 7 (0x80L): model
        flag 8 (0x100L): invalidate all
    */
}
