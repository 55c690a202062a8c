/*
 * Data-binding model for the phone input screen. It holds observable fields for the number,
 * prefix, prefix display text and country, along with the device node and service status.
 * getCountryList builds the spinner entries from the stored configuration for the current user and
 * the given region.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings;

import android.content.Context;
import android.databinding.ObservableField;

import com.melsatra.mynetvue4.base.BaseModel;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.db.entity.config.NvConfigurations;
import com.melsatra.mynetvue4.db.entity.config.motion.NvCountry;
import com.melsatra.mynetvue4.db.entity.config.motion.NvMotionCallPriceInfo;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallCountryCodePhonePrefix;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MotionPhoneInputModel extends BaseModel {

    public final ObservableField<String> mPhoneNumber     = new ObservableField<>();
    public       NVLocalDeviceNode       mDeviceNode;
    public final ObservableField<String> mPhonePrefix     = new ObservableField<>();
    public final ObservableField<String> mPhonePrefixText = new ObservableField<>();
    public final ObservableField<String> mCountry         = new ObservableField<>();

    public NVLocalWebGetMotionCallServiceResponse mServiceStatus;

    public MotionPhoneInputModel(NVLocalDeviceNode node, NVLocalWebGetMotionCallServiceResponse serviceStatus) {
        mDeviceNode    = node;
        this.mServiceStatus = serviceStatus;
    }

    /**
     * Returns an empty list for a null or blank region, a missing configuration, or missing price
     * info. The entry matching Locale.getDefault().getCountry() is inserted at index 0 and the
     * others are appended in order. For example, US, GB, FR under a GB locale gives GB, US, FR.
     */
    public List<MotionCallCountryCodePhonePrefix> getCountryList(Context context, String region) {
        List<MotionCallCountryCodePhonePrefix> countryList = new ArrayList<>();
        if (null == region || region.trim().isEmpty()) return countryList;
        // The configuration is keyed by the current user's name from the application data set.
        NvConfigurations nvConfig = NvDataBase.configurations().get(NVApplication.get(context).getDataSet().getUserName());
        if (null != nvConfig && null != nvConfig.getMotionCallPrice()) {
            NvMotionCallPriceInfo mcp = nvConfig.getMotionCallPrice().getInfo(region);
            if (null != mcp) {
                for (NvCountry nvCountry : mcp.getCountries()) {
                    if (Locale.getDefault().getCountry().equals(nvCountry.getCountryCode())) {
                        countryList.add(0, new MotionCallCountryCodePhonePrefix(nvCountry.getCountryCode(), nvCountry.getPhonePrefix()));
                    } else {
                        countryList.add(new MotionCallCountryCodePhonePrefix(nvCountry.getCountryCode(), nvCountry.getPhonePrefix()));
                    }
                }
            }
        }
        return countryList;
    }

    /**
     * Example: "44" sets mPhonePrefix to "44" and mPhonePrefixText to "+44".
     */
    public void setPhonePrefix(String phonePrefix) {
        mPhonePrefixText.set("+" + phonePrefix);
        mPhonePrefix.set(phonePrefix);
    }
}
