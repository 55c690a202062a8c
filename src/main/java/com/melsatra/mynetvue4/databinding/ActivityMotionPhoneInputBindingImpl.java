/*
 * Concrete binding that keeps a text view showing the model's phone prefix. setModel marks the
 * model dirty and requests a rebind. executeBindings then reads mPhonePrefixText, registers it in
 * observable slot 0 and writes its current string into the text view. After that, a change to that
 * ObservableField arrives through onFieldChange, sets its own flag and triggers the same pass. The
 * text therefore follows both a new model and a new prefix value, while the presenter is stored
 * but read by no binding here.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melsatra.mynetvue4.R;

public class ActivityMotionPhoneInputBindingImpl extends ActivityMotionPhoneInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 2 to 4 because slot 0 is the top container and slot 1 is the text
        // view, which mapBindings finds by its binding tag rather than by an id entry.
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.country_zone, 3);
        sViewsWithIds.put(R.id.phone_number_et, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityMotionPhoneInputBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the top view, the prefix text view and the three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMotionPhoneInputBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0 for the watched prefix field.
        super(bindingComponent, root, 1
            , (android.widget.Spinner) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.EditText) bindings[4]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[2]
            );
        this.deviceSettings.setTag(null);
        // Kept privately because it is the only view executeBindings writes.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full rebind and lies inside the 0xd mask, so the first pass reads
                // the prefix even before any model is set.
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
        // 24 goes to setPresenter and 21 to setModel; any other id returns false.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneInputPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneInputModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneInputPresenter Presenter) {
        // Stored without raising a flag, since no expression here reads the presenter.
        this.mPresenter = Presenter;
    }
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneInputModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 0x4 stands for the model itself; notifying 21, the same id setVariable uses for
            // the model, updates listeners on getModel.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        // Schedules executeBindings rather than running it now, so several setters in a row share
        // one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds whichever field updateRegistration last attached, i.e. the current
                // model's mPhonePrefixText.
                return onChangeModelMPhonePrefixText((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMPhonePrefixText(ObservableField<String> ModelMPhonePrefixText, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField reports on set, raises flag
        // 0x1; returning true asks for a rebind.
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
        // Reads mModel once into a local, so a concurrent setModel cannot swap it partway through
        // the pass.
        com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneInputModel model = mModel;
        ObservableField<java.lang.String> modelMPhonePrefixText = null;
        java.lang.String modelMPhonePrefixTextGet = null;

        // 0xd is 0x1 | 0x4 | 0x8, so a changed prefix, a new model or invalidateAll each recompute
        // the text; e.g. after setModel the flags are 0x4, and 0x4 & 0xd is 4, which passes.
        if ((dirtyFlags & 0xdL) != 0) {



                if (model != null) {
                    // read model.mPhonePrefixText
                    modelMPhonePrefixText = model.mPhonePrefixText;
                }
                // Called even when the field is null, so the listener on a previous model's field
                // is dropped and only the current one is watched.
                updateRegistration(0, modelMPhonePrefixText);

                if (modelMPhonePrefixText != null) {
                    // A null model or null field leaves the value null, and the text view is then
                    // given null.
                    modelMPhonePrefixTextGet = modelMPhonePrefixText.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Written only when one of the masked flags was set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelMPhonePrefixTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.mPhonePrefixText
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
