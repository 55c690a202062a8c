/*
 * Binds the Wi-Fi password dialog: the SSID goes into a text view, and the model's observable
 * password field is bound both ways to the EditText. Typing runs the inverse listener, which
 * writes the text into model.mWifiPwd. That field's change then arrives at onFieldChange as bit
 * 0x1, and the next executeBindings writes the value back into the EditText. Toggling the checkbox
 * sends its checked state, together with the password field, to
 * EditTextUtils.setEditTextVisibility.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class WifiPwdDialogContentBindingImpl extends WifiPwdDialogContentBinding implements com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all four views are found through their binding tags: pwdCb in slot 3 and
        // wifiPwd in slot 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback46;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener wifiPwdandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs after each text change. The new text is stored only when both the model and its
        // mWifiPwd field are non-null; otherwise the edit stays in the EditText alone.
        @Override
        public void onChange() {
            // Inverse of model.wifiPwd.get()
            //         is model.wifiPwd.set((String) callbackArg_0)
            java.lang.String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(wifiPwd);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.wifiPwd != null
            boolean modelWifiPwdJavaLangObjectNull = false;
            // model
            com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListModel model = mModel;
            // model.wifiPwd
            android.databinding.ObservableField<java.lang.String> modelWifiPwd = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                // read model.wifiPwd
                modelWifiPwd = model.mWifiPwd;

                modelWifiPwdJavaLangObjectNull = (modelWifiPwd) != (null);
                if (modelWifiPwdJavaLangObjectNull) {




                    // set() notifies the observer registered in slot 0, which marks bit 0x1 and
                    // schedules the text to be written back to the view.
                    modelWifiPwd.set(((java.lang.String) (textString)));
                }
            }
        }
    };

    public WifiPwdDialogContentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WifiPwdDialogContentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one observer slot, slot 0, tracks model.mWifiPwd.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.pwdCb.setTag(null);
        this.wifiPwd.setTag(null);
        setRootTag(root);
        // listeners
        mCallback46 = new com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 is in every mask executeBindings tests (0xd,
                // 0xa, 0x8), so it forces a full rebind, including the listeners.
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
        // Id 26 is ssid and id 21 is model, matching the ids the setters pass to
        // notifyPropertyChanged. Any other id returns false.
        if (26 == variableId) {
            setSsid((String) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSsid(@Nullable String Ssid) {
        this.mSsid = Ssid;
        synchronized(this) {
            // Bit 0x2 is only in mask 0xa, so a new SSID updates just the title text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 is in mask 0xd, so a new model makes executeBindings re-read and re-register
            // its password field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMWifiPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMWifiPwd(android.databinding.ObservableField<java.lang.String> ModelMWifiPwd, int fieldId) {
        // fieldId 0 is the whole-value change of the ObservableField. Any other id is ignored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ssid = mSsid;
        com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListModel model = mModel;
        android.databinding.ObservableField<java.lang.String> modelWifiPwd = null;
        java.lang.String modelWifiPwdGet = null;

        // Mask 0xd is 0x1, 0x4 and 0x8. Example: replacing the model with null leaves modelWifiPwd
        // null, drops the slot 0 registration, and sets the EditText text from a null value.
        if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.wifiPwd
                    modelWifiPwd = model.mWifiPwd;
                }
                // Registering before get() means later set() calls on this field, including ones
                // from the inverse listener, trigger a rebind.
                updateRegistration(0, modelWifiPwd);

                if (modelWifiPwd != null) {
                    // read model.wifiPwd.get()
                    modelWifiPwdGet = modelWifiPwd.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ssid);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The checkbox gets only the click callback; with a null inverse listener, its checked
            // state is not written back to any variable.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.pwdCb, mCallback46, (android.databinding.InverseBindingListener)null);
            // Only the after-change hook is set, and it feeds typed text to
            // wifiPwdandroidTextAttrChanged.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.wifiPwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, wifiPwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.wifiPwd, modelWifiPwdGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // wifiPwd
        android.widget.EditText wifiPwd = this.wifiPwd;



        // callbackArg_1 is the checkbox's new checked state, and it goes straight to the
        // visibility helper along with the password field.
        com.melsatra.mynetvue4.utils.EditTextUtils.setEditTextVisibility(wifiPwd, callbackArg_1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.wifiPwd
        flag 1 (0x2L): ssid
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
