/*
 * Concrete binding for the chime-duration screen that keeps the switch and both rows in step with
 * FunctionChimeDurationSettingModel and routes user input to
 * FunctionChimeDurationSettingPresenter. Setters and observable changes only set bits in
 * mDirtyFlags and request a rebind; executeBindings then reads and clears those bits and updates
 * only the affected views. The switch shows the inverse of isChimeDurationOpen: toggling it writes
 * the inverse back to the model through an inverse listener and also calls the presenter. The
 * title bar's left button asks the presenter to go back.
 */
package com.melsatra.mynetvue4.ui.devsettings.chime;

import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener;
import com.melsatra.mynetvue4.generated.callback.OnClickListener;

public class FunctionChimeDurationSettingBindingImpl extends FunctionChimeDurationSettingBinding implements com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener.Listener, com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the id-only views to slots 5 to 9 of the bindings array; slots 0 to 4 are found
        // through the layout's binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chime_type_spinner_rl, 5);
        sViewsWithIds.put(R.id.txt_chime_type, 6);
        sViewsWithIds.put(R.id.chime_type_spinner, 7);
        sViewsWithIds.put(R.id.txt_chime_duration, 8);
        sViewsWithIds.put(R.id.chime_duration_spinner, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private OnCheckedChangeListener mCallback8;
    private OnClickListener mCallback7;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FunctionChimeDurationSettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of view slots, matching the indices 0 to 9 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FunctionChimeDurationSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields are slots 0, 1 and 2 for the observed isChimeDurationOpen,
        // spinnerVisibility and switchVisibility, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Spinner) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (com.melsatra.mynetvue4.view.SwitchButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags on the views found by tag (slots 0 to 4) now that they have been
        // mapped.
        this.chimeDurationSpinnerRl.setTag(null);
        this.chimeDurationSwitch.setTag(null);
        this.chimeDurationSwitchRl.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnCheckedChangeListener(this, 2);
        mCallback7 = new OnClickListener(this, 1);
        // The full invalidation at the end makes the first executeBindings install the listeners
        // and read every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them in; 0x20 alone is enough, because
                // every update mask in executeBindings includes it.
                mDirtyFlags = 0x20L;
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
        // These ids are the same ones sent by notifyPropertyChanged in setPresenter and setModel;
        // any other id returns false, which tells the caller it was not handled.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.chime.FunctionChimeDurationSettingPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.devsettings.chime.FunctionChimeDurationSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.chime.FunctionChimeDurationSettingPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x8 is in no update mask, so a new presenter changes no view; the callbacks read
            // mPresenter when each event arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.devsettings.chime.FunctionChimeDurationSettingModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 is in all three masks, so a new model refreshes the switch and both rows
            // and moves the observer registrations to its observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsChimeDurationOpen((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelSpinnerVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelSwitchVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsChimeDurationOpen(android.databinding.ObservableBoolean ModelIsChimeDurationOpen, int fieldId) {
        // Only a change reported with field id 0 marks the field dirty; returning true tells the
        // base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSpinnerVisibility(android.databinding.ObservableInt ModelSpinnerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSwitchVisibility(android.databinding.ObservableInt ModelSwitchVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets new bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelSpinnerVisibilityGet = 0;
        int modelSwitchVisibilityGet = 0;
        com.melsatra.mynetvue4.ui.devsettings.chime.FunctionChimeDurationSettingPresenter presenter = mPresenter;
        boolean modelIsChimeDurationOpenGet = false;
        android.databinding.ObservableBoolean modelIsChimeDurationOpen = null;
        com.melsatra.mynetvue4.ui.devsettings.chime.FunctionChimeDurationSettingModel model = mModel;
        android.databinding.ObservableInt modelSpinnerVisibility = null;
        android.databinding.ObservableInt modelSwitchVisibility = null;

        // 0x37 is the union of the three masks below, all of which contain 0x20 and 0x10. For
        // example, if only spinnerVisibility changed, the flags are 0x2, so only the 0x32 branch
        // reads a value and only chimeDurationSpinnerRl is updated.
        if ((dirtyFlags & 0x37L) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {

                        if (model != null) {
                            // read model.isChimeDurationOpen
                            modelIsChimeDurationOpen = model.isChimeDurationOpen;
                        }
                        // Registers on the current observable, or drops the registration when it
                        // is null, so a replaced model stops driving this view.
                        updateRegistration(0, modelIsChimeDurationOpen);

                        // read !model.isChimeDurationOpen; a missing value counts as closed
                        modelIsChimeDurationOpenGet = modelIsChimeDurationOpen == null || !modelIsChimeDurationOpen.get();
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (model != null) {
                            // read model.spinnerVisibility
                            modelSpinnerVisibility = model.spinnerVisibility;
                        }
                        updateRegistration(1, modelSpinnerVisibility);

                        // With no model the value stays 0, which is View.VISIBLE, so the row is
                        // shown instead of keeping the model's initial GONE.
                        if (modelSpinnerVisibility != null) {
                            // read model.spinnerVisibility.get()
                            modelSpinnerVisibilityGet = modelSpinnerVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (model != null) {
                            // read model.switchVisibility
                            modelSwitchVisibility = model.switchVisibility;
                        }
                        updateRegistration(2, modelSwitchVisibility);

                        if (modelSwitchVisibility != null) {
                            // read model.switchVisibility.get()
                            modelSwitchVisibilityGet = modelSwitchVisibility.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            this.chimeDurationSpinnerRl.setVisibility(modelSpinnerVisibilityGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chimeDurationSwitch, modelIsChimeDurationOpenGet);
        }
        // Listeners are installed only on a full invalidation, that is, on the first bind and on
        // any later invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            // The checked-change callback goes to the presenter and the inverse listener writes
            // into the model, so both react to each change of the switch.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chimeDurationSwitch, mCallback8, chimeDurationSwitchCheckedListener);
            this.titleBar.setOnLeftBtnClick(mCallback7);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.chimeDurationSwitchRl.setVisibility(modelSwitchVisibilityGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.chime.FunctionChimeDurationSettingPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            // Sends the inverse of the checked state, matching the model's meaning of open; for
            // example, unchecking the switch sends true. With no presenter the event is dropped.
            presenter.setChimeDurationSwitch(!callbackArg_1);
        }
    }
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.chime.FunctionChimeDurationSettingPresenter presenter = mPresenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            // With no presenter the click is dropped and nothing else handles it here.
            presenter.onBackPressed(true);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener chimeDurationSwitchCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // the switch shows the inverse of model.isChimeDurationOpen
            boolean isChimeDurationSwitchCheckedListener = chimeDurationSwitch.isChecked();
            // localize variables for thread safety
            // model
            com.melsatra.mynetvue4.ui.devsettings.chime.FunctionChimeDurationSettingModel model = mModel;
            // model.isChimeDurationOpen != null
            boolean modelIsChimeDurationOpenJavaLangObjectNull = false;
            // model.isChimeDurationOpen
            android.databinding.ObservableBoolean modelIsChimeDurationOpen = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // !chimeDurationSwitchCheckedListener
            boolean isChimeDurationSwitchCheckedListenerNot = false;


            // If the model or its isChimeDurationOpen is null, the switch change is not recorded
            // anywhere in the model.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelIsChimeDurationOpen = model.isChimeDurationOpen;

                modelIsChimeDurationOpenJavaLangObjectNull = (modelIsChimeDurationOpen) != (null);
                if (modelIsChimeDurationOpenJavaLangObjectNull) {




                    isChimeDurationSwitchCheckedListenerNot = !isChimeDurationSwitchCheckedListener;
                    // Setting the observable notifies the registered observer, which marks bit 0x1
                    // and schedules a rebind of the switch.
                    modelIsChimeDurationOpen.set(isChimeDurationSwitchCheckedListenerNot);
                }
            }
        }
    };
}
