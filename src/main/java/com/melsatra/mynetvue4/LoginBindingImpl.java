/*
 * Binds the login layout's views to a presenter, a model and a tips flag. Clicks go to presenter
 * methods, two edit texts are two-way bound to the model's password and username fields, a
 * checkbox passes its state to EditTextUtils for the password edit text, and the flag sets one
 * text view's visibility. Setters and observable-field callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears that mask under the lock and runs only
 * the sections whose bits are set. Typed text flows back into the model through the two inverse
 * listeners, which are attached only on a full rebind.
 */
package com.melsatra.mynetvue4;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class LoginBindingImpl extends LoginBinding implements com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with an id but no binding expression, mapped to slots 11 to 13 of the bindings array,
     * after the bound views in slots 0 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editTextLayout, 11);
        sViewsWithIds.put(R.id.oauth_layout, 12);
        sViewsWithIds.put(R.id.center_view, 13);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView9;
    // variables
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback35;
    /**
     * Click listener stubs are created lazily in executeBindings and then reused. A later rebind
     * only swaps the presenter inside a stub, so a view keeps the same listener object.
     */
    private OnClickListenerImpl3 mPresenterJumpToRegisterAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mPresenterOnBuyAndroidViewViewOnClickListener;
    private OnClickListenerImpl mPresenterOnResetAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPresenterFacebookClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mPresenterOnLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPresenterWeChatClickAndroidViewViewOnClickListener;
    /**
     * Runs when editText's text changes and copies that text into model.password. If the model or
     * its password field is null, the edit is dropped and nothing is written.
     */
    private android.databinding.InverseBindingListener editTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.password.get()
            //         is model.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // model
            com.melsatra.mynetvue4.ui.login.LoginModel model = mModel;
            // model.password
            android.databinding.ObservableField<java.lang.String> modelPassword = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.password != null
            boolean modelPasswordJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPassword = model.password;

                modelPasswordJavaLangObjectNull = (modelPassword) != (null);
                if (modelPasswordJavaLangObjectNull) {




                    // ObservableField.set notifies observers when the value differs, which reaches
                    // onChangeModelPassword and marks bit 0x1 for the next rebind of editText.
                    modelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirror of the password listener: copies editText2's text into model.username, and drops it
     * when the model or that field is null.
     */
    private android.databinding.InverseBindingListener editText2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.username.get()
            //         is model.username.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText2);
            // localize variables for thread safety
            // model
            com.melsatra.mynetvue4.ui.login.LoginModel model = mModel;
            // model.username
            android.databinding.ObservableField<java.lang.String> modelUsername = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.username != null
            boolean modelUsernameJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelUsername = model.username;

                modelUsernameJavaLangObjectNull = (modelUsername) != (null);
                if (modelUsernameJavaLangObjectNull) {




                    // Through onChangeModelUsername this marks bit 0x2, so the next
                    // executeBindings re-reads username for editText2.
                    modelUsername.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // bitmask of bindings that still need to be rebound
    private long mDirtyFlags = -1;
    /**
     * mapBindings walks the root and fills a 14-slot array: tagged bound views in slots 0 to 10
     * and the id-only views from sViewsWithIds in slots 11 to 13.
     */
    public LoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to the base is the count of observable slots: 0 for model.password and 1 for
     * model.username, matching onFieldChange. Slot 9 has no base-class field, so it is kept here
     * as mboundView9.
     */
    private LoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[6]
            , (android.view.View) bindings[13]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            );
        // Clears the tags that mapping used to find these views.
        this.activityLogin.setTag(null);
        this.button2.setTag(null);
        this.editText.setTag(null);
        this.editText2.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.pwdCb.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.wechatIm.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener(this, 1);
        // Schedules the first full bind, so watchers, the checkbox listener and texts are applied
        // even if no variable is ever set.
        invalidateAll();
    }

    /**
     * Assigns 0x20 rather than ORing it. Every section test in executeBindings includes 0x20, so
     * this bit alone forces all sections, and any earlier partial bits are not needed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. mDirtyFlags starts at -1 (all bits set), so this is true
     * even before the constructor's invalidateAll.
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
     * Dispatches by variable id to the typed setter; each id is the one that setter passes to
     * notifyPropertyChanged. Any other id returns false. A value of the wrong type fails the cast,
     * and a null for id 16 fails the boolean unboxing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.login.LoginPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.login.LoginModel) variable);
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
     * Bit 0x4 is tested with mask 0x24 in executeBindings to rebuild the six click listeners. A
     * null presenter leaves them all null, which clears the views' listeners.
     */
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.login.LoginPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls under masks 0x2a and 0x29. Example: with flags 0x8, 0x8 & 0x2a = 0x8 and 0x8 &
     * 0x29 = 0x8, so both texts are re-read and re-registered, while 0x8 & 0x24 = 0 leaves the
     * click listeners alone.
     */
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.login.LoginModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Bit 0x10 matches only mask 0x30, so only textView3's visibility is recomputed.
     */
    public void setIsGoneTips(boolean IsGoneTips) {
        this.mIsGoneTips = IsGoneTips;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Routes field notifications by the local id given to updateRegistration: 0 for password, 1
     * for username. Returning true tells the base class a rebind is needed; any other id returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelUsername((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1. Notifications for any other field id are
     * ignored and return false.
     */
    private boolean onChangeModelPassword(android.databinding.ObservableField<java.lang.String> ModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for username, marking bit 0x2.
     */
    private boolean onChangeModelUsername(android.databinding.ObservableField<java.lang.String> ModelUsername, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is copied and zeroed under the lock, so a change made during this pass sets fresh
     * bits and triggers another pass instead of being lost. Values are computed first from local
     * copies, then applied per mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPasswordGet = null;
        com.melsatra.mynetvue4.ui.login.LoginPresenter presenter = mPresenter;
        com.melsatra.mynetvue4.ui.login.LoginModel model = mModel;
        OnClickListenerImpl5 presenterOnBuyAndroidViewViewOnClickListener = null;
        java.lang.String modelUsernameGet = null;
        android.databinding.ObservableField<java.lang.String> modelUsername = null;
        OnClickListenerImpl presenterOnResetAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 presenterFacebookClickAndroidViewViewOnClickListener = null;
        boolean isGoneTips = mIsGoneTips;
        OnClickListenerImpl3 presenterJumpToRegisterAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 presenterWeChatClickAndroidViewViewOnClickListener = null;
        int textView3GoneGoneVisible = 0;
        OnClickListenerImpl4 presenterOnLoginAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> modelPassword = null;

        // Mask 0x24 is presenter (0x4) or full (0x20). If presenter is null, all six locals stay
        // null and the views' click listeners are cleared below.
        if ((dirtyFlags & 0x24L) != 0) {

                if (presenter != null) {
                    // read presenter::onReset
                    presenterOnResetAndroidViewViewOnClickListener = ((mPresenterOnResetAndroidViewViewOnClickListener == null) ? (mPresenterOnResetAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnResetAndroidViewViewOnClickListener).setValue(presenter);
                    // read presenter::facebookClick
                    presenterFacebookClickAndroidViewViewOnClickListener = ((mPresenterFacebookClickAndroidViewViewOnClickListener == null) ? (mPresenterFacebookClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterFacebookClickAndroidViewViewOnClickListener).setValue(presenter);
                    // read presenter::weChatClick
                    presenterWeChatClickAndroidViewViewOnClickListener = ((mPresenterWeChatClickAndroidViewViewOnClickListener == null) ? (mPresenterWeChatClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPresenterWeChatClickAndroidViewViewOnClickListener).setValue(presenter);
                    // read presenter::jumpToRegister
                    presenterJumpToRegisterAndroidViewViewOnClickListener = ((mPresenterJumpToRegisterAndroidViewViewOnClickListener == null) ? (mPresenterJumpToRegisterAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPresenterJumpToRegisterAndroidViewViewOnClickListener).setValue(presenter);
                    // read presenter::onLogin
                    presenterOnLoginAndroidViewViewOnClickListener = ((mPresenterOnLoginAndroidViewViewOnClickListener == null) ? (mPresenterOnLoginAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mPresenterOnLoginAndroidViewViewOnClickListener).setValue(presenter);
                    // read presenter::onBuy
                    presenterOnBuyAndroidViewViewOnClickListener = ((mPresenterOnBuyAndroidViewViewOnClickListener == null) ? (mPresenterOnBuyAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mPresenterOnBuyAndroidViewViewOnClickListener).setValue(presenter);
                }
        }
        // Mask 0x2a = 0x20 | 0x8 | 0x2. Registration runs even when modelUsername is null, so
        // local id 1 always follows the current model's field.
        if ((dirtyFlags & 0x2aL) != 0) {

                if (model != null) {
                    // read model.username
                    modelUsername = model.username;
                }
            updateRegistration(1, modelUsername);


                if (modelUsername != null) {
                    // read model.username.get()
                    modelUsernameGet = modelUsername.get();
                }
        }
        // Mask 0x29 = 0x20 | 0x8 | 0x1: the same steps for password under local id 0.
        if ((dirtyFlags & 0x29L) != 0) {

                if (model != null) {
                    // read model.password
                    modelPassword = model.password;
                }
            updateRegistration(0, modelPassword);


                if (modelPassword != null) {
                    // read model.password.get()
                    modelPasswordGet = modelPassword.get();
                }
        }
        // True gives INVISIBLE, which still takes layout space; false gives VISIBLE. Mask 0x30 is
        // the flag bit 0x10 or full.
        if ((dirtyFlags & 0x30L) != 0) {


            // read isGoneTips ? INVISIBLE : VISIBLE
            textView3GoneGoneVisible = (isGoneTips) ? View.INVISIBLE : View.VISIBLE;
        }
        // Each view gets the stub for one presenter method, or null when there is no presenter.
        if ((dirtyFlags & 0x24L) != 0) {

            this.button2.setOnClickListener(presenterOnLoginAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(presenterFacebookClickAndroidViewViewOnClickListener);
            this.textView2.setOnClickListener(presenterOnResetAndroidViewViewOnClickListener);
            this.textView4.setOnClickListener(presenterJumpToRegisterAndroidViewViewOnClickListener);
            this.textView5.setOnClickListener(presenterOnBuyAndroidViewViewOnClickListener);
            this.wechatIm.setOnClickListener(presenterWeChatClickAndroidViewViewOnClickListener);
        }
        // A null password, from a missing model or field, is passed straight to the adapter.
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText, modelPasswordGet);
        }
        // Runs only on a full rebind. The watchers and checkbox listener don't depend on any
        // variable, so later partial rebinds don't attach them again.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText2androidTextAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.pwdCb, mCallback35, (android.databinding.InverseBindingListener)null);
        }
        // Same as for password, for editText2 and username.
        if ((dirtyFlags & 0x2aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText2, modelUsernameGet);
        }
        // Applied only when mask 0x30 matched, so other rebinds leave textView3 as it was.
        if ((dirtyFlags & 0x30L) != 0) {

            this.textView3.setVisibility(textView3GoneGoneVisible);
        }
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // EditTextUtils.setEditTextVisibility(editText, isChecked)
        com.melsatra.mynetvue4.utils.EditTextUtils.setEditTextVisibility(this.editText, callbackArg_1);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        /**
         * Presenter read at click time, so a later setValue redirects clicks already wired to this
         * stub.
         */
        private com.melsatra.mynetvue4.ui.login.LoginPresenter value;
        /**
         * Returns null for a null presenter, so the result can go straight to setOnClickListener
         * and clear it.
         */
        public OnClickListenerImpl5 setValue(com.melsatra.mynetvue4.ui.login.LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the presenter's onBuy.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBuy(arg0); 
        }
    }
    /**
     * Stub for onLogin, wired to button2.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.login.LoginPresenter value;
        public OnClickListenerImpl4 setValue(com.melsatra.mynetvue4.ui.login.LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLogin(arg0); 
        }
    }
    /**
     * Stub for jumpToRegister, wired to textView4.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.login.LoginPresenter value;
        public OnClickListenerImpl3 setValue(com.melsatra.mynetvue4.ui.login.LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.jumpToRegister(arg0); 
        }
    }
    /**
     * Stub for weChatClick, wired to wechatIm.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.login.LoginPresenter value;
        public OnClickListenerImpl2 setValue(com.melsatra.mynetvue4.ui.login.LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.weChatClick(arg0); 
        }
    }
    /**
     * Stub for facebookClick, wired to mboundView9.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.login.LoginPresenter value;
        public OnClickListenerImpl1 setValue(com.melsatra.mynetvue4.ui.login.LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.facebookClick(arg0); 
        }
    }
    /**
     * Stub for onReset, wired to textView2; like the others, clicks fail if value is null.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.login.LoginPresenter value;
        public OnClickListenerImpl setValue(com.melsatra.mynetvue4.ui.login.LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onReset(arg0); 
        }
    }
}
