/*
 * Lets the user pick the motion-triggered light timer from slider positions and sends the change
 * when leaving the screen. The setting arrives in the launch intent or the saved state, and its
 * pirTimerParam is mapped to a slider index. On back, the chosen index is mapped back to a value
 * and written into the same setting. LightSetRequest then sends it and returns it as this
 * activity's result. The device node and manager come from the media component found through the
 * controller key.
 */
package com.melsatra.mynetvue4.ui.devsettings.lightsetting;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.databinding.ActivityLightMotionSetBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.view.TimeSetSeekBar;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LightSettingMotionActivity  extends BaseActivity{
    public static final int LIGHT_REQUST_CODE = 33;

    public static final int LIGHT_RESULT_CODE = 35;
    private static Logger LOG = LoggerFactory.getLogger(LightSettingMotionActivity.class.getSimpleName());
    @Inject
    NVLocalDeviceNode node;
    @Inject
    DeviceManager manager;
    @Inject
    Long instanceKey;
    private ActivityLightMotionSetBinding bing = null;
    private NVLocalDeviceFunctionSetting functionsSetting;
    /**
     * oldTimeIndex is the position loaded from the setting. newTimeIndex starts at that position
     * and is then updated only by the slider listener. Back sends the setting only when the two differ.
     */
    private int oldTimeIndex = 0;
    private int newTimeIndex = 0;
    private String[] montionStrArray;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bing = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_light_motion_set);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        try {
            ExtrasParser parser= new ExtrasParser(savedInstanceState, getIntent());
            functionsSetting  = parser.motionSetting();
            // If parsing throws, functionsSetting stays null and the slider starts at index 0.
            oldTimeIndex = getPostion(functionsSetting.pirTimerParam);
            newTimeIndex = oldTimeIndex;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Slider positions index this array directly, so it needs an entry for every position.
        montionStrArray = getResources().getStringArray(R.array.light_motion_time_set);
        bing.montionTimeBar.setPosition(Math.round(oldTimeIndex));
        bing.startTv.setText(montionStrArray[Math.round(oldTimeIndex)]);
        bing.montionTimeBar.setPositionChangeListener(new TimeSetSeekBar.OnSetPositionChangeListener() {
            @Override
            public void onPositionChange(int postion) {
                newTimeIndex = postion;
                bing.startTv.setText(montionStrArray[postion]);

            }
        });
    }

    /**
     * Does nothing when no setting has been fetched yet, so callers need no null check.
     */
    public static void startForResult(Activity activity, NVLocalDeviceFunctionSetting setting, long instanceKey) {
        if (setting == null) return;

        new IntentBuilder(activity, LightSettingMotionActivity.class)
                .deviceControllerKey(instanceKey)
                .motionSetting(setting)
                .startActivityForResult(activity, LIGHT_REQUST_CODE);
    }


    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        try {
            instanceKey = (new ExtrasParser(savedInstanceState, getIntent()).deviceControllerKey());
            LOG.info("preSetupComponent: instanceKey={}", instanceKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState){
        // Saves the key and the current setting so preSetupComponent and init can read them back
        // from the bundle after the activity is recreated.
        super.onSaveInstanceState(new InstanceStateSaver(outState).deviceControllerKey(instanceKey).motionSetting(functionsSetting).saved());
    }

    @Override
    protected void setupComponent() {
        MediaComponent component = NVApplication.get(this).getMediaComponent(instanceKey);
        if(component == null){
            LOG.error("setupComponent failed for key={}", instanceKey);
        }else{
            component.inject(this);
        }
    }

    public void pressBack(View view) {
        if(newTimeIndex != oldTimeIndex) {
            // For example, moving from index 1 to index 2 writes 300 into pirTimerParam. The
            // request then finishes this activity with the setting as its result, or leaves it
            // open if the send fails.
            functionsSetting.pirTimerParam = getTime(newTimeIndex);
            LightSetRequest.sendLightSetting(functionsSetting, node.deviceID, node.webEndpoint, manager, NVDialogFragment.newProgressDialog(this), this, null, null, true);
        }else{
            finish();
        }
    }

    /**
     * Maps 33, 60, 300 and 1200 to indexes 0 to 3. Any other value falls back to index 0.
     */
    private int getPostion(int second){
        if(second == 33){
            return 0;
        }else if(second == 60){
            return 1;
        }else if(second == 300){
            return 2;
        }else if(second == 1200){
            return 3;
        }
        return 0;
    }
    /**
     * Inverse of getPostion for indexes 0 to 3. Any other index gives 0.
     */
    private int getTime(int index){
        if(index == 0){
            return 33;
        }else if(index == 1){
            return 60;
        }else if(index == 2){
            return 300;
        }else if(index == 3){
            return 1200;
        }
        return 0;
    }
}
