/*
 * Shows a QR code for a device to scan, during setup or a Wi-Fi change. Intent extras or saved
 * state fill a ScanQrCodeModel with the device type, action and Wi-Fi values, and a
 * ScanQrCodePresenter builds the code, which setQrCodeImage draws into the binding. While the
 * screen is visible it stays bright and awake, with a wake lock taken in onResume and dropped in
 * onPause. The bottom button passes the model's keys and Wi-Fi values to the help screen, and
 * cancel returns to home or to device settings depending on the action.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.AddDevScanQrCodeActivityBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.AddDevBaseTitleActionActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.WindowUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

public class ScanQrCodeActivity extends AddDevBaseTitleActionActivity {
    private AddDevScanQrCodeActivityBinding mBinding;
    private ScanQrCodeModel                 mModel;
    private ScanQrCodePresenter             mPresenter;

    /**
     * acquireWakeLock creates a lock only while this is null, and releaseWakeLock clears it after
     * releasing, so each resume after a pause gets a new lock.
     */
    private PowerManager.WakeLock wakeLock = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadIntentData(savedInstanceState);
        initBinding();
        // Brightness is raised once per creation, after the binding exists, not on each resume.
        WindowUtils.changeAppBrightness(getWindow(), 255);
    }

    @Override
    protected void setupComponent() {
    }

    // Keeps the screen on (dimmed) while the QR code is shown
    public void acquireWakeLock(Context context) {
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
            wakeLock.acquire();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        acquireWakeLock(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        releaseWakeLock();
    }

    //释放设备电源锁
    public void releaseWakeLock() {
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }


    private void loadIntentData(Bundle savedInstanceState) {
        DeviceType deviceType = DeviceType.VUEBELL;
        String wifiSSID = "";
        String wifiPasswd = "";
        ActionType actionType = ActionType.ADD_DEV;
        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState, getIntent());
            deviceType = parser.deviceType();
            actionType = parser.actionType();
            wifiSSID = parser.wifiSSID();
            wifiPasswd = parser.wifiPasswd();
        } catch (Exception e) {
            // On failure the type, action and password fall back to defaults, but the SSID keeps
            // whatever was read before the exception.
            e.printStackTrace();
            deviceType = DeviceType.VUEBELL;
            actionType = ActionType.ADD_DEV;
            wifiPasswd = "";
        }
        mModel = new ScanQrCodeModel(wifiSSID, wifiPasswd, deviceType, actionType);
    }

    private void initBinding() {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.add_dev_scan_qr_code_activity);
        mBinding.setModel(mModel);
        // The binding is assigned first because setQrCodeImage writes into it, and the presenter
        // is created after the model is bound.
        mPresenter = new ScanQrCodePresenter(this, mModel);
        mPresenter.initQrCode();
        int imageResource = DeviceType.getGuideImage(mModel.mType);
        mBinding.deviceTypeImage.setImageResource(imageResource);
        mBinding.bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBottomBtnClick(v);
            }
        });
    }

    public void needHelp(View view) {
        // RENVIZA_II gets its own device-name string and every other type gets the generic one;
        // either is formatted into the help text.
        String message = String.format(getString(R.string.ding_dong_help), getString(mModel.mType == DeviceType.RENVIZA_II ? R.string.ding_dong_renviza_ii : R.string.ding_dong));
        NVDialogFragment dialogFragment = NVDialogFragment.newInstance(this, 3, message);
        DialogUtils.showDialogFragment(this, dialogFragment.setPositiveBtn(R.string.dialog_got_it, null));
    }

    public void onBottomBtnClick(View view) {
        // Passes the QR key id and secret held on the model, with the type, action and Wi-Fi
        // values, on to the help screen.
        AddDeviceHelpActivity.start(this, mModel.mType, mModel.mQrKeyId, mModel.mQrKeySecret, mModel.mAction, mModel.mSSid, mModel.mPwd);
    }

    public void setQrCodeImage(Bitmap bitmap) {
        mBinding.qrCodeImage.setImageBitmap(bitmap);
    }

    public static void start(Context context, String wifiSSID, String wifiPasswd, DeviceType deviceType, ActionType actionType) {
        new IntentBuilder(context, ScanQrCodeActivity.class)
                .deviceType(deviceType)
                .actionType(actionType)
                .wifiSSID(wifiSSID)
                .wifiPasswd(wifiPasswd)
                .start(context);
    }

    @Override
    public void onCancelClick(View view) {
        // ADD_DEV returns to the home screen; any other action returns to device settings.
        if(mModel.mAction == ActionType.ADD_DEV){
            HomeActivity.startClearTop(view.getContext());
        } else {
            DeviceSettingsMainActivity.startClearTop(view.getContext());
        }
    }

    public void showBigQRcodeImage(View view) {
        ScanQrcodeMaxActivity.start(this, mPresenter.getQRcodeMessage());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the same four values that loadIntentData reads, so a recreated screen rebuilds the
        // same model.
        super.onSaveInstanceState(new InstanceStateSaver(outState).
                deviceType(mModel.mType).
                actionType(mModel.mAction).
                wifiSSID(mModel.mSSid).wifiPasswd(mModel.mPwd).
                saved());
    }
}
