/*
 * Hosts the screen for one device's image flip setting. The base activity asks it for a
 * FlipSettingModel built from the device node and player parameters. It then asks for a
 * FlipSettingPresenter that wraps this activity, that model, the binding and the device manager.
 * setupComponent injects dependencies from the media component registered under this screen's
 * instance key, and the activity_flip_set layout supplies the binding.
 */
package com.melsatra.mynetvue4.ui.devsettings.flip;

import android.app.Activity;
import android.content.Intent;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.FlipSettingBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.devsettings.DeviceSettingsBaseActivity;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class FlipSettingActivity extends DeviceSettingsBaseActivity<FlipSettingActivity, FlipSettingModel, FlipSettingBinding, FlipSettingPresenter> {
    @Override
    protected FlipSettingModel newModel(ExtrasParser parser
            , NVLocalDeviceNode devNode
            , MediaPlayerParam mediaPlayerParam) {
        return new FlipSettingModel(devNode, mediaPlayerParam);
    }

    @Override
    protected FlipSettingPresenter newPresenter(ExtrasParser parser
            , FlipSettingActivity flipSettingActivity
            , FlipSettingModel flipSettingModel
            , FlipSettingBinding binding
            , DeviceManager deviceManager) {
        // Passes this, the running activity, as the presenter's context.
        return new FlipSettingPresenter(this, flipSettingModel, binding, deviceManager);
    }

    /**
     * The Intent carries no extras.
     */
    public static void start(Activity context) {
        context.startActivity(new Intent(context, FlipSettingActivity.class));
    }

    /**
     * Nothing to do here, because the presenter's constructor already seeds the switch state from
     * the player parameters.
     */
    @Override
    protected void onCreate(ExtrasParser extras, FlipSettingModel model, FlipSettingPresenter presenter, FlipSettingBinding binding) {

    }

    @Override
    protected void setupComponent() {
        // The instance key selects which media component fills the injected fields. A null result
        // is logged and injection is skipped, leaving those fields unset.
        MediaComponent ccp = NVApplication.get(this).getMediaComponent(getInstanceKey());
        if (ccp == null) {
            LOG.error("setupComponent failed for null component!!!");
            return;
        }
        ccp.inject(this);
    }

    @Override
    protected int getBindingLayout() {
        return R.layout.activity_flip_set;
    }
}
