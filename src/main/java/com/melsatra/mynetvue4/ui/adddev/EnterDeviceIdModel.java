/*
 * Holds the serial number as an observable field shared by the layout binding and the presenter.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.databinding.ObservableField;

public class EnterDeviceIdModel {
	public final ObservableField<String> mSerialNumber = new ObservableField<>();
}
