/*
 * Binds the volume setting layout to its model and presenter. Setting either variable, or an
 * isBell change reported through the observable registration, raises a bit in mDirtyFlags and
 * requests a rebind. executeBindings then clears the flags under a lock and updates only the views
 * those bits affect. The volume label shows the bell text or the device text depending on isBell,
 * and the title bar's left button is routed through the click callback to the presenter.
 */
package com.melsatra.mynetvue4.ui.devsettings.volume;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.generated.callback.OnClickListener;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.TimeSetSeekBar;

public class FunctionVolumeSettingBindingImpl extends FunctionVolumeSettingBinding
        implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_tv, 3);
        sViewsWithIds.put(R.id.time_set_start, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final NVTitleBar titleBar;
    @NonNull
    private final TextView volumeTv;
    // listeners
    @Nullable
    private final View.OnClickListener backClickListener;

    public FunctionVolumeSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FunctionVolumeSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field is tracked, slot 0, which executeBindings registers on
        // model.isBell.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (TimeSetSeekBar) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (NVTitleBar) bindings[1];
        this.titleBar.setTag(null);
        this.volumeTv = (TextView) bindings[2];
        this.volumeTv.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new OnClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings attaches the listener and sets
        // the label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, because 0x8 alone already selects every view update in
            // executeBindings.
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
        boolean variableSet = true;
        // Any id other than these two returns false, telling the caller that the variable does not
        // belong to this layout.
        if (24 == variableId) {
            setPresenter((FunctionVolumeSettingPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((FunctionVolumeSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable FunctionVolumeSettingPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is not part of mask 0xd, so a presenter change alone does not recompute the
            // label; the click callback reads mPresenter at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable FunctionVolumeSettingModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsBell((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the label dirty; any other field id returns false and leaves the flags
     * unchanged.
     */
    private boolean onChangeModelIsBell(ObservableBoolean ModelIsBell, int fieldId) {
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
            // The flags are copied and cleared together under the lock, so a change arriving
            // during the rebind sets new bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isBellModelIsBellGet = false;
        FunctionVolumeSettingPresenter Presenter = mPresenter;
        ObservableBoolean ModelIsBell = null;
        String volumeTvAndroidStringDevsettingsBellVolumeVolumeTvAndroidStringDevsettingsDeviceVolume = null;
        FunctionVolumeSettingModel Model = mModel;

        // Mask 0xd combines an isBell change (0x1), a model replacement (0x4) and full
        // invalidation (0x8).
        if ((dirtyFlags & 0xdL) != 0) {


                if (Model != null) {
                    // read model.isBell
                    ModelIsBell = Model.isBell;
                }
                // Re-registers slot 0 on the current isBell, so replacing the model moves the
                // listener to the new observable; with a null model, null is registered and the
                // label falls back to the device text.
                updateRegistration(0, ModelIsBell);


                if (ModelIsBell != null) {
                    // read model.isBell.get()
                    isBellModelIsBellGet = ModelIsBell.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(isBellModelIsBellGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // bell volume label for a bell, device volume label otherwise
                Resources resources = volumeTv.getResources();
                volumeTvAndroidStringDevsettingsBellVolumeVolumeTvAndroidStringDevsettingsDeviceVolume = ((isBellModelIsBellGet) ? (resources.getString(R.string.devsettings_bell_volume)) : (resources.getString(R.string.devsettings_device_volume)));
        }
        // The listener is attached only on full invalidation, since it never changes after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.titleBar.setOnLeftBtnClick(backClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.volumeTv, volumeTvAndroidStringDevsettingsBellVolumeVolumeTvAndroidStringDevsettingsDeviceVolume);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {


        // localize variables for thread safety
        boolean modelPresenterNonNull = false;
        // A click before any presenter is set does nothing; otherwise it calls
        // onBackPressed(true). sourceId is not checked because only one callback, id 1, exists.
        FunctionVolumeSettingPresenter Presenter = mPresenter;
        // Presenter != null
        modelPresenterNonNull = ((Presenter) != (null));
        if (modelPresenterNonNull) {


            Presenter.onBackPressed(true);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this value with 0x8
     * before any rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
