/*
 * Binds the SSID and password screen to an SsidPwdModel. It shows model.mSSid in a TextView and
 * binds the password EditText two ways with the model.mPwd ObservableField. A checkbox's checked
 * state is passed to EditTextUtils.setEditTextVisibility for the EditText. mPwd is registered in
 * observable slot 0, and its changes set bit 0x1 through onFieldChange. setModel sets 0x2 and
 * invalidateAll sets 0x4, and executeBindings uses these bits to decide which views to refresh.
 * The checkbox and text-watcher listeners are attached only on the full-refresh pass.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.adddev.SsidPwdModel;
import com.melsatra.mynetvue4.utils.EditTextUtils;

/**
 * Implementing this interface lets the OnCheckedChangeListener built in the constructor forward
 * checkbox changes to _internalCallbackOnCheckedChanged.
 */
public class AddDevSsidPwdActivityBindingImpl extends AddDevSsidPwdActivityBinding implements com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 hold views that have IDs but no expressions. The checkbox and EditText sit
        // in slots 3 and 2 because they are bound.
        sViewsWithIds.put(R.id.help_btn, 4);
        sViewsWithIds.put(R.id.editTextLayout, 5);
        sViewsWithIds.put(R.id.tips_tv, 6);
        sViewsWithIds.put(R.id.bottom_btn, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener ssidPwdandroidTe = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String androidDatabindingAdaptersTextViewBindingAdapterGetTextStringSsidPwd = null;
            // androidDatabindingAdaptersTextViewBindingAdapterGetTextStringSsidPwd
            androidDatabindingAdaptersTextViewBindingAdapterGetTextStringSsidPwd = android.databinding.adapters.TextViewBindingAdapter.getTextString(ssidPwd);
            // model.mPwd != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.melsatra.mynetvue4.ui.adddev.SsidPwdModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull_1 = false;
            // model.mPwd
            android.databinding.ObservableField<java.lang.String> modelMPwd = null;


            // If the model or its mPwd field is null, the typed text is not stored anywhere in the
            // model.
            modelJavaLangObjectNull_1 = (model) != (null);
            if (modelJavaLangObjectNull_1) {
                modelMPwd = model.mPwd;

                modelJavaLangObjectNull = (modelMPwd) != (null);
            }


            if (modelJavaLangObjectNull) {
                // model.mPwd.set((java.lang.String) (androidDatabindingAdaptersTextViewBindingAdapterGetTextStringSsidPwd))
                modelMPwd.set(((java.lang.String) (androidDatabindingAdaptersTextViewBindingAdapterGetTextStringSsidPwd)));
            }
        }
    };

    private AddDevSsidPwdActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot that updateRegistration(0, ...)
        // uses for model.mPwd.
        super(bindingComponent, root, 1
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.pwdCb.setTag(null);
        this.ssidPwd.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }
    public AddDevSsidPwdActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, one entry for each slot from 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x4. That bit is the one that makes
                // executeBindings attach the listeners.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setModel((SsidPwdModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SsidPwdModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 leaves out 0x4, so replacing the model refreshes SSID and password without
            // re-attaching listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is model.mPwd, registered through updateRegistration(0, ...) in executeBindings.
        // Other slots do not exist here.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMPwd(android.databinding.ObservableField<java.lang.String> ModelMPwd, int fieldId) {
        switch (fieldId) {
            // Field ID 0 is the whole-object change that ObservableField.set reports. It marks
            // mPwd dirty (0x1) and returns true so a rebind is scheduled.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        java.lang.String stringCastModelMPwdGet = null;
        java.lang.String modelMSSid = null;
        ObservableField<java.lang.String> modelMPwd = null;
        com.melsatra.mynetvue4.ui.adddev.SsidPwdModel model = mModel;

        // 0x7 covers any of the three bits: mPwd changed, model replaced or full refresh.
        if ((dirtyFlags & 0x7L) != 0) {
            // mSSid is a plain field that cannot be observed, so it is reread only on model
            // replacement or full refresh (0x6), not when only mPwd changed.
            if ((dirtyFlags & 0x6L) != 0) {
                if (model != null) {
                    // read model.mSSid
                    modelMSSid = model.mSSid;
                }
            }
            if (model != null) {
                // read model.mPwd
                modelMPwd = model.mPwd;
            }
            // Always called, even with null, so slot 0 moves to the new model's mPwd. Example:
            // setModel(b) sets 0x2, the 0x7 test passes, and later changes to b.mPwd set 0x1 while
            // the old model's field no longer triggers rebinds.
            updateRegistration(0, modelMPwd);
            if (modelMPwd != null) {
                // read model.mPwd.get()
                stringCastModelMPwdGet = modelMPwd.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelMSSid);
        }
        // Listeners are attached only on the first bind or after invalidateAll. They read ssidPwd
        // and mModel when they fire, so they keep working after the model changes.
        if ((dirtyFlags & 0x4L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.pwdCb, mCallback2, (InverseBindingListener) null);
            TextViewBindingAdapter.setTextWatcher(this.ssidPwd, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    ssidPwdandroidTe);
        }
        // Every mPwd change, including those the inverse listener makes from typing, arrives here
        // and writes the value back into ssidPwd.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.ssidPwd, stringCastModelMPwdGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // callbackArg_1 is the new checked state. sourceId is not used because this binding has
        // only one callback.
        EditTextUtils.setEditTextVisibility(ssidPwd, callbackArg_1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.mPwd
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
