/*
 * Backs the rename screen. It keeps the node, an editable name seeded with the current name, and a
 * fixed copy of the old name for change detection. It also looks up per-user name suggestions in
 * the stored configurations, picks a locale match, and offers recommended and common names from
 * it.
 */
package com.melsatra.mynetvue4.ui.devsettings.info;

import android.content.Context;
import android.databinding.ObservableField;

import com.melsatra.client.utils.LanguageUtils;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.db.entity.config.NvConfigurations;
import com.melsatra.mynetvue4.db.entity.config.name.NvDeviceName;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DeviceNameChanageModel {

    private static final String DEFAULT_DEVICE_LANGUAGE = "en";
    public final ObservableField<NVLocalDeviceNode> mNode = new ObservableField<>();
    public final ObservableField<String> mNewName = new ObservableField<>();
    public String oldName;

    public DeviceNameChanageModel(NVLocalDeviceNode node) {
        mNode.set(node);
        mNewName.set(mNode.get().deviceName);
        // Concatenation produces a separate String and turns a null name into the text "null", so
        // oldName is never null.
        oldName = "" + node.deviceName;
    }

    public boolean isDevceNameChange() {
        // A null or blank new name never counts as a change. Otherwise the new name is compared
        // with the trimmed old name; for example, old "Cam " and new "Cam" count as no change.
        return !(mNewName.get() == null || mNewName.get().trim().isEmpty())
                && !oldName.trim().equals(mNewName.get());
    }

    public String[] getRecommendedList(Context context) {
        NvDeviceName deviceNameInfo = getDeviceNameInfo(context);
        if (deviceNameInfo != null) {
            List<String> list = deviceNameInfo.getRecommendedList();
            if (list != null) {
                return list.toArray(new String[0]);
            }
        }
        // When there are no suggestions, the result is a one-element array whose element is null.
        return new String[1];
    }

    private NvDeviceName getDeviceNameInfo(Context context) {
        // Configurations are keyed by user name, so the lookup needs a data set that has one;
        // otherwise the result is null.
        if (NVApplication.get(context).getDataSet() != null && NVApplication.get(context).getDataSet().getUserName() != null) {
            NvConfigurations config = NvDataBase.configurations().get(NVApplication.get(context).getDataSet().getUserName());
            String lan = LanguageUtils.getLanguage();
            String country = Locale.getDefault().getCountry();
            if (config == null || config.getDeviceNameInfo() == null) {
                return null;
            }
            // Tries the language code first, then the lowercased country code, then "en". For
            // example, language "de" with country "AT" tries "de", then "at", then "en".
            if (config.getDeviceNameInfo().getName(lan) != null) {
                return config.getDeviceNameInfo().getName(lan);
            }
            if (config.getDeviceNameInfo().getName(country.toLowerCase()) != null) {
                return config.getDeviceNameInfo().getName(country.toLowerCase());
            }
            if (config.getDeviceNameInfo().getName(DEFAULT_DEVICE_LANGUAGE) != null) {
                return config.getDeviceNameInfo().getName(DEFAULT_DEVICE_LANGUAGE);
            }
        }
        return null;
    }

    public List<String> getCommonName(Context context) {
        NvDeviceName deviceNameInfo = getDeviceNameInfo(context);
        if (deviceNameInfo != null) {
            List<String> list = deviceNameInfo.getCommonList();
            if (list != null) {
                return list;
            }
        }
        // Returns an empty list rather than null, so callers can iterate over the result without a
        // null check.
        return Collections.emptyList();
    }
}
