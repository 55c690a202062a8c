/*
 * Holds only the Context it was built with and exposes no members.
 */
package com.melsatra.mynetvue4.ui.acount;

import android.content.Context;

public class AcountModel{
    private Context context;

    public AcountModel(Context context) {
        this.context = context;
    }

}
