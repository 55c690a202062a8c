/*
 * Keeps a SwitchButton in two-way sync with the model's observable isMotionCallOn flag, with the
 * switch inverted: it is checked when the flag is false. executeBindings watches that flag through
 * local field 0, sets the switch to its negation and shows the text view mboundView3 only while
 * the flag is true. A user toggle goes two ways: the inverse listener writes the negated state
 * back into the model, and the checked callback asks the presenter to save the negated state.
 * Back-button and text-view clicks go through numbered callbacks that read the presenter when the
 * event fires, so a new presenter needs no listener rebind.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneSwitchModel;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneSwitchPresenter;

public class MotionPhoneSwitchBindingImpl extends MotionPhoneSwitchBinding implements com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener.Listener, com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // noty_tv is found by id into slot 4; mapBindings fills slots 0 to 3 by walking the
        // layout.
        sViewsWithIds.put(R.id.noty_tv, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 is the title bar whose left button leads to pressBack, and mboundView3 is the
     * text view whose click leads to gotoMotionCallTimeSetting.
     */
    @NonNull
    private final com.melsatra.mynetvue4.view.NVTitleBar mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback37;
    /**
     * These callbacks are built once in the constructor with source ids 2, 3 and 1, and each id
     * tells the shared callback methods which view fired.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    // Inverse Binding Event Handlers
    private InverseBindingListener timeSetSbandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the switch's checked state changes. The write below re-notifies the flag,
        // which marks bit 0x1 and reruns executeBindings; for example, checking the switch stores
        // false, and setChecked then receives !false = true, which matches the switch.
        @Override
        public void onChange() {
            // Inverse of model.isMotionCallOn.get()
            //         is model.isMotionCallOn.set((boolean) !isChecked)
            boolean isChecked = timeSetSb.isChecked();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            MotionPhoneSwitchModel model = mModel;


            modelJavaLangObjectNull = (model) != (null);
            // A null model or a null isMotionCallOn means the toggle writes nothing to the model.
            if (modelJavaLangObjectNull) {


                // model.isMotionCallOn != null
                boolean modelIsMotionCallOnJavaLangObjectNull = false;
                // model.isMotionCallOn
                android.databinding.ObservableBoolean modelIsMotionCallOn = null;
                // model.isMotionCallOn.set((boolean) !isChecked)
                boolean modelIsMotionCallOniSetIsChecked = false;

                modelIsMotionCallOn = model.isMotionCallOn;

                modelIsMotionCallOnJavaLangObjectNull = (modelIsMotionCallOn) != (null);
                if (modelIsMotionCallOnJavaLangObjectNull) {


                    modelIsMotionCallOniSetIsChecked = !isChecked;
                    modelIsMotionCallOn.set(modelIsMotionCallOniSetIsChecked);
                }
            }
        }
    };

    public MotionPhoneSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MotionPhoneSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field for the observed isMotionCallOn; notyTv comes from slot 4 and
        // timeSetSb from slot 2.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (com.melsatra.mynetvue4.view.SwitchButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's tag is cleared once mapBindings has located it; notyTv, found by id,
        // keeps its tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.timeSetSb.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener(this, 2);
        // The second argument is the sourceId that the callback methods later receive: 3 for the
        // text view click, 1 for the title bar's left button and 2 for the switch's checked
        // change.
        mCallback38 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 3);
        mCallback36 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x8 so the first pass installs the three callbacks, which are never installed
        // again afterwards.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and falls inside both the 0x8 listener mask and the
                // 0xd value mask, so one pass refreshes everything.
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
        // 24 = presenter, 21 = model
        if (24 == variableId) {
            setPresenter((MotionPhoneSwitchPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((MotionPhoneSwitchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable MotionPhoneSwitchPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is outside both masks used in executeBindings, because no bound value reads
            // the presenter; the callbacks read mPresenter only when an event fires.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setModel(@Nullable MotionPhoneSwitchModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 is inside the 0xd mask, so a new model, or null, reruns the flag read and
            // moves the observer to the new model's isMotionCallOn.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsMotionCallOn((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsMotionCallOn(android.databinding.ObservableBoolean ModelIsMotionCallOn, int fieldId) {
        // Only a whole-object notification (BR._all) sets bit 0x1 and returns true, which lets
        // ViewDataBinding schedule a rebind; other field ids are ignored.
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
        synchronized(this) {
            // Copies and clears the bits in one locked step, so changes that arrive during this
            // pass set new bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean modelIsMotionCallOn = null;
        boolean modelIsMotionCallOnGet = false;
        com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneSwitchModel model = mModel;
        int viewVISIBLEViewGONE = 0;
        boolean modelIsMotionCallOnGetModelIsMotionCallOnAndroidDatabindingObservablePropertyBooleanPrimitive = false;

        // 0xd is 0x1 | 0x4 | 0x8, meaning the flag changed, the model changed, or a full rebind
        // was requested.
        if ((dirtyFlags & 0xdL) != 0) {



                if (model != null) {
                    // read model.isMotionCallOn
                    modelIsMotionCallOn = model.isMotionCallOn;
                }
                // Re-registers local field 0 on the current observable, or drops the registration
                // when it is null, so changes to a replaced model's flag stop causing rebinds.
                updateRegistration(0, modelIsMotionCallOn);


                // A null model or a null flag leaves modelIsMotionCallOnGet false, so the switch
                // ends up checked and the text view hidden.
                if (modelIsMotionCallOn != null) {
                    // read model.isMotionCallOn.get()
                    modelIsMotionCallOnGet = modelIsMotionCallOn.get();
                }
            if ((dirtyFlags & 0xdL) != 0) {
                if(modelIsMotionCallOnGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read !model.isMotionCallOn.get()
                modelIsMotionCallOnGetModelIsMotionCallOnAndroidDatabindingObservablePropertyBooleanPrimitive = !modelIsMotionCallOnGet;


                // read model.isMotionCallOn.get() ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE = ((modelIsMotionCallOnGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are installed only on a full rebind, because they stay the same objects for
        // the binding's whole life.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnLeftBtnClick(mCallback36);
            this.mboundView3.setOnClickListener(mCallback38);
            // setListeners combines the checked callback and the inverse listener into one
            // listener on the switch, so both run on every toggle.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.timeSetSb, mCallback37, timeSetSbandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // For example, with isMotionCallOn true the text view is VISIBLE and the switch
            // unchecked; with false it is GONE and the switch is checked.
            this.mboundView3.setVisibility(viewVISIBLEViewGONE);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.timeSetSb, modelIsMotionCallOnGetModelIsMotionCallOnAndroidDatabindingObservablePropertyBooleanPrimitive);
        }
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneSwitchPresenter presenter = mPresenter;
        // presenter.saveMotionSatus(!isChecked) 
        boolean presenterSaveMotionSatusIsChecked = false;
        // isChecked
        boolean isChecked = false;



        // Reached through the checked callback with source id 2, reading the presenter once at
        // entry; with no presenter the toggle is not saved. For example, when the switch becomes
        // checked, saveMotionSatus receives false.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            isChecked = callbackArg_1;
            presenterSaveMotionSatusIsChecked = !isChecked;


            presenter.saveMotionSatus(presenterSaveMotionSatusIsChecked);
        }
    }
    /**
     * Dispatches on the source id given when the callback was built: 1 calls pressBack and 3 calls
     * gotoMotionCallTimeSetting, while any other id or a null presenter does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneSwitchPresenter presenter = mPresenter;



        switch(sourceId) {
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.pressBack();
                }
                break;
            }
            case 3: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.gotoMotionCallTimeSetting();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
