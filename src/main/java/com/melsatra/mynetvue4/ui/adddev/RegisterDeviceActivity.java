/*
 * Drives the register-device screen by building a RegisterDeviceModel from intent extras or saved
 * state and binding it to the layout with a RegisterDevicePresenter, which then does the work. A
 * serial number in the launching intent sends the screen straight to serial registration; without
 * one, it starts device discovery. The three static starters decide which path applies: QR keys or
 * smart-link Wi-Fi values give a WIRELESS flow, and a serial number gives a WIRED one. The model
 * is written back on save, so a recreated screen resumes with the same keys, Wi-Fi values and
 * status.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.utils.MD5Utils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.AddDevFindDevActivityBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.AddDevBaseTitleActionActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.NVUtils;

import java.security.SecureRandom;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegisterDeviceActivity extends AddDevBaseTitleActionActivity {
    private static final Logger LOG = LoggerFactory.getLogger(RegisterDeviceActivity.class.getSimpleName());

    /**
     * Injected by setupComponent from the user component; it must be set before initBinding runs,
     * because initBinding passes it to the presenter.
     */
    @Inject
    DeviceManager deviceManager;

    private AddDevFindDevActivityBinding mBinding;
    private RegisterDeviceModel mModel;
    private RegisterDevicePresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: loadIntentData creates mModel, initBinding needs mModel to build the
        // presenter and binding, and the registration or discovery call below needs the presenter.
        loadIntentData(savedInstanceState);
        initBinding();
        String regitserSN = null;
        try {
            // Only the intent is read here, not saved state, so the serial-number path depends
            // only on how the screen was launched.
            regitserSN = new ExtrasParser(null, getIntent()).serialNum();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(regitserSN != null){
            mPresenter.registSerialNumber(getIntent());
        } else {
            findDevice();
        }
    }

    @Override
    protected void setupComponent() {
        NVApplication.get(this).getUserComponent().inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves every value loadIntentData reads, including the current status, so a recreated
        // activity rebuilds the same model.
        super.onSaveInstanceState(new InstanceStateSaver(outState).deviceType(mModel.mType)
                .wifiSSID(mModel.ssid).wifiPasswd(mModel.wifiPasss)
                .qrcodeKeyId(mModel.mKeyId).qrcodeKeySecret(mModel.mKeySecret)
                .findDeviceState(mModel.mStatus.get()).connectType(mModel.mConnectType).actionType(mModel.getActionTyp()).saved());
    }

    private void loadIntentData(Bundle savedInstanceState) {
        DeviceType deviceType = DeviceType.UNKNOWN;
        RegisterDeviceStatus savedStatus = null;
        String wifiSSIDStr = "";
        String wifiPasswdStr = "";
        String qrcodeKeyIdStr = "";
        String qrcodeKeySecretStr = "";
        ConnectType connectType = ConnectType.WIRELESS;
        ActionType actionType = ActionType.ADD_DEV;
        // Fields are read one at a time. If a read throws, the values already read are kept and
        // the rest keep the defaults above; for example, a failure in connectType leaves the type,
        // keys and Wi-Fi values set but falls back to WIRELESS and ADD_DEV.
        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState, getIntent());
            deviceType            =  parser.deviceType();
            wifiSSIDStr           =  parser.wifiSSID();
            wifiPasswdStr         =  parser.wifiPasswd();
            qrcodeKeyIdStr        =  parser.qrcodeKeyId();
            qrcodeKeySecretStr    =  parser.qrcodeKeySecret();
            savedStatus           =   parser.findDeviceState();
            connectType           =  parser.connectType();
            actionType            =  parser.actionType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or UNKNOWN status starts over at REGISTERING; any other saved status is
        // resumed.
        if(savedStatus == null || RegisterDeviceStatus.UNKNOWN == savedStatus)
            savedStatus = RegisterDeviceStatus.REGISTERING;
        mModel = new RegisterDeviceModel(
                qrcodeKeyIdStr, qrcodeKeySecretStr, savedStatus, deviceType, connectType, actionType);
        mModel.setSmartLinkParm(wifiSSIDStr, wifiPasswdStr);
    }

    private void initBinding() {
         mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.add_dev_find_dev_activity);
         mPresenter = new RegisterDevicePresenter(this, mModel, deviceManager);
         mBinding.setModel(mModel);
         mBinding.setPresenter(mPresenter);
         int imageResource = DeviceType.getDeviceDrawable(mModel.mType);
         mBinding.deviceTypeImage.setImageResource(imageResource);
         mBinding.bottomBtn.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 onBottomBtnClick(v);
             }
         });
    }

    private void findDevice() {
        mPresenter.findDevice();
    }

    public void onBottomBtnClick(View view){
        // The bottom button and the cancel action both close the flow through the presenter.
        mPresenter.closeAndBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result data goes to serial registration whatever the request and result codes are.
        mPresenter.registSerialNumber(data);
    }

    public static void start(Context context, DeviceType deviceType, String qrKeyId, String qrKeySecret) {
        new IntentBuilder(context, RegisterDeviceActivity.class)
                .deviceType(deviceType)
                .qrcodeKeyId(qrKeyId)
                .qrcodeKeySecret(qrKeySecret)
                .connectType(ConnectType.WIRELESS)
                .actionType(ActionType.ADD_DEV)
                .start(context);
    }

    public static void start(Context context, DeviceType deviceType, String serialNumber) {
        new IntentBuilder(context, RegisterDeviceActivity.class)
                .deviceType(deviceType)
                .serialNum(serialNumber)
                .connectType(ConnectType.WIRED)
                .actionType(ActionType.ADD_DEV)
                .start(context);
    }

    public static void smarLinkStart(Context context, DeviceType deviceType, String wifiSSID, String wifiPasswd, ActionType actionType) {
        // The key id is the first two characters and the secret the first four characters of
        // MD5Utils digests of two independent secure random values, so the secret does not
        // follow from the id.
        SecureRandom random = new SecureRandom();
        String qrKeyId = MD5Utils.getMD5(Long.toString(random.nextLong())).substring(0, 2);
        String qrKeySecret = NVUtils.getQrcodeSecret(Long.toString(random.nextLong()));
        new IntentBuilder(context, RegisterDeviceActivity.class)
                .deviceType(deviceType)
                .wifiSSID(wifiSSID)
                .wifiPasswd(wifiPasswd)
                .qrcodeKeyId(qrKeyId)
                .qrcodeKeySecret(qrKeySecret)
                .connectType(ConnectType.WIRELESS)
                .actionType(actionType)
                .start(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and tells the presenter to stop any task still running for
        // this screen.
        mPresenter.stopRunningTask();
    }

    @Override
    public void onCancelClick(View view) {
        mPresenter.closeAndBack();
    }
}
