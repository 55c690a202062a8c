/*
 * Binds the function-setting test screen to a FuncSettingTestModel and a FuncSettingTestPresenter.
 * Four switches, two time labels and a next-day label follow the model's observable fields, while
 * clicks and switch toggles go to the presenter. Changes come in through setModel, setPresenter,
 * invalidateAll or onFieldChange, and each sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose bits are set.
 * The InverseBindingListener fields carry switch toggles the other way and write the negated
 * checked state back into the model.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener;
import com.melsatra.mynetvue4.generated.callback.OnClickListener;
import com.melsatra.mynetvue4.ui.tests.funcsetting.FuncSettingTestModel;
import com.melsatra.mynetvue4.ui.tests.funcsetting.FuncSettingTestPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.SwitchButton;
import com.melsatra.mynetvue4.view.TimeSetSeekBar;

public class ActivityFuncSettingTestBindingImpl extends ActivityFuncSettingTestBinding implements OnClickListener.Listener, OnCheckedChangeListener.Listener {

    /**
     * The layout has no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 11 to 26 of the bindings array; slots 0 to 10 hold views found
        // through their tags, which the constructor clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.funcsetting_origin, 11);
        sViewsWithIds.put(R.id.flip_setting_tv, 12);
        sViewsWithIds.put(R.id.switch_rl, 13);
        sViewsWithIds.put(R.id.timezone_spinner_rl, 14);
        sViewsWithIds.put(R.id.daylght_tv, 15);
        sViewsWithIds.put(R.id.timezone_spinner, 16);
        sViewsWithIds.put(R.id.noty_tv, 17);
        sViewsWithIds.put(R.id.start_tv, 18);
        sViewsWithIds.put(R.id.sensitivity_bar, 19);
        sViewsWithIds.put(R.id.time_set_start, 20);
        sViewsWithIds.put(R.id.time_set_end, 21);
        sViewsWithIds.put(R.id.frame, 22);
        sViewsWithIds.put(R.id.preview_image, 23);
        sViewsWithIds.put(R.id.zone_grid_list, 24);
        sViewsWithIds.put(R.id.volume_text, 25);
        sViewsWithIds.put(R.id.volume_set, 26);
    }
    /**
     * The root, title bar and refresh button stay private here; the title bar and button only
     * receive click listeners in executeBindings.
     */
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final NVTitleBar titleBar;
    @NonNull
    private final Button refreshButton;
    /**
     * Callbacks 1 to 3 are click listeners and 4 to 6 are checked-change listeners; each passes
     * its source id back into _internalCallbackOnClick or _internalCallbackOnCheckedChanged.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback5;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback4;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    // The switches show the inverted model value, so they write it back inverted too
    private InverseBindingListener daylightSettingSbandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the state after a toggle and stores its negation, so a checked switch sets
            // isDaylightOn to false; nothing is written while the model or its isDaylightOn field
            // is null.
            boolean isDaylightOnGet = daylightSettingSb.isChecked();
            // model
            FuncSettingTestModel model = mModel;

            if (model != null) {
                // model.isDaylightOn
                ObservableBoolean modelIsDaylightOn = model.isDaylightOn;

                if (modelIsDaylightOn != null) {
                    modelIsDaylightOn.set(!(isDaylightOnGet));
                }
            }
        }
    };
    private InverseBindingListener flipSettingSbandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for the flip switch: checked means isFlipOn becomes false.
            boolean isFlipOnGet = flipSettingSb.isChecked();
            // model
            FuncSettingTestModel model = mModel;

            if (model != null) {
                // model.isFlipOn
                ObservableBoolean modelIsFlipOn = model.isFlipOn;

                if (modelIsFlipOn != null) {
                    modelIsFlipOn.set(!(isFlipOnGet));
                }
            }
        }
    };
    private InverseBindingListener renvizaXSwandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // renvizaXSw is given a null checked-change callback in executeBindings, so writing
            // smartGuardOn here is the only effect of toggling it.
            boolean smartGuardOnGet = renvizaXSw.isChecked();
            // model
            FuncSettingTestModel model = mModel;

            if (model != null) {
                // model.smartGuardOn
                ObservableBoolean modelSmartGuardOn = model.smartGuardOn;

                if (modelSmartGuardOn != null) {
                    modelSmartGuardOn.set(!(smartGuardOnGet));
                }
            }
        }
    };
    private InverseBindingListener timeSetSbandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // timeSetSb drives isMotionOn; the same toggle also reaches the presenter through
            // callback 6.
            boolean isMotionOnGet = timeSetSb.isChecked();
            // model
            FuncSettingTestModel model = mModel;

            if (model != null) {
                // model.isMotionOn
                ObservableBoolean modelIsMotionOn = model.isMotionOn;

                if (modelIsMotionOn != null) {
                    modelIsMotionOn.set(!(isMotionOnGet));
                }
            }
        }
    };
    /**
     * Bits: 0x1 isDaylightOn, 0x2 mStopTime, 0x4 isMotionOn, 0x8 isFlipOn, 0x10 mStartTime, 0x20
     * smartGuardOn, 0x40 presenter, 0x80 model, 0x100 full rebind. It starts as all ones until the
     * constructor's invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;
    public ActivityFuncSettingTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots cover indexes 0 through 26 used in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityFuncSettingTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable fields this binding can watch, matching local ids 0 to 5
        // in onFieldChange and updateRegistration.
        super(bindingComponent, root, 6
            , (TextView) bindings[15]
            , (SwitchButton) bindings[6]
            , (TextView) bindings[9]
            , (SwitchButton) bindings[5]
            , (TextView) bindings[12]
            , (FrameLayout) bindings[22]
            , (TextView) bindings[11]
            , (SwitchButton) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[17]
            , (ImageView) bindings[23]
            , (Button) bindings[2]
            , (TimeSetSeekBar) bindings[19]
            , (TextView) bindings[18]
            , (RelativeLayout) bindings[13]
            , (TimeSetSeekBar) bindings[21]
            , (SwitchButton) bindings[7]
            , (TimeSetSeekBar) bindings[20]
            , (TextView) bindings[8]
            , (Spinner) bindings[16]
            , (RelativeLayout) bindings[14]
            , (TimeSetSeekBar) bindings[26]
            , (TextView) bindings[25]
            , (RecyclerView) bindings[24]
            );
        this.daylightSettingSb.setTag(null);
        this.endTv.setTag(null);
        this.flipSettingSb.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleBar = (NVTitleBar) bindings[1];
        this.titleBar.setTag(null);
        this.refreshButton = (Button) bindings[3];
        this.refreshButton.setTag(null);
        this.renvizaXSw.setTag(null);
        this.nextDayTv.setTag(null);
        this.sendNewSetting.setTag(null);
        this.timeSetSb.setTag(null);
        this.timeStartTv.setTag(null);
        setRootTag(root);
        // The listener objects are built once here and attached only during a full rebind, because
        // bit 0x100 alone guards that step in executeBindings.
        mCallback5 = new OnCheckedChangeListener(this, 5);
        mCallback4 = new OnCheckedChangeListener(this, 4);
        mCallback6 = new OnCheckedChangeListener(this, 6);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full pass, which wires the listeners and pushes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 is part of every mask tested in executeBindings,
                // so this one bit already forces every view to update.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a model field change that has not
            // yet been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 24 is the variable id of presenter, 21 the one of model
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (24 == variableId) {
            setPresenter((FuncSettingTestPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((FuncSettingTestModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable FuncSettingTestPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x40 appears in no mask of executeBindings, so a new presenter redraws nothing;
            // the callbacks read mPresenter at the moment they fire.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable FuncSettingTestModel Model) {
    	this.mModel = Model;
        synchronized(this) {
            // Bit 0x80 is in every value mask, so a new model re-reads and re-registers all six
            // fields; the listeners are not attached again.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration, so 0 to 5 map to isDaylightOn,
        // mStopTime, isMotionOn, isFlipOn, mStartTime and smartGuardOn; returning true requests a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsDaylightOn((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelMStopTime((ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelIsMotionOn((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelIsFlipOn((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelMStartTime((ObservableInt) object, fieldId);
            case 5 :
                return onChangeModelSmartGuardOn((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeModelIsDaylightOn(ObservableBoolean ModelIsDaylightOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMStopTime(ObservableInt ModelMStopTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsMotionOn(ObservableBoolean ModelIsMotionOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsFlipOn(ObservableBoolean ModelIsFlipOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMStartTime(ObservableInt ModelMStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSmartGuardOn(ObservableBoolean ModelSmartGuardOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a change that arrives during this pass
            // sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FuncSettingTestPresenter Presenter = mPresenter;
        FuncSettingTestModel Model = mModel;
        String modelMStopTimeJavaLangIntegerToString = null;
        String modelMStartTimeJavaLangIntegerToString = null;
        boolean modelIsDaylightOnGet1 = false;
        boolean modelSmartGuardOnGet1 = false;
        int nextDayVisibility = 0;
        boolean modelIsMotionOnGet1 = false;
        boolean modelIsFlipOnGet1 = false;

        // 0x1bf is every bit except the presenter's 0x40; each inner block recomputes its value
        // only when its own field, the model or a full rebind is dirty.
        if ((dirtyFlags & 0x1bfL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                // model.isDaylightOn
                ObservableBoolean modelIsDaylightOn = null;
                if (Model != null) {
                    modelIsDaylightOn = Model.isDaylightOn;
                }
                // Registering under id 0 routes later changes of this observable to
                // onChangeModelIsDaylightOn, and a new model moves the registration to its own
                // field.
                updateRegistration(0, modelIsDaylightOn);
                // !model.isDaylightOn.get(), a missing value counts as off
                modelIsDaylightOnGet1 = modelIsDaylightOn != null ? !modelIsDaylightOn.get() : true;
            }
            if ((dirtyFlags & 0x192L) != 0) {
                // model.mStopTime
                ObservableInt modelMStopTime = null;
                // model.mStartTime
                ObservableInt modelMStartTime = null;
                if (Model != null) {
                    modelMStopTime = Model.mStopTime;
                    modelMStartTime = Model.mStartTime;
                }
                // Both times are read when either one changes, because the next-day label depends
                // on the pair.
                updateRegistration(1, modelMStopTime);
                updateRegistration(4, modelMStartTime);
                // A missing model or field reads as 0.
                int modelMStopTimeGet = modelMStopTime != null ? modelMStopTime.get() : 0;
                int modelMStartTimeGet = modelMStartTime != null ? modelMStartTime.get() : 0;
                // The stop text is rebuilt only when the stop time, the model or a full rebind is
                // dirty, not on a change to the start time alone.
                if ((dirtyFlags & 0x182L) != 0) {
                    // read Integer.toString(model.mStopTime.get())
                    modelMStopTimeJavaLangIntegerToString = Integer.toString(modelMStopTimeGet);
                }
                // (model.mStartTime.get()) <= (model.mStopTime.get())
                boolean modelMStartTimeGetModelMStopTimeGet = (modelMStartTimeGet) <= (modelMStopTimeGet);
                // Example: start 22 and stop 6 give 22 <= 6 false, so nextDayTv becomes VISIBLE;
                // start 8 and stop 20 leave it INVISIBLE, and equal times also count as the same
                // day.
                if (modelMStartTimeGetModelMStopTimeGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                // the next-day hint is shown when the period runs past midnight
                nextDayVisibility = modelMStartTimeGetModelMStopTimeGet ? View.INVISIBLE : View.VISIBLE;
                if ((dirtyFlags & 0x190L) != 0) {
                    // read Integer.toString(model.mStartTime.get())
                    modelMStartTimeJavaLangIntegerToString = Integer.toString(modelMStartTimeGet);
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                // model.isMotionOn
                ObservableBoolean modelIsMotionOn = null;
                if (Model != null) {
                    modelIsMotionOn = Model.isMotionOn;
                }
                updateRegistration(2, modelIsMotionOn);
                modelIsMotionOnGet1 = modelIsMotionOn != null ? !modelIsMotionOn.get() : true;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                // model.isFlipOn
                ObservableBoolean modelIsFlipOn = null;
                if (Model != null) {
                    modelIsFlipOn = Model.isFlipOn;
                }
                updateRegistration(3, modelIsFlipOn);
                modelIsFlipOnGet1 = modelIsFlipOn != null ? !modelIsFlipOn.get() : true;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                // model.smartGuardOn
                ObservableBoolean modelSmartGuardOn = null;
                if (Model != null) {
                    modelSmartGuardOn = Model.smartGuardOn;
                }
                updateRegistration(5, modelSmartGuardOn);
                modelSmartGuardOnGet1 = modelSmartGuardOn != null ? !modelSmartGuardOn.get() : true;
            }
        }
        // Views are written only after all values are computed, and each write repeats its block's
        // mask so views that are not affected are left alone.
        if ((dirtyFlags & 0x181L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.daylightSettingSb, modelIsDaylightOnGet1);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The adapter passes each toggle both to the callback, which informs the presenter,
            // and to the inverse listener, which updates the model.
            CompoundButtonBindingAdapter.setListeners(this.daylightSettingSb, mCallback5, daylightSettingSbandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.flipSettingSb, mCallback4, flipSettingSbandroidCheckedAttrChanged);
            this.titleBar.setOnLeftBtnClick(mCallback1);
            this.refreshButton.setOnClickListener(mCallback3);
            CompoundButtonBindingAdapter.setListeners(this.renvizaXSw, (CompoundButton.OnCheckedChangeListener) null, renvizaXSwandroidCheckedAttrChanged);
            this.sendNewSetting.setOnClickListener(mCallback2);
            CompoundButtonBindingAdapter.setListeners(this.timeSetSb, mCallback6, timeSetSbandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // Times are shown as plain integers, so 6 becomes "6"; with no model the label reads
            // "0".
            TextViewBindingAdapter.setText(this.endTv, modelMStopTimeJavaLangIntegerToString);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.flipSettingSb, modelIsFlipOnGet1);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.renvizaXSw, modelSmartGuardOnGet1);
        }
        if ((dirtyFlags & 0x192L) != 0) {
            this.nextDayTv.setVisibility(nextDayVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.timeSetSb, modelIsMotionOnGet1);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.timeStartTv, modelMStartTimeJavaLangIntegerToString);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackView) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        FuncSettingTestPresenter Presenter = mPresenter;

        // Source ids 1 to 3 are the title bar's left button, sendNewSetting and refreshButton, as
        // wired in executeBindings; while no presenter is set a click does nothing.
        switch(sourceId) {
            case 1: {
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    Presenter.onBackPressed(true);
                }
                break;
            }
            case 2: {
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    Presenter.sendNewFunc();
                }
                break;
            }
            case 3: {
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    Presenter.refreshFunc();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton callbackButton, boolean isChecked) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        FuncSettingTestPresenter Presenter = mPresenter;

        // Ids 4 to 6 are flipSettingSb, daylightSettingSb and timeSetSb. The presenter receives
        // the negated checked state, which matches what the inverse listeners write into the
        // model, so a checked flip switch calls setFlipSetting(false).
        switch(sourceId) {
            case 4: {
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // presenter.setFlipSetting(!isChecked)
                    Presenter.setFlipSetting(!isChecked);
                }
                break;
            }
            case 5: {
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // presenter.setDaylight(!isChecked)
                    Presenter.setDaylight(!isChecked);
                }
                break;
            }
            case 6: {
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // presenter.saveMotionSatus(!isChecked)
                    Presenter.saveMotionSatus(!isChecked);
                }
                break;
            }
        }
    }
}
