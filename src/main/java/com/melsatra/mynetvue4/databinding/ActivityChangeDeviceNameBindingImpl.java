/*
 * Concrete binding for activity_change_device_name that shows the model's device name in the entry
 * field and sends title bar left-button clicks to the presenter. mDirtyFlags tracks pending work
 * in four bits: 0x1 when the model's mNode field reports a change, 0x2 for a new presenter, 0x4
 * for a new model and 0x8 for a full invalidation. Setters and the field observer set bits and
 * request a rebind. executeBindings snapshots and clears the mask, re-registers on the current
 * mNode and refreshes the text. The click callback is attached once and reads mPresenter only when
 * a click arrives.
 */
package com.melsatra.mynetvue4.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.info.DeviceNameChanageModel;
import com.melsatra.mynetvue4.ui.devsettings.info.DeviceNameChanagePresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class ActivityChangeDeviceNameBindingImpl extends ActivityChangeDeviceNameBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have only an id take slots 3 to 5; slots 0 to 2 are the root, the title bar
        // and the entry field, whose tags are cleared in the constructor.
        sViewsWithIds.put(R.id.complete_name_et_ll, 3);
        sViewsWithIds.put(R.id.delete_text_im, 4);
        sViewsWithIds.put(R.id.tagview, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Shared click callback with source id 1; it forwards each click to _internalCallbackOnClick
     * on this binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public ActivityChangeDeviceNameBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityChangeDeviceNameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which executeBindings registers on model.mNode.
        super(bindingComponent, root, 1
            , (android.widget.AutoCompleteTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.melsatra.mynetvue4.view.tagvue.TagListView) bindings[5]
            , (NVTitleBar) bindings[1]
            );
        this.completeNameEt.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        // Sets 0x8, so the first pass both fills the text and attaches the title bar callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (24 == variableId) {
            setPresenter((DeviceNameChanagePresenter) variable);
        }
        else if (21 == variableId) {
            setModel((DeviceNameChanageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable DeviceNameChanagePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 lies outside both masks tested in executeBindings, so a new presenter only
            // queues a rebind; clicks still pick it up because the callback reads mPresenter at
            // click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable DeviceNameChanageModel Model) {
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
                // Local field 0 is the mNode observable registered in executeBindings.
                return onChangeModelMNode((android.databinding.ObservableField<NVLocalDeviceNode>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMNode(android.databinding.ObservableField<NVLocalDeviceNode> ModelMNode, int fieldId) {
        // ObservableField.set notifies with field id 0, so only that id marks the name text dirty.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceNameChanagePresenter presenter = mPresenter;
        com.melsatra.mynetvue4.ui.devsettings.info.DeviceNameChanageModel model = mModel;
        NVLocalDeviceNode modelNodeDeviceName = null;
        java.lang.String androidDatabindingEmptyTextModelNodeDeviceName = null;
        android.databinding.ObservableField<NVLocalDeviceNode> modelMNode = null;

        // 0xd combines 0x1, 0x4 and 0x8: a replaced node, a new model or a full invalidation. For
        // example, a new model sets 0x4, and 0x4 & 0xd = 0x4, so the text is refreshed.
        if ((dirtyFlags & 0xdL) != 0) {



                if (model != null) {
                    // read model.mNode
                    modelMNode = model.mNode;
                }
            // Moves observation of local field 0 to the current mNode, or drops it when there is
            // no model, so a previous model's node no longer triggers rebinds.
            updateRegistration(0, modelMNode);


            if ((dirtyFlags & 0xdL) != 0) {

                    if (modelMNode != null) {
                        // read model.mNode.get()
                        modelNodeDeviceName = modelMNode.get();
                    }


                if ((dirtyFlags & 0xdL) != 0) {

                        // A null model, mNode value or node leaves the name null, which clears the
                        // field.
                        if (modelNodeDeviceName != null) {
                            // read model.mNode.get().deviceName
                            androidDatabindingEmptyTextModelNodeDeviceName = modelNodeDeviceName.deviceName;
                        }
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.completeNameEt, androidDatabindingEmptyTextModelNodeDeviceName);
        }
        // Runs only on a full invalidation: the callback object never changes, so reattaching it
        // on other bits would have no effect.
        if ((dirtyFlags & 0x8L) != 0) {

            this.titleBar.setOnLeftBtnClick(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        DeviceNameChanagePresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // The presenter is read when the click happens, so a click before any presenter is set
        // does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onBackBtnClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
