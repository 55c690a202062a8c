/*
 * Keeps the settings screen's views in step with a presenter and a model, using a bit set of dirty
 * flags that the setters and observable changes raise and executeBindings consumes. Setting the
 * model, or a change to its smartGuardOn observable, marks the view state stale. A rebind then
 * reads the boolean once, drives the switch and the visibility of three text views, and
 * re-registers the observable under local field 0. Clicks go through four numbered callback
 * objects into _internalCallbackOnClick, which reads the current presenter at click time, so
 * replacing the presenter needs no listener rebind.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;

/**
 * Binds the Renviza X settings screen: four clickable views route to presenter actions, and the
 * switch shows the inverse of model.smartGuardOn, with edits written back inverted.
 */
public class NetvuexActivityBindingImpl extends NetvuexActivityBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only noty_tv is located by id, at slot 6 of the bindings array; the other bound views,
        // slots 0 to 5, are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.noty_tv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.melsatra.mynetvue4.view.NVTitleBar mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // writes the switch state back into model.smartGuardOn, inverted
    private android.databinding.InverseBindingListener timeSetSbandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean timeSetSbChecked = timeSetSb.isChecked();
            com.melsatra.mynetvue4.ui.devsettings.netvuex.RenvizaXSettingModel model = mModel;
            // With no model, or a model whose smartGuardOn is null, the switch edit is dropped and
            // nothing is written back.
            if (model != null) {
                android.databinding.ObservableBoolean modelSmartGuardOn = model.smartGuardOn;
                if (modelSmartGuardOn != null) {
                    // Setting the observable notifies its callbacks, which leads back to
                    // onChangeModelSmartGuardOn raising flag 0x1 and a rebind; checking the
                    // switch, for example, stores false, and the rebind then hides mboundView3 and
                    // mboundView4.
                    modelSmartGuardOn.set(!timeSetSbChecked);
                }
            }
        }
    };
    /**
     * Bits: 0x1 smartGuardOn changed, 0x2 presenter set, 0x4 model set, 0x8 full invalidation;
     * starting at -1 counts everything as pending until invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    // OnClickListeners
    @Nullable
    private final android.view.View.OnClickListener mCallback106;
    @Nullable
    private final android.view.View.OnClickListener mCallback104;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;
    @Nullable
    private final android.view.View.OnClickListener mCallback103;

    public NetvuexActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven slots in all: indexes 0 to 5 found by tag plus the id-mapped slot 6.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private NetvuexActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local observable slot, used for smartGuardOn at index 0; slots 6 and
        // 2 become the base class's noty_tv and timeSetSb fields.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (com.melsatra.mynetvue4.view.SwitchButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Binding tags are cleared once each view has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.timeSetSb.setTag(null);
        setRootTag(root);
        // listeners
        mCallback106 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 4);
        // Each callback carries an id from 1 to 4 that _internalCallbackOnClick switches on: 1
        // back, 2 schedule list, 3 character settings, 4 message settings.
        mCallback104 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 2);
        mCallback105 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 3);
        mCallback103 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, so listeners are attached even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces all pending bits with 0x8, which
                // executeBindings treats as covering both listener setup and the model-driven
                // state.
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
        // Ids 24 and 21 are the presenter and model variable ids, the same ones the setters pass
        // to notifyPropertyChanged; any other id returns false as not handled.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.netvuex.RenvizaXSettingPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.devsettings.netvuex.RenvizaXSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.netvuex.RenvizaXSettingPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Flag 0x2 is in no mask tested by executeBindings, so a new presenter changes no
            // view; clicks read mPresenter when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.devsettings.netvuex.RenvizaXSettingModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 0x4 falls under mask 0xd, so the next pass reads the new model's smartGuardOn
            // and moves the registration to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observable slot, the one registered for smartGuardOn during
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSmartGuardOn((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSmartGuardOn(android.databinding.ObservableBoolean ModelSmartGuardOn, int fieldId) {
        // Field id 0 is what a whole-value change such as ObservableBoolean.set reports; returning
        // true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive while binding set fresh
            // bits and request another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.devsettings.netvuex.RenvizaXSettingPresenter presenter = mPresenter;
        com.melsatra.mynetvue4.ui.devsettings.netvuex.RenvizaXSettingModel model = mModel;
        boolean modelSmartGuardOnGet = false;
        android.databinding.ObservableBoolean modelSmartGuardOn = null;
        int viewVISIBLEViewGONE0 = 0;
        int viewVISIBLEViewGONE1 = 0;
        int viewVISIBLEViewGONE2 = 0;
        boolean notModelSmartGuardOnGet = false;

        // 0xd combines 0x1, 0x4 and 0x8: the observable changed, the model was replaced, or
        // everything was invalidated.
        if ((dirtyFlags & 0xdL) != 0) {



                if (model != null) {
                    // read model.smartGuardOn
                    modelSmartGuardOn = model.smartGuardOn;
                }
                // Registering even a null value drops the listener on a previous model's
                // observable, so a replaced model no longer triggers rebinds.
                updateRegistration(0, modelSmartGuardOn);


                // A null model or a null observable reads as false.
                if (modelSmartGuardOn != null) {
                    // read model.smartGuardOn.get()
                    modelSmartGuardOnGet = modelSmartGuardOn.get();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(modelSmartGuardOnGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
            // Example: smartGuardOn true gives an unchecked switch and VISIBLE for mboundView3 and
            // mboundView4; false gives a checked switch with both GONE. mboundView5 is GONE in
            // either case.
            notModelSmartGuardOnGet = !modelSmartGuardOnGet;


            viewVISIBLEViewGONE0 = android.view.View.GONE;


            viewVISIBLEViewGONE1 = ((modelSmartGuardOnGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


            viewVISIBLEViewGONE2 = ((modelSmartGuardOnGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full invalidation, since the callback objects and the
        // inverse listener are final and never change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnLeftBtnClick(mCallback103);
            this.mboundView3.setOnClickListener(mCallback104);
            this.mboundView4.setOnClickListener(mCallback105);
            this.mboundView5.setOnClickListener(mCallback106);
            // A null plain listener plus the inverse listener means a user toggle only writes back
            // to the model, with no other change callback.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.timeSetSb, (android.widget.CompoundButton.OnCheckedChangeListener)null, timeSetSbandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView3.setVisibility(viewVISIBLEViewGONE2);
            this.mboundView4.setVisibility(viewVISIBLEViewGONE1);
            this.mboundView5.setVisibility(viewVISIBLEViewGONE0);
            // The adapter's setChecked skips the call when the state already matches, so the
            // write-back from the inverse listener does not loop.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.timeSetSb, notModelSmartGuardOnGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.netvuex.RenvizaXSettingPresenter presenter = mPresenter;


        // The presenter is read at click time; with none set, a click does nothing.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.pressBack();
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.startScheduleListAty();
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.startCharaterSettingAty();
                }
                break;
            }
            case 4: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.startMessageSettingAty();
                }
                break;
            }
        }
    }
}
