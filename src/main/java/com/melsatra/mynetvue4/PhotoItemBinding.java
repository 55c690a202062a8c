/*
 * Declares a typed holder for R.layout.item_photo, whose one exposed view is a PhotoView named
 * image. It has no bindable variables, so a binding obtained here only gives direct access to that
 * view. The inflate overloads either fill in DataBindingUtil's default component or inflate
 * without a parent. The bind overloads wrap an existing view of that layout, and each overload
 * casts the result to this type.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoItemBinding extends ViewDataBinding {
    @NonNull
    public final PhotoView image;
    /**
     * Stores the looked-up PhotoView and hands the component, root view and localFieldCount to
     * ViewDataBinding.
     */
    protected PhotoItemBinding(DataBindingComponent component, View view, int localFieldCount,
                               PhotoView image) {
        super(component, view, localFieldCount);
        this.image = image;
    }
    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PhotoItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_photo, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (PhotoItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_photo, null, false, bindingComponent);
    }
    @NonNull
    public static PhotoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PhotoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (PhotoItemBinding)bind(bindingComponent, view, R.layout.item_photo);
    }
}
