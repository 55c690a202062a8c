/*
 * Observable flags the service-type layout binds to, set from the device's abilities.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.databinding.ObservableBoolean;

public class SelectServiceTypeModel {
    public ObservableBoolean isFullRecord = new ObservableBoolean();
    public ObservableBoolean isRingRecord = new ObservableBoolean();
}
