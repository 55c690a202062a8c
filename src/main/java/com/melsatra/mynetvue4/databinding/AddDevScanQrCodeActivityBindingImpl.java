/*
 * Binds the QR-code scan screen to a single ScanQrCodeModel. On each rebind it reads model.mAction
 * and compares it with ActionType.ADD_DEV. When they match, the bottom button is VISIBLE and the
 * text shows the add-device QR info string. Otherwise the button is GONE and the text shows the
 * offline Wi-Fi QR tips string. A null model leaves the action null, which takes the second case.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.adddev.ScanQrCodeModel;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;

public class AddDevScanQrCodeActivityBindingImpl extends AddDevScanQrCodeActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two images get fixed slots, 4 and 5. They have IDs but no expressions, and the
        // base class exposes them as fields.
        sViewsWithIds.put(R.id.qr_code_image, 4);
        sViewsWithIds.put(R.id.device_type_image, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public AddDevScanQrCodeActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array, one entry for each slot from 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AddDevScanQrCodeActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        // bottomBtn has its tag cleared because its visibility is bound, unlike the two images.
        this.bottomBtn.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit, and the 0x3 mask in executeBindings includes
                // it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 21 is the model variable ID, the same value setModel passes to notifyPropertyChanged.
        if (21 == variableId) {
            setModel((ScanQrCodeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ScanQrCodeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is a plain field with no observable registrations (localFieldCount 0), so
        // there are never field changes to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelJavaLangObjectActionAddDevActionJavaLangObjectDevActionViewGONEViewVISIBLE = 0;
        java.lang.String modelJavaLangObjectActionAddDevActionJavaLangObjectDevActionMboundView2GetResourcesGetStringR0x7f080064JavaLangObjectMboundView2GetResourcesGetStringR0x7f080102JavaLangObjectNull = null;
        com.melsatra.mynetvue4.ui.adddev.pojo.ActionType modelJavaLangObjectAction = null;
        com.melsatra.mynetvue4.ui.adddev.pojo.ActionType modelJavaLangObjectActionAddDevAction = null;
        boolean modelJavaLangObjectActionAddDev = false;

        com.melsatra.mynetvue4.ui.adddev.ScanQrCodeModel model = mModel;

        // 0x3 combines the model bit with the full-refresh bit, so either setModel or
        // invalidateAll recomputes both outputs.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the action stays null, and the ADD_DEV comparison below is
                // false.
                if (model != null) {
                    // read model.mAction
                    modelJavaLangObjectAction = model.mAction;
                }



                // read model.mAction == ActionType.ADD_DEV
                modelJavaLangObjectActionAddDevAction = modelJavaLangObjectAction;


                // read model.mAction == ActionType.ADD_DEV
                modelJavaLangObjectActionAddDev = (modelJavaLangObjectActionAddDevAction) == (ActionType.ADD_DEV);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelJavaLangObjectActionAddDev) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read model.mAction == ActionType.ADD_DEV ? View.VISIBLE : View.GONE
                modelJavaLangObjectActionAddDevActionJavaLangObjectDevActionViewGONEViewVISIBLE = ((modelJavaLangObjectActionAddDev) ? (View.VISIBLE) : (View.GONE));


                // read model.mAction == ActionType.ADD_DEV ?  @string/add_dev_qrcode_info  : @string/devsettings_wifi_offline_qrcode_tips
                modelJavaLangObjectActionAddDevActionJavaLangObjectDevActionMboundView2GetResourcesGetStringR0x7f080064JavaLangObjectMboundView2GetResourcesGetStringR0x7f080102JavaLangObjectNull = ((modelJavaLangObjectActionAddDev) ? (mboundView2.getResources().getString(R.string.add_dev_qrcode_info)) : (mboundView2.getResources().getString(R.string.devsettings_wifi_offline_qrcode_tips)));
        }
        // Visibility and text are always applied together under the same mask, so the button state
        // and the instruction text stay consistent.
        if ((dirtyFlags & 0x3L) != 0) {
            this.bottomBtn.setVisibility(modelJavaLangObjectActionAddDevActionJavaLangObjectDevActionViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelJavaLangObjectActionAddDevActionJavaLangObjectDevActionMboundView2GetResourcesGetStringR0x7f080064JavaLangObjectMboundView2GetResourcesGetStringR0x7f080102JavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
