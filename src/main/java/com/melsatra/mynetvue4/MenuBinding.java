/*
 * Holds a menu screen's views, presenter and model, and creates instances of itself from the
 * activity_menu layout. Each inflate and bind overload either fills in the default
 * DataBindingComponent or passes on the caller's, and hands off to DataBindingUtil, which builds
 * the concrete subclass. That subclass implements the two abstract setters and turns the stored
 * presenter into click listeners. The view fields are fixed at construction, but the presenter and
 * model can be swapped later through the setters.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.menu.MenuModel;
import com.melsatra.mynetvue4.ui.menu.MenuPresenter;
import com.melsatra.mynetvue4.view.CircleImageView;

/**
 * Each view reference is handed to the constructor in the layout's mapped order and is final and
 * declared non-null, so the subclass must supply every one of them.
 */
public abstract class MenuBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox aboutBtn;
    @NonNull
    public final CheckBox accountBtn;
    @NonNull
    public final LinearLayout activityHome;
    @NonNull
    public final CheckBox appNameBtn;
    @NonNull
    public final CircleImageView headMv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final CheckBox promotionBtn;
    @NonNull
    public final CheckBox support;
    @NonNull
    public final CheckBox supportMotion;
    /**
     * The getters read this field, but only the subclass setters write it, and those setters also
     * decide whether a change triggers a rebind.
     */
    @Bindable
    protected MenuPresenter mPresenter;
    @Bindable
    protected MenuModel mModel;

    /**
     * _localFieldCount is the number of observable fields the subclass will watch; it goes
     * straight to ViewDataBinding along with the component and the root view.
     */
    protected MenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CheckBox aboutBtn, CheckBox accountBtn, LinearLayout activityHome, CheckBox appNameBtn
        , CircleImageView headMv, TextView nameTv, CheckBox promotionBtn, CheckBox support
        , CheckBox supportMotion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutBtn = aboutBtn;
        this.accountBtn = accountBtn;
        this.activityHome = activityHome;
        this.appNameBtn = appNameBtn;
        this.headMv = headMv;
        this.nameTv = nameTv;
        this.promotionBtn = promotionBtn;
        this.support = support;
        this.supportMotion = supportMotion;
    }

    /**
     * Implementations store the presenter and schedule a rebind, so the click handlers follow the
     * new instance.
     */
    public abstract void setPresenter(@Nullable MenuPresenter presenter);

    @Nullable
    public MenuPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setModel(@Nullable MenuModel model);

    @Nullable
    public MenuModel getModel() {
        return mModel;
    }

    /**
     * With attachToRoot true the inflated hierarchy is added to root; when root is null, nothing
     * is attached.
     */
    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MenuBinding>inflate(inflater, R.layout.activity_menu, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and with attachToRoot false, so the caller must add the returned
     * root view to a hierarchy itself.
     */
    @Nullable
    public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MenuBinding>inflate(inflater, R.layout.activity_menu, null, false, bindingComponent);
    }
    @NonNull
    public static MenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes view was inflated from activity_menu, because ViewDataBinding.bind picks
     * the binding type by that layout id.
     */
    @NonNull
    public static MenuBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        return (MenuBinding)bind(bindingComponent, view, R.layout.activity_menu);
    }
}
