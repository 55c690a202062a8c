/*
 * Declares the typed view handles and the two bindable variables, model and presenter, for the
 * event detail layout. The static inflate and bind helpers all resolve through DataBindingUtil
 * with R.layout.event_detail_activity and cast the result to this type. Overloads without a
 * DataBindingComponent pass DataBindingUtil's default component. Subclasses implement the two
 * setters, and the getters simply return whatever was last stored in mModel and mPresenter.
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
import android.widget.RelativeLayout;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailModelInterface;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailPresenterInterface;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.PhotoViewPager;
import com.melsatra.mynetvue4.view.player.BottomBar;

public abstract class EventDetailActivityBinding extends ViewDataBinding {
    @NonNull
    public final BottomBar bottomBar;
    @NonNull
    public final RelativeLayout bottomLl;
    @NonNull
    public final PhotoViewPager imagePager;
    @NonNull
    public final NVTitleBar titleBar;
    /**
     * Written by the subclass's setModel. getModel returns it unchanged, including null.
     */
    @Bindable
    protected EventDetailModelInterface mModel;
    @Bindable
    protected EventDetailPresenterInterface mPresenter;

    /**
     * localFieldCount is the number of observable objects the subclass tracks, which it passes on
     * to ViewDataBinding.
     */
    protected EventDetailActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, BottomBar bottomBar, RelativeLayout bottomLl, PhotoViewPager imagePager, NVTitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.bottomBar = bottomBar;
        this.bottomLl = bottomLl;
        this.imagePager = imagePager;
        this.titleBar = titleBar;
    }

    public abstract void setModel(@Nullable EventDetailModelInterface Model);

    @Nullable
    public EventDetailModelInterface getModel() {
        return this.mModel;
    }

    public abstract void setPresenter(@Nullable EventDetailPresenterInterface Presenter);

    @Nullable
    public EventDetailPresenterInterface getPresenter() {
        return this.mPresenter;
    }

    @NonNull
    public static EventDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the views are built the same way as in the
        // four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EventDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated layout is added to root. If it is not, root
        // only provides the layout parameters.
        return (EventDetailActivityBinding)DataBindingUtil.inflate(inflater, R.layout.event_detail_activity, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static EventDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EventDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (EventDetailActivityBinding)DataBindingUtil.inflate(inflater, R.layout.event_detail_activity, (ViewGroup)null, false, bindingComponent);
    }

    @NonNull
    public static EventDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EventDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Attaches a binding to an already inflated view. The cast assumes the view came from
        // event_detail_activity.
        return (EventDetailActivityBinding)bind(bindingComponent, view, R.layout.event_detail_activity);
    }
}
