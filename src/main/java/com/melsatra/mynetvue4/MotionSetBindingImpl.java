/*
 * Keeps the motion detection settings screen in step with a MotionSetModel and sends its clicks
 * and switch toggles to a MotionSetPresenter. Setters and observable-field callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * updates just the views they cover. The switch shows the inverse of model.isMotionOn, and each of
 * the time, zone and sensitivity rows is visible only when motion is on and its matching isSupport
 * flag is true. User input goes back through the inverse listener into the model, and through the
 * _internalCallback methods to the presenter.
 */
package com.melsatra.mynetvue4;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class MotionSetBindingImpl extends MotionSetBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener, com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // noty_tv is found by its id and placed in slot 6 of the bindings array; the private
        // constructor passes bindings[6] to the superclass as its first view.
        sViewsWithIds.put(R.id.noty_tv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    private final android.widget.TextView timeTv;
    @NonNull
    private final android.widget.TextView zoneTv;
    @NonNull
    private final android.widget.TextView sensitivityTv;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Runs when the switch's checked state changes and writes the inverse, !checked, into
     * model.isMotionOn. If mModel or its isMotionOn field is null, the change is dropped. Once
     * executeBindings has registered isMotionOn, setting it here reaches onChangeModelIsMotionOn,
     * so the row visibilities are recomputed on the next rebind.
     */
    private android.databinding.InverseBindingListener timeSetSbandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = timeSetSb.isChecked();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.isMotionOn != null
            boolean modelIsMotionOnJavaLangObjectNull = false;
            // model
            com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSetModel model = mModel;
            // model.isMotionOn
            android.databinding.ObservableBoolean modelIsMotionOn = null;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelIsMotionOn = model.isMotionOn;

                modelIsMotionOnJavaLangObjectNull = (modelIsMotionOn) != (null);
                if (modelIsMotionOnJavaLangObjectNull) {




                    // the switch shows the inverse of model.isMotionOn
                    modelIsMotionOn.set(!checked);
                }
            }
        }
    };
    /**
     * Bits of pending updates: 0x1 isMotionOn, 0x2 isSupportTime, 0x4 isSupportSensitivity, 0x8
     * isSupportZone, 0x10 presenter, 0x20 model, 0x40 full rebind. It starts as -1, so every bit
     * reads as pending until the constructor's invalidateAll replaces it with 0x40. Every later
     * read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and collects 7 views into a bindings array indexed 0 to
     * 6, then hands that array to the private constructor.
     */
    public MotionSetBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MotionSetBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable model fields this binding can watch, matching local
        // ids 0 to 3 in onFieldChange and in the updateRegistration calls.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[6]
            , (com.melsatra.mynetvue4.view.SwitchButton) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view; each bound view below gets the
        // same treatment.
        this.rootLayout.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.titleBar.setTag(null);
        this.timeTv = (android.widget.TextView) bindings[3];
        this.timeTv.setTag(null);
        this.zoneTv = (android.widget.TextView) bindings[4];
        this.zoneTv.setTag(null);
        this.sensitivityTv = (android.widget.TextView) bindings[5];
        this.sensitivityTv.setTag(null);
        this.timeSetSb.setTag(null);
        // Ties this binding to the root view so the binding can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        // Each listener carries a source id that comes back to this class when it fires: 1 title
        // bar back button, 2 switch, 3 time row, 4 zone row, 5 sensitivity row.
        mCallback8 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 4);
        mCallback6 = new com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback9 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 5);
        mCallback7 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 3);
        // The first executeBindings after this call sets every view and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 is in every view mask that executeBindings tests,
                // so this one bit forces a full pass and the per-field bits would add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 and 21 are the same ids that setPresenter and setModel pass to notifyPropertyChanged.
        // Any other id leaves both variables untouched and returns false.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSetPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSetModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSetPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            // 0x10 appears in no mask that executeBindings tests, so a new presenter changes no
            // view; the click and toggle callbacks read mPresenter at the moment they fire.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSetModel model) {
        this.mModel = model;
        synchronized(this) {
            // 0x20 is part of every view mask in executeBindings. A new model, or null, therefore
            // makes the switch and every row visibility be recomputed, and the observable fields
            // read in that pass are re-registered on the new model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration: 0 isMotionOn, 1 isSupportTime, 2
        // isSupportSensitivity, 3 isSupportZone. Returning true tells the base class that a rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsMotionOn((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelIsSupportTime((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelIsSupportSensitivity((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelIsSupportZone((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsMotionOn(android.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        // Only whole-value notifications count. ObservableBoolean.set reports its change with
        // BR._all, so other field ids leave the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsSupportTime(android.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsSupportSensitivity(android.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsSupportZone(android.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        // Same pattern with bit 0x8, which is in the 0x69 mask only and so feeds just the zone
        // row's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits in one locked step. A change that arrives while the
        // views are being updated then sets fresh bits and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSetPresenter presenter = mPresenter;
        com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSetModel model = mModel;
        boolean modelIsMotionOnGet = false;
        boolean modelIsSupportTimeGet = false;
        boolean modelIsSupportSensitivityGet = false;
        boolean modelIsSupportZoneGet = false;
        boolean timeSetSbChecked = false;
        int timeTvVisibility = 0;
        int zoneTvVisibility = 0;
        int sensitivityTvVisibility = 0;

        // 0x6f covers every bit that feeds a view (0x1 to 0x8, model and full rebind); a
        // presenter-only change (0x10) skips all reads.
        if ((dirtyFlags & 0x6fL) != 0) {
            android.databinding.ObservableBoolean modelIsMotionOn = null;
            if (model != null) {
                // read model.isMotionOn
                modelIsMotionOn = model.isMotionOn;
            }
            // Watches the current isMotionOn under local id 0. Passing null when there is no model
            // drops any earlier watch.
            updateRegistration(0, modelIsMotionOn);
            if (modelIsMotionOn != null) {
                // read model.isMotionOn.get()
                modelIsMotionOnGet = modelIsMotionOn.get();
            }
            // These higher bits exist only in the local copy and record which branch applies, so
            // later blocks know whether to read a support flag. Example: if only isSupportZone
            // changed, dirtyFlags is 0x8. 0x8 & 0x69 is nonzero, so with motion on 0x1000 is added
            // and the zone flag is read. The 0x63, 0x65 and 0x61 tests fail, so the time row, the
            // sensitivity row and the switch are left alone.
            if((dirtyFlags & 0x69L) != 0) {
                if(modelIsMotionOnGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Time row: 0x10000 is added only when motion is on, and it gates the read of
            // isSupportTime below.
            if((dirtyFlags & 0x63L) != 0) {
                if(modelIsMotionOnGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x65L) != 0) {
                if(modelIsMotionOnGet) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // When model or isMotionOn is null, modelIsMotionOnGet keeps its false default, so the
            // switch ends up checked and every row stays hidden.
            if((dirtyFlags & 0x61L) != 0) {
                // the switch shows the inverse of model.isMotionOn
                timeSetSbChecked = !modelIsMotionOnGet;
            }
        }
        // the support flags are only read while motion detection is on
        if ((dirtyFlags & 0x10000L) != 0) {
            android.databinding.ObservableBoolean modelIsSupportTime = null;
            if (model != null) {
                // read model.isSupportTime
                modelIsSupportTime = model.isSupportTime;
            }
            updateRegistration(1, modelIsSupportTime);
            if (modelIsSupportTime != null) {
                // read model.isSupportTime.get()
                modelIsSupportTimeGet = modelIsSupportTime.get();
            }
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            android.databinding.ObservableBoolean modelIsSupportSensitivity = null;
            if (model != null) {
                // read model.isSupportSensitivity
                modelIsSupportSensitivity = model.isSupportSensitivity;
            }
            updateRegistration(2, modelIsSupportSensitivity);
            if (modelIsSupportSensitivity != null) {
                // read model.isSupportSensitivity.get()
                modelIsSupportSensitivityGet = modelIsSupportSensitivity.get();
            }
        }
        // 0x1000 comes from the 0x69 branch, not from bit 0x8 itself, so the zone flag is read
        // whenever the zone row must be recomputed while motion is on.
        if ((dirtyFlags & 0x1000L) != 0) {
            android.databinding.ObservableBoolean modelIsSupportZone = null;
            if (model != null) {
                // read model.isSupportZone
                modelIsSupportZone = model.isSupportZone;
            }
            updateRegistration(3, modelIsSupportZone);
            if (modelIsSupportZone != null) {
                // read model.isSupportZone.get()
                modelIsSupportZoneGet = modelIsSupportZone.get();
            }
        }
        // Worked case: motion on with isSupportZone false gives zoneVisible false and View.GONE.
        // Motion off gives GONE whatever isSupportZone holds, because the zone flag was not read
        // and its local stays false.
        if ((dirtyFlags & 0x69L) != 0) {
            // read model.isMotionOn.get() && model.isSupportZone.get()
            boolean zoneVisible = modelIsMotionOnGet && modelIsSupportZoneGet;
            if(zoneVisible) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            zoneTvVisibility = ((zoneVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x63L) != 0) {
            // read model.isMotionOn.get() && model.isSupportTime.get()
            boolean timeVisible = modelIsMotionOnGet && modelIsSupportTimeGet;
            if(timeVisible) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            timeTvVisibility = ((timeVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x65L) != 0) {
            // read model.isMotionOn.get() && model.isSupportSensitivity.get()
            boolean sensitivityVisible = modelIsMotionOnGet && modelIsSupportSensitivityGet;
            if(sensitivityVisible) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
            sensitivityTvVisibility = ((sensitivityVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished

        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are attached on a full rebind (0x40) only, so model or field changes never
            // re-attach them.
            this.titleBar.setOnLeftBtnClick(mCallback4);
            this.timeTv.setOnClickListener(mCallback7);
            this.zoneTv.setOnClickListener(mCallback8);
            this.sensitivityTv.setOnClickListener(mCallback9);
            // Installs both the presenter callback (source id 2) and the inverse listener on the
            // switch, so a toggle updates model.isMotionOn and also notifies the presenter.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.timeSetSb, mCallback6, timeSetSbandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            // Each view is written only when its own mask matched, so a row whose inputs did not
            // change keeps its current visibility.
            this.timeTv.setVisibility(timeTvVisibility);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            this.zoneTv.setVisibility(zoneTvVisibility);
        }
        if ((dirtyFlags & 0x65L) != 0) {
            this.sensitivityTv.setVisibility(sensitivityTvVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The adapter's setChecked skips the call when the switch already shows that state,
            // which avoids firing the toggle listeners again.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.timeSetSb, timeSetSbChecked);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSetPresenter presenter = mPresenter;



        // sourceId is the id given to each OnClickListener in the constructor. Id 2 belongs to the
        // switch and arrives through _internalCallbackOnCheckedChanged instead; any other id falls
        // through with no action.
        switch(sourceId) {
            case 1: {
                // presenter.pressBack()
                presenterJavaLangObjectNull = (presenter) != (null);
                // The presenter is read once into a local, and a missing presenter turns the click
                // into a no-op.
                if (presenterJavaLangObjectNull) {

                    presenter.pressBack();
                }
                break;
            }
            case 3: {
                // presenter.gotoMotionTimeSetting()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.gotoMotionTimeSetting();
                }
                break;
            }
            case 4: {
                // presenter.gotoMotionZoneSetting()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.gotoMotionZoneSetting();
                }
                break;
            }
            case 5: {
                // presenter.gotoSensitivitySetting()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.gotoSensitivitySetting();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // !isChecked
        boolean callbackArg1NotModel;
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSetPresenter presenter = mPresenter;



        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        // callbackArg_1 is the switch's new checked state. It is inverted before reaching
        // saveMotionSatus, matching the inverse mapping between the switch and model.isMotionOn,
        // and nothing happens while no presenter is set.
        if (presenterJavaLangObjectNull) {

            // !isChecked
            callbackArg1NotModel = !callbackArg_1;
            presenter.saveMotionSatus(callbackArg1NotModel);
        }
    }
}
