/*
 * Hosts the light settings screen. It recovers the device controller key and uses it to look up
 * the media component, which injects the device node and manager. It then builds the model and
 * presenter and starts the first fetch. Results from the motion timer screen go back to the
 * presenter, so the edited setting replaces the fetched one.
 */
package com.melsatra.mynetvue4.ui.devsettings.lightsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.LightSetBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LightSettingActivity extends BaseActivity{

    private static Logger LOG = LoggerFactory.getLogger(LightSettingActivity.class.getSimpleName());
    @Inject
    NVLocalDeviceNode node;
    @Inject
    DeviceManager deviceManager;
    @Inject
    Long instanceKey;
    private LightSetBinding bing = null;
    LightSetModel mode;
    LightSetPresenter presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bing = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_light_set);
        init();
    }

    private void init() {
        mode = new LightSetModel(node, instanceKey);
        presenter = new LightSetPresenter(this, mode, deviceManager);
        bing.setPresenter(presenter);
        presenter.getLightSettingFuntion();
    }

    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        try {
            // The key is read from the saved state or the launch intent, and setupComponent needs
            // it to find the component. If reading fails, the exception is only printed and
            // instanceKey keeps its previous value.
            instanceKey = (new ExtrasParser(savedInstanceState, getIntent()).deviceControllerKey());
            LOG.info("preSetupComponent: instanceKey={}", instanceKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Launches this screen for the device controller identified by key.
     */
    public static void start(Context context, long key){
        new IntentBuilder(context, LightSettingActivity.class)
                .deviceControllerKey(key)
                .start(context);
    }

    @Override
    protected void onStart(){
        super.onStart();
    }

    @Override
    protected void setupComponent() {
        MediaComponent component = NVApplication.get(this).getMediaComponent(instanceKey);
        // Without a component nothing is injected, so node and deviceManager remain null.
        if(component == null){
            LOG.error("setupComponent failed for key={}", instanceKey);
        }else{
            component.inject(this);
        }
    }

    public void pressBack(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the motion screen's result code is forwarded, and the request code is not checked.
        if(resultCode == LightSettingMotionActivity.LIGHT_RESULT_CODE){
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
