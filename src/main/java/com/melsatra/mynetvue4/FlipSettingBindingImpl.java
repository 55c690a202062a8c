/*
 * Binds the flip settings screen to its model and presenter through the dirty-flag bitmask
 * mDirtyFlags. Setters set bits and request a rebind; a change of model.isFlipOn sets bit 0x1
 * through the observable slot registered in executeBindings. executeBindings copies and clears the
 * bits, shows the negated isFlipOn on the switch, and installs listeners on the invalidateAll
 * pass. The inverse listener writes the switch state back to the model negated, and the numbered
 * callbacks forward toggles and back clicks to the presenter.
 */
package com.melsatra.mynetvue4;

import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FlipSettingBindingImpl extends FlipSettingBinding implements com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener.Listener, com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the label needs an id lookup, at slot 3; slots 0 to 2 are the root, title bar and
        // switch read by the constructor.
        sViewsWithIds.put(R.id.flip_setting_tv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener flipCheckedListener;
    @Nullable
    private final android.view.View.OnClickListener titleBarClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener flipSettingSbCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Checking the switch stores false in isFlipOn and unchecking stores true; nothing is
        // written when the model or field is null.
        @Override
        public void onChange() {
            // the switch shows the inverse of model.isFlipOn
            boolean isFlipOnValue = flipSettingSb.isChecked();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.isFlipOn
            android.databinding.ObservableBoolean modelIsFlipOn = null;
            // model
            com.melsatra.mynetvue4.ui.devsettings.flip.FlipSettingModel model = mModel;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelIsFlipOn = model.isFlipOn;
                // model.isFlipOn != null
                boolean modelIsFlipOnJavaLangObjectNull = false;
                // (model.isFlipOn) != (null)
                modelIsFlipOnJavaLangObjectNull = (modelIsFlipOn) != (null);
                if (modelIsFlipOnJavaLangObjectNull) {




                    modelIsFlipOn.set(((isFlipOnValue)?(false):(true)));
                }
            }
        }
    };

    public FlipSettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root, title bar, switch and label, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FlipSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, index 0, for model.isFlipOn.
        super(bindingComponent, root, 1
            , (com.melsatra.mynetvue4.view.SwitchButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.flipSettingSb.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.titleBar.setTag(null);
        setRootTag(root);
        // listeners
        flipCheckedListener = new com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener(this, 2);
        titleBarClickListener = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x8 so the first binding pass covers the switch value and listener setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x8 is enough because 0x8 falls inside both masks
                // tested in executeBindings.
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
        // Ids 24 and 21 route to the presenter and model setters; any other id returns false.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.flip.FlipSettingPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.devsettings.flip.FlipSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.flip.FlipSettingPresenter Presenter) {
        // Bit 0x2 is set but not tested in executeBindings; the presenter is read fresh on each
        // callback.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.devsettings.flip.FlipSettingModel Model) {
        // Bit 0x4 makes the next pass read isFlipOn from the new model and move the observer onto
        // it.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; other slots report no change.
                return onChangeModelIsFlipOn((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsFlipOn(android.databinding.ObservableBoolean ModelIsFlipOn, int fieldId) {
        // Reacts only to BR._all, the id ObservableBoolean reports on set, and marks the switch
        // for refresh with bit 0x1.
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
        // Copying and zeroing the flags under the lock means setters called during binding
        // schedule a further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.devsettings.flip.FlipSettingPresenter presenter = mPresenter;
        android.databinding.ObservableBoolean modelIsFlipOn = null;
        boolean modelIsFlipOnGet = false;
        com.melsatra.mynetvue4.ui.devsettings.flip.FlipSettingModel model = mModel;

        // Any of a field change, a new model or a full invalidate rereads isFlipOn.
        if ((dirtyFlags & 0xdL) != 0) {



                if (model != null) {
                    // read model.isFlipOn
                    modelIsFlipOn = model.isFlipOn;
                }
                // Registering null removes the observer from an old model's field when the model
                // or field is gone.
                updateRegistration(0, modelIsFlipOn);

                if (modelIsFlipOn != null) {
                    // read model.isFlipOn.get()
                    modelIsFlipOnGet = modelIsFlipOn.get();
                }
            // Inverted for display: isFlipOn true leaves the switch unchecked, and a missing model
            // leaves it checked.
            modelIsFlipOnGet = !modelIsFlipOnGet;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.flipSettingSb, modelIsFlipOnGet);
        }
        // Runs only on the invalidateAll pass, so the listener objects are set once and reused.
        if ((dirtyFlags & 0x8L) != 0) {

            // The chained listeners make a user toggle update the model through the inverse
            // listener and reach the presenter through flipCheckedListener.
            CompoundButtonBindingAdapter.setListeners(this.flipSettingSb, (android.widget.CompoundButton.OnCheckedChangeListener)flipCheckedListener, (android.databinding.InverseBindingListener)flipSettingSbCheckedAttrChanged);
            this.titleBar.setOnLeftBtnClick(titleBarClickListener);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.flip.FlipSettingPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter.setFilp(!checked)
        boolean presenterSetFilpCallbackArg1 = false;



        // Skips the call without a presenter; otherwise setFilp gets the negated checked state, so
        // checking the switch passes false.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenterSetFilpCallbackArg1 = !callbackArg_1;

            presenter.setFilp(presenterSetFilpCallbackArg1);
        }
    }
    /**
     * sourceId is not tested because 1, the title bar, is the only click listener id here.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.flip.FlipSettingPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        // Without a presenter the back click is ignored.
        if (presenterJavaLangObjectNull) {

            presenter.doFinishOnBackPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
