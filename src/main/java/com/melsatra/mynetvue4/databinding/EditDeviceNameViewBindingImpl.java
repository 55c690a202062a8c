/*
 * Keeps an EditText and the model's mNewName ObservableField in two-way sync. Forward: setModel or
 * a change in mNewName marks the mask dirty, and executeBindings registers on the current field
 * and copies its value into newName. Reverse: a text watcher installed on the first full pass
 * calls newNameandroidTextAttrChanged, which writes the typed text back into mNewName. Mask bits
 * are 0x1 field changed, 0x2 model set and 0x4 full refresh.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.ui.devsettings.info.DeviceInfoModel;

public class EditDeviceNameViewBindingImpl extends EditDeviceNameViewBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener newNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on every text change the watcher reports. If the model or its mNewName is null, the
        // typed text is dropped, so edits made before setModel are not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of model.mNewName.get()
            //         is model.mNewName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(newName);
            // localize variables for thread safety
            // model
            com.melsatra.mynetvue4.ui.devsettings.info.DeviceInfoModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.mNewName
            android.databinding.ObservableField<java.lang.String> modelMNewName = null;
            // model.mNewName != null
            boolean modelMNewNameJavaLangObjectNull = false;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMNewName = model.mNewName;

                modelMNewNameJavaLangObjectNull = (modelMNewName) != (null);
                if (modelMNewNameJavaLangObjectNull) {


                    // Setting the field notifies its observers, this binding among them through
                    // slot 0. The resulting pass calls setText with the same string, and
                    // TextViewBindingAdapter.setText leaves the view alone when the text already
                    // matches, so the round trip ends there.
                    modelMNewName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EditDeviceNameViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EditDeviceNameViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for model.mNewName.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x7 text check and the 0x4 watcher check, so the first pass
                // both fills the EditText and hooks up its watcher.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 21 is the only variable; a value that is not a DeviceInfoModel throws
        // ClassCastException at the cast, and any other id returns false.
        if (21 == variableId) {
            setModel((DeviceInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable DeviceInfoModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread model.mNewName, which also moves the slot 0
            // registration to the new model's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; any other slot reports no change.
                return onChangeModelMNewName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMNewName(android.databinding.ObservableField<java.lang.String> ModelMNewName, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true, which makes the base class request a
        // rebind; other ids are ignored.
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
            // Taking and clearing the mask under the lock lets updates arriving during the pass
            // set bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelMNewNameGet = null;
        com.melsatra.mynetvue4.ui.devsettings.info.DeviceInfoModel model = mModel;
        android.databinding.ObservableField<java.lang.String> modelMNewName = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.mNewName
                    modelMNewName = model.mNewName;
                }
                // Called even when modelMNewName is null, which drops the observer from the
                // previous field, so a replaced or cleared model stops driving this view.
                updateRegistration(0, modelMNewName);


                // A null model or field leaves modelMNewNameGet null, and null is then passed to
                // setText.
                if (modelMNewName != null) {
                    // read model.mNewName.get()
                    modelMNewNameGet = modelMNewName.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.newName, modelMNewNameGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on a full refresh. The three null callbacks leave the before, on and
            // after hooks empty, so only the inverse listener reacts to edits.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newNameandroidTextAttrChanged);
        }
    }
}
