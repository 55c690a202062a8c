/*
 * Abstract data-binding class for the play_smart_guard_event_activity layout. It exposes fifteen
 * views as final fields, among them a video view, a media controller, a bottom bar, a title bar
 * and several image buttons, and it carries a presenter and a model that a concrete subclass
 * stores. Every static inflate or bind method resolves to DataBindingUtil or ViewDataBinding with
 * this layout's id, using the default DataBindingComponent when none is passed. Code that holds
 * the binding reaches the player widgets through these fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.history.event.PlayBaseEventModel;
import com.melsatra.mynetvue4.ui.history.event.PlayBaseEventPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalMediaController;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalVideoView;

public abstract class SmartGuardEventctivityBinding extends ViewDataBinding {
    @NonNull
    public final BottomBar bottomBar;
    @NonNull
    public final RelativeLayout bottomLl;
    @NonNull
    public final ImageView centerPlayBtn;
    /**
     * Typed as a plain View, so callers can use only View methods on it without a cast.
     */
    @NonNull
    public final View coverImage;
    @NonNull
    public final ImageView defaultImage;
    @NonNull
    public final ImageView downloadBtn;
    @NonNull
    public final UniversalMediaController mediaController;
    @NonNull
    public final LinearLayout mediaPlayerContainer;
    @NonNull
    public final UniversalVideoView playView;
    @NonNull
    public final NVTitleBar titleBar;
    @NonNull
    public final RelativeLayout videoLayout;
    @NonNull
    public final ImageView videoLockBtn;
    @NonNull
    public final ImageView videoStyleIcon;
    @NonNull
    public final LinearLayout videoStyleInfoLl;
    @NonNull
    public final TextView videoStyleTips;
    /**
     * Null until the abstract setPresenter stores a value; getPresenter returns it unchanged.
     */
    @Bindable
    protected PlayBaseEventPresenter mPresenter;
    /**
     * Null until setModel stores one.
     */
    @Bindable
    protected PlayBaseEventModel mModel;

    /**
     * The parameter order must match the order in which a concrete binding passes its resolved
     * views. Swapping two views of the same type, such as the ImageViews, would still compile but
     * bind the wrong widget.
     */
    protected SmartGuardEventctivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , BottomBar bottomBar
        , RelativeLayout bottomLl
        , ImageView centerPlayBtn
        , View coverImage
        , ImageView defaultImage
        , ImageView downloadBtn
        , UniversalMediaController mediaController
        , LinearLayout mediaPlayerContainer
        , UniversalVideoView playView
        , NVTitleBar titleBar
        , RelativeLayout videoLayout
        , ImageView videoLockBtn
        , ImageView videoStyleIcon
        , LinearLayout videoStyleInfoLl
        , TextView videoStyleTips
    ) {
        // localFieldCount goes unchanged to ViewDataBinding, which sizes its field-listener slots
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.bottomBar = bottomBar;
        this.bottomLl = bottomLl;
        this.centerPlayBtn = centerPlayBtn;
        this.coverImage = coverImage;
        this.defaultImage = defaultImage;
        this.downloadBtn = downloadBtn;
        this.mediaController = mediaController;
        this.mediaPlayerContainer = mediaPlayerContainer;
        this.playView = playView;
        this.titleBar = titleBar;
        this.videoLayout = videoLayout;
        this.videoLockBtn = videoLockBtn;
        this.videoStyleIcon = videoStyleIcon;
        this.videoStyleInfoLl = videoStyleInfoLl;
        this.videoStyleTips = videoStyleTips;
    }
    public abstract void setPresenter(@Nullable PlayBaseEventPresenter presenter);
    @Nullable
    public PlayBaseEventPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setModel(@Nullable PlayBaseEventModel model);
    @Nullable
    public PlayBaseEventModel getModel() {
        return mModel;
    }
    @NonNull
    public static SmartGuardEventctivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SmartGuardEventctivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null root with attachToRoot false only lends layout parameters. The cast relies on
        // DataBindingUtil returning this binding type for the layout id.
        return (SmartGuardEventctivityBinding)DataBindingUtil.<SmartGuardEventctivityBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.play_smart_guard_event_activity, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static SmartGuardEventctivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with the default component, inflating with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SmartGuardEventctivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, so no container layout parameters are applied to
        // the root.
        return (SmartGuardEventctivityBinding)DataBindingUtil.<SmartGuardEventctivityBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.play_smart_guard_event_activity, null, false, bindingComponent);
    }
    @NonNull
    public static SmartGuardEventctivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SmartGuardEventctivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated play_smart_guard_event_activity layout, because
        // the lookup is keyed on that layout id.
        return (SmartGuardEventctivityBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.play_smart_guard_event_activity);
    }
}
