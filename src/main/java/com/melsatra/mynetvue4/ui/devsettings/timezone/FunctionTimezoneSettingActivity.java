/*
 * Wires the timezone setting screen into BaseFunctionSettingActivity by overriding its hooks. The
 * model is built from the device node and player parameters. The presenter is built from this
 * activity as its view, plus the model, the binding and the device manager. The layout hook names
 * the timezone layout whose binding these types share, and dependencies come from the media
 * component registered for this activity's instance key.
 */
package com.melsatra.mynetvue4.ui.devsettings.timezone;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingActivity;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class FunctionTimezoneSettingActivity extends BaseFunctionSettingActivity
        <FunctionTimezoneSettingActivity, FunctionTimezoneSettingModel, FunctionTimezoneSettingBinding, FunctionTimezoneSettingPresenter> {

    @Override
    protected FunctionTimezoneSettingModel newModel(ExtrasParser extrasParser, NVLocalDeviceNode deviceNode, MediaPlayerParam mediaPlayerParam) {
        return new FunctionTimezoneSettingModel(deviceNode, mediaPlayerParam);
    }

    @Override
    protected FunctionTimezoneSettingPresenter newPresenter(ExtrasParser extrasParser,
                                                            FunctionTimezoneSettingActivity viewInterface,
                                                            FunctionTimezoneSettingModel model,
                                                            FunctionTimezoneSettingBinding binding,
                                                            DeviceManager deviceManager) {
        return new FunctionTimezoneSettingPresenter(viewInterface, model, binding, deviceManager);
    }

    @Override
    protected int getBindingLayout() {
        return R.layout.activity_function_timezone_setting;
    }

    @Override
    protected void onCreate(ExtrasParser extrasParser, FunctionTimezoneSettingModel model, FunctionTimezoneSettingPresenter presenter, FunctionTimezoneSettingBinding binding) {

    }

    @Override
    protected void setupComponent() {
        // The component is looked up per instance key, so each screen instance gets the component
        // registered for it; when none is registered, the error is logged and injection is skipped
        // instead of throwing.
        MediaComponent mediaComponent = NVApplication.get(this).getMediaComponent(this.getInstanceKey());
        if (mediaComponent == null) {
            LOGGER.error("setupComponent failed for null component!!!");
            return;
        }
        mediaComponent.inject(this);
    }
}
