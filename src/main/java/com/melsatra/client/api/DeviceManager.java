/*
 * Declares the client's device-management API. It lists devices either through a callback or
 * synchronously, runs a timed device search through find and stopFind, and builds a
 * DeviceController for one device. Most other methods are web calls keyed by account and device,
 * share or service ids, covering push settings, motion-call phones and services, sharing, voice
 * messages, function settings, door schedules, cloud and full-record services, and device time
 * sync. Every method except find and stopFind declares a checked exception: createController
 * declares NVCameraControllerException, and all the others declare NVAPIException.
 */
package com.melsatra.client.api;

import android.content.Context;

import com.melsatra.clientj.camera.control.NVCameraFinderCallbackInterf;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.NVLocalDevicePNSSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalOpenDoorSchedule;
import com.renviza.android.common.localweb.pojo.device.motion.FeedbcakType;
import com.renviza.android.common.localweb.pojo.device.motion.MotionService;
import com.renviza.android.common.localweb.pojo.device.motion.PhoneInfo;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebCreateOpenDoorScheduleResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetClientConfigurationResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceLiveInfoResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetOpenDoorScheduleResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetUserVoiceMessagesResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebVerificationCodeRespone;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDevicesRequest;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;
import com.renviza.android.common.webapi.pojo.sharing.NVDeviceSharing;

import java.util.List;
import java.util.Locale;

public interface DeviceManager {
    /**
     * get device list, delivered through the {@link GetListCallBack} call back
     */
    void getList(NVRestAPIGetDevicesRequest.NVGetDevicesCallType callType, GetListCallBack callBack) throws NVAPIException;

    /**
     * get device list synchronously
     */
    @Deprecated
    List<NVLocalDeviceNode> getListSync(NVRestAPIGetDevicesRequest.NVGetDevicesCallType callType) throws NVAPIException;

    /***
     * get device list synchronously
     * @param callType  type of devices
     * @return          the devices list
     */
    List<NVLocalDeviceNode> getListSync(NVRestAPIGetDevicesRequest.NVGetDevicesCallType callType, boolean refresh) throws NVAPIException;

    /**
     * find devices
     */
    void find(int timeout, NVCameraFinderCallbackInterf callback);

    /**
     * stop finding devices
     */
    void stopFind();
    /**
     * Needs an Android Context and the account in addition to the key manager and device node, and
     * fails with the camera-controller exception rather than NVAPIException.
     */
    DeviceController createController(Context ctx, NVKeyManager key, NVLocalDeviceNode device, String account) throws NVCameraControllerException;

    /**
     * Older overload without a Context or account.
     */
    @Deprecated
    DeviceController createController(NVKeyManager key, NVLocalDeviceNode device) throws NVCameraControllerException;

    /**
     * Takes deviceId before account, while setPNSSetting takes account first.
     */
    NVLocalDevicePNSSetting getPNSSetting(long deviceId, String account) throws NVAPIException;
    /**
     * Each push flag is passed as its own boolean, and snoozeTime is passed as a String.
     */
    void setPNSSetting(String account, long deviceID, boolean soundEnable, boolean vibrateEnable, boolean previewEnable, boolean smartPNS, String snoozeTime) throws NVAPIException;
    NVLocalWebVerificationCodeRespone getVerificationCode(String account, String language, String tel, long dep) throws NVAPIException;
    void addMotionCallPhoneInfo(String account, long servId, long devId, String code, String tel, String verify) throws NVAPIException;
    /**
     * Takes the same PhoneInfo type that getMotionCallPhoneInfo returns.
     */
    void deleteMotionCallPhoneInfo(String account, long servId, List<PhoneInfo> rows) throws NVAPIException;
    List<PhoneInfo> getMotionCallPhoneInfo(String account, long servId) throws NVAPIException;
    void enableMotionCallTrial(String account, long servId) throws NVAPIException;
    List<MotionService> getMotionCallServiceList(String account, long servId) throws NVAPIException;
    NVLocalWebGetMotionCallServiceResponse getMotionCallService(String account, long servId) throws NVAPIException;
    /**
     * monitor_time is a plain int, and nothing here fixes its unit.
     */
    void updateMotionCallService(String account, long servId, boolean enabled, int monitor_time) throws NVAPIException;
    /**
     * The accounts to share with are passed as a single String; the returned NVDeviceSharing is
     * the result.
     */
    NVDeviceSharing share(String account, long deviceId, String accounts) throws NVAPIException;
    /**
     * Keyed by shareId rather than by device id, like deleteSharing.
     */
    void update(String account, long shareId, String name) throws NVAPIException;
    void deleteSharing(String account, long shareId) throws NVAPIException;
    /**
     * Takes only a device id and no account, unlike the other sharing calls.
     */
    List<NVDeviceSharing> getSharingList(long deviceId) throws NVAPIException;
    void updateShareing() throws NVAPIException;
    NVLocalWebGetUserVoiceMessagesResponse getUserVoiceMessages(String account, String key, Locale locale) throws NVAPIException;
    /**
     * Function settings are read and written with devID before account.
     */
    NVLocalDeviceFunctionSetting getFunctionSetting(long devID, String account) throws NVAPIException;
    void setFunctionSetting(NVLocalDeviceFunctionSetting setting, long devID, String account) throws NVAPIException;
    NVLocalWebGetDeviceLiveInfoResponse getDeviceLiveInfo(String account, long deviceID) throws NVAPIException;
    /**
     * The date is passed as a String, while startTime and endTime are passed as longs.
     */
    NVLocalWebCreateOpenDoorScheduleResponse createSchedule(String account, String name, String date, long startTime, long endTime) throws NVAPIException;
    /**
     * Looks up schedules by scheduleId and date, with an int limit.
     */
    NVLocalWebGetOpenDoorScheduleResponse getScheduleList(String account, String scheduleId, String date, int limit) throws NVAPIException;
    void deleteSchedule(String account, String scheduleId, NVLocalOpenDoorSchedule schedule) throws NVAPIException;
    NVLocalWebGetClientConfigurationResponse getConfiguration() throws NVAPIException;
    /**
     * Takes the same call-type enum that getList and getListSync use.
     */
    void delete(long devId, String account, NVRestAPIGetDevicesRequest.NVGetDevicesCallType callType) throws NVAPIException;
    /**
     * The device id is a String here, while delete and most other methods take a long.
     */
    void add(String account, String pw, String devicename, String devId, NVPushPlatform platform) throws NVAPIException;
    /**
     * Older overload without an account.
     */
    @Deprecated
    void startCloudService(long devID) throws NVAPIException;
    void startCloudService(String account, long devID) throws NVAPIException;
    void startFullRecordService(String account, long devID) throws NVAPIException;
    /**
     * Maps a String sn to the long id that the other methods take.
     */
    long getDeviceId(String sn) throws NVAPIException;
    /**
     * Returns nothing.
     */
    void getCloudServiceinfo() throws NVAPIException;
    void motionCallFeedback(String account, FeedbcakType type, int checked, String url) throws NVAPIException;
    /**
     * deviceId comes first here, while syncDeviceTimeZone puts gmtOffset first.
     */
    void syncDeviceTime(long deviceId, long time, String tmZone) throws NVAPIException;
    void syncDeviceTimeZone(int gmtOffset, long deviceId, String tmZone) throws NVAPIException;

    /**
     * Receiver for the asynchronous getList.
     */
    public interface GetListCallBack
    {
        /**
         * Receives the device list for the requested call type.
         */
        void onDataChanged(List<NVLocalDeviceNode> list);
    }

}
