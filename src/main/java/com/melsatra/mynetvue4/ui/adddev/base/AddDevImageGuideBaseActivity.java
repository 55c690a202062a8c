/*
 * Shared screen for image-guided add-device steps. It reads the device, action and connect types
 * from saved state or the launching intent, inflates one fixed layout, and fills it with an image
 * and tips. Subclass hooks choose the image and tips for the current device type. loadDeviceType
 * must run before initBinding, because the binding is only populated once a type is known.
 * onSaveInstanceState writes the three types back, so a recreated activity reads the same values.
 * Subclasses also supply the bottom-button action, and a property decides whether the below-tips
 * text and its click lead to a video instruction.
 */
package com.melsatra.mynetvue4.ui.adddev.base;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.databinding.AddDevImageGuideActivityBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AddDevImageGuideBaseActivity extends AddDevBaseTitleActionActivity {

    private static final Logger LOG = LoggerFactory.getLogger(AddDevImageGuideBaseActivity.class.getSimpleName());

    private DeviceType mType;
    private ActionType mAction;
    private ConnectType connectType;
    /**
     * Created on the first initBinding call and reused afterwards, so later calls only refresh its
     * contents.
     */
    public AddDevImageGuideActivityBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initBinding, which skips filling the views while mType is still null.
        loadDeviceType(savedInstanceState);
        initBinding(R.layout.add_dev_image_guide_activity);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // mBinding already exists here, so nothing is inflated again. The image, tips and button
        // listener are simply reapplied from the current state and overrides.
        initBinding(R.layout.add_dev_image_guide_activity);
    }

    public void initBinding(int layoutId) {

        // Sets the content view only once. Without this check every restart would inflate a fresh
        // layout and drop the old views.
        if (mBinding == null)
            mBinding = ActivityUtils.setContentViewWithBinding(this, layoutId);

        // With no type the layout stays shown but empty. A null binding would otherwise throw on
        // the next lines.
        if (mType == null || mBinding == null) {
            return;
        }
        int image = getGuideImage(mType);
        mBinding.guideImageView.setImageResource(image);
        // Each text comes from a hook; the above and below defaults can yield an empty string.
        mBinding.setGuideTips(getTipsText(mType));
        mBinding.setGuideTipsAbove(getTipsAboveText(mType));
        mBinding.setGuideTipsBelow(getTipsBelowText(mType));
        mBinding.bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBottomBtnClick(v);
            }
        });
    }

    protected DeviceType getDeviceType() {
        return this.mType;
    }

    protected ActionType getActionType() {
        return this.mAction;
    }

    protected ConnectType getConnectType(){
        return connectType;
    }
    /**
     * Whatever is set here is what onSaveInstanceState stores for recreation.
     */
    protected void setConnectType(ConnectType type) {
        this.connectType = type;
    }
    @DrawableRes
    protected abstract int getGuideImage(DeviceType type);

    protected abstract String getTipsText(DeviceType type);

    /**
     * Returns empty by default; subclasses override it to show text above the main tips.
     */
    protected String getTipsAboveText(DeviceType type){
        return "";
    }

    protected String getTipsBelowText(DeviceType type){

        String belowText = "";
        // Returns non-empty text only when the property is on and the type is VUEBELL; the ordinal
        // comparison is the same as comparing the constants. Any other type, or a disabled
        // property, gives an empty string and leaves the paint untouched.
        if(((Boolean)NVPropertyManager.get(NVPropertyKey.DEVICE_ADD_SUPPOURT_VIDEO_INSTRUCTION)) && type.ordinal() == DeviceType.VUEBELL.ordinal()){
            // setFlags replaces all paint flags with underline alone, so anti-aliasing has to be
            // switched back on right after.
            mBinding.bellowTextview.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            mBinding.bellowTextview.getPaint().setAntiAlias(true);
            belowText = this.getResources().getString(R.string.add_dev_instruction);
        }
        return belowText;
    }

    /**
     * Opens the video instruction URL through ACTION_VIEW only when the property is enabled;
     * otherwise the click does nothing.
     */
    public void belowTipsClik(View view){

        if((Boolean)NVPropertyManager.get(NVPropertyKey.DEVICE_ADD_SUPPOURT_VIDEO_INSTRUCTION)){

            Uri videoUrl = Uri.parse(this.getString(R.string.video_instruction_url));
            Intent videoIntent = new Intent(Intent.ACTION_VIEW, videoUrl);

            startActivity(videoIntent);
        }
    }
    public abstract void onBottomBtnClick(View v);

    private void loadDeviceType(Bundle savedInstanceState) {
        try {
            // The parser is given both the saved bundle and the intent, so a recreated activity
            // and a fresh launch are handled the same way.
            ExtrasParser parser = new ExtrasParser(savedInstanceState, getIntent());
            this.mType = parser.deviceType();
            this.mAction = parser.actionType();
            this.connectType = parser.connectType();
            LOG.info("parse extras: type={}, action={}, conn={}", this.mType, this.mAction, this.connectType);
        } catch (Exception e) {
            e.printStackTrace();
            this.mType = DeviceType.VUEBELL;
            this.mAction = ActionType.ADD_DEV;
            this.connectType = ConnectType.WIRELESS;
            LOG.info("parse extras failed: {}", Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Chains all three values into outState so that loadDeviceType can read them back after
        // recreation.
        super.onSaveInstanceState(new InstanceStateSaver(outState).deviceType(this.mType).actionType(this.mAction).connectType(this.connectType).saved());
    }

    @Override
    protected void setupComponent() {

    }
}
