/*
 * Holds typed view references plus the bindable model and presenter for the function-setting test
 * layout, so callers reach its switches, seek bars, spinner and list directly. An implementation
 * passes the 24 views through the constructor, which stores each in a final public field, and
 * supplies the abstract setters. The static inflate and bind overloads all end in DataBindingUtil
 * with layout activity_func_setting_test. They fill in the default component, and the
 * inflater-only forms also pass a null parent with attachToRoot false.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.tests.funcsetting.FuncSettingTestModel;
import com.melsatra.mynetvue4.ui.tests.funcsetting.FuncSettingTestPresenter;
import com.melsatra.mynetvue4.view.SwitchButton;
import com.melsatra.mynetvue4.view.TimeSetSeekBar;

public abstract class ActivityFuncSettingTestBinding extends android.databinding.ViewDataBinding {
    @Nullable
    @Bindable
    protected FuncSettingTestModel mModel;
    @Nullable
    @Bindable
    protected FuncSettingTestPresenter mPresenter;
    /**
     * Each view field is final and assigned only in the constructor, so a binding keeps the same
     * view objects for its whole life.
     */
    @NonNull
    public final TextView daylghtTv;
    @NonNull
    public final SwitchButton daylightSettingSb;
    @NonNull
    public final TextView endTv;
    @NonNull
    public final SwitchButton flipSettingSb;
    @NonNull
    public final TextView flipSettingTv;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TextView funcsettingOrigin;
    @NonNull
    public final SwitchButton renvizaXSw;
    @NonNull
    public final TextView nextDayTv;
    @NonNull
    public final TextView notyTv;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final Button sendNewSetting;
    @NonNull
    public final TimeSetSeekBar sensitivityBar;
    @NonNull
    public final TextView startTv;
    @NonNull
    public final RelativeLayout switchRl;
    @NonNull
    public final TimeSetSeekBar timeSetEnd;
    @NonNull
    public final SwitchButton timeSetSb;
    @NonNull
    public final TimeSetSeekBar timeSetStart;
    @NonNull
    public final TextView timeStartTv;
    @NonNull
    public final Spinner timezoneSpinner;
    @NonNull
    public final RelativeLayout timezoneSpinnerRl;
    @NonNull
    public final TimeSetSeekBar volumeSet;
    @NonNull
    public final TextView volumeText;
    @NonNull
    public final RecyclerView zoneGridList;

    /**
     * Parameters are matched by position. Many share a type (TextView, SwitchButton,
     * TimeSetSeekBar), so reordering them here without also changing the implementation's call
     * still compiles but puts views in the wrong fields.
     */
    protected ActivityFuncSettingTestBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , TextView daylghtTv
        , SwitchButton daylightSettingSb
        , TextView endTv
        , SwitchButton flipSettingSb
        , TextView flipSettingTv
        , FrameLayout frame
        , TextView funcsettingOrigin
        , SwitchButton renvizaXSw
        , TextView nextDayTv
        , TextView notyTv
        , ImageView previewImage
        , Button sendNewSetting
        , TimeSetSeekBar sensitivityBar
        , TextView startTv
        , RelativeLayout switchRl
        , TimeSetSeekBar timeSetEnd
        , SwitchButton timeSetSb
        , TimeSetSeekBar timeSetStart
        , TextView timeStartTv
        , Spinner timezoneSpinner
        , RelativeLayout timezoneSpinnerRl
        , TimeSetSeekBar volumeSet
        , TextView volumeText
        , RecyclerView zoneGridList
    ) {
        // Must run first. The local field count tells ViewDataBinding how many observable fields
        // the implementation will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.daylghtTv = daylghtTv;
        this.daylightSettingSb = daylightSettingSb;
        this.endTv = endTv;
        this.flipSettingSb = flipSettingSb;
        this.flipSettingTv = flipSettingTv;
        this.frame = frame;
        this.funcsettingOrigin = funcsettingOrigin;
        this.renvizaXSw = renvizaXSw;
        this.nextDayTv = nextDayTv;
        this.notyTv = notyTv;
        this.previewImage = previewImage;
        this.sendNewSetting = sendNewSetting;
        this.sensitivityBar = sensitivityBar;
        this.startTv = startTv;
        this.switchRl = switchRl;
        this.timeSetEnd = timeSetEnd;
        this.timeSetSb = timeSetSb;
        this.timeSetStart = timeSetStart;
        this.timeStartTv = timeStartTv;
        this.timezoneSpinner = timezoneSpinner;
        this.timezoneSpinnerRl = timezoneSpinnerRl;
        this.volumeSet = volumeSet;
        this.volumeText = volumeText;
        this.zoneGridList = zoneGridList;
    }
    /**
     * Returns whatever the last setModel stored, which may be null before any model is set.
     */
    @Nullable
    public FuncSettingTestModel getModel() {
        return mModel;
    }
    @Nullable
    public FuncSettingTestPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Abstract so that setting a value can also raise a dirty bit and request a rebind in the
     * implementation; assigning the protected field alone would not refresh the views.
     */
    public abstract void setPresenter(@Nullable FuncSettingTestPresenter Presenter);
    public abstract void setModel(@Nullable FuncSettingTestModel Model);

    @NonNull
    public static ActivityFuncSettingTestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true, the inflated layout is added to root. When it is false, root only
     * supplies layout parameters, and a null root gives none.
     */
    @NonNull
    public static ActivityFuncSettingTestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityFuncSettingTestBinding)android.databinding.DataBindingUtil.<ActivityFuncSettingTestBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_func_setting_test, root, attachToRoot, bindingComponent);
    }
    /**
     * Delegates to the two-argument form with the default DataBindingComponent, which then
     * inflates with no parent.
     */
    @Nullable
    public static ActivityFuncSettingTestBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuncSettingTestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityFuncSettingTestBinding)android.databinding.DataBindingUtil.<ActivityFuncSettingTestBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.activity_func_setting_test, null, false, bindingComponent);
    }
    /**
     * Uses the default DataBindingComponent. An explicit component can be passed through the
     * two-argument overload below.
     */
    @NonNull
    public static ActivityFuncSettingTestBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only if the view is the root of an inflated activity_func_setting_test
     * layout, because the layout id passed here selects the binding class.
     */
    @NonNull
    public static ActivityFuncSettingTestBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityFuncSettingTestBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.activity_func_setting_test);
    }
}
