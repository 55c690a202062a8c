/*
 * A second flip-setting screen built on BaseFunctionSettingActivity. It creates a
 * FunctionFlipSettingModel and a FunctionFlipSettingPresenter from the device node, player
 * parameters, binding and device manager. The activity_function_flip_setting layout supplies the
 * binding, which exposes a switch and a text view. Dependencies come from the media component
 * registered under this screen's instance key; if there is none, an error is logged and the fields
 * stay unfilled.
 */
package com.melsatra.mynetvue4.ui.devsettings.flip;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingActivity;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class FunctionFlipSettingActivity
        extends
          BaseFunctionSettingActivity<FunctionFlipSettingActivity
                                         , FunctionFlipSettingModel
                                         , FunctionFlipSettingBinding
                                         , FunctionFlipSettingPresenter> {
    /**
     * Intentionally empty: model and presenter are created through newModel and newPresenter.
     */
    @Override
    protected void onCreate(
            ExtrasParser parser
            , FunctionFlipSettingModel model
            , FunctionFlipSettingPresenter presenter
            , FunctionFlipSettingBinding widget) {

    }

    @Override
    protected FunctionFlipSettingModel newModel(
            ExtrasParser parser
            , NVLocalDeviceNode deviceNode
            , MediaPlayerParam mediaPlayerParam) {

        return new FunctionFlipSettingModel(deviceNode, mediaPlayerParam);
    }

    @Override
    protected FunctionFlipSettingPresenter newPresenter(
            ExtrasParser parser
            , FunctionFlipSettingActivity settingActivity
            , FunctionFlipSettingModel model
            , FunctionFlipSettingBinding widget
            , DeviceManager deviceManager) {

        // Passes the settingActivity argument as the presenter's context, where
        // FlipSettingActivity passes this.
        return new FunctionFlipSettingPresenter(settingActivity, model, widget, deviceManager);
    }

    @Override
    protected void setupComponent() {
        // A null component is logged and injection is skipped, so the base class fields keep their
        // defaults.
        MediaComponent ccp = NVApplication.get(this).getMediaComponent(getInstanceKey());
        if (ccp == null) {
            LOGGER.error("setupComponent failed for null component!!!");
            return;
        }
        ccp.inject(this);
    }

    @Override
    protected int getBindingLayout() {
        return R.layout.activity_function_flip_setting;
    }
}
