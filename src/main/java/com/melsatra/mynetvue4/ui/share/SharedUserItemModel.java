/*
 * Holds one shared user's name and image reference as observable fields, set once from the
 * constructor arguments so that a bound item layout can show them.
 */
package com.melsatra.mynetvue4.ui.share;

import android.databinding.ObservableField;

import com.melsatra.mynetvue4.base.BaseModel;

public class SharedUserItemModel extends BaseModel {

    public ObservableField<String> userName = new ObservableField<>();
    public ObservableField<String> imageUrl = new ObservableField<>();

    public SharedUserItemModel(final String userName, final String image) {
        this.userName.set(userName);
        this.imageUrl.set(image);
    }
}
