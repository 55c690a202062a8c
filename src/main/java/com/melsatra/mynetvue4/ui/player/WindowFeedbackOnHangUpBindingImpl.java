/*
 * Generated data binding for a hang-up feedback window that holds three buttons, a button row and
 * a list. It takes a HangUpFeedbackPresenter and shows the button row or the RecyclerView
 * depending on the presenter's selectMessage ObservableBoolean. It sends taps on the buttons to
 * the presenter's cancel, feedback and hangup methods. Changes set bits in mDirtyFlags under a
 * lock and ask for a rebind. executeBindings later reads and clears those bits and applies only
 * the matching view updates.
 */
package com.melsatra.mynetvue4.ui.player;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class WindowFeedbackOnHangUpBindingImpl extends WindowFeedbackOnHangUpBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null because the layout has no included layouts and no views that are looked up
     * only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    // calls
    @Nullable
    private final android.view.View.OnClickListener mCallback94;
    @Nullable
    private final android.view.View.OnClickListener mCallback95;
    @Nullable
    private final android.view.View.OnClickListener mCallback96;
    // state
    private long mDirtyFlags = -1L;

    public WindowFeedbackOnHangUpBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of tagged views that mapBindings collects into the bindings array,
        // indexes 0 to 5 below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WindowFeedbackOnHangUpBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that one observable field (local id 0,
        // presenter.selectMessage) can be registered for change callbacks.
        super(bindingComponent, root, 1
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[1]
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[4]
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            );
        this.btnCancel.setTag(null);
        this.btnHangUpNow.setTag(null);
        this.btnLeaveAMessage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        // Clearing the tags and setting the root tag marks the views as already bound, so the
        // views are not mapped a second time.
        setRootTag(root);
        // listeners
        mCallback94 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        mCallback95 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 2);
        mCallback96 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full rebind, which both attaches the click listeners and
                // recomputes visibility, because 0x4 also falls inside the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit (0x1 selectMessage changed, 0x2 presenter replaced, 0x4 full rebind)
            // means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24: presenter variable id
        if (24 == variableId) {
            setPresenter((HangUpFeedbackPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable HangUpFeedbackPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Field id 24 is the same presenter id that setVariable checks.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the registration made by updateRegistration(0, ...) in
                // executeBindings.
                return onChangePresenterSelectMessage((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterSelectMessage(android.databinding.ObservableBoolean PresenterSelectMessage, int fieldId) {
        // Only a fieldId of 0 (the whole observable changed) marks the binding dirty, and the true
        // return lets the base class schedule a rebind.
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
            // Flags are copied and cleared under the lock, so changes that arrive during binding
            // set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean presenterSelectMessageGet = false;
        android.databinding.ObservableBoolean presenterSelectMessage = null;
        HangUpFeedbackPresenter presenter = mPresenter;
        int recyclerViewAndroidVisibility = 0;
        int boundViewAndroidVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (presenter != null) {
                    // read presenter.selectMessage
                    presenterSelectMessage = presenter.selectMessage;
                }
                // Registering null removes any listener left on a previous presenter's
                // selectMessage, so a replaced presenter no longer triggers rebinds.
                updateRegistration(0, presenterSelectMessage);


                if (presenterSelectMessage != null) {
                    // read presenter.selectMessage.get()
                    presenterSelectMessageGet = presenterSelectMessage.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(presenterSelectMessageGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


            // read !presenter.selectMessage.get() ? View.VISIBLE : View.GONE
            boundViewAndroidVisibility = presenterSelectMessageGet ? android.view.View.GONE : android.view.View.VISIBLE;
            // read presenter.selectMessage.get() ? View.VISIBLE : View.GONE
            recyclerViewAndroidVisibility = presenterSelectMessageGet ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on a full rebind (0x4), so setPresenter alone (0x2)
            // leaves them in place. They read mPresenter at tap time, so a later presenter still
            // receives the taps.
            this.btnCancel.setOnClickListener(mCallback94);
            this.btnHangUpNow.setOnClickListener(mCallback96);
            this.btnLeaveAMessage.setOnClickListener(mCallback95);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView2.setVisibility(boundViewAndroidVisibility);
            this.recyclerView.setVisibility(recyclerViewAndroidVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        HangUpFeedbackPresenter presenter = mPresenter;


        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {

                    presenter.cancel();
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {

                    presenter.feedback();
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {

                    presenter.hangup();
                }
                break;
            }
        }
    }
}
