/*
 * Declares the abstract binding for the motion_zone_activity layout. It exposes five views from
 * that layout: a FrameLayout, a preview ImageView, a tips TextView, an NVTitleBar and a
 * RecyclerView. It declares no bindable variables, so callers fill and wire these views through
 * the public final fields, such as giving the RecyclerView a layout manager and adapter. Every
 * static inflate and bind overload resolves through DataBindingUtil with
 * R.layout.motion_zone_activity; those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVTitleBar;

public abstract class MotionZoneActivityBinding extends android.databinding.ViewDataBinding {

    /**
     * Container view from the layout; the binding attaches nothing to it.
     */
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final TextView tipsTv;
    @NonNull
    public final NVTitleBar titleView;
    /**
     * The binding sets no adapter or layout manager, so the RecyclerView shows nothing until the
     * caller provides them.
     */
    @NonNull
    public final RecyclerView zoneGridList;

    protected MotionZoneActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout frame
        , ImageView previewImage
        , TextView tipsTv
        , NVTitleBar titleView
        , RecyclerView zoneGridList
    ) {
        // Each view reference is stored once here and never reassigned, because the fields are
        // final.
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
        this.previewImage = previewImage;
        this.tipsTv = tipsTv;
        this.titleView = titleView;
        this.zoneGridList = zoneGridList;
    }


    @NonNull
    public static MotionZoneActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionZoneActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MotionZoneActivityBinding>inflate(inflater, R.layout.motion_zone_activity, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static MotionZoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionZoneActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MotionZoneActivityBinding>inflate(inflater, R.layout.motion_zone_activity, null, false, bindingComponent);
    }
    @NonNull
    public static MotionZoneActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionZoneActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (MotionZoneActivityBinding)bind(bindingComponent, view, R.layout.motion_zone_activity);
    }
}
