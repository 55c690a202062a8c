/*
 * Declares the abstract binding for the item_event_detail_view layout. It exposes the layout's
 * ImageView as item, plus two bindable variables: a presenter and an alarm event. The setters are
 * abstract, so the concrete subclass decides how a new value reaches the views. Every static
 * inflate and bind overload ends in DataBindingUtil with the same layout id, so callers get a
 * typed instance without naming the subclass. Overloads without a component argument pass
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
import android.widget.ImageView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.event.EventListPresenterInterface;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent;

public abstract class ItemEventDetailViewBinding extends android.databinding.ViewDataBinding {

    /**
     * The only view this layout exposes; the constructor receives it already found, so it is never
     * null after construction.
     */
    @NonNull
    public final ImageView item;

    /**
     * Protected so the subclass setter can store into it directly; getPresenter only reads it back
     * and never schedules a rebind.
     */
    @Bindable
    protected EventListPresenterInterface mPresenter;
    @Bindable
    protected NVLocalDeviceAlarmEvent mEvent;

    protected ItemEventDetailViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView item
    ) {
        super(bindingComponent, root, localFieldCount);
        this.item = item;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind; null is accepted and
     * leaves clicks with nothing to call.
     */
    public abstract void setPresenter(@Nullable EventListPresenterInterface Presenter);

    @Nullable
    public EventListPresenterInterface getPresenter() {
        return mPresenter;
    }

    public abstract void setEvent(@Nullable NVLocalDeviceAlarmEvent Event);

    @Nullable
    public NVLocalDeviceAlarmEvent getEvent() {
        return mEvent;
    }

    @NonNull
    public static ItemEventDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEventDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemEventDetailViewBinding>inflate(inflater, R.layout.item_event_detail_view, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemEventDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEventDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemEventDetailViewBinding>inflate(inflater, R.layout.item_event_detail_view, null, false, bindingComponent);
    }
    @NonNull
    public static ItemEventDetailViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEventDetailViewBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemEventDetailViewBinding)bind(bindingComponent, view, R.layout.item_event_detail_view);
    }
}
