/*
 * Holds one observable string, homeName, that starts with a fixed default title.
 */
package com.melsatra.mynetvue4.ui.home.renviza;

import android.databinding.ObservableField;

import com.melsatra.mynetvue4.base.BaseModel;

public class HomeRenviZaModel extends BaseModel {
    public ObservableField<String> homeName = new ObservableField<>("MyNetView");
}
