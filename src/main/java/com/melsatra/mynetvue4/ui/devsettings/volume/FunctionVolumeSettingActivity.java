/*
 * Hosts the volume setting screen: the base activity supplies the extras, device node and player
 * parameters, and this class builds the model and presenter from them and names the layout to
 * inflate. Dependencies come from the MediaComponent that NVApplication keeps under this screen's
 * instance key, and setupComponent injects them.
 */
package com.melsatra.mynetvue4.ui.devsettings.volume;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingActivity;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class FunctionVolumeSettingActivity extends BaseFunctionSettingActivity<FunctionVolumeSettingActivity, FunctionVolumeSettingModel, FunctionVolumeSettingBinding, FunctionVolumeSettingPresenter> {

    @Override
    protected FunctionVolumeSettingModel newModel(ExtrasParser extras, NVLocalDeviceNode deviceNode, MediaPlayerParam playerParam) {
        return new FunctionVolumeSettingModel(deviceNode, playerParam);
    }

    @Override
    protected FunctionVolumeSettingPresenter newPresenter(ExtrasParser extras, FunctionVolumeSettingActivity activity, FunctionVolumeSettingModel model, FunctionVolumeSettingBinding binding, DeviceManager deviceManager) {
        return new FunctionVolumeSettingPresenter(activity, model, binding, deviceManager);
    }

    @Override
    protected void onCreate(ExtrasParser extras, FunctionVolumeSettingModel model, FunctionVolumeSettingPresenter presenter, FunctionVolumeSettingBinding binding) {

    }

    @Override
    protected int getBindingLayout() {
        return R.layout.activity_function_volume_setting;
    }

    @Override
    protected void setupComponent() {
        MediaComponent component = NVApplication.get(this).getMediaComponent(getInstanceKey());
        // A null component means nothing is injected into this activity; the error is only logged
        // and no exception is thrown here.
        if (component != null) {
            component.inject(this);
        } else {
            LOGGER.error("setupComponent failed for null component!!!");
        }
    }
}
