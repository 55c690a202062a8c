/*
 * Binds an account screen's layout to a presenter: it holds the root LinearLayout, six text views
 * and a title bar, and wires each text view's click to a presenter method while showing or hiding
 * two of them from presenter queries. Setting the presenter or invalidating marks bits in
 * mDirtyFlags and requests a rebind; executeBindings later snapshots and clears those bits, reads
 * the presenter and pushes visibility and listeners onto the views. Six small listener classes
 * each hold the presenter and forward a click to one method, and one instance of each is cached
 * and reused across rebinds. The model variable is stored but not read during binding.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.acount.AccountPresenter;
import com.melsatra.mynetvue4.ui.acount.AcountModel;
import com.melsatra.mynetvue4.view.NVTitleBar;

public class AcountBindingImpl extends AcountBinding {

    /**
     * No layouts are included, so mapBindings gets null here and resolves every view from this
     * layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding tag are located by resource id; the title bar goes into slot 7 of
     * the bindings array, after the root (slot 0) and the six tagged text views (slots 1 to 6).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl4 mPresenterOnLogOutAndroidViewViewOnClickListener;
    /**
     * Cached click listeners, one per presenter action (this field and the one above); each is
     * built on the first bind with a non-null presenter and afterwards only has its presenter
     * swapped via setValue.
     */
    private OnClickListenerImpl3 mPresenterShowChangeNameAndroidViewViewOnClickListener;
    private OnClickListenerImpl mPresenterShowChangePSWAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPresenterShowOrderDetailsAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mPresenterShowUserNmaeAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPresenterStartCadListAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the presenter changed and 0x4 means everything is invalid; starting at -1L
     * sets every bit, so hasPendingBindings reports true until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills an array of 8 slots, which the private constructor
     * below unpacks into typed view fields.
     */
    public AcountBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AcountBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields; the slots are passed in the superclass parameter order, so
        // slot 4 is the first TextView argument, slot 6 the second, and the title bar in slot 7
        // comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views; the root gets its binding tag
        // from setRootTag below.
        this.cardBtn.setTag(null);
        this.logoutTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameBtn.setTag(null);
        this.orderDetails.setTag(null);
        this.passBtn.setTag(null);
        this.userNameBtn.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views get their
        // visibility and listeners even before a presenter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x4 falls inside the 0x5 mask checked in
                // executeBindings, so a full invalidate re-runs all presenter-driven bindings.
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
        // Returns true only for the two ids this class handles (BR.presenter and BR.model); any
        // other id leaves both fields untouched and returns false. A value of the wrong type for a
        // matching id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.acount.AccountPresenter) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.melsatra.mynetvue4.ui.acount.AcountModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.acount.AccountPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to snapshot the flags, so
            // the new presenter is picked up by the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    /**
     * Only stores the model: no dirty bit is set and no rebind is requested, and executeBindings
     * never reads mModel, so changing it leaves the views as they are.
     */
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.acount.AcountModel Model) {
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no field change ever triggers
        // a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside one lock, so a setter running during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int presenterCanChangePaswordViewVISIBLEViewGONE = 0;
        int presenterNeedPayGoneViewGONEViewVISIBLE = 0;
        com.melsatra.mynetvue4.ui.acount.AccountPresenter presenter = mPresenter;
        boolean presenterNeedPayGone = false;
        boolean presenterCanChangePasword = false;
        OnClickListenerImpl presenterShowChangePSWAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 presenterStartCadListAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 presenterShowOrderDetailsAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 presenterShowChangeNameAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 presenterOnLogOutAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 presenterShowUserNmaeAndroidViewViewOnClickListener = null;
        // 0x5 combines the presenter bit (0x1) and the invalidate-all bit (0x4); if neither is
        // set, no view is touched.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null presenter every listener stays null and both booleans stay false, so
                // the card button ends VISIBLE, the password button GONE and every click listener
                // is removed.
                if (presenter != null) {
                    // listeners are created once and rebound to the current presenter
                    presenterShowChangePSWAndroidViewViewOnClickListener = (((mPresenterShowChangePSWAndroidViewViewOnClickListener == null) ? (mPresenterShowChangePSWAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterShowChangePSWAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter.needPayGone()
                    presenterNeedPayGone = presenter.needPayGone();
                    presenterStartCadListAndroidViewViewOnClickListener = (((mPresenterStartCadListAndroidViewViewOnClickListener == null) ? (mPresenterStartCadListAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterStartCadListAndroidViewViewOnClickListener).setValue(presenter));
                    presenterShowOrderDetailsAndroidViewViewOnClickListener = (((mPresenterShowOrderDetailsAndroidViewViewOnClickListener == null) ? (mPresenterShowOrderDetailsAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPresenterShowOrderDetailsAndroidViewViewOnClickListener).setValue(presenter));
                    presenterShowChangeNameAndroidViewViewOnClickListener = (((mPresenterShowChangeNameAndroidViewViewOnClickListener == null) ? (mPresenterShowChangeNameAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPresenterShowChangeNameAndroidViewViewOnClickListener).setValue(presenter));
                    presenterOnLogOutAndroidViewViewOnClickListener = (((mPresenterOnLogOutAndroidViewViewOnClickListener == null) ? (mPresenterOnLogOutAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mPresenterOnLogOutAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter.canChangePassword()
                    presenterCanChangePasword = presenter.canChangePassword();
                    presenterShowUserNmaeAndroidViewViewOnClickListener = (((mPresenterShowUserNmaeAndroidViewViewOnClickListener == null) ? (mPresenterShowUserNmaeAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mPresenterShowUserNmaeAndroidViewViewOnClickListener).setValue(presenter));
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(presenterNeedPayGone) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(presenterCanChangePasword) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read presenter.needPayGone() ? View.GONE : View.VISIBLE
                presenterNeedPayGoneViewGONEViewVISIBLE = ((presenterNeedPayGone) ? (View.GONE) : (View.VISIBLE));
                // read presenter.canChangePassword() ? View.VISIBLE : View.GONE
                presenterCanChangePaswordViewVISIBLEViewGONE = ((presenterCanChangePasword) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: needPayGone() true and canChangePassword() true give cardBtn GONE and passBtn
        // VISIBLE, and each of the six views receives the listener bound to the current presenter.
        if ((dirtyFlags & 0x5L) != 0) {

            this.cardBtn.setVisibility(presenterNeedPayGoneViewGONEViewVISIBLE);
            this.cardBtn.setOnClickListener(presenterStartCadListAndroidViewViewOnClickListener);
            this.logoutTv.setOnClickListener(presenterOnLogOutAndroidViewViewOnClickListener);
            this.nameBtn.setOnClickListener(presenterShowChangeNameAndroidViewViewOnClickListener);
            this.orderDetails.setOnClickListener(presenterShowOrderDetailsAndroidViewViewOnClickListener);
            this.passBtn.setVisibility(presenterCanChangePaswordViewVISIBLEViewGONE);
            this.passBtn.setOnClickListener(presenterShowChangePSWAndroidViewViewOnClickListener);
            this.userNameBtn.setOnClickListener(presenterShowUserNmaeAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.acount.AccountPresenter value;
        /**
         * Rebinds this listener to a presenter and returns itself, or null when the presenter is
         * null, so the view's setOnClickListener receives null and the click handler is cleared.
         */
        public OnClickListenerImpl setValue(com.melsatra.mynetvue4.ui.acount.AccountPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter's showChangePSW; value is whatever
            // setValue last stored.
            this.value.showChangePSW(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to startCadList; attached to cardBtn.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.acount.AccountPresenter value;
        public OnClickListenerImpl1 setValue(com.melsatra.mynetvue4.ui.acount.AccountPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.startCadList(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to showOrderDetails; attached to orderDetails.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.acount.AccountPresenter value;
        public OnClickListenerImpl2 setValue(com.melsatra.mynetvue4.ui.acount.AccountPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showOrderDetails(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to showChangeName; attached to nameBtn.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.acount.AccountPresenter value;
        public OnClickListenerImpl3 setValue(com.melsatra.mynetvue4.ui.acount.AccountPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showChangeName(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to onLogOut; attached to logoutTv.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.acount.AccountPresenter value;
        public OnClickListenerImpl4 setValue(com.melsatra.mynetvue4.ui.acount.AccountPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLogOut(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to showUserNmae; attached to userNameBtn.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.acount.AccountPresenter value;
        public OnClickListenerImpl5 setValue(com.melsatra.mynetvue4.ui.acount.AccountPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showUserNmae(arg0);
        }
    }
}
