/*
 * Which flow a guide step serves; getResetGuideTips picks adding tips only for ADD_DEV.
 */
package com.melsatra.mynetvue4.ui.adddev.pojo;

public enum ActionType {

    UNKNOWN,
    ADD_DEV,
    CONFIG_WIFI,
}
