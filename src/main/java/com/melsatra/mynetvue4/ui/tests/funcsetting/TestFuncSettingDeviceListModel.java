/*
 * Holds no fields or methods; the presenter only receives and stores an instance.
 */
package com.melsatra.mynetvue4.ui.tests.funcsetting;

public class TestFuncSettingDeviceListModel {

}
