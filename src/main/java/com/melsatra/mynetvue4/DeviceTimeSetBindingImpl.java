/*
 * Keeps the device time settings screen in step with its model and presenter through a dirty-flag
 * bitmask. Setters and observable changes set bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears the bits under a lock, then pushes the inverted isDaylightOn
 * value into the switch and, on the invalidateAll pass, installs the listeners. User actions flow
 * back the other way: the switch's inverse listener writes the negated checked state into the
 * model, while numbered callbacks forward clicks and check changes to the presenter when one is
 * set.
 */
package com.melsatra.mynetvue4;

import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DeviceTimeSetBindingImpl extends DeviceTimeSetBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener, com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slot in the array built by mapBindings; slots 0 to 3 are not
        // listed here and are read from the same array by the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.timezone_tv, 4);
        sViewsWithIds.put(R.id.time_widget, 5);
        sViewsWithIds.put(R.id.converted_time, 6);
        sViewsWithIds.put(R.id.switch_rl, 7);
        sViewsWithIds.put(R.id.timezone_spinner_rl, 8);
        sViewsWithIds.put(R.id.daylght_tv, 9);
        sViewsWithIds.put(R.id.timezone_spinner, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView clickTextView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener titleBarClickListener;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener daylightCheckedListener;
    @Nullable
    private final android.view.View.OnClickListener defaultTimezoneClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener daylightSettingInverseListener = new android.databinding.InverseBindingListener() {
        // Stores the opposite of the checked state, so checking the switch sets isDaylightOn to
        // false. If the model or its isDaylightOn field is null the user's change is dropped and
        // the model stays as it was.
        @Override
        public void onChange() {
            // the switch shows the inverse of model.isDaylightOn
            boolean isDaylightOnValue = daylightSettingSb.isChecked();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.isDaylightOn
            android.databinding.ObservableBoolean modelIsDaylightOn = null;
            // model
            com.melsatra.mynetvue4.ui.devsettings.timesettings.DeviceTimeModel model = mModel;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelIsDaylightOn = model.isDaylightOn;
                // model.isDaylightOn != null
                boolean modelIsDaylightOnJavaLangObjectNull = false;
                // (model.isDaylightOn) != (null)
                modelIsDaylightOnJavaLangObjectNull = (modelIsDaylightOn) != (null);
                if (modelIsDaylightOnJavaLangObjectNull) {




                    modelIsDaylightOn.set(((isDaylightOnValue)?(false):(true)));
                }
            }
        }
    };

    public DeviceTimeSetBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 to 10: four views without an entry in sViewsWithIds plus
        // the seven ids listed there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DeviceTimeSetBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used at index 0 for model.isDaylightOn; slots 2 and
        // 1 are the switch and title bar, and 0 and 3 are kept privately below.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.melsatra.mynetvue4.view.SwitchButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1]
            );
        this.daylightSettingSb.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickTextView = (android.widget.TextView) bindings[3];
        this.clickTextView.setTag(null);
        this.titleBar.setTag(null);
        // setRootTag records this binding on the root view, which is how a later bind call on the
        // same view can find it.
        setRootTag(root);
        // listeners
        titleBarClickListener = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        daylightCheckedListener = new com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener(this, 2);
        defaultTimezoneClickListener = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 3);
        // Forces the first executeBindings to run every branch, including listener installation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 alone satisfies both the value mask 0xd and the
                // listener mask 0x8, so a full refresh needs no other bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the presenter bit 0x2 that executeBindings
            // does not test.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than 24 and 21, telling the caller the variable does not
        // belong to this layout.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.timesettings.DeviceTimeSetPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.devsettings.timesettings.DeviceTimeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.timesettings.DeviceTimeSetPresenter Presenter) {
        // Only bit 0x2 is set; the presenter is read when a callback fires, so no view changes,
        // but the rebind still clears the flag.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.devsettings.timesettings.DeviceTimeModel Model) {
        // Bit 0x4 makes the next executeBindings reread model.isDaylightOn and move the observer
        // registration to the new model's field.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot registered for model.isDaylightOn in executeBindings; changes
        // from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsDaylightOn((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsDaylightOn(android.databinding.ObservableBoolean ModelIsDaylightOn, int fieldId) {
        // Only BR._all is handled, the id an ObservableBoolean reports on set; bit 0x1 then marks
        // the switch for refresh and returning true asks the base class to rebind.
        if (fieldId == BR._all) {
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
        // Taking and zeroing the flags under the lock lets a setter that runs during binding queue
        // a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.devsettings.timesettings.DeviceTimeSetPresenter presenter = mPresenter;
        android.databinding.ObservableBoolean modelIsDaylightOn = null;
        boolean modelIsDaylightOnGet = false;
        com.melsatra.mynetvue4.ui.devsettings.timesettings.DeviceTimeModel model = mModel;

        // 0xd combines 0x1, 0x4 and 0x8: the observable changed, a new model was set, or
        // everything was invalidated.
        if ((dirtyFlags & 0xdL) != 0) {



                if (model != null) {
                    // read model.isDaylightOn
                    modelIsDaylightOn = model.isDaylightOn;
                }
                // Runs even when the field is null, so a field from a previous model stops
                // notifying this binding.
                updateRegistration(0, modelIsDaylightOn);

                if (modelIsDaylightOn != null) {
                    // read model.isDaylightOn.get()
                    modelIsDaylightOnGet = modelIsDaylightOn.get();
                }
            // The switch shows the opposite of the stored value; with a null model or field the
            // value stays false and becomes true, so the switch shows checked.
            modelIsDaylightOnGet = !modelIsDaylightOnGet;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.daylightSettingSb, modelIsDaylightOnGet);
        }
        // Only invalidateAll sets 0x8, so setModel and setPresenter leave the installed listeners
        // untouched.
        if ((dirtyFlags & 0x8L) != 0) {

            // setListeners chains the check listener with the inverse listener, so one user toggle
            // both updates the model and notifies the presenter.
            CompoundButtonBindingAdapter.setListeners(this.daylightSettingSb, (android.widget.CompoundButton.OnCheckedChangeListener)daylightCheckedListener, (android.databinding.InverseBindingListener)daylightSettingInverseListener);
            this.clickTextView.setOnClickListener(defaultTimezoneClickListener);
            this.titleBar.setOnLeftBtnClick(titleBarClickListener);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 and 3 are the two click listeners; each call is skipped when no presenter is set.
        switch(sourceId) {
            case 1: {
                // presenter
                com.melsatra.mynetvue4.ui.devsettings.timesettings.DeviceTimeSetPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.doFinishOnBackPressed();
                }
                break;
            }
            case 3: {
                // presenter
                com.melsatra.mynetvue4.ui.devsettings.timesettings.DeviceTimeSetPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.setDefaultTimezone();
                }
                break;
            }
        }
    }
    /**
     * The presenter receives the negated checked state to match the inverted display: checking the
     * switch calls setDaylight(false). sourceId is not tested because 2 is the only check listener
     * id.
     */
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.timesettings.DeviceTimeSetPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter.setDaylight(!checked)
        boolean presenterSetDaylightCallbackArg1 = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenterSetDaylightCallbackArg1 = !callbackArg_1;

            presenter.setDaylight(presenterSetDaylightCallbackArg1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
