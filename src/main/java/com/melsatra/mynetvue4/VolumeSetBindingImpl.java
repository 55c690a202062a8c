/*
 * Implements the volume-setting screen's binding: the isBell flag selects the label text of
 * valueTv, and the title bar's left button is wired to a click callback that asks the presenter to
 * finish on back press. Setters mark bits in mDirtyFlags and request a rebind, which
 * executeBindings consumes. The click path reads mPresenter only at the moment a click happens.
 */
package com.melsatra.mynetvue4;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class VolumeSetBindingImpl extends VolumeSetBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 hold the views found by id; slots 0–2 are the root, the title bar and the
        // value label that the binding writes to.
        sViewsWithIds.put(R.id.start_tv, 3);
        sViewsWithIds.put(R.id.time_set_start, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    @NonNull
    private final android.widget.TextView valueTv;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public VolumeSetBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VolumeSetBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observables are watched, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.melsatra.mynetvue4.view.TimeSetSeekBar) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.titleBar.setTag(null);
        this.valueTv = (android.widget.TextView) bindings[2];
        this.valueTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that installs the click listener, so the listener is set by
                // the constructor's pass and by any later invalidateAll; 0x4 is also in mask 0x6,
                // so the label is refreshed as well.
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
        // 24 sets the presenter and 14 the isBell flag; id 14 needs a non-null Boolean, since it
        // is unboxed for setIsBell.
        boolean variableSet = true;
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.volumesettings.VolumeSetPresenter) variable);
        }
        else if (14 == variableId) {
            setIsBell((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.volumesettings.VolumeSetPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 matches no view-update mask, so a presenter change takes effect only through
            // the click callback, which reads mPresenter at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setIsBell(boolean IsBell) {
        this.mIsBell = IsBell;
        synchronized(this) {
            // Bit 0x2 is in mask 0x6, so the label text is recomputed on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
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
        java.lang.String viewValueTvResourcesGetStringIsBellR_stringDevsettings_bell_volumeR_stringDevsettings_device_volume = null;
        // isBell is read once; for example, true selects devsettings_bell_volume and false selects
        // devsettings_device_volume as the text of valueTv.
        boolean isBell = mIsBell;

        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(isBell) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            if (isBell) {
                    // read isBell ? @string/devsettings_bell_volume : @string/devsettings_device_volume
                viewValueTvResourcesGetStringIsBellR_stringDevsettings_bell_volumeR_stringDevsettings_device_volume = valueTv.getResources().getString(R.string.devsettings_bell_volume);
            } else {
                    // read isBell ? @string/devsettings_bell_volume : @string/devsettings_device_volume
                viewValueTvResourcesGetStringIsBellR_stringDevsettings_bell_volumeR_stringDevsettings_device_volume = valueTv.getResources().getString(R.string.devsettings_device_volume);
            }
        }
        // The listener instance never changes, so it is set only on the invalidate bit and not on
        // isBell or presenter changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.titleBar.setOnLeftBtnClick(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueTv, viewValueTvResourcesGetStringIsBellR_stringDevsettings_bell_volumeR_stringDevsettings_device_volume);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.volumesettings.VolumeSetPresenter presenter = mPresenter;



        // A null presenter makes the click do nothing; sourceId is not consulted because 1 is the
        // only callback id this binding creates.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.doFinishOnBackPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
