/*
 * Declares the typed handles for the event list screen: a progress bar, a grid RecyclerView, a
 * pull-to-refresh frame and the title bar. It has no bindable variables. The static inflate and
 * bind helpers resolve through DataBindingUtil with R.layout.event_list_activity and cast the
 * result to this type. Overloads without a DataBindingComponent use DataBindingUtil's default
 * component.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class EventListActivityBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar eventPb;
    @NonNull
    public final RecyclerView gridRecyclerView;
    @NonNull
    public final PtrFrameLayout historyPtrLayout;
    @NonNull
    public final NVTitleBar titleBar;

    /**
     * Stores the views that the subclass pulls out of its bindings array. localFieldCount is
     * passed straight to ViewDataBinding.
     */
    protected EventListActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ProgressBar eventPb, RecyclerView gridRecyclerView, PtrFrameLayout historyPtrLayout, NVTitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.eventPb = eventPb;
        this.gridRecyclerView = gridRecyclerView;
        this.historyPtrLayout = historyPtrLayout;
        this.titleBar = titleBar;
    }

    @NonNull
    public static EventListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EventListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot controls whether the layout is added to root or whether root only supplies
        // the layout parameters.
        return (EventListActivityBinding)DataBindingUtil.inflate(inflater, R.layout.event_list_activity, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static EventListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EventListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the caller adds the returned root view.
        return (EventListActivityBinding)DataBindingUtil.inflate(inflater, R.layout.event_list_activity, (ViewGroup)null, false, bindingComponent);
    }

    @NonNull
    public static EventListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EventListActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to a view that has already been inflated. The cast assumes it is
        // event_list_activity.
        return (EventListActivityBinding)bind(bindingComponent, view, R.layout.event_list_activity);
    }
}
