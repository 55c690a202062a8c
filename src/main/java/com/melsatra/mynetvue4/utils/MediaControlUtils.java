/*
 * Sends camera plugin commands (flip, light, audio, lock, volume, PTZ, SD card, time sync, time
 * zone, lullaby) to a device. Each request builds an NVCameraPluginInfo with a type and a matching
 * param object and hands it to deviceControl. deviceControl picks the route: a non-null
 * DeviceControllerRxJava gets the info written directly; otherwise a short message goes out on an
 * IO thread through a sender from NVCameraControlFactory. Failures on either route are logged and
 * not rethrown to the caller.
 */
package com.melsatra.mynetvue4.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Throwables;
import com.melsatra.clientj.camera.NVCameraControlFactory;
import com.melsatra.clientj.camera.control.NVCameraShortMessageCallbackInterf;
import com.melsatra.clientj.camera.control.NVCameraShortMessageSenderInterf;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.player.DeviceControllerRxJava;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamAudio;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamFlip;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLight;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLock;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLullaby;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamPTZ;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamSDCard;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamSyncTime;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamTimeZone;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamVolume;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MediaControlUtils {
    private static final Logger LOG = LoggerFactory.getLogger(MediaControlUtils.class.getSimpleName());

    private MediaControlUtils() {}

    /**
     * Selector keys that changePlaySetting maps to one on/off plugin type each; any other value
     * makes it do nothing.
     */
    public static final int CHANGE_FLIP  = 11;
    public static final int CHANGE_LIGHT = 12;
    public static final int CHANGE_AUDIO = 13;
    public static final int CHANGE_LOCK  = 14;

    @Deprecated
    public static void requestWifiCtrl() {
    }

    /**
     * Takes the same on/off route as the lock, flip and light requests and differs only in the
     * CHANGE_ key it passes.
     */
    @Deprecated
    public static void requestAudioCtrl(@NonNull NVLocalDeviceNode deviceNode, @Nullable DeviceControllerRxJava deviceController, boolean turnOn, NVCameraShortMessageCallbackInterf callBack) {
        changePlaySetting(deviceNode, deviceController, CHANGE_AUDIO, turnOn, callBack);
    }

    public static void requestLockCtrl(@NonNull NVLocalDeviceNode deviceNode, @Nullable DeviceControllerRxJava deviceController, boolean turnOn, NVCameraShortMessageCallbackInterf callBack) {
        changePlaySetting(deviceNode, deviceController, CHANGE_LOCK, turnOn, callBack);
    }

    /**
     * val goes unchanged into the volume param; this method does no range check.
     */
    public static void requestVolumeCtrl(@NonNull NVLocalDeviceNode deviceNode, @Nullable DeviceControllerRxJava deviceController, int val, NVCameraShortMessageCallbackInterf callBack) {
        NVCameraPluginInfo<NVCameraPluginParamVolume> info = new NVCameraPluginInfo<>();
        NVCameraPluginParamVolume volume = new NVCameraPluginParamVolume(val);
        info.type = NVCameraPluginType.VOLUME;
        info.param = volume;

        // Volume goes straight to deviceControl rather than through changePlaySetting, since it
        // carries an int instead of an on/off flag.
        deviceControl(deviceNode, deviceController, info, callBack);
    }



    public static void requestFlipModeCtrl(@NonNull NVLocalDeviceNode deviceNode, @Nullable DeviceControllerRxJava deviceController, boolean turnOn, NVCameraShortMessageCallbackInterf callBack) {
        changePlaySetting(deviceNode, deviceController, CHANGE_FLIP, turnOn, callBack);
    }

    public static void requestLightCtrl(@NonNull NVLocalDeviceNode deviceNode, @Nullable DeviceControllerRxJava deviceController, boolean turnOn, NVCameraShortMessageCallbackInterf callBack) {
        changePlaySetting(deviceNode, deviceController, CHANGE_LIGHT, turnOn, callBack);
    }

    /**
     * left and up choose the direction on each axis, and leftDegree and upDegree the amount; all
     * four go into one PTZ param and are sent as a single command.
     */
    public static void requestCamPtzCtrl(NVLocalDeviceNode deviceNode, DeviceControllerRxJava deviceController,
                                         boolean left, int leftDegree, boolean up, int upDegree,
                                         NVCameraShortMessageCallbackInterf callBack) {
        NVCameraPluginInfo<NVCameraPluginParamPTZ> info = new NVCameraPluginInfo<>();
        NVCameraPluginParamPTZ ptzParam = new NVCameraPluginParamPTZ();

        info.type = NVCameraPluginType.PTZ;
        ptzParam.left = left;
        ptzParam.up = up;
        ptzParam.leftDegree = leftDegree;
        ptzParam.upDegree = upDegree;

        info.param = ptzParam;

        deviceControl(deviceNode, deviceController, info, callBack);
    }

    private static void changePlaySetting(NVLocalDeviceNode deviceNode, DeviceControllerRxJava deviceController, int type, boolean turnOn, NVCameraShortMessageCallbackInterf callBack) {
        // Uses a raw NVCameraPluginInfo because the param class differs per case; each case fills
        // type and param, then sends through deviceControl.
        NVCameraPluginInfo info = new NVCameraPluginInfo();

        switch (type) {
            case CHANGE_FLIP:
                NVCameraPluginParamFlip flip = new NVCameraPluginParamFlip(turnOn);

                info.type = NVCameraPluginType.FLIP;
                info.param = flip;
                deviceControl(deviceNode, deviceController, info, callBack);
                break;
            case CHANGE_LIGHT:
                NVCameraPluginParamLight light = new NVCameraPluginParamLight(turnOn);

                info.type = NVCameraPluginType.LIGHT;
                info.param = light;

                deviceControl(deviceNode, deviceController, info, callBack);
                break;
            case CHANGE_AUDIO:
                NVCameraPluginParamAudio audioCtrl = new NVCameraPluginParamAudio(turnOn);

                info.type = NVCameraPluginType.AUDIO;
                info.param = audioCtrl;

                deviceControl(deviceNode, deviceController, info, callBack);
                break;
            case CHANGE_LOCK:
                NVCameraPluginParamLock lockCtrl = new NVCameraPluginParamLock(turnOn);

                info.type = NVCameraPluginType.LOCK;
                info.param = lockCtrl;

                deviceControl(deviceNode, deviceController, info, callBack);
                break;

            // An unknown type builds nothing and sends nothing, with no error or log.
            default:
                break;
        }
    }

    public static void deviceControl(NVLocalDeviceNode deviceNode, DeviceControllerRxJava deviceController, NVCameraPluginInfo info, NVCameraShortMessageCallbackInterf callBack) {
        try {
            // A live controller takes priority; only without one does the request fall back to a
            // short message, which uses deviceNode to look up the sender.
            if (deviceController == null) {
                shortMessageSend(deviceNode, info, callBack);
            } else {
                deviceController.writePluginInfo(info);
            }
        } catch (Exception e) {
            // Exceptions from either route end here and are logged, so callers of deviceControl
            // never see them.
            LOG.error("err: {}", Throwables.getStackTraceAsString(e));
        }
    }

    private static void shortMessageSend(final NVLocalDeviceNode cameraNode , final NVCameraPluginInfo info, final NVCameraShortMessageCallbackInterf callBack) {
        // Without a callback or info the request is dropped silently, so the short-message route
        // needs both.
        if (callBack == null || info == null) return;
        // The sender lookup and the send run inside fromCallable on the IO scheduler, off the
        // caller's thread; with no observeOn, both log actions run there too.
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The sender is looked up for each request from the key manager and the node, not
                // cached.
                NVCameraShortMessageSenderInterf messageSender = NVCameraControlFactory.getShortMessageSender(NVRestFactory.getKeyManager(), cameraNode);
                // A null sender ends the request with nothing sent and no error, and the success
                // log still runs.
                if (messageSender != null)
                    messageSender.sendSetPluginInfo(cameraNode, info, callBack);
                return null;
            }
        })
        .subscribeOn(Schedulers.io())
        .subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (LOG.isInfoEnabled()) {
                    // Reaching this log only means the send call returned without throwing.
                    LOG.info("shortMessageSend-act: info.cls:{}, node: {}", info.getClass(), cameraNode.serialNumber);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors thrown by the lookup or the send end here and are only logged at warn
                // level.
                if (LOG.isWarnEnabled()) {
                    LOG.warn("shortMessageSend-throw: info.cls:{}, node: {}, err: {}",
                            info.getClass(),
                            cameraNode.serialNumber,
                            throwable.getMessage());
                }
            }
        });
    }

    /**
     * Offers three fixed song labels. Tapping index 0, 1 or 2 writes a LULLABY command for SONG1,
     * SONG2 or SONG3 through deviceController only, never by short message.
     */
    public static void showBabyMuscicListView(Context context, final DeviceControllerRxJava deviceController) {
        String muscicName[] = {"Song1", "Song2", "Song3"} ;

        // One info object is created for each dialog and reused by every tap, with its type and
        // param overwritten each time.
        final NVCameraPluginInfo<NVCameraPluginParamLullaby> info = new NVCameraPluginInfo<>();

        new AlertDialog.Builder(context)
                .setTitle("Music")
                .setItems(muscicName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        NVCameraPluginParamLullaby lullabyCtrl = null;

                        // The 'which' argument contains the index position
                        // of the selected item
                        switch (which) {
                            case 0:
                                lullabyCtrl = new NVCameraPluginParamLullaby(NVCameraPluginParamLullaby.NVCameraPluginLullabyName.SONG1);
                                break;
                            case 1:
                                lullabyCtrl = new NVCameraPluginParamLullaby(NVCameraPluginParamLullaby.NVCameraPluginLullabyName.SONG2);
                                break;
                            case 2:
                                lullabyCtrl = new NVCameraPluginParamLullaby(NVCameraPluginParamLullaby.NVCameraPluginLullabyName.SONG3);
                                break;
                        }

                        // The type is set after the switch, so it applies whichever song was
                        // chosen.
                        info.type = NVCameraPluginType.LULLABY;
                        info.param = lullabyCtrl;

                        try {
                            deviceController.writePluginInfo(info);
                        } catch (Exception e) {
                            // Write failures are logged and printed; the dialog still closes as
                            // for any list item tap.
                            LOG.error("{}", Throwables.getStackTraceAsString(e));
                            e.printStackTrace();
                        }

                    }
                })
                .setNegativeButton(context.getString(R.string.cancel_str), new DialogInterface.OnClickListener() {
                    // Cancel only dismisses the dialog; no command is sent.
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }


    @Deprecated
    public static void requestSDCardCtrl(@Nullable final NVLocalDeviceNode deviceNode, @Nullable final DeviceControllerRxJava deviceController,
                                         boolean enable, @Nullable final NVCameraShortMessageCallbackInterf callBack) {
        NVCameraPluginInfo<NVCameraPluginParamSDCard> info = new NVCameraPluginInfo<>();
        // enable is wrapped into the SDCARD param and sent by the usual controller or
        // short-message route.
        NVCameraPluginParamSDCard sdCard = new NVCameraPluginParamSDCard(enable);
        info.type = NVCameraPluginType.SDCARD;
        info.param = sdCard;

        deviceControl(deviceNode, deviceController, info, callBack);
    }

    public static void requestSyncTime(@NonNull final NVLocalDeviceNode deviceNode, @Nullable final DeviceControllerRxJava deviceController,
                                       boolean timeZoneEnable, long utcOffset, final NVCameraShortMessageCallbackInterf callBack) {
        NVCameraPluginInfo<NVCameraPluginParamSyncTime> syncTimeNVCameraPluginInfo = new NVCameraPluginInfo<>();
        // utcOffset comes before timeZoneEnable in the param's constructor, the reverse of this
        // method's argument order.
        NVCameraPluginParamSyncTime sync = new NVCameraPluginParamSyncTime(utcOffset, timeZoneEnable);

        syncTimeNVCameraPluginInfo.type = NVCameraPluginType.SYNCTIME;
        syncTimeNVCameraPluginInfo.param = sync;

        deviceControl(deviceNode, deviceController, syncTimeNVCameraPluginInfo, callBack);
    }

    public static void requestTimeZone(@NonNull final NVLocalDeviceNode deviceNode, @Nullable final DeviceControllerRxJava deviceController, int timeZoneIdx, final NVCameraShortMessageCallbackInterf callBack) {
        NVCameraPluginInfo<NVCameraPluginParamTimeZone> timeZoneNVCameraPluginInfo = new NVCameraPluginInfo<>();
        // timeZoneIdx goes unchanged into the TIMEZONE param; this method does no mapping or
        // bounds check.
        NVCameraPluginParamTimeZone timeZone = new NVCameraPluginParamTimeZone(timeZoneIdx);

        timeZoneNVCameraPluginInfo.type = NVCameraPluginType.TIMEZONE;
        timeZoneNVCameraPluginInfo.param = timeZone;

        deviceControl(deviceNode, deviceController, timeZoneNVCameraPluginInfo, callBack);
    }

    public static void requestLullabyCtrl(@Nullable final NVLocalDeviceNode deviceNode, @Nullable final DeviceControllerRxJava deviceController,
                                          @NonNull final NVCameraPluginParamLullaby.NVCameraPluginLullabyName muscicName, @Nullable final NVCameraShortMessageCallbackInterf callBack) {
        NVCameraPluginInfo<NVCameraPluginParamLullaby> lullabyInfo = new NVCameraPluginInfo<>();
        // A null song name falls back to SONG1, so the param never holds null.
        NVCameraPluginParamLullaby lullabyCtrl = new NVCameraPluginParamLullaby(muscicName == null ?
                NVCameraPluginParamLullaby.NVCameraPluginLullabyName.SONG1 : muscicName);

        lullabyInfo.type = NVCameraPluginType.LULLABY;
        lullabyInfo.param = lullabyCtrl;

        deviceControl(deviceNode, deviceController, lullabyInfo, callBack);
    }
}
