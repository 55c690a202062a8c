/*
 * Wires a pay-type selection screen to a presenter and a model. Setting either one stores it,
 * marks a dirty bit and requests a rebind. executeBindings later reads and clears the bits under a
 * lock and updates only the views those bits affect. The model's isSupportPayment3rd observable is
 * registered as local field 0, so its changes arrive through onFieldChange and set their own bit.
 * Its value shows or hides the title and the two third-party rows. One click listener object per
 * payment kind is reused across rebinds and forwards clicks to the presenter.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;

public class ActivitySelectPayTypeBindingImpl extends ActivitySelectPayTypeBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title bar's id to slot 8 of the bindings array; the views in slots 0 to 7 are found
     * through their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView payTitle;
    @NonNull
    private final android.widget.ImageView wxPayIcon;
    @NonNull
    private final android.widget.TextView wxPayText;
    @NonNull
    private final android.widget.ImageView alipayIcon;
    @NonNull
    private final android.widget.TextView alipayText;
    @NonNull
    private final android.widget.ImageView bankCardIcon;
    @NonNull
    private final android.widget.TextView bankCardText;
    // variables
    private ActivitySelectPayTypeBindingImpl.OnClickListenerImpl wxPayClickListener;
    /**
     * Listener cache for bank-card clicks, created on the first rebind that has a presenter and
     * retargeted by setValue on later ones; the wx and alipay caches work the same way.
     */
    private ActivitySelectPayTypeBindingImpl.OnClickListenerImpl1 bankCardPayClickListener;
    private ActivitySelectPayTypeBindingImpl.OnClickListenerImpl2 alipayClickListener;

    public ActivitySelectPayTypeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 9 slots: the eight tagged views at indices 0 to 7 plus the title bar at index 8
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySelectPayTypeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding can watch; slot 0 holds
        // model.isSupportPayment3rd.
        super(bindingComponent, root, 1
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings used to locate the view.
        this.rootLayout.setTag(null);
        this.payTitle = (android.widget.TextView) bindings[1];
        this.payTitle.setTag(null);
        this.wxPayIcon = (android.widget.ImageView) bindings[2];
        this.wxPayIcon.setTag(null);
        this.wxPayText = (android.widget.TextView) bindings[3];
        this.wxPayText.setTag(null);
        this.alipayIcon = (android.widget.ImageView) bindings[4];
        this.alipayIcon.setTag(null);
        this.alipayText = (android.widget.TextView) bindings[5];
        this.alipayText.setTag(null);
        this.bankCardIcon = (android.widget.ImageView) bindings[6];
        this.bankCardIcon.setTag(null);
        this.bankCardText = (android.widget.TextView) bindings[7];
        this.bankCardText.setTag(null);
        setRootTag(root);
        // Starts with every binding pending, so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them. 0x8 lies inside both masks tested in
                // executeBindings (0xa and 0xd), so listeners and visibilities are all recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set only by a field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 24 and 21 select the presenter and the model; any other id returns false
        // and changes nothing. A value of the wrong type fails the cast with ClassCastException.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.pay.SelectPayTypePresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.pay.SelectPayTypeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.pay.SelectPayTypePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings rebuild the click listeners through mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 24 changed before the rebind is scheduled.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.pay.SelectPayTypeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 falls in mask 0xd, so the next pass re-reads isSupportPayment3rd from the
            // new model and re-registers it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsSupportPayment3rd((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsSupportPayment3rd(android.databinding.ObservableBoolean ModelIsSupportPayment3rd, int fieldId) {
        // Only property id 0 of the observable marks bit 0x1; other ids report no change.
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
            // Because the bits are copied and then zeroed under the lock, changes that arrive
            // during the pass set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean modelIsSupportPayment3rd = null;
        com.melsatra.mynetvue4.ui.pay.SelectPayTypePresenter presenter = mPresenter;
        ActivitySelectPayTypeBindingImpl.OnClickListenerImpl2 presenterOnAlipayClickListener = null;
        com.melsatra.mynetvue4.ui.pay.SelectPayTypeModel model = mModel;
        ActivitySelectPayTypeBindingImpl.OnClickListenerImpl1 presenterOnBankCardPayClickListener = null;
        int modelIsSupportPayment3rdViewVISIBLEViewGONE = 0;
        boolean modelIsSupportPayment3rdGet = false;
        ActivitySelectPayTypeBindingImpl.OnClickListenerImpl presenterOnWxPayClickListener = null;

        // 0xa is presenter bit 0x2 plus invalidate bit 0x8. With a null presenter the listener
        // locals stay null, and the click setters below clear the listeners.
        if ((dirtyFlags & 0xaL) != 0) {
            if (presenter != null) {
                // read presenter::onWxPayClick
                presenterOnWxPayClickListener
                = ((wxPayClickListener == null) ? (wxPayClickListener = new ActivitySelectPayTypeBindingImpl.OnClickListenerImpl()) : wxPayClickListener).setValue(presenter);
                // read presenter::onBankCardPayClick
                presenterOnBankCardPayClickListener
                = ((bankCardPayClickListener == null) ? (bankCardPayClickListener = new ActivitySelectPayTypeBindingImpl.OnClickListenerImpl1()) : bankCardPayClickListener).setValue(presenter);
                // read presenter::onAlipayClick
                presenterOnAlipayClickListener
                = ((alipayClickListener == null) ? (alipayClickListener = new ActivitySelectPayTypeBindingImpl.OnClickListenerImpl2()) : alipayClickListener).setValue(presenter);
            }
        }
        // 0xd is field bit 0x1, model bit 0x4 and invalidate bit 0x8. Example: the observable
        // flips to false, so only 0x1 is set. This block runs and the rows become GONE, while 0xa
        // is not hit and the listeners stay as they are.
        if ((dirtyFlags & 0xdL) != 0) {
            if (model != null) {
                // read model.isSupportPayment3rd
                modelIsSupportPayment3rd = model.isSupportPayment3rd;
            }
            // Moves slot 0's watch to the current observable, or to nothing when the model or its
            // field is null, so flips of a previous observable no longer reach onFieldChange.
            updateRegistration(0, modelIsSupportPayment3rd);

            if (modelIsSupportPayment3rd != null) {
                // read model.isSupportPayment3rd.get()
                modelIsSupportPayment3rdGet = modelIsSupportPayment3rd.get();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (modelIsSupportPayment3rdGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read (model.isSupportPayment3rd.get()) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
            modelIsSupportPayment3rdViewVISIBLEViewGONE = ((modelIsSupportPayment3rdGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The bank card icon and text are not in this list, so they keep their visibility whatever
        // isSupportPayment3rd holds. A null model or null field counts as false and hides the
        // other five views.
        if ((dirtyFlags & 0xdL) != 0) {
            this.payTitle.setVisibility(modelIsSupportPayment3rdViewVISIBLEViewGONE);
            this.wxPayIcon.setVisibility(modelIsSupportPayment3rdViewVISIBLEViewGONE);
            this.wxPayText.setVisibility(modelIsSupportPayment3rdViewVISIBLEViewGONE);
            this.alipayIcon.setVisibility(modelIsSupportPayment3rdViewVISIBLEViewGONE);
            this.alipayText.setVisibility(modelIsSupportPayment3rdViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The icon and text of each row share one listener, so a tap on either calls the same
            // presenter method.
            this.wxPayIcon.setOnClickListener(presenterOnWxPayClickListener);
            this.wxPayText.setOnClickListener(presenterOnWxPayClickListener);
            this.alipayIcon.setOnClickListener(presenterOnAlipayClickListener);
            this.alipayText.setOnClickListener(presenterOnAlipayClickListener);
            this.bankCardIcon.setOnClickListener(presenterOnBankCardPayClickListener);
            this.bankCardText.setOnClickListener(presenterOnBankCardPayClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Presenter that clicks are forwarded to; it is replaced on every rebind that has a
         * presenter.
         */
        private com.melsatra.mynetvue4.ui.pay.SelectPayTypePresenter value;
        public OnClickListenerImpl setValue(com.melsatra.mynetvue4.ui.pay.SelectPayTypePresenter value) {
            this.value = value;
            // Returns null for a null presenter, so the caller installs no listener rather than
            // one holding null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to onWxPayClick.
            this.value.onWxPayClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same pattern as OnClickListenerImpl, but for the bank card row.
         */
        private com.melsatra.mynetvue4.ui.pay.SelectPayTypePresenter value;
        public OnClickListenerImpl1 setValue(com.melsatra.mynetvue4.ui.pay.SelectPayTypePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to onBankCardPayClick.
            this.value.onBankCardPayClick(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * Same pattern again, for the alipay row.
         */
        private com.melsatra.mynetvue4.ui.pay.SelectPayTypePresenter value;
        public OnClickListenerImpl2 setValue(com.melsatra.mynetvue4.ui.pay.SelectPayTypePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to onAlipayClick.
            this.value.onAlipayClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isSupportPayment3rd
        flag 1 (0x2L): presenter
        flag 2 (0x4L): model
        flag 3 (0x8L): null
        flag 4 (0x10L): model.isSupportPayment3rd.get() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 5 (0x20L): model.isSupportPayment3rd.get() ? android.view.View.VISIBLE : android.view.View.GONE
    flag mapping end*/
}
