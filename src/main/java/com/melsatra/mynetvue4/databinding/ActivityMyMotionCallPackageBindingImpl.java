/*
 * Binds the motion-call package screen by keeping a bit mask of pending changes and, on each
 * binding pass, turning the presenter and model into click listeners, a button label, visibilities
 * and texts for seven views. Setters and observable callbacks only OR a bit into mDirtyFlags and
 * request a rebind. executeBindings later swaps the mask out under the lock and updates just the
 * views whose inputs changed. Bit 0x1 marks the service-status field, 0x2 the trial flag, 0x4 the
 * presenter, 0x8 the model and 0x10 a full invalidation. The two observable fields sit in
 * registration slots 0 and 1, which onFieldChange maps back to those bits.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;

public class ActivityMyMotionCallPackageBindingImpl extends ActivityMyMotionCallPackageBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No bound layouts are included, and only title_bar is listed here, so mapBindings finds
        // it by id and stores it in slot 7 while the other slots come from the views' binding
        // tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melsatra.mynetvue4.R.id.title_bar, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private OnClickListenerImpl mPresenterOnChangePackageClickAndroidViewViewOnClickListener;
    /**
     * The three listener holders are created the first time a presenter is bound and then reused
     * on later passes, with only their presenter reference replaced.
     */
    private OnClickListenerImpl1 mPresenterOnTrialPurchaseClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPresenterOnAutoChargeClickAndroidViewViewOnClickListener;
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMyMotionCallPackageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an array of 8 views, which the private
        // constructor then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMyMotionCallPackageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields registered later (service status and trial flag).
        // Slots map to views as 5 auto-charge button, 4 change-package button, 1 current info, 2
        // description, 7 title bar, 6 trial purchase button and 3 expiry date.
        super(bindingComponent, root, 2
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[5]
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[7]
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // The tags used to locate these views are cleared once they are mapped, and the root then
        // receives this binding's tag so that bind() on the same view finds this instance.
        this.autoChargeBtn.setTag(null);
        this.changePackageTypeBtn.setTag(null);
        this.currentPackageInfo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.packageDescription.setTag(null);
        this.trialBuyServiceBtn.setTag(null);
        this.trialExpiredDate.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x10 is part of every mask that executeBindings
                // tests (0x1f, 0x1d, 0x19, 0x1a, 0x14), so the next pass redoes each view update.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still due; executeBindings resets the mask to 0 when
            // it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id: 24 is the id setPresenter reports through
        // notifyPropertyChanged and 21 the one setModel reports. Any other id leaves everything
        // unchanged and returns false, and a value of the wrong type fails in the cast.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackagePresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackagePresenter Presenter) {
        // The field is written before the bit is set, so a pass triggered by that bit sees the new
        // presenter; null is accepted and clears the listeners and texts on the next pass.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackageModel Model) {
        // Bit 0x8 is in every model-dependent mask, so a new model recomputes the label,
        // visibilities and texts but not the click listeners, which depend only on 0x4 and 0x10.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for the service status and 1 for
        // the trial flag; returning true tells the library that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMServiceStatus((android.databinding.ObservableField<com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse>) object, fieldId);
            case 1 :
                return onChangeModelMIsTrial((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMServiceStatus(android.databinding.ObservableField<com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse> ModelMServiceStatus, int fieldId) {
        // fieldId 0 is what an observable reports when its whole value changes; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMIsTrial(android.databinding.ObservableBoolean ModelMIsTrial, int fieldId) {
        // Same rule as above, but it marks bit 0x2 so that only the visibility block runs again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the mask in one locked step means a change arriving mid-pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterGetPackageDescriptionContextlocalWebServiceModelInfo = null;
        android.text.SpannableString presenterGetCurrentPackageInfoContextLocalWebServiceModelInfoServicePriceList = null;
        java.lang.String modelMServiceStatusAutoChargeText = null;
        java.lang.String presenterTrailExpiredDateDescriptionContextLocalWebServiceModelInfoTrailExpiredDatePre = null;
        android.databinding.ObservableField<com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse> modelMServiceStatus = null;
        com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackagePresenter presenter = mPresenter;
        com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackageModel model = mModel;
        android.databinding.ObservableBoolean modelMIsTrial = null;
        boolean modelMServiceStatusGetAutoCharge = false;
        com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse modelMServiceStatusGet = null;
        android.util.SparseArray<com.renviza.android.common.pojo.ServicePrice> modelServicePriceList = null;
        int modelMIsTrialViewVISIBLEViewGONE = 0;
        int modelMIsTrialViewGONEViewVISIBLE = 0;
        OnClickListenerImpl presenterOnChangePackageClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 presenterOnTrialPurchaseClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 presenterOnAutoChargeClickAndroidViewViewOnClickListener = null;

        // 0x1f is the union of all five input bits; when none is set, no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x1dL) != 0) {

                // Listeners depend only on the presenter (0x4) or a full invalidation (0x10); with
                // a null presenter they stay null, and the setOnClickListener calls below then
                // clear the buttons' handlers.
                if ((dirtyFlags & 0x14L) != 0) {

                    if (presenter != null) {
                        // read presenter::onChangePackageClick
                        presenterOnChangePackageClickAndroidViewViewOnClickListener = (((mPresenterOnChangePackageClickAndroidViewViewOnClickListener == null) ? (mPresenterOnChangePackageClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnChangePackageClickAndroidViewViewOnClickListener).setValue(presenter));
                        // read presenter::onTrialPurchaseClick
                        presenterOnTrialPurchaseClickAndroidViewViewOnClickListener = (((mPresenterOnTrialPurchaseClickAndroidViewViewOnClickListener == null) ? (mPresenterOnTrialPurchaseClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterOnTrialPurchaseClickAndroidViewViewOnClickListener).setValue(presenter));
                        // read presenter::onAutoChargeClick
                        presenterOnAutoChargeClickAndroidViewViewOnClickListener = (((mPresenterOnAutoChargeClickAndroidViewViewOnClickListener == null) ? (mPresenterOnAutoChargeClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPresenterOnAutoChargeClickAndroidViewViewOnClickListener).setValue(presenter));
                    }
                }

                // With a null model both locals stay null, and updateRegistration(0, null) drops
                // any earlier observation of the previous model's field.
                if (model != null) {
                    // read model.mServiceStatus
                    modelMServiceStatus = model.mServiceStatus;
                    // read model.mServicePriceList
                    modelServicePriceList = model.mServicePriceList;
                }
                // Registration in slot 0 routes later changes of mServiceStatus to onFieldChange,
                // and the value is read only after this call.
                updateRegistration(0, modelMServiceStatus);

                if (modelMServiceStatus != null) {
                    // read model.mServiceStatus.get()
                    modelMServiceStatusGet = modelMServiceStatus.get();
                }

                // The label is recomputed when the status, the model or everything changes (0x19);
                // a missing status leaves autoCharge false, so the label uses the
                // enable-auto-charge string.
                if ((dirtyFlags & 0x19L) != 0) {

                    if (modelMServiceStatusGet != null) {
                        // read model.mServiceStatus.get().autoCharge
                        modelMServiceStatusGetAutoCharge = modelMServiceStatusGet.autoCharge;
                    }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(modelMServiceStatusGetAutoCharge) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    // read autoCharge ? R.string.auto_charge : R.string.motion_call_enable_auto_charge
                    modelMServiceStatusAutoChargeText = modelMServiceStatusGetAutoCharge ? autoChargeBtn.getResources().getString(R.string.auto_charge) : autoChargeBtn.getResources().getString(R.string.motion_call_enable_auto_charge);
                }

                // All three texts come from the presenter, which is called with null arguments
                // when the model or status is absent; without a presenter the texts stay null and
                // the views show no text.
                if (presenter != null) {
                    // read presenter.getCurrentPackageInfo(getRoot().getContext(), model.mServiceStatus.get(), model.mServicePriceList)
                    presenterGetCurrentPackageInfoContextLocalWebServiceModelInfoServicePriceList = presenter.getCurrentPackageInfo(getRoot().getContext(), modelMServiceStatusGet, modelServicePriceList);
                    // read presenter.getTrailExpiredDateDescription(getRoot().getContext(), model.mServiceStatus.get())
                    presenterTrailExpiredDateDescriptionContextLocalWebServiceModelInfoTrailExpiredDatePre = presenter.getTrailExpiredDateDescription(getRoot().getContext(), modelMServiceStatusGet);
                    // read presenter.getPackageDescription(getRoot().getContext(), model.mServiceStatus.get())
                    presenterGetPackageDescriptionContextlocalWebServiceModelInfo = presenter.getPackageDescription(getRoot().getContext(), modelMServiceStatusGet);
                }
            }
            // Trial visibility depends on the trial flag, the model or a full invalidation (0x1a).
            if ((dirtyFlags & 0x1aL) != 0) {

                if (model != null) {
                    // read model.mIsTrial
                    modelMIsTrial = model.mIsTrial;
                }
                // Slot 1 observes mIsTrial and is replaced or dropped in the same way as slot 0.
                updateRegistration(1, modelMIsTrial);

                // An absent model or flag counts as not in trial.
                boolean modelMIsTrialGet = false;
                if (modelMIsTrial != null) {
                    // read model.mIsTrial.get()
                    modelMIsTrialGet = modelMIsTrial.get();
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(modelMIsTrialGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }

                // read model.mIsTrial.get() ? View.VISIBLE : View.GONE
                modelMIsTrialViewVISIBLEViewGONE = ((modelMIsTrialGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.mIsTrial.get() ? View.GONE : View.VISIBLE
                modelMIsTrialViewGONEViewVISIBLE = ((modelMIsTrialGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {
            // Example: setPresenter sets 0x4, which matches 0x14 and 0x1d, so the listeners and
            // the three texts refresh while the label and visibilities keep their values.
            this.autoChargeBtn.setOnClickListener(presenterOnAutoChargeClickAndroidViewViewOnClickListener);
            this.changePackageTypeBtn.setOnClickListener(presenterOnChangePackageClickAndroidViewViewOnClickListener);
            this.trialBuyServiceBtn.setOnClickListener(presenterOnTrialPurchaseClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The adapter skips the assignment when the new text equals the current one.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.autoChargeBtn, modelMServiceStatusAutoChargeText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Trial mode hides the auto-charge and change-package buttons and shows the purchase
            // button and expiry date; the non-trial state does the reverse.
            this.autoChargeBtn.setVisibility(modelMIsTrialViewGONEViewVISIBLE);
            this.changePackageTypeBtn.setVisibility(modelMIsTrialViewGONEViewVISIBLE);
            this.trialBuyServiceBtn.setVisibility(modelMIsTrialViewVISIBLEViewGONE);
            this.trialExpiredDate.setVisibility(modelMIsTrialViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Example: a status change sets 0x1, matching 0x1d and 0x19, so these texts and the
            // label update while the visibilities stay as they are.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.currentPackageInfo, presenterGetCurrentPackageInfoContextLocalWebServiceModelInfoServicePriceList);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.packageDescription, presenterGetPackageDescriptionContextlocalWebServiceModelInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.trialExpiredDate, presenterTrailExpiredDateDescriptionContextLocalWebServiceModelInfoTrailExpiredDatePre);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Presenter that receives the click, replaced on each pass instead of allocating a new
         * listener.
         */
        private com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackagePresenter value;
        /**
         * Returns null for a null presenter so that setOnClickListener removes the handler instead
         * of installing one whose presenter is null.
         */
        public OnClickListenerImpl setValue(com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackagePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter's change-package handler.
            value.onChangePackageClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to the trial-purchase handler.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackagePresenter value;
        public OnClickListenerImpl1 setValue(com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackagePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onTrialPurchaseClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to the auto-charge handler.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackagePresenter value;
        public OnClickListenerImpl2 setValue(com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackagePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onAutoChargeClick(arg0); 
        }
    }
}
