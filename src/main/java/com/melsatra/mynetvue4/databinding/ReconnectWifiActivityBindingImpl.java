/*
 * Binds reconnect_wifi_activity to a ReconnectWifiPresenter and a ReconnectWifiModel. The model's
 * mTips text is shown in connectStatusTv. The presenter turns the model's mStatus into the
 * drawable shown in connectStatusImage, and both title-bar buttons send clicks to the presenter.
 * Setters and observable changes set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings takes and clears the bits and redoes only the outputs whose inputs changed. Two
 * observables are watched, in local slot 0 (mTips) and slot 1 (mStatus).
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.wifi.ReconnectWifiModel;
import com.melsatra.mynetvue4.ui.devsettings.wifi.ReconnectWifiPresenter;
import com.melsatra.mynetvue4.ui.devsettings.wifi.pojo.ReconnectWifiStatus;

public class ReconnectWifiActivityBindingImpl extends ReconnectWifiActivityBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only device_type_image is found by id, into slot 4. Slots 0 to 3 are found through the
        // binding tags that the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.device_type_image, 4);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback92;
    /**
     * These two click callbacks carry ids 1 and 2 and are attached to the left and right title-bar
     * buttons on the first full bind.
     */
    @Nullable
    private final View.OnClickListener mCallback93;

    public ReconnectWifiActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 root, 1 title bar, 2 status GIF, 3 status text, 4 device
        // type image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReconnectWifiActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (pl.droidsonroids.gif.GifImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1]
            );
        // deviceTypeImage was located by id rather than by tag, so it is left out of the tag
        // clearing.
        this.connectStatusImage.setTag(null);
        this.connectStatusTv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback92 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        mCallback93 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 2);
        // Replaces the initial -1 flags with 0x10 and schedules the first full bind.
        invalidateAll();
    }

    /**
     * Bit 0x10 lies inside both the 0x19 and 0x1e masks, so a full invalidate refreshes the text,
     * the drawable and the title-bar listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Variable id 24 is the presenter and 21 the model; any other id returns false.
        if (24 == variableId) {
            setPresenter((ReconnectWifiPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((ReconnectWifiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 falls only in mask 0x1e, so a new presenter recomputes the status drawable but
     * leaves the tips text alone.
     */
    @Override
    public void setPresenter(@Nullable ReconnectWifiPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls in both masks, so a new model re-registers both observables and refreshes both
     * the text and the drawable.
     */
    @Override
    public void setModel(@Nullable ReconnectWifiModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Slot numbers match the updateRegistration calls: 0 for model.mTips and 1 for model.mStatus.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMTips((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelMStatus((android.databinding.ObservableField<ReconnectWifiStatus>) object, fieldId);
        }
        return false;
    }
    /**
     * A value change of mTips (fieldId 0) sets bit 0x1. Only mask 0x19 contains that bit, so only
     * the text is redone.
     */
    private boolean onChangeModelMTips(android.databinding.ObservableField<String> MTips, int fieldId) {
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
    /**
     * A change of mStatus sets bit 0x2. For example, flags 0x2 give 0x2 & 0x19 = 0, which skips
     * the text, and 0x2 & 0x1e = 0x2, which refreshes the image.
     */
    private boolean onChangeModelMStatus(android.databinding.ObservableField<ReconnectWifiStatus> MStatus, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes arriving during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<String> modelMTips = null;
        java.lang.String modelMTipsGet = null;
        com.melsatra.mynetvue4.ui.devsettings.wifi.pojo.ReconnectWifiStatus modelMStatusGet = null;
        // Presenter and model are read once, so one pass uses a consistent pair even if a setter
        // runs meanwhile.
        com.melsatra.mynetvue4.ui.devsettings.wifi.ReconnectWifiPresenter presenter = mPresenter;
        com.melsatra.mynetvue4.ui.devsettings.wifi.ReconnectWifiModel model = mModel;
        android.databinding.ObservableField<com.melsatra.mynetvue4.ui.devsettings.wifi.pojo.ReconnectWifiStatus> modelMStatus = null;
        android.graphics.drawable.Drawable presenterGetStatusDrawable = null;

        // 0x1f is every bit, so this block is skipped only when no flag is set.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                    if (model != null) {
                        // read model.mTips
                        modelMTips = model.mTips;
                    }
                    // Runs even when modelMTips is null: registering null drops the listener on a
                    // previous model's field, and the text becomes null.
                    updateRegistration(0, modelMTips);

                    if (modelMTips != null) {
                        // read model.mTips.get()
                        modelMTipsGet = modelMTips.get();
                    }
            }
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (model != null) {
                        // read model.mStatus
                        modelMStatus = model.mStatus;
                    }
                    // Runs even when modelMStatus is null, which likewise drops the listener on a
                    // previous model's status.
                    updateRegistration(1, modelMStatus);

                    if (modelMStatus != null) {
                        // read model.mStatus.get()
                        modelMStatusGet = modelMStatus.get();
                    }

                    // The drawable depends on both the presenter and the status, which is why
                    // presenter bit 0x4 is in this branch's mask. With no presenter the image is
                    // set to null.
                    if (presenter != null) {
                        // read presenter.getStatusDrawable(root context, model.mStatus.get())
                        presenterGetStatusDrawable = presenter.getStatusDrawable(getRoot().getContext(), modelMStatusGet);
                    }
            }
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.connectStatusImage, presenterGetStatusDrawable);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.connectStatusTv, modelMTipsGet);
        }
        // Listeners are set only on the invalidateAll bit 0x10. They read mPresenter when clicked,
        // so a later setPresenter needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {
            this.titleBar.setOnLeftBtnClick(mCallback92);
            this.titleBar.setOnRightBtnClick(mCallback93);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 is the left title-bar button and id 2 the right. Each case reads mPresenter once
        // and skips the call when it is null; otherwise it passes the clicked view to onBackClick.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.melsatra.mynetvue4.ui.devsettings.wifi.ReconnectWifiPresenter presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onBackClick(callbackArg_0);
                }
                break;
            }
            // The right button's id follows the same path as id 1 and calls onBackClick.
            case 2: {
                // localize variables for thread safety
                // presenter
                com.melsatra.mynetvue4.ui.devsettings.wifi.ReconnectWifiPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onBackClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
