/*
 * Observable state for the function-setting test screen, layered on the base setting model. The
 * presenter writes flip, daylight, motion and smart-guard flags, start and stop hours, motion
 * zones and sensitivity here, while edits also go into the base model's setting object.
 */
package com.melsatra.mynetvue4.ui.tests.funcsetting;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;

import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingModel;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.Set;

public class FuncSettingTestModel extends BaseFunctionSettingModel {

    public ObservableBoolean isFlipOn   = new ObservableBoolean();
    public ObservableBoolean isDaylightOn = new ObservableBoolean();
    public ObservableBoolean isMotionOn = new ObservableBoolean();
    public ObservableInt mStartTime = new ObservableInt();
    public ObservableInt mStopTime = new ObservableInt();
    public Set<Integer> mZoneList;
    /**
     * Percentage from the sensitivity bar; after a bar move it is never 0, because the presenter
     * maps 0 to 1.
     */
    public int sensitivity;
    public ObservableBoolean smartGuardOn = new ObservableBoolean();

    public FuncSettingTestModel(NVLocalDeviceNode node, MediaPlayerParam param) {
        super(node, param);
    }
}
