/*
 * Declares the typed view handle for the activity_device_settings layout. It holds sixteen views
 * as final public fields and five bindable values: a model, a presenter, a user id and two flags.
 * Static factories inflate or bind that layout. Subclasses decide what each abstract setter does
 * with its value, and the getters here only return the protected fields. The inflate and bind
 * overloads without a DataBindingComponent fill in DataBindingUtil's default one and then take the
 * same path as the overloads that accept one.
 */
package com.melsatra.mynetvue4;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainModel;
import com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;

public abstract class DeviceSettingsBinding extends android.databinding.ViewDataBinding {
    @Bindable
    protected DeviceSettingsMainModel mModel;
    @Bindable
    protected DeviceSettingsMainPresenter mPresenter;
    /**
     * A boxed Long, so it can be null, unlike the two boolean fields, which start as false.
     */
    @Bindable
    protected Long mUserId;
    @Bindable
    protected boolean mIsOwner;
    @Bindable
    protected boolean mIsDoorBell;

    @NonNull
    public final TextView btnRemoveDevice;
    @NonNull
    public final TextView chimeSet;
    @NonNull
    public final TextView cloudService;
    @NonNull
    public final TextView devInfo;
    @NonNull
    public final LinearLayout deviceSettings;
    @NonNull
    public final TextView flipSet;
    @NonNull
    public final TextView lightTimeSet;
    @NonNull
    public final TextView motionCall;
    @NonNull
    public final TextView motionDetection;
    @NonNull
    public final TextView renvizaX;
    @NonNull
    public final TextView notifaction;
    @NonNull
    public final TextView shareUsers;
    @NonNull
    public final TextView timeZone;
    @NonNull
    public final NVTitleBar titleBar;
    @NonNull
    public final TextView volumeSet;
    @NonNull
    public final TextView wifiChanage;

    /**
     * Parameters follow the field order one to one. The subclass supplies the cast views, and
     * _localFieldCount goes to the parent unchanged.
     */
    protected DeviceSettingsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView btnRemoveDevice, TextView chimeSet, TextView cloudService, TextView devInfo, LinearLayout deviceSettings
        , TextView flipSet, TextView lightTimeSet, TextView motionCall, TextView motionDetection, TextView renvizaX
        , TextView notifaction, TextView shareUsers, TextView timeZone, NVTitleBar titleBar, TextView volumeSet
        , TextView wifiChanage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRemoveDevice = btnRemoveDevice;
        this.chimeSet = chimeSet;
        this.cloudService = cloudService;
        this.devInfo = devInfo;
        this.deviceSettings = deviceSettings;
        this.flipSet = flipSet;
        this.lightTimeSet = lightTimeSet;
        this.motionCall = motionCall;
        this.motionDetection = motionDetection;
        this.renvizaX = renvizaX;
        this.notifaction = notifaction;
        this.shareUsers = shareUsers;
        this.timeZone = timeZone;
        this.titleBar = titleBar;
        this.volumeSet = volumeSet;
        this.wifiChanage = wifiChanage;
    }
    public abstract void setModel(@Nullable DeviceSettingsMainModel Model);
    @Nullable
    public DeviceSettingsMainModel getModel() {
        return mModel;
    }

    public abstract void setPresenter(@Nullable DeviceSettingsMainPresenter Presenter);
    @Nullable
    public DeviceSettingsMainPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Accepts null, so callers of getUserId must handle a missing id.
     */
    public abstract void setUserId(@Nullable Long UserId);
    @Nullable
    public Long getUserId() {
        return mUserId;
    }

    /**
     * Primitive setters cannot receive null, and the matching getters return false until a value
     * is stored.
     */
    public abstract void setIsOwner(boolean IsOwner);
    public boolean getIsOwner() {
        return mIsOwner;
    }

    public abstract void setIsDoorBell(boolean IsDoorBell);
    public boolean getIsDoorBell() {
        return mIsDoorBell;
    }

    @NonNull
    public static DeviceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeviceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return (DeviceSettingsBinding)DataBindingUtil.<DeviceSettingsBinding>inflate(inflater, R.layout.activity_device_settings, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static DeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeviceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view gets no parent-derived layout parameters and
        // must be attached by the caller.
        return (DeviceSettingsBinding)DataBindingUtil.<DeviceSettingsBinding>inflate(inflater, R.layout.activity_device_settings, null, false, bindingComponent);
    }
    @NonNull
    public static DeviceSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeviceSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to a view already inflated from activity_device_settings instead of creating a new
        // tree.
        return (DeviceSettingsBinding)bind(bindingComponent, view, R.layout.activity_device_settings);
    }
}
