/*
 * Holds the Context it is given, with no other state.
 */
package com.melsatra.mynetvue4.ui.menu;

import android.content.Context;

public class MenuModel {
    private Context context;

    public MenuModel(Context context) {
        this.context = context;
    }
}
