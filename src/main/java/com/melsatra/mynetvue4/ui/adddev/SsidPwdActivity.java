/*
 * Shows the Wi-Fi password step for adding or reconfiguring a device. It builds an SsidPwdModel
 * from saved state or launch extras and binds it to the layout. On the bottom button it checks the
 * password length, then passes SSID, password, device type and action either to SmartLink
 * configuration or to the QR-code screen. Cancel goes back to home or to device settings,
 * depending on the action.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.AddDevSsidPwdActivityBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.AddDevBaseTitleActionActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

public class SsidPwdActivity extends AddDevBaseTitleActionActivity {
    private AddDevSsidPwdActivityBinding    mBinding;
    /**
     * Created once in loadIntentData and shared with the binding; the click and save handlers read
     * the password from mPwd at the moment they run.
     */
    private SsidPwdModel                    mModel;
    @Override
    protected void setupComponent() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent data must be parsed before initBinding because the binding is given mModel, and
        // setFishEyeTips can only change the text once mBinding exists.
        loadIntentData(savedInstanceState);
        initBinding();
        setFishEyeTips();
    }

    private void setFishEyeTips() {
        // Either a fish-eye device or a SmartLink connection replaces the tip; otherwise the
        // layout's own text stays.
        if(mModel.mType == DeviceType.FISH_EYE || mModel.connectType == ConnectType.SMARTLINK ){
            mBinding.tipsTv.setText(getString(R.string.add_dev_enter_wifi_pwd_smark_link_tips));
        }
    }

    private void loadIntentData(Bundle savedInstanceState) {
        // If the parser throws, any value not yet read keeps its default; since values are read in
        // order, a failure on wifiSSID keeps the parsed device and action types but leaves SSID
        // and password empty and the connection type WIRELESS.
        DeviceType deviceType = DeviceType.UNKNOWN;
        ActionType actionType = ActionType.UNKNOWN;
        ConnectType connectType = ConnectType.WIRELESS;
        String ssid = "";
        String pwd =  "";
        try {
            // The parser gets both the saved state and the launch intent, so the values written in
            // onSaveInstanceState can be read again after the activity is recreated.
            ExtrasParser extras = new ExtrasParser(savedInstanceState, getIntent());
            deviceType = extras.deviceType();
            actionType = extras.actionType();
            ssid = extras.wifiSSID();
            pwd = extras.wifiPasswd();
            connectType = extras.connectType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel = new SsidPwdModel(ssid, pwd, deviceType, actionType,connectType);
    }

    private void initBinding() {
        mBinding =ActivityUtils.setContentViewWithBinding(this, R.layout.add_dev_ssid_pwd_activity);
        mBinding.setModel(mModel);
        mBinding.bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBottomBtnClick(v);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the model's current values, with the password taken from mPwd at this moment
        // rather than from the launch extras.
        super.onSaveInstanceState(new InstanceStateSaver(outState)
                .deviceType(mModel.mType)
                .wifiSSID(mModel.mSSid)
                .wifiPasswd(mModel.mPwd.get())
                .connectType(mModel.connectType)
                .saved()
        );
    }

    @Override
    public void onCancelClick(View v) {
        // Only ADD_DEV returns to HomeActivity; every other action, including the UNKNOWN default,
        // returns to DeviceSettingsMainActivity.
        if(mModel.mAction == ActionType.ADD_DEV){
            HomeActivity.startClearTop(v.getContext());
        } else {
            DeviceSettingsMainActivity.startClearTop(v.getContext());
        }
    }

    public void onHelpClick(View view){
        DialogUtils.showDialogFragment(
                this,
                NVDialogFragment.newInstance(this, getString(R.string.add_dev_wifi_tips))
                        .setPositiveBtn(R.string.dialog_got_it)
        );
    }

    public void onBottomBtnClick(View view) {
        // A password of 1 to 7 characters is rejected with a dialog, so "abc" (length 3) stops
        // here; a null or empty password passes, as does any length of 8 or more.
        if (mModel.mPwd.get() != null && mModel.mPwd.get().length() < 8 && mModel.mPwd.get().length() > 0) {
            DialogUtils.showDialogFragment(
                    this,
                    NVDialogFragment.newInstance(this, getString(R.string.add_dev_enter_wifi_pwd_error_tips))
                            .setPositiveBtn(R.string.dialog_got_it)
            );
            return;
        }
        // Only SMARTLINK goes to SmartLinkConfigActivity; WIRELESS and any other connection type
        // go to the QR-code scan.
        if(mModel.connectType == ConnectType.SMARTLINK ) {
            SmartLinkConfigActivity.smarLinkStart(this, mModel.mType, mModel.mSSid, mModel.mPwd.get(), mModel.mAction);
        } else {
            ScanQrCodeActivity.start(view.getContext(), mModel.mSSid, mModel.mPwd.get(), mModel.mType, mModel.mAction);
        }
    }

    /**
     * No password extra is set here, so on a fresh start the password comes only from saved state
     * or falls back to the model's empty default.
     */
    public static void start(Context context, DeviceType type, String ssid, ActionType actionType, ConnectType connectType) {
        new IntentBuilder(context, SsidPwdActivity.class)
                .deviceType(type)
                .actionType(actionType)
                .connectType(connectType)
                .wifiSSID(ssid)
                .start(context);
    }

}
