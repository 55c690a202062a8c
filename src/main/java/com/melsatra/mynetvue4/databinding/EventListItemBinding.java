/*
 * Declares the binding for a single event list item: one ImageView plus two bindable variables, a
 * presenter and an NVLocalDeviceAlarmEvent. A concrete subclass sets these through the abstract
 * setters, and the getters return the stored fields. The static inflate and bind helpers resolve
 * through DataBindingUtil with R.layout.event_list_item and cast the result to this type.
 * Overloads without a DataBindingComponent use the default component.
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

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.event.EventListPresenterInterface;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent;

public abstract class EventListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView item;
    @Bindable
    protected EventListPresenterInterface mPresenter;
    /**
     * The alarm event shown by this item. It is written by the subclass's setEvent, and getEvent
     * returns it as is, including null.
     */
    @Bindable
    protected NVLocalDeviceAlarmEvent mEvent;

    /**
     * item is the only exposed view. localFieldCount is passed to ViewDataBinding for the
     * subclass's observable tracking.
     */
    protected EventListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView item) {
        super(bindingComponent, root, localFieldCount);
        this.item = item;
    }

    public abstract void setPresenter(@Nullable EventListPresenterInterface Presenter);

    @Nullable
    public EventListPresenterInterface getPresenter() {
        return this.mPresenter;
    }

    public abstract void setEvent(@Nullable NVLocalDeviceAlarmEvent Event);

    @Nullable
    public NVLocalDeviceAlarmEvent getEvent() {
        return this.mEvent;
    }

    @NonNull
    public static EventListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EventListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the item view is added to root. Adapters usually pass false
        // and let the list attach it.
        return (EventListItemBinding)DataBindingUtil.inflate(inflater, R.layout.event_list_item, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static EventListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EventListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no layout parameters from a container, and the result is not
        // attached.
        return (EventListItemBinding)DataBindingUtil.inflate(inflater, R.layout.event_list_item, (ViewGroup)null, false, bindingComponent);
    }

    @NonNull
    public static EventListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EventListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to an existing view. The cast assumes the view was inflated from event_list_item.
        return (EventListItemBinding)bind(bindingComponent, view, R.layout.event_list_item);
    }
}
