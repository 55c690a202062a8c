/*
 * Holds the observable username that the reset screen's layout binds to and reads.
 */
package com.melsatra.mynetvue4.ui.reset;

import android.databinding.ObservableField;

public class ResetModel {

    public ResetModel() {}

    public final ObservableField<String> username = new ObservableField<>();
}
