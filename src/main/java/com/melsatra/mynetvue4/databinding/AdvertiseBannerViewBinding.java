/*
 * Declares the binding for the advertise banner layout. It has no variables and only exposes the
 * Banner view and the close ImageView as public fields. Its static inflate and bind helpers hand
 * advertise_banner_view to DataBindingUtil and return the resulting binding.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AdvertiseBannerViewBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final android.widget.ImageView closeBtn;

    protected AdvertiseBannerViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.youth.banner.Banner banner
        , android.widget.ImageView closeBtn
    ) {
        // The binding's subclass supplies localFieldCount. With no variables declared here, there
        // is nothing for this type to observe.
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.closeBtn = closeBtn;
    }
    @NonNull
    public static AdvertiseBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdvertiseBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AdvertiseBannerViewBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.advertise_banner_view, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static AdvertiseBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the returned root is not yet in any
        // view hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdvertiseBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AdvertiseBannerViewBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.advertise_banner_view, null, false, bindingComponent);
    }
    @NonNull
    public static AdvertiseBannerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdvertiseBannerViewBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of advertise_banner_view, or the cast fails.
        return (AdvertiseBannerViewBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.advertise_banner_view);
    }
}
