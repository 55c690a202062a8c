/*
 * Declares a typed holder for R.layout.activity_add_card. It holds seven final view references
 * (three EditTexts, an ImageView, a ProgressBar, a CheckBox and a TextView) and a bindable
 * PayInputPresenter slot. A subclass constructor supplies the views and implements setPresenter.
 * The static inflate and bind overloads all resolve to that layout id and cast the result to this
 * type.
 */
package com.melsatra.mynetvue4;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.pay.PayInputPresenter;

public abstract class PayInputBinding extends ViewDataBinding {
    /**
     * Holds the presenter given to setPresenter. getPresenter returns null before the first call.
     */
    @Bindable
    protected PayInputPresenter mPresenter;
    @NonNull
    public final ProgressBar addCardPb;
    @NonNull
    public final ImageView cardIv;
    @NonNull
    public final EditText cvcEt;
    @NonNull
    public final EditText dateEt;
    @NonNull
    public final CheckBox helpInfo;
    @NonNull
    public final TextView infoTv;
    @NonNull
    public final EditText numberEt;
    /**
     * Only stores views the subclass has already looked up. The component, root view and
     * localFieldCount go to ViewDataBinding unchanged.
     */
    protected PayInputBinding(DataBindingComponent component, View view, int localFieldCount,
                              ProgressBar addCardPb, ImageView cardIv, EditText cvcEt, EditText dateEt, CheckBox helpInfo, TextView infoTv, EditText numberEt) {
        super(component, view, localFieldCount);
        this.addCardPb = addCardPb;
        this.cardIv = cardIv;
        this.cvcEt = cvcEt;
        this.dateEt = dateEt;
        this.helpInfo = helpInfo;
        this.infoTv = infoTv;
        this.numberEt = numberEt;
    }
    /**
     * The subclass also marks the help checkbox's click binding as pending, so a new presenter
     * takes effect on the next binding pass.
     */
    public abstract void setPresenter(@Nullable PayInputPresenter presenter);
    @Nullable
    public PayInputPresenter getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static PayInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PayInputBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_add_card, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static PayInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (PayInputBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_add_card, null, false, bindingComponent);
    }
    @NonNull
    public static PayInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (PayInputBinding)bind(bindingComponent, view, R.layout.activity_add_card);
    }
}
