/*
 * Declares the views and the three guide text strings of the image guide screen, with static entry
 * points that inflate or bind the add_dev_image_guide_activity layout. The strings are plain
 * fields, not observables, so new text reaches the views only through the abstract setters, which
 * the concrete subclass implements. The getters return whatever the last setter stored. Overloads
 * without a component pass DataBindingUtil's default component.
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
import android.widget.TextView;

import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;

public abstract class AddDevImageGuideActivityBinding extends ViewDataBinding {
    /**
     * The subclass constructor passes in these four views; they are final and never replaced.
     */
    @NonNull
    public final TextView bellowTextview;
    @NonNull
    public final NVStateButton bottomBtn;
    @NonNull
    public final ImageView guideImageView;
    @NonNull
    public final NVTitleBar titleBar;

    /**
     * Each string may be null, as the setter annotations allow.
     */
    @Bindable
    protected String mGuideTipsAbove;
    @Bindable
    protected String mGuideTips;
    @Bindable
    protected String mGuideTipsBelow;

    protected AddDevImageGuideActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView bellowTextview
        , NVStateButton bottomBtn
        , ImageView guideImageView
        , NVTitleBar titleBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bellowTextview = bellowTextview;
        this.bottomBtn = bottomBtn;
        this.guideImageView = guideImageView;
        this.titleBar = titleBar;
    }
    public abstract void setGuideTipsAbove(@Nullable String GuideTipsAbove);
    @Nullable
    public String getGuideTipsAbove() {
        return mGuideTipsAbove;
    }

    public abstract void setGuideTips(@Nullable String GuideTips);
    @Nullable
    public String getGuideTips() {
        return mGuideTips;
    }

    public abstract void setGuideTipsBelow(@Nullable String GuideTipsBelow);
    @Nullable
    public String getGuideTipsBelow() {
        return mGuideTipsBelow;
    }

    /**
     * Uses the default component; with attachToRoot true, the inflated tree is added under root.
     */
    @NonNull
    public static AddDevImageGuideActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevImageGuideActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AddDevImageGuideActivityBinding)DataBindingUtil.<AddDevImageGuideActivityBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.add_dev_image_guide_activity, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * hierarchy itself.
     */
    @Nullable
    public static AddDevImageGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevImageGuideActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (AddDevImageGuideActivityBinding)DataBindingUtil.<AddDevImageGuideActivityBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.add_dev_image_guide_activity, null, false, bindingComponent);
    }
    /**
     * Binds a view that was already inflated from this layout instead of inflating a new one.
     */
    @NonNull
    public static AddDevImageGuideActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddDevImageGuideActivityBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        return (AddDevImageGuideActivityBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.add_dev_image_guide_activity);
    }
}
