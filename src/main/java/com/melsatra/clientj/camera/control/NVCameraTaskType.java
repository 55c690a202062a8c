/*
 * Task kinds for camera work, with conversion from a raw ordinal and to the network library's
 * TASK_TYPE enum. Each named kind maps to its TASK_TYPE counterpart, and everything else maps to
 * TASK_TYPE_UNKNOWN.
 */
package com.melsatra.clientj.camera.control;

import com.renviza.android.client.enums.TASK_TYPE;

public enum NVCameraTaskType {

    UNKNOWN,
    LIVE,
    REPLAY,
    CONFIG,
    DOWNLOAD,
    UPDATE_FIRMWARE,
    NVRFS,
    NVR_TRANSPORT,
    ;

    /**
     * Out-of-range input returns UNKNOWN instead of throwing. For example, 2 gives REPLAY, while
     * -1 or 8 give UNKNOWN, since there are eight constants.
     */
    public static NVCameraTaskType getByOrdinal(int i) {
        if(i >= 0 && i < NVCameraTaskType.values().length) {
            return NVCameraTaskType.values()[i];
        } else {
            return UNKNOWN;
        }
    }

    /**
     * Returns the ordinal within TASK_TYPE after wrapping, not this enum's own ordinal, so the two
     * numberings need not match.
     */
    public int getWrappedOrdinal() {
        return NVCameraTaskType.wrap(this).ordinal();
    }

    /**
     * A null type makes the switch throw NullPointerException.
     */
    public static TASK_TYPE wrap(NVCameraTaskType type) {

        switch (type) {
            case LIVE:
                return TASK_TYPE.TASK_TYPE_LIVING;
            case REPLAY:
                return TASK_TYPE.TASK_TYPE_REPLAY;
            case CONFIG:
                return TASK_TYPE.TASK_TYPE_CONFIG_WIFI;
            case DOWNLOAD:
                return TASK_TYPE.TASK_TYPE_DOWNLOAD;
            case UPDATE_FIRMWARE:
                return TASK_TYPE.TASK_TYPE_UPDATE_FIRMWARE;
            case NVRFS:
                return TASK_TYPE.TASK_TYPE_NVRFS;
            case NVR_TRANSPORT:
                return TASK_TYPE.TASK_TYPE_NVR_TRANSPORT;
            // UNKNOWN reaches this default, as does any constant without its own case.
            default:
                return TASK_TYPE.TASK_TYPE_UNKNOWN;
        }
    }
}
