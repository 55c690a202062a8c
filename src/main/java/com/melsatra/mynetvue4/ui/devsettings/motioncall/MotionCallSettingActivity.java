/*
 * Entry screen for a device's motion-call service, routing to the package, purchase-history,
 * phone-list and switch screens. onCreate parses the node and service status, sets the layout,
 * warns when the node is missing, and offers a feedback invite when the trial has expired.
 * Accepting the invite opens a feedback dialog whose rating and text go to the presenter after
 * validation.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.utils.NVTextUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.ActivityMotionCallSettingBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneListActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneSwitchActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.purchasehistory.MontionCallPurchaseHistoryActivity;
import com.melsatra.mynetvue4.ui.pay.MotionCallUtils;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.enums.PAY_SERVICE;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.motion.FeedbcakType;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallServiceStatus;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;

import javax.inject.Inject;

public class MotionCallSettingActivity extends BaseActivity {


    /**
     * Injected in setupComponent and handed to the presenter in initData.
     */
    @Inject
    DeviceManager deviceManager;


    private NVLocalDeviceNode mDeviceNode;
    private NVLocalWebGetMotionCallServiceResponse mServiceStatus;
    private MotionCallSettingPresenter presenter;

    @Override
    protected void setupComponent() {
        NVApplication.get(this)
                .getUserComponent()
                .inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs first because checkData and checkTips read the parsed fields.
        initData(savedInstanceState);
        initBinding();
        checkData();
        checkTips();
    }

    private void checkTips() {
        // Only the TRIAL_EXPIRED status triggers the invite. Other statuses open no dialog.
        if (mServiceStatus.getMotionServiceStatus() == MotionCallServiceStatus.TRIAL_EXPIRED) {
            showMotionCallInvatieDialog();
        }
    }

    private void initBinding() {
        // The returned binding is not kept after this call.
        ActivityMotionCallSettingBinding settingBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_motion_call_setting);
    }

    private void initData(Bundle savedInstanceState) {
        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState, getIntent());
            mDeviceNode = parser.deviceNode();
            mServiceStatus = parser.motionCallServiceStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built after parsing whether or not parsing failed, so the presenter always exists.
        presenter = new MotionCallSettingPresenter(deviceManager);
    }

    private void checkData() {
        // Only a missing node is reported. A missing service status gets no dialog here.
        if (mDeviceNode == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
        }
    }

    public static void start(Context context, NVLocalDeviceNode deviceNode) {
        // Starts without a service status, so the extra is built from null.
        start(context, deviceNode, null);
    }
    public static void start(Context context, NVLocalDeviceNode deviceNode, NVLocalWebGetMotionCallServiceResponse serviceResponse) {
        new IntentBuilder(context, MotionCallSettingActivity.class)
                .deviceNode(deviceNode)
                .motionCallServiceStatus(serviceResponse)
                .start(context);
    }

    public void onMyPackageClick(View view) {
        // Statuses that need a purchase go to the payment screen with prices for the service's
        // region. Any other status opens the package details instead.
        if (MotionCallServiceStatus.needPurchase(mServiceStatus.serviceStatus)) {
            ThirdPartyPayActivity.start(
                    this,
                    mDeviceNode,
                    PAY_SERVICE.MOTION_CALL,
                    MotionCallUtils.getMotionCallPrices(this, mServiceStatus.serviceRegion),
                    false,
                    mServiceStatus);
        } else {
            MyMotionCallPackageActivity.start(this, mDeviceNode, mServiceStatus);
        }
    }

    public void onPurchaseRecordClick(View view) {
        MontionCallPurchaseHistoryActivity.start(this, mDeviceNode);
    }

    public void onPhoneNumberClick(View view) {
        MotionPhoneListActivity.start(this, mDeviceNode, mServiceStatus);
    }

    public void onSettingClick(View view) {
        MotionPhoneSwitchActivity.start(this, mDeviceNode);
    }

    /**
     * The positive button leads to the feedback form. The negative button has no listener
     * attached.
     */
    private void showMotionCallInvatieDialog(){
        DialogUtils.showDialogFragment(this, NVDialogFragment
                .newInstance(this, getString(R.string.motion_call_phone_feedbcak_invite_tips))
                .setPositiveBtn(R.string.motion_call_phone_feedbcak_invite_ok,
                        new NVDialogFragment.PositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                showMotionCallFeedback();
                            }
                        },null)
                .setNegativeBtn(R.string.media_player_recording_play_cancel, null));
    }

    /**
     * A field rather than a local so the send listener can pass the dialog it belongs to into
     * presenter.feedback.
     */
    NVDialogFragment dialog;

    private void showMotionCallFeedback(){
        View view = LayoutInflater.from(this).inflate(R.layout.activity_motion_call_feedback, null);
        // Declared final so the anonymous send listener can read them when clicked.
        final EditText n_et  = (EditText) view.findViewById(R.id.feed_back_et);
        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        dialog = NVDialogFragment.newInstance(this)
                .setContentView(view)
                .setPositiveBtn(R.string.support_send, R.color.nvGreen,new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Validation uses the trimmed text, but the untrimmed text is what gets
                        // sent.
                        if(validate(n_et.getText().toString().trim())){
                            presenter.feedback(MotionCallSettingActivity.this,
                                    dialog,mDeviceNode.webEndpoint,
                                    FeedbcakType.MOTIONCALL,
                                    (int) ratingBar.getRating(),
                                    n_et.getText().toString());
                        }

                    }
                },false,null);
        DialogUtils.showDialogFragment(this, dialog);
    }

    /**
     * Null is treated as empty. Input passes only when it is non-empty, has no emoji, and passes
     * validateNikeName, so "" fails. On failure a notice dialog is shown and false is returned, so
     * nothing is sent.
     */
    private boolean validate(String content){
        if(content==null){
            content="";
        }
        if (!NVTextUtils.hasEmoji(content) && !content.isEmpty() && NVUtils.validateNikeName(content)) {
            return true;
        }
        DialogUtils.showDialogFragment(this, NVDialogFragment
                .newInstance(this, R.string.motion_call_phone_feedbcak_empty)
                .setPositiveBtn(R.string.dialog_got_it), "text error");
        return false;
    }

    public void onBackClick(View view) {
        finish();
    }
}
