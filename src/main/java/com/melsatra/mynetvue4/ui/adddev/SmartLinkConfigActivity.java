/*
 * Smart-link setup screen. On creation it reads the device type, Wi-Fi credentials, key pair and
 * flow state from saved state or the intent. It then starts SmartLinkManager with the SSID,
 * password and a JSON key payload, and onDestroy stops it. onSaveInstanceState writes the same
 * fields back, so a recreated screen restarts with the same values. smarLinkStart draws a fresh
 * key pair and launches the screen. The bottom button opens AddDeviceHelpActivity with the current
 * values.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.api.SmartLinkManager;
import com.melsatra.client.utils.MD5Utils;
import com.melsatra.mynetvue4.R;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmartLinkConfigActivity extends AddDevBaseTitleActionActivity {
    private static final Logger LOG = LoggerFactory.getLogger(SmartLinkConfigActivity.class.getSimpleName());

    /**
     * These defaults remain only for the fields loadIntentData had not reached when parsing threw;
     * fields read before the failure keep their parsed values.
     */
    String keyId = "";
    String keySecret = "";
    DeviceType type = DeviceType.UNKNOWN;
    RegisterDeviceStatus status = null;
    String ssid = "";
    String pass = "";
    ConnectType mConnectType = ConnectType.SMARTLINK;
    ActionType actionType = ActionType.ADD_DEV;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_smartlink_config);
        findViewById(R.id.bottom_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBottomBtnClick(view);
            }
        });
        // Must run before smartLinkConfig, which reads ssid, pass and the keys. If building the
        // payload throws a JSONException, it is printed and the broadcast does not start.
        loadIntentData(savedInstanceState);
        try {
            smartLinkConfig();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        // Saves every field that loadIntentData reads, so ExtrasParser finds them in the bundle
        // after recreation.
        super.onSaveInstanceState(
                new InstanceStateSaver(state)
                        .deviceType(type)
                        .wifiSSID(ssid)
                        .wifiPasswd(pass)
                        .qrcodeKeyId(keyId)
                        .qrcodeKeySecret(keySecret)
                        .findDeviceState(status)
                        .connectType(mConnectType)
                        .actionType(actionType)
                        .saved());
    }

    private void loadIntentData(Bundle savedInstanceState) {
        try {
            ExtrasParser extrasParser = new ExtrasParser(savedInstanceState, getIntent());
            type = extrasParser.deviceType();
            ssid = extrasParser.wifiSSID();
            pass = extrasParser.wifiPasswd();
            keyId = extrasParser.qrcodeKeyId();
            keySecret = extrasParser.qrcodeKeySecret();
            status = extrasParser.findDeviceState();
            mConnectType = extrasParser.connectType();
            actionType = extrasParser.actionType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or UNKNOWN status becomes REGISTERING, so the state saved later carries a
        // concrete status.
        if(status == null || RegisterDeviceStatus.UNKNOWN == status){
            status = RegisterDeviceStatus.REGISTERING;
        }
    }

    @Override
    public void onCancelClick(View view) {
        finish();
    }

    /**
     * This does not finish the activity, so the broadcast keeps running while the help screen is
     * open, until onDestroy stops it.
     */
    public void onBottomBtnClick(View view) {
        AddDeviceHelpActivity.start(this, type, keyId, keySecret,
                actionType, ssid, pass);
    }

    @Override
    protected void setupComponent() {

    }

    private void smartLinkConfig() throws JSONException {
        LOG.info("smark link start: SSID:"+ssid);
        // The key payload is the third argument, sent alongside the plain credentials.
        // AuthMode.OPEN is passed on every call, whatever the network uses.
        SmartLinkManager.startConnection(ssid, pass, makeSmrarkLinkString(), SmartLinkManager.AuthMode.OPEN);
    }

    /**
     * Example: keyId "a1" and keySecret "s1" give {"keyid":"a1","keysecret":"s1"}. These are the
     * same field names that ScanQrCodePresenter uses for the QR payload.
     */
    private String makeSmrarkLinkString() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("keyid", keyId);
        object.put("keysecret", keySecret);
        return object.toString();
    }

    private void stopSmartLink(){
        SmartLinkManager.stopConnecting();
    }

    /**
     * Each launch draws a new key id and secret. Those values then travel through
     * the intent and saved state instead of being drawn again in onCreate.
     */
    public static void smarLinkStart(Context context, DeviceType type, String ssid, String pass, ActionType actionType){
        // Two independent secure random values, so the secret does not follow from the id.
        SecureRandom random = new SecureRandom();
        String keyId = MD5Utils.getMD5(Long.toString(random.nextLong())).substring(0, 2);
        String keySecret = NVUtils.getQrcodeSecret(Long.toString(random.nextLong()));
        new IntentBuilder(context, SmartLinkConfigActivity.class)
                .deviceType(type)
                .wifiSSID(ssid)
                .wifiPasswd(pass)
                .qrcodeKeyId(keyId)
                .qrcodeKeySecret(keySecret)
                .connectType(ConnectType.WIRELESS)
                .actionType(actionType)
                .start(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tying the stop call to onDestroy makes the broadcast last exactly as long as this
        // screen, including when it is left through the cancel button.
        stopSmartLink();
    }
}
