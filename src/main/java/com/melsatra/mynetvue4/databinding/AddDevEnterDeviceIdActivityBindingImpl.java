/*
 * Keeps the device-id EditText and the model's serial-number observable in step in both
 * directions. setModel and change notifications from the observable only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings then takes those bits, re-registers the observable and
 * copies its value into the EditText. The reverse path is the inverse listener: the first full
 * rebind installs it as a text watcher, so each edit is written back into model.mSerialNumber.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melsatra.mynetvue4.R;

public class AddDevEnterDeviceIdActivityBindingImpl extends AddDevEnterDeviceIdActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views need a lookup slot but have no expressions bound to them. The numbers are
        // their indices in the bindings array, so the base class receives the image button from
        // slot 2 and the bottom button from slot 3.
        sViewsWithIds.put(R.id.qr_code_btn, 2);
        sViewsWithIds.put(R.id.bottom_btn, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener deviceIdEtandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change. If the model or its serial-number field is null, the typed
        // text is stored nowhere and only the EditText holds it.
        @Override
        public void onChange() {
            // Inverse of model.mSerialNumber.get()
            //         is model.mSerialNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(deviceIdEt);
            // localize variables for thread safety
            // model
            com.melsatra.mynetvue4.ui.adddev.EnterDeviceIdModel model = mModel;
            // model.mSerialNumber
            android.databinding.ObservableField<java.lang.String> modelMSerialNumber = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.mSerialNumber != null
            boolean modelMSerialNumberJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMSerialNumber = model.mSerialNumber;

                modelMSerialNumberJavaLangObjectNull = (modelMSerialNumber) != (null);
                if (modelMSerialNumberJavaLangObjectNull) {




                    modelMSerialNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    public AddDevEnterDeviceIdActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has four slots: 0 is the root layout, 1 is the EditText, and 2 and 3
        // are the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AddDevEnterDeviceIdActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.deviceIdEt.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the field's initial all-ones value with only the full-rebind bit 0x4, so the
        // first pass both fills the text and attaches the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.adddev.EnterDeviceIdModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.adddev.EnterDeviceIdModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x7 mask but not inside 0x4. Example: a new model reloads
            // the text without attaching a second watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMSerialNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMSerialNumber(android.databinding.ObservableField<java.lang.String> ModelMSerialNumber, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other id returns false and schedules
        // nothing.
        switch (fieldId) {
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
        // The flags are copied and zeroed under one lock, so a change reported during this pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.mSerialNumber.get()
        java.lang.String modelMSerialNumberGet = null;
        // model
        com.melsatra.mynetvue4.ui.adddev.EnterDeviceIdModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.mSerialNumber != null
        boolean modelMSerialNumberJavaLangObjectNull = false;
        // model.mSerialNumber
        android.databinding.ObservableField<java.lang.String> modelMSerialNumber = null;

        if ((dirtyFlags & 0x7L) != 0) {

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMSerialNumber = model.mSerialNumber;
            }
            // Registering on every pass moves slot 0 onto the field of whichever model is current;
            // with a null model, null is passed.
            updateRegistration(0, modelMSerialNumber);

            modelMSerialNumberJavaLangObjectNull = (modelMSerialNumber) != (null);
            if (modelMSerialNumberJavaLangObjectNull) {




                modelMSerialNumberGet = modelMSerialNumber.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.deviceIdEt, modelMSerialNumberGet);
        }
        // Only a full rebind attaches the text watcher, so it is set up once per invalidateAll
        // rather than on each model or field change.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.deviceIdEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, deviceIdEtandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.mSerialNumber
        flag 1 (0x2L): model
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
