/*
 * Defines the binding for the schedule_item layout: four bindable values (item, presenter, model,
 * position) and the single view visitorName. Getters here return the stored fields, and a subclass
 * supplies the setters. Every static inflate and bind overload ends in DataBindingUtil with
 * R.layout.schedule_item, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListItem;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListModel;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListPresenter;

public abstract class ScheduleItemBinding extends android.databinding.ViewDataBinding {
    @Bindable
    protected ScheduleListItem mItem;
    @Bindable
    protected ScheduleListPresenter mPresenter;
    @Bindable
    protected ScheduleListModel mModel;
    /**
     * mPosition is a primitive, so it reads 0 until setPosition stores a value.
     */
    @Bindable
    protected int mPosition;
    @NonNull
    public final TextView visitorName;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable slots the subclass may
     * register.
     */
    protected ScheduleItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView visitorName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.visitorName = visitorName;
    }
    /**
     * The subclass supplies each setter; the getters here only return what it stored.
     */
    public abstract void setItem(@Nullable ScheduleListItem Item);
    @Nullable
    public ScheduleListItem getItem() {
        return mItem;
    }
    public abstract void setPresenter(@Nullable ScheduleListPresenter Presenter);
    @Nullable
    public ScheduleListPresenter getPresenter() {
        return mPresenter;
    }
    public abstract void setModel(@Nullable ScheduleListModel Model);
    @Nullable
    public ScheduleListModel getModel() {
        return mModel;
    }
    public abstract void setPosition(int Position);
    public int getPosition() {
        return mPosition;
    }

    @NonNull
    public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ScheduleItemBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.schedule_item, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view to
        // a parent itself.
        return android.databinding.DataBindingUtil.<ScheduleItemBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.schedule_item, null, false, component);
    }
    @NonNull
    public static ScheduleItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScheduleItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from schedule_item, passing that layout id so the matching
        // binding is built.
        return (ScheduleItemBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.schedule_item);
    }
}
