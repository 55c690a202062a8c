/*
 * Declares the abstract binding for the item_list_event layout. It exposes a date/time TextView
 * and a LoadImage view, plus three bindable variables: a HomePresenter, a HistoryItem and an
 * Integer position. The concrete subclass implements the abstract setters, so storing a value and
 * scheduling the view update happen there. The static inflate and bind overloads all resolve
 * through DataBindingUtil with R.layout.item_list_event; those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.HistoryItem;
import com.melsatra.mynetvue4.ui.home.vuebell.HomePresenter;
import com.melsatra.mynetvue4.view.loadImage.LoadImage;

public abstract class ItemListEventBinding extends android.databinding.ViewDataBinding {

    /**
     * Shows the item's date and time text with a type icon drawn to its left.
     */
    @NonNull
    public final TextView dateTime;
    /**
     * Handed in already located; no bindable variable writes to it.
     */
    @NonNull
    public final LoadImage itemImageId;

    @Bindable
    protected HomePresenter mPresenter;
    @Bindable
    protected HistoryItem mItem;
    /**
     * Boxed Integer, so the position can be null; it is passed as is to the presenter on click.
     */
    @Bindable
    protected Integer mPosition;

    protected ItemListEventBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView dateTime
        , LoadImage itemImageId
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dateTime = dateTime;
        this.itemImageId = itemImageId;
    }

    public abstract void setPresenter(@Nullable HomePresenter Presenter);

    @Nullable
    public HomePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Implementations must schedule a rebind, since the item supplies both the text and the icon
     * of dateTime.
     */
    public abstract void setItem(@Nullable HistoryItem Item);

    @Nullable
    public HistoryItem getItem() {
        return mItem;
    }

    public abstract void setPosition(@Nullable Integer Position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @NonNull
    public static ItemListEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemListEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemListEventBinding>inflate(inflater, R.layout.item_list_event, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemListEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemListEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemListEventBinding>inflate(inflater, R.layout.item_list_event, null, false, bindingComponent);
    }
    @NonNull
    public static ItemListEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemListEventBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemListEventBinding)bind(bindingComponent, view, R.layout.item_list_event);
    }
}
