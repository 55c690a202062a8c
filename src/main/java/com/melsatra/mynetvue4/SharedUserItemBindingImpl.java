/*
 * Concrete binding for the shared-user list item. It locates the item's views and keeps the text
 * view showing the model's observable userName. Changes come in through setModel or through the
 * observed userName field; each one sets a bit in mDirtyFlags under the object lock and schedules
 * a rebind. executeBindings then takes and clears those bits, re-registers the observer on the
 * current model.userName and writes its value into textView. setPresenter only stores the
 * presenter, so it never triggers a view update.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class SharedUserItemBindingImpl extends SharedUserItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only image_view is looked up by id, at slot 2. The root and the text view are found by
        // mapBindings without a map entry and fill slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SharedUserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 is textView and 2 is imageView, as the
        // private constructor's casts expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SharedUserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which executeBindings registers as model.userName.
        super(bindingComponent, root, 1
            , (com.melsatra.mynetvue4.view.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        // Records this binding on the root view so a later bind call on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x8. Because 0x8 & 0xd = 0x8, the next
                // executeBindings runs the text update even if no model is set.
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
        // Returns false for any id other than 24 or 21, so a caller can tell that this layout has
        // no such variable.
        boolean variableSet = true;
            // 24: presenter, 21: model
            if (24 == variableId) {
                setPresenter((com.melsatra.mynetvue4.ui.share.SharedUserItemPresenter) variable);
            }
            else if (21 == variableId) {
                setModel((com.melsatra.mynetvue4.ui.share.SharedUserItemModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.share.SharedUserItemPresenter Presenter) {
        // No dirty bit, notification or rebind request follows, so assigning a presenter does not
        // refresh any view by itself.
        this.mPresenter = Presenter;
    }
    @Override
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.share.SharedUserItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 falls inside the 0xd mask, so a new model, including null, makes the next
            // pass re-read userName.
            mDirtyFlags |= 0x4L;
        }
        // Tells property listeners on this binding that variable 21, the model, changed.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the userName field registered in executeBindings; no other slot exists
                // here.
                return onChangeModelUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelUserName(android.databinding.ObservableField<java.lang.String> ModelUserName, int fieldId) {
        // Only a whole-object change (BR._all) marks userName dirty; true tells the base class
        // that a rebind is needed.
        if (fieldId == BR._all) {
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
            // The flags are swapped out under the lock, so a change that arrives during this pass
            // sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelUserNameGet = null;
        com.melsatra.mynetvue4.ui.share.SharedUserItemModel model = mModel;
        android.databinding.ObservableField<java.lang.String> modelUserName = null;

        // The mask 0xd = 0x1 | 0x4 | 0x8 covers userName, model and the invalidateAll bit. A
        // presenter-only value of 0x2 gives 0x2 & 0xd = 0, so nothing is rebound.
        if ((dirtyFlags & 0xdL) != 0) {



                if (model != null) {
                    // read model.userName
                    modelUserName = model.userName;
                }
                // Moves slot 0's observer to the current model's userName, or drops it when there
                // is none, so later changes to a replaced field no longer reach this binding.
                updateRegistration(0, modelUserName);


                // A null model or a null userName leaves modelUserNameGet null, and textView is
                // given null text.
                if (modelUserName != null) {
                    // read model.userName.get()
                    modelUserNameGet = modelUserName.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, modelUserNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.userName
        flag 1 (0x2L): presenter
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
