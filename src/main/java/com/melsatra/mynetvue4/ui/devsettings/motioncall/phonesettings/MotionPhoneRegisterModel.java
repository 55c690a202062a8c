/*
 * Holds the observable fields a data-bound phone registration screen reads. setData stores the
 * device node and fills the raw number, country and prefix, plus one display string that joins
 * them. canRequest starts true, so a request is allowed before anything else changes it.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.melsatra.mynetvue4.base.BaseModel;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class MotionPhoneRegisterModel extends BaseModel {
    public final ObservableField<String> mPhoneNumber = new ObservableField<>();
    public final ObservableField<String> mPhoneNumberText = new ObservableField<>();
    public final ObservableField<String> mCountry = new ObservableField<>();
    public final ObservableField<String> mPhonePrefix = new ObservableField<>();
    public final ObservableField<String> mWaitTIme = new ObservableField<>();
    public final ObservableBoolean canRequest = new ObservableBoolean();
    private NVLocalDeviceNode deviceNode;

    public MotionPhoneRegisterModel() {
        canRequest.set(true);
    }

    public void setData(NVLocalDeviceNode node,String phoneNumber, String country, String phonePrefix) {
        this.deviceNode = node;
        mPhoneNumber.set(phoneNumber);
        // Builds the display form: prefix "44" and number "7700" give "+44 7700". A null prefix
        // puts the text "null" in that spot.
        mPhoneNumberText.set("+" + phonePrefix + " " + phoneNumber);
        mCountry.set(country);
        mPhonePrefix.set(phonePrefix);
    }

    public NVLocalDeviceNode getDeviceNode(){
        return deviceNode;
    }

}
