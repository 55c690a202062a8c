/*
 * Test screen for a device's function settings: it plugs a test model, presenter and layout into
 * BaseFunctionSettingActivity, which drives the screen through the factory methods below. newModel
 * wraps the injected device node and player parameters. newPresenter builds the presenter that
 * owns all widget wiring. setupComponent injects the activity from the media component registered
 * under its instance key.
 */
package com.melsatra.mynetvue4.ui.tests.funcsetting;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.databinding.ActivityFuncSettingTestBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingActivity;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class FuncSettingTestActivity extends BaseFunctionSettingActivity<
        FuncSettingTestActivity,
        FuncSettingTestModel,
        ActivityFuncSettingTestBinding,
        FuncSettingTestPresenter> {

    /**
     * Left empty because all widget setup happens in the presenter's constructor, so nothing more
     * is needed once model, presenter and binding are handed in.
     */
    @Override
    protected void onCreate(ExtrasParser extrasParser,
                            FuncSettingTestModel model,
                            FuncSettingTestPresenter presenter,
                            ActivityFuncSettingTestBinding binding) {

    }

    @Override
    protected FuncSettingTestModel newModel(ExtrasParser extrasParser,
                                            NVLocalDeviceNode deviceNode,
                                            MediaPlayerParam playerParam) {
        return new FuncSettingTestModel(deviceNode, playerParam);
    }

    @Override
    protected FuncSettingTestPresenter newPresenter(ExtrasParser extrasParser,
                                                    FuncSettingTestActivity view,
                                                    FuncSettingTestModel model,
                                                    ActivityFuncSettingTestBinding binding,
                                                    DeviceManager deviceManager) {
        // Passes this activity itself as the view; the presenter's constructor immediately wires
        // every widget listener on the binding.
        return new FuncSettingTestPresenter(this, model, binding, deviceManager);
    }

    @Override
    protected void setupComponent() {
        MediaComponent component = NVApplication.get(this).getMediaComponent(getInstanceKey());
        // With no media component for this instance key the error is only logged and nothing is
        // injected into the activity.
        if (component == null) LOGGER.error("setupComponent failed for null component!!!");
        else component.inject(this);
    }

    @Override
    protected int getBindingLayout() {
        return R.layout.activity_func_setting_test;
    }
}
