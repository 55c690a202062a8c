/*
 * Keeps the activity_reset_pwd views in step with a ResetPresenter and a ResetModel, using a
 * four-bit dirty mask. setPresenter, setModel and changes to model.username set bits and request a
 * rebind. executeBindings then clears the mask and updates only what those bits select. Text typed
 * into editText4 flows back into model.username through an inverse listener attached on a full
 * refresh, and clicks on button2 and textView4 reach the presenter's onReset and jumpToLogin.
 */
package com.melsatra.mynetvue4;

import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ResetBindingImpl extends ResetBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // textView3 has an id but no expression, so it is placed in slot 4 of the bindings array,
        // after the bound views in slots 0 to 3.
        sViewsWithIds.put(R.id.textView3, 4);
    }
    // listeners
    private OnClickListenerImpl1 mPresenterJumpToLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl mPresenterOnResetAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    private InverseBindingListener editText4androidTextAttrChanged = new InverseBindingListener() {
        // Copies editText4's text into model.username; nothing is stored when the model or field
        // is null. A successful set returns through onFieldChange slot 0, marks bit 0x1 and leads
        // to setText on the next pass.
        @Override
        public void onChange() {
            // Inverse of model.username.get()
            //         is model.username.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText4);
            // localize variables for thread safety
            com.melsatra.mynetvue4.ui.reset.ResetModel model = mModel;
            // model.username != null
            boolean modelUsernameJavaLangObjectNull = false;
            // model.username
            android.databinding.ObservableField<java.lang.String> modelUsername = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelUsername = model.username;

                modelUsernameJavaLangObjectNull = (modelUsername) != (null);
                if (modelUsernameJavaLangObjectNull) {




                    modelUsername.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public ResetBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 to 3 for bound views and 4 for textView3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ResetBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, used for model.username.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags of the four bound views; textView3, mapped by id, keeps its tag.
        this.activityRegister.setTag(null);
        this.button2.setTag(null);
        this.editText4.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A full refresh sets only 0x8, which is in every mask tested by executeBindings (0xa, 0xd,
     * 0x8).
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Id 24 selects the presenter and 21 the model; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.reset.ResetPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.reset.ResetModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The presenter owns bit 0x2, which with 0x8 forms mask 0xa for the click listeners.
     */
    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.reset.ResetPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * The model owns bit 0x4, which is in mask 0xd with username's 0x1, so a new model rereads and
     * re-registers its username field.
     */
    @Override
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.reset.ResetModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot and maps to model.username; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelUsername((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A BR._all change marks bit 0x1 and returns true; other field ids cause no rebind.
     */
    private boolean onChangeModelUsername(android.databinding.ObservableField<java.lang.String> ModelUsername, int fieldId) {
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
        // Snapshots and clears the mask under the lock. Example: typing fires the inverse
        // listener, the set marks 0x1, and this pass sees 0x1, so 0xd matches and the text is
        // reread while 0xa and 0x8 are skipped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.reset.ResetPresenter presenter = mPresenter;
        java.lang.String modelUsernameGet = null;
        // field presenter.jumpToLogin()
        OnClickListenerImpl1 presenterJumpToLoginAndroidViewViewOnClickListener = null;
        com.melsatra.mynetvue4.ui.reset.ResetModel model = mModel;
        // field model.username
        android.databinding.ObservableField<java.lang.String> modelUsername = null;
        // field presenter.onReset()
        OnClickListenerImpl presenterOnResetAndroidViewViewOnClickListener = null;

        // With a presenter, each holder is created once and repointed by setValue. With a null
        // presenter the locals stay null and both click handlers are cleared below.
        if ((dirtyFlags & 0xaL) != 0) {

                if (presenter != null) {
                    // read presenter.jumpToLogin()
                    presenterJumpToLoginAndroidViewViewOnClickListener = ((mPresenterJumpToLoginAndroidViewViewOnClickListener == null) ? (mPresenterJumpToLoginAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterJumpToLoginAndroidViewViewOnClickListener).setValue(presenter);
                    // read presenter.onReset()
                    presenterOnResetAndroidViewViewOnClickListener = ((mPresenterOnResetAndroidViewViewOnClickListener == null) ? (mPresenterOnResetAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnResetAndroidViewViewOnClickListener).setValue(presenter);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {


                if (model != null) {
                    // read model.username
                    modelUsername = model.username;
                }
                // Moves observation slot 0 to the current username field, or drops it when the
                // model or field is null, before the value is read.
                updateRegistration(0, modelUsername);


                if (modelUsername != null) {
                    // read model.username.get()
                    modelUsernameGet = modelUsername.get();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.button2.setOnClickListener(presenterOnResetAndroidViewViewOnClickListener);
            this.textView4.setOnClickListener(presenterJumpToLoginAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText4, modelUsernameGet);
        }
        // Bit 0x8 comes only from invalidateAll, so the watcher is attached on a full refresh
        // rather than on every model change.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText4androidTextAttrChanged);
        }
    }
    // Listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Presenter that button2 clicks are forwarded to, through onReset.
         */
        private com.melsatra.mynetvue4.ui.reset.ResetPresenter value;
        /**
         * Returns null for a null presenter, so setOnClickListener receives null and the handler
         * is cleared.
         */
        public OnClickListenerImpl setValue(com.melsatra.mynetvue4.ui.reset.ResetPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onReset(arg0);
        }
    }
    /**
     * Same kind of holder for textView4, forwarding clicks to jumpToLogin.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.reset.ResetPresenter value;
        public OnClickListenerImpl1 setValue(com.melsatra.mynetvue4.ui.reset.ResetPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.jumpToLogin(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.username
        flag 1 (0x2L): presenter
        flag 2 (0x4L): model
        flag 3 (0x8L): null
      flag mapping end*/
}
