/*
 * Firmware upgrade stages, read from integers by position: 0 is NO_UPDATE through 3 for UPGRADING.
 */
package com.renviza.android.common.webapi.pojo.device;

public enum NVDeviceFirmwareUpgradeState {
    NO_UPDATE,
    DOWNLOADING,
    READY_FOR_UPGRADE,
    UPGRADING
}
