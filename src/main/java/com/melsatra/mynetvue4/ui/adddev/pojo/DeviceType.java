/*
 * Lists the device models the add-device flow knows, each holding an icon and a name resource.
 * Static lookups map a model to the drawables and strings for each guide step: power, reset, Wi-Fi
 * connection and QR scan, with the reset step also depending on the connection type and action.
 * getDeviceType classifies a discovered local device node by testing its ability, serial number
 * and firmware in a fixed order. Most lookups replace a null type with UNKNOWN and a null
 * connection with WIRELESS. getGuideImage and getDeviceDrawable switch on the type directly and
 * need a non-null argument.
 */
package com.melsatra.mynetvue4.ui.adddev.pojo;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.melsatra.client.common.ability.DeviceAbility;
import com.melsatra.mynetvue4.R;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public enum DeviceType {

    UNKNOWN(R.drawable.appicon, R.string.app_name),
    VUEBELL(R.drawable.doorbell, R.string.type_vuebell),
    BATTERY_VUEBELL(R.drawable.doorbell_battery, R.string.type_battery_vuebell),
    FISH_EYE(R.drawable.fish_eye, R.string.type_fish_eye),
    RENVIZA_PT(R.drawable.pt, R.string.type_renviza_pt),
    RENVIZA_III(R.drawable.camera3, R.string.type_renviza_iii),
    RENVIZA_E(R.drawable.nve, R.string.type_renviza_e),
    RENVIZA_II(R.drawable.camera2, R.string.type_renviza_ii),
    RENVIZA_LIGHT(R.drawable.renviza_light, R.string.type_renviza_light),
    BELLE(R.drawable.belle, R.string.type_belle);

    /**
     * Drawable and string resource ids taken from the constructor arguments.
     */
    public final int ICON;
    public final int NAME;

    private DeviceType(@DrawableRes int ic, @StringRes int name) {
        this.ICON = ic;
        this.NAME = name;
    }

    /**
     * The checks run in order and the first match wins. For example, a node whose ability reports
     * a battery returns BATTERY_VUEBELL before its firmware is ever tested for a doorbell. A node
     * matching none of the checks becomes VUEBELL, so this never returns UNKNOWN. device must be
     * non-null.
     */
    public static DeviceType getDeviceType(NVLocalDeviceNode device) {
        DeviceAbility deviceAbility = new DeviceAbility(device.ability);
        if(com.melsatra.client.common.ability.DeviceType.isBattery(device.ability)) {
            return BATTERY_VUEBELL;
        }

        if(com.melsatra.client.common.ability.DeviceType.isFishEye(device.serialNumber, device.ability)){
            return FISH_EYE;
        }

        if(com.melsatra.client.common.ability.DeviceType.isDoorBell(device.currentFirmware)){
            return VUEBELL;
        }

        if(com.melsatra.client.common.ability.DeviceType.isCameraPT(device.currentFirmware, device.ability)){
            return RENVIZA_PT;
        }

        if(com.melsatra.client.common.ability.DeviceType.isCameraIII(device.currentFirmware)){
            return RENVIZA_III;
        }

        if(com.melsatra.client.common.ability.DeviceType.isCameraII(device.currentFirmware)){
            return RENVIZA_II;
        }

        if(com.melsatra.client.common.ability.DeviceType.isCameraE(device.currentFirmware, device.ability)){
            return RENVIZA_E;
        }

        if(com.melsatra.client.common.ability.DeviceType.isCameraLight(device.currentFirmware, device.ability)){
            return RENVIZA_LIGHT;
        }

        // deviceAbility is only consulted here, as the last test before the VUEBELL fallback.
        if(deviceAbility.canSmartGuard()) {
            return BELLE;
        }

        return VUEBELL;
    }

    /**
     * Mirrors ICON for most models, but VUEBELL's constant also falls here, and UNKNOWN takes the
     * default scan-QR image rather than the app icon.
     */
    public static @DrawableRes int getDeviceDrawable(DeviceType deviceType) {
        switch (deviceType) {
            case BATTERY_VUEBELL:
                return R.drawable.doorbell_battery;
            case VUEBELL:
                return R.drawable.doorbell;
            case FISH_EYE:
                return R.drawable.fish_eye;
            case RENVIZA_PT:
                return R.drawable.pt;
            case RENVIZA_E:
                return R.drawable.nve;
            case RENVIZA_III:
                return R.drawable.camera3;
            case RENVIZA_II:
                return R.drawable.camera2;
            case RENVIZA_LIGHT:
                return R.drawable.renviza_light;
            case BELLE:
                return R.drawable.belle;
            default:
                return R.drawable.adddev_vuebell_scan_qr;
        }
    }

    /**
     * VUEBELL and UNKNOWN have no case and fall through to the vuebell power image after the
     * switch.
     */
    public static @DrawableRes int getPowerGuideImage(DeviceType type) {
        if (type == null) {
            type = UNKNOWN;
        }

        switch (type){
            case BATTERY_VUEBELL:
                return R.drawable.adddev_battery_vuebell_power;
            case FISH_EYE:
                return R.drawable.adddev_fish_eye_power;
            case RENVIZA_PT:
                return R.drawable.adddev_renviza_pt_power;
            case RENVIZA_III:
                return R.drawable.adddev_renviza_iii_power;
            case RENVIZA_E:
                return R.drawable.adddev_renviza_e_power;
            case RENVIZA_II:
                return R.drawable.adddev_renviza_ii_power;
            case RENVIZA_LIGHT:
                return R.drawable.adddev_renviza_light_power;
            case BELLE:
                return R.drawable.adddev_belle_power;
        }

        return R.drawable.adddev_vuebell_power;
    }

    public static @StringRes int getPowerGuideTips(DeviceType type) {
        if (type == null) {
            type = UNKNOWN;
        }

        // The default branch covers RENVIZA_III, RENVIZA_II and UNKNOWN; for example, RENVIZA_III
        // yields add_dev_power_tips_ii.
        switch (type){
            case BATTERY_VUEBELL:
            case VUEBELL:
            case BELLE:
                return R.string.add_dev_power_tips;
            case FISH_EYE:
                return R.string.add_dev_power_tips_fish_eye;
            case RENVIZA_PT:
                return R.string.add_dev_power_tips_pt;
            case RENVIZA_E:
                return R.string.add_dev_power_tips_e;
            case RENVIZA_LIGHT:
                return R.string.add_dev_power_tips_light;
            default:
                return R.string.add_dev_power_tips_ii;
        }
    }

    /**
     * Chooses between wireless and wired reset images by connection type. For example, RENVIZA_PT
     * with SMARTLINK is not WIRELESS, so it gets pt_wried, while FISH_EYE with SMARTLINK still
     * gets the wireless reset image. BATTERY_VUEBELL, RENVIZA_E, RENVIZA_LIGHT and BELLE ignore the
     * connection type.
     */
    public static @DrawableRes int getResetGuideImage(DeviceType type, ConnectType connectType) {
        if (connectType == null) {
            connectType = ConnectType.WIRELESS;
        }

        if (type == null) {
            type = UNKNOWN;
        }

        switch (type){
            case BATTERY_VUEBELL:
                return R.drawable.adddev_battery_vuebell_reset;
            case VUEBELL:
                // Only WIRELESS counts as wireless; SMARTLINK, WIRED and UNKNOWN all get the wired
                // image.
                return connectType == ConnectType.WIRELESS ?
                        R.drawable.adddev_vuebell_reset : R.drawable.vuebell_wired;
            case FISH_EYE:
                // Fish eye is the one model that also treats SMARTLINK as wireless.
                return connectType == ConnectType.WIRELESS || connectType == ConnectType.SMARTLINK ?
                        R.drawable.adddev_fish_eye_reset : R.drawable.fish_eye_wried;
            case RENVIZA_PT:
                return connectType == ConnectType.WIRELESS ?
                        R.drawable.adddev_renviza_pt_reset : R.drawable.pt_wried;
            case RENVIZA_III:
                return connectType == ConnectType.WIRELESS ?
                        R.drawable.adddev_renviza_iii_reset : R.drawable.renviza_wried;
            case RENVIZA_E:
                return R.drawable.adddev_renviza_e_reset;
            case RENVIZA_II:
                return connectType == ConnectType.WIRELESS ?
                        R.drawable.adddev_renviza_ii_reset : R.drawable.renviza_ii_wired;
            case RENVIZA_LIGHT:
                return R.drawable.adddev_renviza_light_power;
            case BELLE:
                return R.drawable.adddev_belle_reset;
        }

        return R.drawable.adddev_vuebell_reset;
    }

    /**
     * Builds two candidates and returns one according to the action. For BELLE over WIRELESS,
     * ADD_DEV gives add_dev_reset_belle_tips and CONFIG_WIFI gives
     * devsettings_wifi_offline_belle_reset. For any model over WIRED, both candidates are
     * add_dev_wried, so the action makes no difference.
     */
    public static @StringRes int getResetGuideTips(DeviceType type, ConnectType connectType, ActionType action) {
        // tips for reconfiguring Wi-Fi, and tips for adding a device
        int tips = R.string.devsettings_wifi_offline_reset;
        int addTips = R.string.add_dev_reset_tips;

        if (type == null) {
            type = UNKNOWN;
        }

        if (connectType == null) {
            connectType = ConnectType.WIRELESS;
        }

        if (action == null) {
            action = ActionType.UNKNOWN;
        }

        // SMARTLINK is grouped with WIRELESS here. Only RENVIZA_LIGHT and BELLE change a default,
        // and RENVIZA_LIGHT changes only the Wi-Fi tips, not the adding tips.
        if (connectType == ConnectType.WIRELESS || connectType == ConnectType.SMARTLINK) {
            switch (type) {
                case RENVIZA_LIGHT:
                    tips = R.string.devsettings_wifi_nightlight_offline_reset;
                    break;
                case BELLE:
                    tips = R.string.devsettings_wifi_offline_belle_reset;
                    addTips = R.string.add_dev_reset_belle_tips;
                    break;
                default:
                    break;
            }
        } else {
            // WIRED and UNKNOWN connections end up here for every model.
            tips = R.string.add_dev_wried;
            addTips = R.string.add_dev_wried;
        }

        // UNKNOWN and CONFIG_WIFI both get the Wi-Fi reset tips; only ADD_DEV gets the adding
        // tips.
        return action == ActionType.ADD_DEV ? addTips : tips;
    }

    public static @DrawableRes int getConnWiFiGuideImage(DeviceType type) {
        if (type == null) {
            type = UNKNOWN;
        }
        switch (type){
            case BATTERY_VUEBELL:
                return R.drawable.adddev_battery_vuebell_conn_wifi;
            case FISH_EYE:
                return R.drawable.adddev_fish_eye_conn_wifi;
            case RENVIZA_PT:
                return R.drawable.adddev_renviza_pt_conn_wifi;
            case RENVIZA_III:
                return R.drawable.adddev_renviza_iii_conn_wifi;
            case RENVIZA_E:
                return R.drawable.adddev_renviza_e_conn_wifi;
            case RENVIZA_II:
                return R.drawable.adddev_renviza_ii_conn_wifi;
            case RENVIZA_LIGHT:
                return R.drawable.adddev_renviza_light_conn_wifi;
            case BELLE:
                return R.drawable.adddev_belle_conn_wifi;
        }
        return R.drawable.adddev_vuebell_conn_wifi;
    }

    /**
     * The switch has only a default, so every model, null included, gets the same pair. A new
     * array is built on each call: index 0 holds the connect tips and index 1 the not-connected
     * tips.
     */
    public static @StringRes int[] getConnWiFiGuideTips(DeviceType type) {
        if (type == null) {
            type = UNKNOWN;
        }

        switch (type){
            default:
                return new int[]{R.string.add_dev_connect_wifi_tips, R.string.add_dev_wifi_not_connect_tips};
        }
    }

    /**
     * Models without a case, VUEBELL and UNKNOWN, get the vuebell scan-QR image. A null type
     * throws at the switch.
     */
    public static @DrawableRes int getGuideImage(DeviceType type) {
        switch (type){
            case BATTERY_VUEBELL:
                return R.drawable.adddev_battery_vuebell_scan_qr;
            case FISH_EYE:
                return R.drawable.fish_eye;
            case RENVIZA_PT:
                return R.drawable.adddev_renviza_pt_scan_qr;
            case RENVIZA_III:
                return R.drawable.adddev_renviza_iii_scan_qr;
            case RENVIZA_E:
                return R.drawable.adddev_renviza_e_scan_qr;
            case RENVIZA_II:
                return R.drawable.adddev_renviza_ii_scan_qr;
            case RENVIZA_LIGHT:
                return R.drawable.adddev_renviza_light_scan_qr;
            case BELLE:
                return R.drawable.adddev_belle_scan_qr;
        }
        return R.drawable.adddev_vuebell_scan_qr;
    }
}
