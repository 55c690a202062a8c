/*
 * Screen for a device's chime-duration setting, which plugs a model, a presenter and a
 * data-binding layout into BaseFunctionSettingActivity through its factory hooks. The model is
 * built from the device node and the player parameter. The presenter is built from the activity,
 * the model, the binding and the device manager. Dependencies are injected from the media
 * component stored under this activity's instance key.
 */
package com.melsatra.mynetvue4.ui.devsettings.chime;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingActivity;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class FunctionChimeDurationSettingActivity extends
        BaseFunctionSettingActivity<FunctionChimeDurationSettingActivity,
                FunctionChimeDurationSettingModel,
                FunctionChimeDurationSettingBinding,
                FunctionChimeDurationSettingPresenter> {

    @Override
    protected FunctionChimeDurationSettingModel newModel(ExtrasParser extras, NVLocalDeviceNode deviceNode, MediaPlayerParam playerParam) {
        return new FunctionChimeDurationSettingModel(deviceNode, playerParam);
    }

    @Override
    protected FunctionChimeDurationSettingPresenter newPresenter(ExtrasParser extras, FunctionChimeDurationSettingActivity activity, FunctionChimeDurationSettingModel model, FunctionChimeDurationSettingBinding ui, DeviceManager deviceManager) {
        return new FunctionChimeDurationSettingPresenter(activity, model, ui, deviceManager);
    }

    @Override
    protected void setupComponent() {
        MediaComponent component = NVApplication.get(this).getMediaComponent(getInstanceKey());
        if(component != null) {
            component.inject(this);
        } else {
            LOGGER.error("setupComponent failed for null component!!!");
        }
    }

    @Override
    protected int getBindingLayout() {
        return R.layout.activity_function_chime_duration_setting;
    }

    @Override
    protected void onCreate(ExtrasParser extras, FunctionChimeDurationSettingModel model, FunctionChimeDurationSettingPresenter presenter, FunctionChimeDurationSettingBinding ui) {

    }
}
