/*
 * Keeps the register screen's views in step with a RegisterModel, a RegisterPresenter and an
 * isGoneTips flag, tracked by a bitmask of dirty flags. Setters and field-change callbacks OR bits
 * into the mask and request a rebind. executeBindings then snapshots and clears the mask and
 * updates only the views whose bits are set. Text typed into the three EditTexts flows back into
 * the model's ObservableFields through inverse listeners. The two checkboxes report through
 * _internalCallbackOnCheckedChanged, and clicks on the button and two text views reach the
 * presenter through small reusable listener holders.
 */
package com.melsatra.mynetvue4;

import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class RegisterBindingImpl extends RegisterBinding implements com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression get fixed slots at the end of the bindings
        // array: the two LinearLayouts take slots 10 and 11, after the ten bound views in slots 0
        // to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editText3Layout, 10);
        sViewsWithIds.put(R.id.editTextLayout, 11);
    }
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback8;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback7;
    private OnClickListenerImpl mPresenterJumpToLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPresenterOnBuyAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPresenterOnRegisterAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the confirm-password EditText (editText) changes and copies its current text
        // into model.passwordConfirm. When mModel or that field is null, the typed text is stored
        // nowhere. A successful set comes back through onFieldChange in slot 0, which marks bit
        // 0x1 so the next executeBindings pass writes the value to the view with setText.
        @Override
        public void onChange() {
            // Inverse of model.passwordConfirm.get()
            //         is model.passwordConfirm.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            com.melsatra.mynetvue4.ui.register.RegisterModel model = mModel;
            // model.passwordConfirm != null
            boolean modelPasswordConfirmJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.passwordConfirm
            android.databinding.ObservableField<java.lang.String> modelPasswordConfirm = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPasswordConfirm = model.passwordConfirm;

                modelPasswordConfirmJavaLangObjectNull = (modelPasswordConfirm) != (null);
                if (modelPasswordConfirmJavaLangObjectNull) {




                    modelPasswordConfirm.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same inverse path for editText3: its text goes into model.password, and the change returns
     * as local field id 1, setting bit 0x2. A null model or null field drops the input.
     */
    private InverseBindingListener editText3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.password.get()
            //         is model.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText3);
            // localize variables for thread safety
            com.melsatra.mynetvue4.ui.register.RegisterModel model = mModel;
            // model.password != null
            boolean modelPasswordJavaLangObjectNull = false;
            // model.password
            android.databinding.ObservableField<java.lang.String> modelPassword = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPassword = model.password;

                modelPasswordJavaLangObjectNull = (modelPassword) != (null);
                if (modelPasswordJavaLangObjectNull) {




                    modelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inverse path for editText4, storing its text in model.email; the change returns as local
     * field id 2 and sets bit 0x4.
     */
    private InverseBindingListener editText4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.email.get()
            //         is model.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText4);
            // localize variables for thread safety
            // model.email != null
            boolean modelEmailJavaLangObjectNull = false;
            com.melsatra.mynetvue4.ui.register.RegisterModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.email
            android.databinding.ObservableField<java.lang.String> modelEmail = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelEmail = model.email;

                modelEmailJavaLangObjectNull = (modelEmail) != (null);
                if (modelEmailJavaLangObjectNull) {




                    modelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public RegisterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array from the root view and sViewsWithIds, and the private
        // constructor unpacks that array by index, so the indices there must match this mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots and matches local field ids 0 to 2, used by
        // updateRegistration and onFieldChange for passwordConfirm, password and email.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[0]
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags of the ten bound views once they sit in the bindings array. The two
        // layouts mapped by id keep theirs.
        this.activityRegister.setTag(null);
        this.button2.setTag(null);
        this.editText.setTag(null);
        this.editText3.setTag(null);
        this.editText4.setTag(null);
        this.pwdCb.setTag(null);
        this.pwdCb2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener(this, 2);
        // Each checkbox callback carries a source id: 1 for mCallback7 and 2 for mCallback8.
        // _internalCallbackOnCheckedChanged uses that id to choose the EditText.
        mCallback7 = new com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener(this, 1);
        // Replaces the all-ones initial mask with the full-refresh bit and schedules the first
        // pass, which also attaches the text watchers and checkbox listeners.
        invalidateAll();
    }

    /**
     * Sets only bit 0x40, the full-refresh bit. Every mask tested in executeBindings (0x48, 0x60,
     * 0x54, 0x51, 0x52, 0x40) contains 0x40, so every view update runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, from a setter or field change until the
     * executeBindings pass that clears the mask.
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
     * Dispatches by id: 24 goes to setPresenter, 21 to setModel and 16 to setIsGoneTips, the same
     * ids those setters pass to notifyPropertyChanged. Any other id is ignored and false is
     * returned, telling the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.register.RegisterPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.register.RegisterModel) variable);
        }
        else if (16 == variableId) {
            setIsGoneTips((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, ORs its own bit into mDirtyFlags under the lock, notifies
     * observers with the property id and requests a rebind. The presenter owns bit 0x8, which with
     * 0x40 forms mask 0x48, the mask that rebinds the three click listeners.
     */
    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.register.RegisterPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * The model owns bit 0x10, which is in masks 0x51, 0x52 and 0x54. Example: if only setModel
     * runs, dirtyFlags is 0x10, so all three text branches reread and re-register their fields,
     * while the click, tips and watcher branches are skipped.
     */
    @Override
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.register.RegisterModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * isGoneTips owns bit 0x20. With 0x40 it forms mask 0x60, which drives only textView3's
     * visibility.
     */
    @Override
    public void setIsGoneTips(boolean IsGoneTips) {
        this.mIsGoneTips = IsGoneTips;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot given to
     * updateRegistration (0 passwordConfirm, 1 password, 2 email), and true tells the base class
     * that a rebind is needed. Any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelPasswordConfirm((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1 and returns true; notifications with any
     * other field id cause no rebind.
     */
    private boolean onChangeModelPasswordConfirm(android.databinding.ObservableField<java.lang.String> ModelPasswordConfirm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for model.password, marking bit 0x2.
     */
    private boolean onChangeModelPassword(android.databinding.ObservableField<java.lang.String> ModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for model.email, marking bit 0x4.
     */
    private boolean onChangeModelEmail(android.databinding.ObservableField<java.lang.String> ModelEmail, int fieldId) {
        if (fieldId == BR._all) {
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
        // Snapshots and clears the mask inside the lock. A setter or field change arriving during
        // this pass then sets fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every branch below works from the same presenter,
        // model and flag even if a setter runs meanwhile.
        com.melsatra.mynetvue4.ui.register.RegisterPresenter presenter = mPresenter;
        // field presenter.onRegister()
        OnClickListenerImpl2 presenterOnRegisterAndroidViewViewOnClickListener = null;
        int isGoneTipsViewINVISIBLEViewVISIBLE = 0;
        java.lang.String modelEmailGet = null;
        // field presenter.jumpToLogin()
        OnClickListenerImpl presenterJumpToLoginAndroidViewViewOnClickListener = null;
        com.melsatra.mynetvue4.ui.register.RegisterModel model = mModel;
        // field model.email
        android.databinding.ObservableField<java.lang.String> modelEmail = null;
        // field model.passwordConfirm.get()
        java.lang.String modelPasswordConfirmGet = null;
        // field model.password
        android.databinding.ObservableField<java.lang.String> modelPassword = null;
        // field model.password.get()
        java.lang.String modelPasswordGet = null;
        // field presenter.onBuy()
        OnClickListenerImpl1 presenterOnBuyAndroidViewViewOnClickListener = null;
        boolean isGoneTips = mIsGoneTips;
        // field model.passwordConfirm
        android.databinding.ObservableField<java.lang.String> modelPasswordConfirm = null;

        // Mask 0x48 (presenter or full refresh). With a presenter, each listener holder is created
        // on first use, then reused, and pointed at the current presenter by setValue. With a null
        // presenter the locals stay null, and the later branch removes all three click listeners.
        if ((dirtyFlags & 0x48L) != 0) {

                if (presenter != null) {
                    // read presenter.onRegister()
                    presenterOnRegisterAndroidViewViewOnClickListener = ((mPresenterOnRegisterAndroidViewViewOnClickListener == null) ? (mPresenterOnRegisterAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPresenterOnRegisterAndroidViewViewOnClickListener).setValue(presenter);
                    // read presenter.jumpToLogin()
                    presenterJumpToLoginAndroidViewViewOnClickListener = ((mPresenterJumpToLoginAndroidViewViewOnClickListener == null) ? (mPresenterJumpToLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterJumpToLoginAndroidViewViewOnClickListener).setValue(presenter);
                    // read presenter.onBuy()
                    presenterOnBuyAndroidViewViewOnClickListener = ((mPresenterOnBuyAndroidViewViewOnClickListener == null) ? (mPresenterOnBuyAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterOnBuyAndroidViewViewOnClickListener).setValue(presenter);
                }
        }
        // Mask 0x60: true gives INVISIBLE, which hides textView3 but keeps its space in the
        // layout; false gives VISIBLE.
        if ((dirtyFlags & 0x60L) != 0) {


                // read isGoneTips ? View.INVISIBLE : View.VISIBLE
                isGoneTipsViewINVISIBLEViewVISIBLE = ((isGoneTips) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Mask 0x54 (email, model or full refresh).
        if ((dirtyFlags & 0x54L) != 0) {


                if (model != null) {
                    // read model.email
                    modelEmail = model.email;
                }
                // Moves observation slot 2 to whichever email field is current, or drops it when
                // the model or field is null, so later changes to the new field reach
                // onFieldChange; the text then stays null.
                updateRegistration(2, modelEmail);


                if (modelEmail != null) {
                    // read model.email.get()
                    modelEmailGet = modelEmail.get();
                }
        }
        // Mask 0x51 repeats the same steps for passwordConfirm in slot 0.
        if ((dirtyFlags & 0x51L) != 0) {


                if (model != null) {
                    // read model.passwordConfirm
                    modelPasswordConfirm = model.passwordConfirm;
                }
                updateRegistration(0, modelPasswordConfirm);


                if (modelPasswordConfirm != null) {
                    // read model.passwordConfirm.get()
                    modelPasswordConfirmGet = modelPasswordConfirm.get();
                }
        }
        // Mask 0x52 repeats the same steps for password in slot 1.
        if ((dirtyFlags & 0x52L) != 0) {


                if (model != null) {
                    // read model.password
                    modelPassword = model.password;
                }
                updateRegistration(1, modelPassword);


                if (modelPassword != null) {
                    // read model.password.get()
                    modelPasswordGet = modelPassword.get();
                }
        }
        // Binds button2 to onRegister, textView4 to jumpToLogin and textView5 to onBuy. Null
        // locals remove any earlier listener.
        if ((dirtyFlags & 0x48L) != 0) {

            this.button2.setOnClickListener(presenterOnRegisterAndroidViewViewOnClickListener);
            this.textView4.setOnClickListener(presenterJumpToLoginAndroidViewViewOnClickListener);
            this.textView5.setOnClickListener(presenterOnBuyAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.textView3.setVisibility(isGoneTipsViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText, modelPasswordConfirmGet);
        }
        // Bit 0x40 is set only by invalidateAll, so the text watchers and checkbox listeners are
        // attached on a full refresh rather than on every model change. pwdCb gets the callback
        // with source id 1 and pwdCb2 the one with id 2.
        if ((dirtyFlags & 0x40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText4androidTextAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.pwdCb, mCallback7, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.pwdCb2, mCallback8, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText3, modelPasswordGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText4, modelEmailGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Routes a checked change by source id. Id 1 (pwdCb) passes the checked state to
        // EditTextUtils.setEditTextVisibility for editText3, and id 2 (pwdCb2) does the same for
        // editText. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                com.melsatra.mynetvue4.utils.EditTextUtils.setEditTextVisibility(editText3, callbackArg_1);
                break;
            }
            case 2: {
                com.melsatra.mynetvue4.utils.EditTextUtils.setEditTextVisibility(editText, callbackArg_1);
                break;
            }
            default: {
            }
        }
    }
    // Listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Presenter that clicks are forwarded to; replaced through setValue on each presenter
         * rebind.
         */
        private com.melsatra.mynetvue4.ui.register.RegisterPresenter value;
        /**
         * Returns this for a non-null presenter and null otherwise, so executeBindings can pass
         * the result straight to setOnClickListener and a null presenter clears the handler.
         */
        public OnClickListenerImpl setValue(com.melsatra.mynetvue4.ui.register.RegisterPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the presenter's jumpToLogin; attached to textView4.
         */
        @Override
        public void onClick(android.view.View arg0) {
            value.jumpToLogin(arg0);
        }
    }
    /**
     * Same kind of holder, forwarding clicks to onBuy; attached to textView5.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.register.RegisterPresenter value;
        public OnClickListenerImpl1 setValue(com.melsatra.mynetvue4.ui.register.RegisterPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onBuy(arg0);
        }
    }
    /**
     * Same kind of holder, forwarding clicks to onRegister; attached to button2.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.register.RegisterPresenter value;
        public OnClickListenerImpl2 setValue(com.melsatra.mynetvue4.ui.register.RegisterPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onRegister(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.passwordConfirm
        flag 1 (0x2L): model.password
        flag 2 (0x4L): model.email
        flag 3 (0x8L): presenter
        flag 4 (0x10L): model
        flag 5 (0x20L): isGoneTips
        flag 6 (0x40L): null
        flag 7 (0x80L): isGoneTips ? View.INVISIBLE : View.VISIBLE
        flag 8 (0x100L): isGoneTips ? View.INVISIBLE : View.VISIBLE
      flag mapping end*/
}
