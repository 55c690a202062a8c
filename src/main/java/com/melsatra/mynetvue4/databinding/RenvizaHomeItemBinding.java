/*
 * Abstract binding for the renviza_home_item layout. The static inflate and bind factories pass
 * this layout id to DataBindingUtil, and the concrete binding they produce calls this constructor
 * with the views it found. The constructor keeps those views in public final fields. Callers then
 * supply a RenviZaHomeItem and a HomeRenviZaPresenter through the abstract setters, and the
 * getters return the mItem and mPresenter fields.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.home.renviza.HomeRenviZaPresenter;
import com.melsatra.mynetvue4.ui.home.renviza.RenviZaHomeItem;

/**
 * Base binding for the renviza_home_item layout. It exposes the eight views and the item and
 * presenter variables.
 */
public abstract class RenvizaHomeItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bgImage;
    @NonNull
    public final TextView deviceNameTv;
    @NonNull
    public final TextView fromFriend;
    @NonNull
    public final LinearLayout mainTitleLayout;
    @NonNull
    public final TextView missRingText;
    @NonNull
    public final TextView newMotionText;
    @NonNull
    public final ImageView offlineImage;
    @NonNull
    public final ImageView ownerImage;

    @Bindable
    protected RenviZaHomeItem mItem;
    /**
     * Presenter for this row, held alongside the item and read back through getPresenter.
     */
    @Bindable
    protected HomeRenviZaPresenter mPresenter;

    /**
     * The views arrive in the order the concrete binding lists them, and localFieldCount is passed
     * through to the base class unchanged.
     */
    protected RenvizaHomeItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView bgImage
        , TextView deviceNameTv
        , TextView fromFriend
        , LinearLayout mainTitleLayout
        , TextView missRingText
        , TextView newMotionText
        , ImageView offlineImage
        , ImageView ownerImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bgImage = bgImage;
        this.deviceNameTv = deviceNameTv;
        this.fromFriend = fromFriend;
        this.mainTitleLayout = mainTitleLayout;
        this.missRingText = missRingText;
        this.newMotionText = newMotionText;
        this.offlineImage = offlineImage;
        this.ownerImage = ownerImage;
    }
    /**
     * Abstract so the concrete binding decides how a new item is stored and when the views are
     * refreshed.
     */
    public abstract void setItem(@Nullable RenviZaHomeItem item);
    @Nullable
    public RenviZaHomeItem getItem() {
        return mItem;
    }
    public abstract void setPresenter(@Nullable HomeRenviZaPresenter presenter);
    @Nullable
    public HomeRenviZaPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static RenvizaHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RenvizaHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated row is added to root; when false, root still
        // supplies layout parameters.
        return DataBindingUtil.<RenvizaHomeItemBinding>inflate(inflater, R.layout.renviza_home_item, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static RenvizaHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RenvizaHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root element's layout parameters have no container to resolve
        // against, so the caller sets them when adding the view.
        return DataBindingUtil.<RenvizaHomeItemBinding>inflate(inflater, R.layout.renviza_home_item, null, false, bindingComponent);
    }
    @NonNull
    public static RenvizaHomeItemBinding bind(@NonNull View view) {
        // Uses the default component for a view that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RenvizaHomeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be inflated from renviza_home_item, or the cast fails.
        return (RenvizaHomeItemBinding)bind(bindingComponent, view, R.layout.renviza_home_item);
    }
}
