/*
 * Binds the device info layout to a DeviceInfoModel and a DeviceInfoPresenter. Four text views
 * show the serial number, device name, firmware and Wi-Fi SSID read from the model's observable
 * node, and the presenter decides whether the image is shown. The title bar's left button and the
 * image send clicks back to the presenter. setModel, setPresenter and a change on model.mNode each
 * set a dirty bit and request a rebind. executeBindings takes and clears those bits, re-registers
 * the observer on the current mNode, reads the node once and updates only the views whose inputs
 * changed.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.generated.callback.OnClickListener;
import com.melsatra.mynetvue4.ui.devsettings.info.DeviceInfoModel;
import com.melsatra.mynetvue4.ui.devsettings.info.DeviceInfoPresenter;

public class ActivityDeviceInfoBindingImpl extends ActivityDeviceInfoBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null, so mapBindings fills the seven slots only from the views' binding
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.melsatra.mynetvue4.view.NVTitleBar mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback87;
    @Nullable
    private final android.view.View.OnClickListener mCallback86;

    public ActivityDeviceInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: model.mNode, tracked as field 0 both by updateRegistration and by
        // onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback87 = new OnClickListener(this, 2);
        // Source ids 1 and 2 come back in _internalCallbackOnClick. Id 1 is attached to the title
        // bar's left button and id 2 to the image view.
        mCallback86 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the initial-bind bit and is part of every mask in executeBindings. The
                // first pass therefore sets every text, the visibility and both listeners. The
                // listeners are attached only on this bit.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 24 and 21 select presenter and model. Any other id returns false without changing
        // anything.
        if (24 == variableId) {
            setPresenter((DeviceInfoPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((DeviceInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable DeviceInfoPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setModel(@Nullable DeviceInfoModel Model) {
        // Bit 0x4 makes executeBindings read the new model's mNode and move the field-0 observer
        // onto it, so the old model's node stops triggering rebinds.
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
            // localFieldId 0 is model.mNode, as registered by updateRegistration(0, ...). No other
            // local field exists.
            case 0 :
                return onChangeModelMNode((android.databinding.ObservableField<com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMNode(android.databinding.ObservableField<com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode> ModelMNode, int fieldId) {
        // fieldId 0 is the id ObservableField reports when its whole value changes. Only then is
        // bit 0x1 set and true returned to request a rebind.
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
        java.lang.String modelMNodeCurrentFirmware = null;
        java.lang.String modelMNodeDeviceName = null;
        DeviceInfoPresenter Presenter = mPresenter;
        android.databinding.ObservableField<com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode> modelMNode = null;
        com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode modelMNodeGet = null;
        boolean modelPresenterNeedGoneViewModelMNode = false;
        java.lang.String modelMNodeSerialNumber = null;
        java.lang.String modelMNodeWifiSSID = null;
        int modelPresenterVisibilityModelMNodeVISIBLEViewGONE = 0;
        boolean modelMNodeWifiSSIDJavaLangObjectNull = false;
        java.lang.String modelMNodeWifiSSIDMboundView6AndroidStringDevsettingsInfoWiredModelMNodeWifiSSID = null;
        DeviceInfoModel Model = mModel;

        // 0xf covers mNode (0x1), presenter (0x2), model (0x4) and the initial bit (0x8), so any
        // of them rereads the node.
        if ((dirtyFlags & 0xfL) != 0) {

                if (Model != null) {
                    // read model.mNode
                    modelMNode = Model.mNode;
                }
                // Passing a null field drops the observer on the previously registered node.
                // Passing a different field moves the observer to it.
                updateRegistration(0, modelMNode);

                if (modelMNode != null) {
                    // read model.mNode.get()
                    modelMNodeGet = modelMNode.get();
                }

            // 0xd leaves out the presenter bit because the texts depend only on the node. Example:
            // setPresenter alone gives 0x2, and 0x2 & 0xd is 0, so the texts are not rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (modelMNodeGet != null) {
                        // read model.mNode.deviceName
                        modelMNodeDeviceName = modelMNodeGet.deviceName;
                        // read model.mNode.currentFirmware
                        modelMNodeCurrentFirmware = modelMNodeGet.currentFirmware;
                        // read model.mNode.serialNumber
                        modelMNodeSerialNumber = modelMNodeGet.serialNumber;
                        // read model.mNode.wifiSSID
                        modelMNodeWifiSSID = modelMNodeGet.wifiSSID;
                    }


                    // read model.mNode.wifiSSID == null
                    modelMNodeWifiSSIDJavaLangObjectNull = ((modelMNodeWifiSSID) == (null));
                // Records the SSID branch in the local flags: 0x20 for null, 0x10 otherwise. A
                // null SSID, including the case where the node itself is null, shows the
                // devsettings_info_wired string read through mboundView6's resources.
                if((dirtyFlags & 0xdL) != 0) {
                    if(modelMNodeWifiSSIDJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read ((model.mNode.wifiSSID == null)) ? (@string/devsettings_info_wired) : (model.mNode.wifiSSID)
                    modelMNodeWifiSSIDMboundView6AndroidStringDevsettingsInfoWiredModelMNodeWifiSSID = ((modelMNodeWifiSSIDJavaLangObjectNull) ? (mboundView6.getResources().getString(R.string.devsettings_info_wired)) : (modelMNodeWifiSSID));
            }
            if ((dirtyFlags & 0xfL) != 0) {

                    // needGoneView receives modelMNodeGet, which can be null when the model or its
                    // node is absent. A null presenter leaves the flag false, so the image stays
                    // VISIBLE.
                    if (Presenter != null) {
                        // read presenter.needGoneView(model.mNode)
                        modelPresenterNeedGoneViewModelMNode = Presenter.needGoneView(modelMNodeGet);
                    }
                if((dirtyFlags & 0xfL) != 0) {
                    if(modelPresenterNeedGoneViewModelMNode) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read presenter.needGoneView(model.mNode) ? View.GONE : View.VISIBLE
                    modelPresenterVisibilityModelMNodeVISIBLEViewGONE = ((modelPresenterNeedGoneViewModelMNode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.mboundView4.setVisibility(modelPresenterVisibilityModelMNodeVISIBLEViewGONE);
        }
        // Both listener objects are fixed. They read mPresenter only when clicked, so a later
        // setPresenter needs no rebind to take effect.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnLeftBtnClick(mCallback86);
            this.mboundView4.setOnClickListener(mCallback87);
        }
        // A null node leaves the serial, name and firmware strings null, which empties those text
        // views, while the SSID view shows the wired string.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, modelMNodeSerialNumber);
            TextViewBindingAdapter.setText(this.mboundView3, modelMNodeDeviceName);
            TextViewBindingAdapter.setText(this.mboundView5, modelMNodeCurrentFirmware);
            TextViewBindingAdapter.setText(this.mboundView6, modelMNodeWifiSSIDMboundView6AndroidStringDevsettingsInfoWiredModelMNodeWifiSSID);
        }
    }
    /**
     * Dispatches on the source id given at construction. The presenter is read at click time, so a
     * click while it is null does nothing, and unknown ids fall through the switch.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter.onEditDeviceNameClick(presenter != null)
        boolean presenterJavaLangObjectNull = false;
        // presenter.onBackBtnClick(presenter != null)
        boolean presenterJavaLangObjectNull2 = false;
        DeviceInfoPresenter Presenter = mPresenter;
        // presenter != null
        presenterJavaLangObjectNull = (Presenter) != (null);
        // presenter != null
        presenterJavaLangObjectNull2 = (Presenter) != (null);



        switch(sourceId) {
            case 2: {
                // presenter.onEditDeviceNameClick(presenter != null)
                if (presenterJavaLangObjectNull) {



                    Presenter.onEditDeviceNameClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // presenter.onBackBtnClick(presenter != null)
                if (presenterJavaLangObjectNull2) {



                    Presenter.onBackBtnClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.mNode
        flag 1 (0x2L): presenter
        flag 2 (0x4L): model
        flag 3 (0x8L): null
        flag 4 (0x10L): model.mNode.wifiSSID != null
        flag 5 (0x20L): model.mNode.wifiSSID == null
        flag 6 (0x40L): !presenter.needGoneView(model.mNode)
        flag 7 (0x80L): presenter.needGoneView(model.mNode)
    flag mapping end*/
}
