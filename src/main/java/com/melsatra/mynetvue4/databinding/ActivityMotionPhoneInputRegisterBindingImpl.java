/*
 * Connects the phone registration screen to a MotionPhoneRegisterModel and a
 * MotionPhoneRegiseterPresenter. Setting either value, or a change in one of the model's three
 * observables, ORs a bit into mDirtyFlags and schedules a rebind. executeBindings then snapshots
 * and clears those bits and updates only the views whose mask overlaps them. Observables are
 * re-registered on each pass that reads them, so a new model moves the listeners to its fields.
 * The presenter reaches the get-code button through one reused OnClickListenerImpl.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;

/**
 * Phone registration binding: shows model.mPhoneNumberText, the countdown text model.mWaitTIme while a
 * new code cannot be requested, and enables the get-code button from model.canRequest.
 */
public class ActivityMotionPhoneInputRegisterBindingImpl extends ActivityMotionPhoneInputRegisterBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views are found by id and never written, at slots 4 and 5; slots 0 to 3 are
        // the layout's tagged views: a RelativeLayout, two text views and the button.
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.phone_code, 5);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    private OnClickListenerImpl mPresenterGetCodeAndroidViewViewOnClickListener;

    public ActivityMotionPhoneInputRegisterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMotionPhoneInputRegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: 0 model.mPhoneNumberText, 1 model.mWaitTIme, 2 model.canRequest.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[0]
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[4]
            );
        this.deviceSettings.setTag(null);
        this.getCodeBtn.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 belongs to every mask in executeBindings, so the first pass reads every
                // value and writes every bound view.
                mDirtyFlags = 0x20L;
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
        // 21 and 24 are the ids routed to model and presenter; any other id returns false, so the
        // caller knows the value was not taken.
        if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneRegisterModel) variable);
        }
        else if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneRegiseterPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneRegisterModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is part of the three model masks (0x29, 0x2a, 0x2c) but not of the presenter
            // mask 0x30.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneRegiseterPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x10 only feeds mask 0x30, so a new presenter leaves the texts, the enabled state
            // and the visibility as they were.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-field change (id 0) marks the field's bit; returning true asks for a rebind.
        if (fieldId != 0) {
            return false;
        }
        // localFieldId is the slot given to updateRegistration: slots 0, 1 and 2 set bits 0x1, 0x2
        // and 0x4.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            case 2 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        // An unknown slot sets no bit and asks for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A change arriving during this pass sets a fresh bit after the reset, and so gets its own
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every step of this pass uses the same model and presenter even if a setter
        // runs meanwhile.
        com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneRegisterModel model = mModel;
        com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneRegiseterPresenter presenter = mPresenter;
        android.databinding.ObservableField<java.lang.String> modelMPhoneNumberText = null;
        android.databinding.ObservableField<java.lang.String> modelMWaitTIme = null;
        android.databinding.ObservableBoolean modelCanRequest = null;
        java.lang.String modelMPhoneNumberTextGet = null;
        java.lang.String modelMWaitTImeGet = null;
        boolean modelCanRequestGet = false;
        // 0 equals View.VISIBLE; the value is applied only when the canRequest mask matched.
        int mboundView2Visibility = 0;
        OnClickListenerImpl presenterGetCodeAndroidViewViewOnClickListener = null;

        // model.mPhoneNumberText, model or all
        if ((dirtyFlags & 0x29L) != 0) {

                if (model != null) {
                    modelMPhoneNumberText = model.mPhoneNumberText;
                }
                // With a null model the field is null, which drops any earlier listener on slot 0
                // and leaves the text null.
                updateRegistration(0, modelMPhoneNumberText);
                if (modelMPhoneNumberText != null) {
                    modelMPhoneNumberTextGet = modelMPhoneNumberText.get();
                }
        }
        // model.mWaitTIme, model or all
        if ((dirtyFlags & 0x2aL) != 0) {

                // Example: a countdown tick changes mWaitTIme and onFieldChange sets 0x2. 0x2 &
                // 0x29 and 0x2 & 0x2c are 0, but 0x2 & 0x2a is 0x2, so only this read and the
                // mboundView2 text write run.
                if (model != null) {
                    modelMWaitTIme = model.mWaitTIme;
                }
                updateRegistration(1, modelMWaitTIme);
                if (modelMWaitTIme != null) {
                    modelMWaitTImeGet = modelMWaitTIme.get();
                }
        }
        // model.canRequest, model or all
        if ((dirtyFlags & 0x2cL) != 0) {

                if (model != null) {
                    modelCanRequest = model.canRequest;
                }
                updateRegistration(2, modelCanRequest);
                // With no model, canRequest reads false: the button is disabled and the wait text
                // is shown.
                if (modelCanRequest != null) {
                    modelCanRequestGet = modelCanRequest.get();
                }
                // read model.canRequest.get() ? GONE : VISIBLE
                mboundView2Visibility = (modelCanRequestGet) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // presenter or all
        if ((dirtyFlags & 0x30L) != 0) {

                // Without a presenter the local stays null, and the click listener on the button
                // is cleared below.
                if (presenter != null) {
                    // read presenter::getCode
                    presenterGetCodeAndroidViewViewOnClickListener = ((mPresenterGetCodeAndroidViewViewOnClickListener == null) ? (mPresenterGetCodeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterGetCodeAndroidViewViewOnClickListener).setValue(presenter);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x29L) != 0) {

            // Every value was computed before any view is touched; each write repeats the mask of
            // its read.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelMPhoneNumberTextGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelMWaitTImeGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // One boolean drives both views: when a code can be requested, the button is enabled
            // and the wait text is GONE.
            this.getCodeBtn.setEnabled(modelCanRequestGet);
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.getCodeBtn.setOnClickListener(presenterGetCodeAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneRegiseterPresenter value;
        public OnClickListenerImpl setValue(com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneRegiseterPresenter value) {
            this.value = value;
            // Returns null for a null presenter, so passing the result to setOnClickListener
            // clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter's getCode.
            this.value.getCode(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.mPhoneNumberText
        flag 1 (0x2L): model.mWaitTIme
        flag 2 (0x4L): model.canRequest
        flag 3 (0x8L): model
        flag 4 (0x10L): presenter
        flag 5 (0x20L): null
    flag mapping end*/
}
