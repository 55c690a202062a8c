/*
 * Abstract binding for the character settings layout. It exposes a container, a spinner and the
 * title bar as final public views, plus three bindable values: a title string, a presenter and a
 * model. Its static inflate and bind methods go through DataBindingUtil with
 * R.layout.activity_setting_character and cast the result to this type.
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
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.character.CharacterSettingModel;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.character.CharacterSettingPresenter;

public abstract class ActivitySettingCharacterBinding extends ViewDataBinding {
    /**
     * The public views are assigned once in the constructor and, being final, never change
     * afterwards.
     */
    @NonNull
    public final LinearLayout chimeTypeSpinnerRl;
    @NonNull
    public final Spinner dataSpinner;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    /**
     * Bindable title; the concrete subclass only stores it and no view reads it.
     */
    @Bindable
    protected String mTitle;
    /**
     * The subclass reads this presenter at click time to handle the title bar's left button.
     */
    @Bindable
    protected CharacterSettingPresenter mPresenter;
    @Bindable
    protected CharacterSettingModel mModel;

    /**
     * The three views arrive already located from the inflated layout, in this order: container,
     * spinner, title bar.
     */
    protected ActivitySettingCharacterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout chimeTypeSpinnerRl
        , Spinner dataSpinner
        , com.melsatra.mynetvue4.view.NVTitleBar titleBar
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chimeTypeSpinnerRl = chimeTypeSpinnerRl;
        this.dataSpinner = dataSpinner;
        this.titleBar = titleBar;
    }
    /**
     * The setters are abstract; each concrete binding decides which dirty bit, if any, a value
     * sets.
     */
    public abstract void setTitle(@Nullable String title);
    public abstract void setPresenter(@Nullable CharacterSettingPresenter presenter);
    public abstract void setModel(@Nullable CharacterSettingModel model);

    @Nullable
    public String getTitle() {
        return mTitle;
    }
    @Nullable
    public CharacterSettingPresenter getPresenter() {
        return mPresenter;
    }
    @Nullable
    public CharacterSettingModel getModel() {
        return mModel;
    }


    /**
     * Defaults the component and delegates to the four-argument overload.
     */
    @NonNull
    public static ActivitySettingCharacterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingCharacterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds only when the layout resolves to a binding of this type.
        return (ActivitySettingCharacterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_setting_character, root, attachToRoot, component);
    }

    @Nullable
    public static ActivitySettingCharacterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingCharacterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ActivitySettingCharacterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_setting_character, null, false, component);
    }

    @NonNull
    public static ActivitySettingCharacterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingCharacterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps an existing view of this layout rather than inflating one.
        return (ActivitySettingCharacterBinding)bind(component, view, R.layout.activity_setting_character);
    }
}
