/*
 * Declares the abstract binding for the QR-code scan screen. It exposes the layout's button and
 * two images as public fields and holds the ScanQrCodeModel variable. Its static inflate and bind
 * helpers hand the add_dev_scan_qr_code_activity layout to DataBindingUtil and return the
 * resulting binding. Storing a model and scheduling the UI update is left to the subclass's
 * setModel.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.ui.adddev.ScanQrCodeModel;

public abstract class AddDevScanQrCodeActivityBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.melsatra.mynetvue4.view.NVStateButton bottomBtn;
    @NonNull
    public final android.widget.ImageView deviceTypeImage;
    @NonNull
    public final android.widget.ImageView qrCodeImage;
    @Bindable
    protected ScanQrCodeModel mModel;

    /**
     * localFieldCount is the number of observable fields the subclass tracks. The scan-screen
     * implementation passes 0.
     */
    protected AddDevScanQrCodeActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.melsatra.mynetvue4.view.NVStateButton bottomBtn
        , android.widget.ImageView deviceTypeImage
        , android.widget.ImageView qrCodeImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomBtn = bottomBtn;
        this.deviceTypeImage = deviceTypeImage;
        this.qrCodeImage = qrCodeImage;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind, so the views change on
     * the next binding pass rather than immediately.
     */
    public abstract void setModel(@Nullable ScanQrCodeModel Model);
    @Nullable
    public ScanQrCodeModel getModel() {
        return mModel;
    }

    @NonNull
    public static AddDevScanQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component argument fall back to DataBindingUtil's default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevScanQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AddDevScanQrCodeActivityBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.add_dev_scan_qr_code_activity, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static AddDevScanQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevScanQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AddDevScanQrCodeActivityBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.add_dev_scan_qr_code_activity, null, false, bindingComponent);
    }
    @NonNull
    public static AddDevScanQrCodeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevScanQrCodeActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of add_dev_scan_qr_code_activity, or the cast to this binding
        // type fails.
        return (AddDevScanQrCodeActivityBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.add_dev_scan_qr_code_activity);
    }
}
