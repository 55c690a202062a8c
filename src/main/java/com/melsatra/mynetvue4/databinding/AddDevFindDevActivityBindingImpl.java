/*
 * Drives the find-device screen from a model holding six observables and from a presenter that
 * turns a status into a drawable. Setters and observable notifications only OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits. Each of its
 * blocks reruns only when its mask overlaps them, re-registering its observable slot and pushing
 * the value into the views. The slot numbers given to updateRegistration must match the cases of
 * onFieldChange, and each handler's bit must lie inside the mask of the block that reads that
 * field.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melsatra.mynetvue4.R;

public class AddDevFindDevActivityBindingImpl extends AddDevFindDevActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The device type image only needs a lookup, which puts it at bindings slot 5 with no
        // expression bound to it.
        sViewsWithIds.put(R.id.device_type_image, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Kept here rather than in the base class; its text and visibility both come from the model.
     */
    @NonNull
    private final android.widget.TextView downTimeTipsTv;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public AddDevFindDevActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root layout, 1 status image, 2 status text, 3 countdown text, 4 bottom
        // button, 5 device type image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AddDevFindDevActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, numbered 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[4]
            , (pl.droidsonroids.gif.GifImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        this.bottomBtn.setTag(null);
        this.connectStatusImage.setTag(null);
        this.connectStatusTv.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.downTimeTipsTv = (android.widget.TextView) bindings[3];
        this.downTimeTipsTv.setTag(null);
        setRootTag(root);
        // Sets only bit 0x100, which lies inside every block mask, so the first pass computes
        // every view from the current model and presenter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
        // Routes the two accepted ids to setPresenter and setModel; any other id returns false,
        // meaning the variable is not part of this layout.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.adddev.RegisterDevicePresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.adddev.RegisterDeviceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.adddev.RegisterDevicePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x40 belongs only to the 0x1c2 mask, so a new presenter recomputes just the
            // status drawable.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.adddev.RegisterDeviceModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x80 lies in every model mask, so a new model reloads all six observables and
            // re-registers each slot.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to one dirty bit: 0 tips 0x1, 1 status 0x2, 2 countdown text 0x4, 3
        // action 0x8, 4 countdown visibility 0x10, 5 button visibility 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMTips((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelMStatus((android.databinding.ObservableField<com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus>) object, fieldId);
            case 2 :
                return onChangeModelMDownTimeTips((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelMAction((android.databinding.ObservableField<com.melsatra.mynetvue4.ui.adddev.pojo.ActionType>) object, fieldId);
            case 4 :
                return onChangeModelMVisableDownTimeView((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelMVisableBottomBtn((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMTips(android.databinding.ObservableField<java.lang.String> ModelMTips, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false and leaves the flags
        // alone. The five handlers below follow the same rule, each with its own bit.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelMStatus(android.databinding.ObservableField<com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus> ModelMStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelMDownTimeTips(android.databinding.ObservableField<java.lang.String> ModelMDownTimeTips, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelMAction(android.databinding.ObservableField<com.melsatra.mynetvue4.ui.adddev.pojo.ActionType> ModelMAction, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelMVisableDownTimeView(android.databinding.ObservableBoolean ModelMVisableDownTimeView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelMVisableBottomBtn(android.databinding.ObservableBoolean ModelMVisableBottomBtn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under one lock, so notifications arriving mid-pass set
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.mStatus.get()
        com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus modelMStatusGet = null;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // model.mAction.get()
        com.melsatra.mynetvue4.ui.adddev.pojo.ActionType modelMActionGet = null;
        // model.mTips
        android.databinding.ObservableField<java.lang.String> modelMTips = null;
        // model.mVisableBottomBtn
        android.databinding.ObservableBoolean modelMVisableBottomBtn = null;
        // model.mVisableDownTimeView
        android.databinding.ObservableBoolean modelMVisableDownTimeView = null;
        // model.mVisableDownTimeView.get()
        boolean modelMVisableDownTimeViewGet = false;
        // model.mVisableBottomBtn.get()
        boolean modelMVisableBottomBtnGet = false;
        // model.mDownTimeTips.get()
        java.lang.String modelMDownTimeTipsGet = null;
        // model.mDownTimeTips
        android.databinding.ObservableField<java.lang.String> modelMDownTimeTips = null;
        // model.mTips.get()
        java.lang.String modelMTipsGet = null;
        // model.mStatus
        android.databinding.ObservableField<com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus> modelMStatus = null;
        // Stays null when the presenter is null, and the status image is then given a null
        // drawable.
        android.graphics.drawable.Drawable presenterGetStatusDrawablePickingThemeThumbroot = null;
        // presenter
        com.melsatra.mynetvue4.ui.adddev.RegisterDevicePresenter presenter = mPresenter;
        android.content.Context context = null;
        // model
        com.melsatra.mynetvue4.ui.adddev.RegisterDeviceModel model = mModel;
        // model.mAction
        android.databinding.ObservableField<com.melsatra.mynetvue4.ui.adddev.pojo.ActionType> modelMAction = null;
        // model.mAction != null ? model.mAction.get() : null
        com.melsatra.mynetvue4.ui.adddev.pojo.ActionType modelMActionJavaLangObjectNullModelMActionGet = null;
        // model.mAction.get() == ActionType.ADD_DEV
        boolean isModelMActionEqADD_DEV = false;
        // model.mVisableDownTimeView.get() ? android.view.View.VISIBLE : android.view.View.GONE
        int downTimeTipsTvVisableView = 0;
        // isModelMActionEqADD_DEV ? android.view.View.VISIBLE : android.view.View.GONE
        int bottomBtnVisableView = 0;

        // 0x1ff covers bits 0 to 8, so any pending input reaches the blocks below. The branch bits
        // from 0x200 up are only ever set on the local copy during this pass.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // The 0x181 mask covers tips, model and full rebind. Example: an mTips change sets
            // 0x1, which reruns only this block and the connectStatusTv update.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.mTips
                        modelMTips = model.mTips;
                    }
                    // Registering on every pass keeps slot 0 on the current model's field; with a
                    // null model, null is registered.
                    updateRegistration(0, modelMTips);


                    if (modelMTips != null) {
                        // read model.mTips.get()
                        modelMTipsGet = modelMTips.get();
                    }
            }
            if ((dirtyFlags & 0x1c2L) != 0) {

                    if (model != null) {
                        // read model.mStatus
                        modelMStatus = model.mStatus;
                    }
                    updateRegistration(1, modelMStatus);


                    if (modelMStatus != null) {
                        // read model.mStatus.get()
                        modelMStatusGet = modelMStatus.get();
                    }
                // The status is read from the model even when only the presenter changed, because
                // the drawable depends on both.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    android.view.View root1 = getRoot();

                    context = root1.getContext();
                    // The Context is taken from the root view and passed to the presenter together
                    // with the status, which may be null.
                    presenterGetStatusDrawablePickingThemeThumbroot = presenter.getStatusDrawable(context, modelMStatusGet);
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (model != null) {
                        // read model.mDownTimeTips
                        modelMDownTimeTips = model.mDownTimeTips;
                    }
                    updateRegistration(2, modelMDownTimeTips);


                    if (modelMDownTimeTips != null) {
                        // read model.mDownTimeTips.get()
                        modelMDownTimeTipsGet = modelMDownTimeTips.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (model != null) {
                        // read model.mVisableDownTimeView
                        modelMVisableDownTimeView = model.mVisableDownTimeView;
                    }
                    updateRegistration(4, modelMVisableDownTimeView);


                    if (modelMVisableDownTimeView != null) {
                        // read model.mVisableDownTimeView.get()
                        modelMVisableDownTimeViewGet = modelMVisableDownTimeView.get();
                    }
                if((dirtyFlags & 0x190L) != 0) {
                    // Records which side of the test was taken on the local flags. The countdown
                    // text is VISIBLE only when the boolean is true. A null model or field reads
                    // as false and hides it.
                    if(modelMVisableDownTimeViewGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read model.mVisableDownTimeView.get() ? android.view.View.VISIBLE : android.view.View.GONE
                    downTimeTipsTvVisableView = ((modelMVisableDownTimeViewGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The 0x1a8 mask covers button visibility, action, model and full rebind. An action
            // change (0x8) also lands here, so the visibility boolean is re-read before the action
            // is used.
            if ((dirtyFlags & 0x1a8L) != 0) {

                    if (model != null) {
                        // read model.mVisableBottomBtn
                        modelMVisableBottomBtn = model.mVisableBottomBtn;
                    }
                    updateRegistration(5, modelMVisableBottomBtn);


                    if (modelMVisableBottomBtn != null) {
                        // read model.mVisableBottomBtn.get()
                        modelMVisableBottomBtnGet = modelMVisableBottomBtn.get();
                    }
                if((dirtyFlags & 0x1a8L) != 0) {
                    // When the button should be shown, bit 0x400 is set, so the action block below
                    // runs in this same pass.
                    if(modelMVisableBottomBtnGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        // the action is only read while the bottom button is meant to be visible
        if ((dirtyFlags & 0x400L) != 0) {

                    if (model != null) {
                        // read model.mAction
                        modelMAction = model.mAction;
                    }
                    // Slot 3 is re-registered only when this block runs. On a pass where button
                    // visibility is false, the action field's registration is left as it was.
                    updateRegistration(3, modelMAction);


                    // A null model or action field leaves the value null, and null never equals
                    // ADD_DEV.
                    if (modelMAction != null) {
                        // read model.mAction.get()
                        modelMActionGet = modelMAction.get();
                    }
            // read model.mAction != null ? model.mAction.get() : null
            modelMActionJavaLangObjectNullModelMActionGet = ((modelMAction) != (null) ? (modelMActionGet) : (null));


            // read com.melsatra.mynetvue4.ui.adddev.pojo.ActionType.ADD_DEV == modelMAction.get()
            isModelMActionEqADD_DEV = (com.melsatra.mynetvue4.ui.adddev.pojo.ActionType.ADD_DEV) == (modelMActionJavaLangObjectNullModelMActionGet);
        }
        // Example: visibility true with action ADD_DEV gives VISIBLE; visibility true with any
        // other action, or visibility false, gives GONE.
        if ((dirtyFlags & 0x1a8L) != 0) {

                // read model.mVisableBottomBtn.get() ? isModelMActionEqADD_DEV : false
                isModelMActionEqADD_DEV = ((modelMVisableBottomBtnGet) ? (isModelMActionEqADD_DEV) : (false));

                // read isModelMActionEqADD_DEV ? android.view.View.VISIBLE : android.view.View.GONE
                bottomBtnVisableView = ((isModelMActionEqADD_DEV) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        if((dirtyFlags & 0x1a8L) != 0) {
            if(isModelMActionEqADD_DEV) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }
        }

        // The button label comes from the form_complete string and is set only on a full rebind;
        // model and presenter changes never touch it.
        if ((dirtyFlags & 0x100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.bottomBtn, bottomBtn.getResources().getString(R.string.form_complete));
        }
        // Each view update uses the same mask as the block that computed its value, so a view is
        // written only when its inputs may have changed.
        if ((dirtyFlags & 0x1a8L) != 0) {

            this.bottomBtn.setVisibility(bottomBtnVisableView);
        }
        if ((dirtyFlags & 0x1c2L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.connectStatusImage, presenterGetStatusDrawablePickingThemeThumbroot);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.connectStatusTv, modelMTipsGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.downTimeTipsTv.setVisibility(downTimeTipsTvVisableView);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.downTimeTipsTv, modelMDownTimeTipsGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.mTips
        flag 1 (0x2L): model.mStatus
        flag 2 (0x4L): model.mDownTimeTips
        flag 3 (0x8L): model.mAction
        flag 4 (0x10L): model.mVisableDownTimeView
        flag 5 (0x20L): model.mVisableBottomBtn
        flag 6 (0x40L): presenter
        flag 7 (0x80L): model
        flag 8 (0x100L): full rebind
        flag 9 (0x200L): !model.mVisableBottomBtn.get()
        flag 10 (0x400L): model.mVisableBottomBtn.get()
        flag 11 (0x800L): !model.mVisableDownTimeView.get()
        flag 12 (0x1000L): model.mVisableDownTimeView.get()
        flag 13 (0x2000L): !isModelMActionEqADD_DEV
        flag 14 (0x4000L): isModelMActionEqADD_DEV
    flag mapping end*/
}
