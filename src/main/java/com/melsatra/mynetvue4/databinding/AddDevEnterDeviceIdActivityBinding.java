/*
 * Holds typed references to the views of the add_dev_enter_device_id_activity layout (a bottom
 * state button, a device-id EditText and a QR code ImageView) plus one bindable
 * EnterDeviceIdModel. The subclass constructor supplies the views, which are kept in final public
 * fields. The model can be read through getModel but is written only through the abstract
 * setModel, which a concrete binding implements to mark it dirty and rebind. The static inflate
 * and bind overloads go through DataBindingUtil with that layout, using the default component when
 * none is given.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.adddev.EnterDeviceIdModel;
import com.melsatra.mynetvue4.view.NVStateButton;

public abstract class AddDevEnterDeviceIdActivityBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final NVStateButton bottomBtn;
    @NonNull
    public final EditText deviceIdEt;
    @NonNull
    public final ImageView qrCodeBtn;
    /**
     * Null until setModel is called. Assigning it directly skips the setter's dirty tracking, so
     * the views would not refresh.
     */
    @Bindable
    protected EnterDeviceIdModel mModel;
    /**
     * Parameter order must match the view casts in the subclass constructor. _localFieldCount
     * passes through to ViewDataBinding.
     */
    protected AddDevEnterDeviceIdActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, NVStateButton bottomBtn, EditText deviceIdEt, ImageView qrCodeBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBtn = bottomBtn;
        this.deviceIdEt = deviceIdEt;
        this.qrCodeBtn = qrCodeBtn;
    }
    @Nullable
    public EnterDeviceIdModel getModel() {
        return mModel;
    }
    abstract public void setModel(@Nullable EnterDeviceIdModel model);
    @NonNull
    public static AddDevEnterDeviceIdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevEnterDeviceIdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated view is added to root. Otherwise root only
        // supplies layout params.
        return android.databinding.DataBindingUtil.<AddDevEnterDeviceIdActivityBinding>inflate(inflater, R.layout.add_dev_enter_device_id_activity, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static AddDevEnterDeviceIdActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevEnterDeviceIdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent (null root, attachToRoot false), so parent layout params are
        // not applied.
        return android.databinding.DataBindingUtil.<AddDevEnterDeviceIdActivityBinding>inflate(inflater, R.layout.add_dev_enter_device_id_activity, null, false, bindingComponent);
    }
    @NonNull
    public static AddDevEnterDeviceIdActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevEnterDeviceIdActivityBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Works on a view already inflated from this layout. The cast fails for a view from any
        // other layout.
        return (AddDevEnterDeviceIdActivityBinding)bind(bindingComponent, view, R.layout.add_dev_enter_device_id_activity);
    }
}
