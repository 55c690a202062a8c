/*
 * Connects the plan-change screen to a ChangeMotionCallPlanPresenter, so that a click on the
 * confirmPay button reaches the presenter's onChangePlanClick. The constructor maps the layout's
 * six views, then invalidateAll marks the binding dirty and requests a rebind. setPresenter,
 * called directly or through setVariable, sets the presenter bit and requests another rebind.
 * executeBindings later takes and clears the dirty flags under the object lock. When the presenter
 * bit or the initial bit is set, it attaches the click listener to the button or removes it.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.ChangeMotionCallPlanPresenter;

public class ActivityChangeMotionCallPlanBindingImpl extends ActivityChangeMotionCallPlanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression go to slots 2 to 5 of the bindings
        // array. Slot 0 is the root and slot 1 the button, which is why mapBindings is told there
        // are six slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.pay_rg, 3);
        sViewsWithIds.put(R.id.left_rb, 4);
        sViewsWithIds.put(R.id.right_rb, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mPresenterOnChangePlanClickAndroidViewViewOnClickListener;

    public ActivityChangeMotionCallPlanBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityChangeMotionCallPlanBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[1]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[2]
            );
        this.confirmPay.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only 0x2, the initial-bind bit. executeBindings
                // tests the mask 0x3, so either this bit or the presenter bit (0x1) makes it
                // rewrite the listener.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 is the variable id of presenter. Any other id returns false and leaves the binding
        // untouched, which tells the caller the variable does not belong to this layout.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.motioncall.ChangeMotionCallPlanPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.motioncall.ChangeMotionCallPlanPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // ORed under the lock because executeBindings reads and clears mDirtyFlags under the
            // same lock, so a bit set between those two steps is not lost.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.devsettings.motioncall.ChangeMotionCallPlanPresenter Presenter = mPresenter;
        android.view.View.OnClickListener PresenterOnChangePlanClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // One listener object is kept and reused across rebinds, with only its presenter
                // swapped. A null presenter leaves the local listener null, so
                // setOnClickListener(null) below removes the click handling.
                if (Presenter != null) {
                    // read Presenter::onChangePlanClick
                    PresenterOnChangePlanClickAndroidViewViewOnClickListener = (((mPresenterOnChangePlanClickAndroidViewViewOnClickListener == null) ? (mPresenterOnChangePlanClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnChangePlanClickAndroidViewViewOnClickListener).setValue(Presenter));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmPay.setOnClickListener(PresenterOnChangePlanClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * setValue returns null for a null presenter, so callers pass null to setOnClickListener
     * instead of a listener whose onClick would dereference null.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ChangeMotionCallPlanPresenter value;
        public OnClickListenerImpl setValue(ChangeMotionCallPlanPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onChangePlanClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
