/*
 * Connects the activity_notfy_set layout to a NotifySetPresenter. The constructor maps eight views
 * into an array, stores them, creates one click callback and marks every binding dirty.
 * setPresenter sets dirty bit 0x1 and requests a rebind. executeBindings later consumes the dirty
 * bits: it gives the title bar's left button the callback and sets a container's visibility from
 * the presenter. Clicks on that button arrive in _internalCallbackOnClick, which forwards them to
 * presenter.back. mDirtyFlags is the state shared by these calls, guarded by synchronized(this).
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.melsatra.mynetvue4.generated.callback.OnClickListener;

public class NotifySetBindingImpl extends NotifySetBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 3 to 7 of the bindings array. Slots 0 to 2 have no entry here;
        // the constructor reads those views and clears their tags.
        sViewsWithIds.put(R.id.motion_ll, 3);
        sViewsWithIds.put(R.id.motion_tv, 4);
        sViewsWithIds.put(R.id.motion_set_sb, 5);
        sViewsWithIds.put(R.id.ring_noty_tv, 6);
        sViewsWithIds.put(R.id.ring_noty_set_sb, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final com.melsatra.mynetvue4.view.NVTitleBar mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback109;

    public NotifySetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array length of 8 covers slots 0 to 7, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NotifySetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local observable fields leaves onFieldChange nothing to track. The slot order
        // must match sViewsWithIds: slot 3 is the motion LinearLayout, 5 and 7 are the switches,
        // and 4 and 6 are the text views.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.melsatra.mynetvue4.view.SwitchButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.melsatra.mynetvue4.view.SwitchButton) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root LinearLayout, slot 1 the NVTitleBar, and slot 2 the container whose
        // visibility follows the presenter.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback109 = new OnClickListener(this, 1);
        // Runs after mCallback109 exists, because the full-refresh pass in executeBindings
        // installs that callback on the title bar. It also replaces the field's initial all-ones
        // value with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone means "refresh everything", because both masks in executeBindings
                // (0x2 and 0x3) include it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed some change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 24, the same id setPresenter reports through notifyPropertyChanged. Any
        // other id returns false and leaves the binding unchanged.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.notifysettings.NotifySetPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.notifysettings.NotifySetPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // OR keeps bits already pending, such as 0x2 from invalidateAll, so an earlier full
            // refresh is not narrowed to a presenter-only refresh.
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
        synchronized(this) {
            // Takes a snapshot and clears under the lock. A setPresenter call that arrives while
            // views are being updated sets fresh bits and requests another pass, so that change is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.devsettings.notifysettings.NotifySetPresenter presenter = mPresenter;
        // Defaults to 0, which is View.VISIBLE, so the container stays shown while the presenter
        // is null.
        int presenterRingPushSetVisibility = 0;

        // Example: after setPresenter alone, dirtyFlags is 0x1, so the visibility is re-read and
        // applied but the title bar listener is not set again. After invalidateAll it is 0x2, and
        // all three steps run.
        if ((dirtyFlags & 0x3L) != 0) {

                if (presenter != null) {
                    // read presenter.ringPushSetVisibility
                    presenterRingPushSetVisibility = presenter.getRingPushSetVisibility();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // mCallback109 never changes after construction, so it is assigned only on a full
            // refresh.
            this.mboundView1.setOnLeftBtnClick(mCallback109);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setVisibility(presenterRingPushSetVisibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melsatra.mynetvue4.ui.devsettings.notifysettings.NotifySetPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Reads presenter into a local once, so a concurrent setPresenter(null) cannot clear it
        // between the check and the call. sourceId is not checked because this class creates only
        // callback 1.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.back(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
