/*
 * Declares the typed handle for the return-form layout. Ten final fields expose the form's button
 * and nine text fields, and the static inflate and bind overloads create or attach a binding to
 * that layout, then cast the result to this type. Overloads without a DataBindingComponent pass
 * DataBindingUtil's default one, so every path ends in either DataBindingUtil.inflate or
 * ViewDataBinding.bind with R.layout.activity_return_fix.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVStateButton;

public abstract class ActivityReturnFixBinding extends ViewDataBinding {
    @NonNull
    public final NVStateButton bottomBtn;
    @NonNull
    public final EditText buyFromEt;
    @NonNull
    public final EditText dateTv;
    @NonNull
    public final EditText deviceIdTv;
    @NonNull
    public final EditText emailEt;
    @NonNull
    public final EditText nameFirstEt;
    @NonNull
    public final EditText nameLastEt;
    @NonNull
    public final EditText phoneEt;
    @NonNull
    public final EditText reasonForEt;
    @NonNull
    public final EditText shippingAddress;

    /**
     * Each field is assigned once from arguments supplied by the generated subclass, which has
     * already cast each view out of the mapped bindings array. The parameter order here, not the
     * layout order, decides which view lands in which field.
     */
    protected ActivityReturnFixBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, NVStateButton bottomBtn, EditText buyFromEt, EditText dateTv,
            EditText deviceIdTv, EditText emailEt, EditText nameFirstEt, EditText nameLastEt,
            EditText phoneEt, EditText reasonForEt, EditText shippingAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBtn = bottomBtn;
        this.buyFromEt = buyFromEt;
        this.dateTv = dateTv;
        this.deviceIdTv = deviceIdTv;
        this.emailEt = emailEt;
        this.nameFirstEt = nameFirstEt;
        this.nameLastEt = nameLastEt;
        this.phoneEt = phoneEt;
        this.reasonForEt = reasonForEt;
        this.shippingAddress = shippingAddress;
    }

    @NonNull
    public static ActivityReturnFixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReturnFixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated layout is added to root. A null root means no
        // parent supplies layout params.
        return (ActivityReturnFixBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_return_fix, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ActivityReturnFixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReturnFixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // somewhere itself.
        return (ActivityReturnFixBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_return_fix, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityReturnFixBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReturnFixBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated. The layout id selects the generated mapping used
        // to build the binding.
        return (ActivityReturnFixBinding)bind(bindingComponent, view, R.layout.activity_return_fix);
    }
}
