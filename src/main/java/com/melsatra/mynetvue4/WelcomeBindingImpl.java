/*
 * Concrete binding for the welcome layout that turns a presenter into three click listeners.
 * Setting the presenter marks dirty bit 0x1 and requests a rebind. The framework later runs
 * executeBindings, which copies and clears the dirty bits under the object lock. If either bit is
 * set, it points button2, button3 and textView2 at listeners that forward clicks to the
 * presenter's onLogin, onRegister and onBuy. The three listener objects are created once and
 * reused, each just given the current presenter.
 */
package com.melsatra.mynetvue4;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.ui.welcome.WelcomePresenter;

public class WelcomeBindingImpl extends WelcomeBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expressions are found by id and stored at array slots 4 to 6;
        // slots 0 to 3 are filled without an id entry, and the private constructor's casts depend
        // on this slot layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.videoView, 6);
    }
    private OnClickListenerImpl mPresenterOnLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPresenterOnBuyAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPresenterOnRegisterAndroidViewViewOnClickListener;

    public WelcomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into an array of seven slots, one per view handed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WelcomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Note the slot order: slot 3 becomes button2, slot 2 becomes button3 and slot 1 is
        // textView2.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[3]
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.VideoView) bindings[6]
            );
        this.activityWelcome.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so listeners are set even before any presenter is
        // given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces any pending presenter bit;
                // executeBindings tests 0x3, so bit 0x2 alone still causes a full pass.
                mDirtyFlags = 0x2L;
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
        // Variable id 24 is the only one accepted, the same id setPresenter sends to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.welcome.WelcomePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.welcome.WelcomePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 marks the presenter as changed for the next executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags under one lock, so a setPresenter that runs during this pass
        // sets a fresh bit and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.welcome.WelcomePresenter presenter = mPresenter;
        android.view.View.OnClickListener presenterOnLoginAndroidViewV = null;
        android.view.View.OnClickListener presenterOnBuyAndroidViewV = null;
        android.view.View.OnClickListener presenterOnRegisterAndroidViewV = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null presenter all three listeners stay null, and the setOnClickListener
            // calls below then remove the click listeners from the views.
            if (presenter != null) {
                // read presenter::onLogin
                presenterOnLoginAndroidViewV = (((mPresenterOnLoginAndroidViewViewOnClickListener == null) ? (mPresenterOnLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnLoginAndroidViewViewOnClickListener).setValue(presenter));
                // read presenter::onBuy
                presenterOnBuyAndroidViewV = (((mPresenterOnBuyAndroidViewViewOnClickListener == null) ? (mPresenterOnBuyAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterOnBuyAndroidViewViewOnClickListener).setValue(presenter));
                // read presenter::onRegister
                presenterOnRegisterAndroidViewV = (((mPresenterOnRegisterAndroidViewViewOnClickListener == null) ? (mPresenterOnRegisterAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPresenterOnRegisterAndroidViewViewOnClickListener).setValue(presenter));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.button2.setOnClickListener(presenterOnLoginAndroidViewV);
            this.button3.setOnClickListener(presenterOnRegisterAndroidViewV);
            this.textView2.setOnClickListener(presenterOnBuyAndroidViewV);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private WelcomePresenter value;
        public OnClickListenerImpl setValue(WelcomePresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener, which clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reads the presenter stored by the last setValue, so a later rebind changes what this
            // same listener object calls.
            this.value.onLogin(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private WelcomePresenter value;
        public OnClickListenerImpl1 setValue(WelcomePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBuy(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private WelcomePresenter value;
        public OnClickListenerImpl2 setValue(WelcomePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRegister(arg0); 
        }
    }
}
