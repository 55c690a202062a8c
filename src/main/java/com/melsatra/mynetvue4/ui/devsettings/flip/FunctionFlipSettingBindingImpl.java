/*
 * Binds the flip-setting screen's switch and title bar to a FunctionFlipSettingModel and a
 * FunctionFlipSettingPresenter using Android data binding. The setters and the observable isFlipOn
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes those bits, clears
 * them and pushes values into the views. The switch shows the inverse of isFlipOn. A user toggle
 * flows back two ways: the inverse listener writes the negated checked state into the model, and
 * the checked-change callback passes the same negated value to the presenter's setFilp.
 */
package com.melsatra.mynetvue4.ui.devsettings.flip;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener;
import com.melsatra.mynetvue4.generated.callback.OnClickListener;

public class FunctionFlipSettingBindingImpl extends FunctionFlipSettingBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener, com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 3 of the bindings array is the text view found by this id. mapBindings sizes the
        // array at 4, so indices 0 to 2 hold the root layout, the title bar and the switch.
        sViewsWithIds.put(R.id.flip_setting_tv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.melsatra.mynetvue4.view.NVTitleBar mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback50;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback51;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FunctionFlipSettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FunctionFlipSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields. Only id 0, the model's isFlipOn, is
        // tracked.
        super(bindingComponent, root, 1
            , (com.melsatra.mynetvue4.view.SwitchButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.flipSettingSb.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new OnClickListener(this, 1);
        mCallback51 = new OnCheckedChangeListener(this, 2);
        // This must run after both callbacks exist, because the first executeBindings (bit 0x8)
        // installs them into the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 alone is enough to run every branch of
                // executeBindings, because the mask 0xd includes it.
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
        // Id 24 selects the presenter and id 21 the model. Any other id returns false, so callers
        // can tell the variable does not belong to this layout.
        if (24 == variableId) {
            setPresenter((FunctionFlipSettingPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((FunctionFlipSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable FunctionFlipSettingPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Only 0x2 is set, and executeBindings tests no branch on 0x2, so replacing the
            // presenter changes no view. The callbacks read mPresenter at the moment they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable FunctionFlipSettingModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 falls within the mask 0xd, so a new model makes the next rebind re-read isFlipOn
            // and re-register its observer.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsFlipOn((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsFlipOn(android.databinding.ObservableBoolean ModelIsFlipOn, int fieldId) {
        // Only field id 0 marks the switch state dirty. Other ids return false, so no rebind is
        // scheduled for them.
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
        // The bits are taken and cleared under the lock. Changes that arrive during this pass
        // therefore set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean modelIsFlipOn = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsFlipOn = false;
        com.melsatra.mynetvue4.ui.devsettings.flip.FunctionFlipSettingPresenter presenter = mPresenter;
        boolean androidDatabindingAdaptersCompoundButtonBindingAdaptersetCheckedModelIsFlipOnFlipSettingSb = false;
        com.melsatra.mynetvue4.ui.devsettings.flip.FunctionFlipSettingModel model = mModel;

        if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.isFlipOn
                    modelIsFlipOn = model.isFlipOn;
                }
                // Moves observation of local field 0 to the current observable and drops the
                // previous one. With a null model it is called with null, and nothing is observed.
                updateRegistration(0, modelIsFlipOn);


                // With no model or no observable, the unboxed value stays false, so the switch
                // ends up checked.
                if (modelIsFlipOn != null) {
                    // read model.isFlipOn.get()
                    androidxDatabindingViewDataBindingSafeUnboxModelIsFlipOn = modelIsFlipOn.get();
                }


                // read !model.isFlipOn.get()
                androidDatabindingAdaptersCompoundButtonBindingAdaptersetCheckedModelIsFlipOnFlipSettingSb = !androidxDatabindingViewDataBindingSafeUnboxModelIsFlipOn;
        }
        // The switch is checked exactly when isFlipOn is false. For example, isFlipOn true leads
        // to setChecked(false).
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.flipSettingSb, androidDatabindingAdaptersCompoundButtonBindingAdaptersetCheckedModelIsFlipOnFlipSettingSb);
        }
        // Listeners are attached only on full invalidation, which means once from the constructor,
        // because the callback objects never change.
        if ((dirtyFlags & 0x8L) != 0) {

            // The inverse listener keeps the model in step with user toggles, while mCallback51
            // also tells the presenter.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.flipSettingSb, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback51, (android.databinding.InverseBindingListener)flipSettingSbandroidCheckedAttrChanged);
            this.mboundView1.setOnLeftBtnClick(mCallback50);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.flip.FunctionFlipSettingPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;


        // The presenter is read once into a local, so a concurrent setPresenter cannot null it
        // between the check and the call. Without a presenter the click does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.onBackPressed(true);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.flip.FunctionFlipSettingPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;


        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            // Negates the checked state to match the inverted display, so checking the switch
            // calls setFilp(false).
            presenter.setFilp(!(callbackArg_1));
        }
    }
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener flipSettingSbandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.isFlipOn.get()
            //         is model.isFlipOn.set((flipSettingSb.isChecked()) ? false : true)
            boolean androidDatabindingAdaptersCompoundButtonBindingAdapterisChecked = false;
            // localize variables for thread safety
            // model.isFlipOn
            android.databinding.ObservableBoolean modelIsFlipOn = null;
            // model.isFlipOn != null
            boolean modelIsFlipOnJavaLangObjectNull = false;
            // model
            com.melsatra.mynetvue4.ui.devsettings.flip.FunctionFlipSettingModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            androidDatabindingAdaptersCompoundButtonBindingAdapterisChecked = flipSettingSb.isChecked();

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelIsFlipOn = model.isFlipOn;

                modelIsFlipOnJavaLangObjectNull = (modelIsFlipOn) != (null);
                if (modelIsFlipOnJavaLangObjectNull) {




                    // Writes the inverse, so an unchecked switch sets isFlipOn to true. This set
                    // notifies field 0, which marks 0x1 and rebinds the switch to the checked
                    // state it already shows.
                    modelIsFlipOn.set(((androidDatabindingAdaptersCompoundButtonBindingAdapterisChecked) ? (false) : (true)));
                }
            }
        }
    };
}
