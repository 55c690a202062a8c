/*
 * Implements the device-management API by checking arguments with ArgumentUtils and passing each
 * operation to the REST client from NVRestFactory, usually with an endpoint or resource address
 * chosen by the caller. Device listing draws on two sources. One is a LAN search through the
 * camera finder, whose callbacks run apart from the caller. The other is a primary REST call plus
 * one more call per remote endpoint it returns, and the inherited mergeDeviceList combines the two
 * results. Controller creation picks an implementation by firmware version, and the time and
 * time-zone sync methods wrap plugin messages sent to the device.
 */
package com.melsatra.client.api;

import android.content.Context;

import com.google.common.base.Throwables;
import com.melsatra.client.utils.ArgumentUtils;
import com.melsatra.clientj.camera.NVCameraControlFactory;
import com.melsatra.clientj.camera.control.NVCameraFinderCallbackInterf;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.clientj.webapi.NVToDeviceMessageHelper;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.renviza.android.client.business.NVBusinessUtil;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamSyncTime;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamTimeZone;
import com.renviza.android.common.centralweb.pojo.request.NVCentralWebCreateDeviceSharingRequest;
import com.renviza.android.common.centralweb.pojo.response.NVCentralWebCreateDeviceSharingResponse;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.NVLocalDevicePNSSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalOpenDoorSchedule;
import com.renviza.android.common.localweb.pojo.device.motion.FeedbcakType;
import com.renviza.android.common.localweb.pojo.device.motion.MotionService;
import com.renviza.android.common.localweb.pojo.device.motion.PhoneInfo;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebAddDeviceRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateOrUpdateOpenDoorScheduleRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebGetUserVoiceMessagesRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebMotionCallFeedBackRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebUpdateDeviceFunctionSettingRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebUpdateDevicePNSSettingRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebUpdateDeviceRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebUpdateMotionCallServiceRequest;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebCreateOpenDoorScheduleResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetClientConfigurationResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceLiveInfoResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDevicesResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetOpenDoorScheduleResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetUserVoiceMessagesResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebVerificationCodeRespone;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIDeleteDeviceSharingRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDeviceFunctionSettingRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDeviceIDRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDevicePNSSettingRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDeviceSharingsRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDeviceSharingsRequest.NVGetDeviceSharingsCallVersion;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDevicesRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDevicesRequest.NVGetDevicesCallType;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDevicesRequest.NVGetDevicesCallVersion;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;
import com.renviza.android.common.webapi.pojo.sharing.NVDeviceSharing;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no per-instance state, so one instance can serve concurrent calls; each listing call
 * creates its own lists, semaphore and finder callback.
 */
class DeviceManagerImpl extends MergeNode implements DeviceManager {
    private static final Logger LOG = LoggerFactory.getLogger(DeviceManagerImpl.class.getSimpleName());
    
    /**
     * Passed as the search timeout to startSearch and also used, in seconds, as the longest wait
     * for that search in getListSync.
     */
    private static final int LOCAL_FINDER_TIMEOUT = 2;

    @Override
    public List<NVLocalDeviceNode> getListSync(final NVGetDevicesCallType type) throws NVAPIException {
        // Uses returnLocalOnError false, so any NVAPIException from the remote calls reaches the
        // caller.
        return getListSync(type, false);
    }

    @Override
    public List<NVLocalDeviceNode> getListSync(final NVGetDevicesCallType type, final boolean returnLocalOnError) throws NVAPIException {
        ArgumentUtils.checkObjNotNull(type, "NVGetDevicesCallType");
        // held until the local search ends
        final Semaphore lock = new Semaphore(1);
        final List<NVLocalDeviceNode> remoteDevices = new ArrayList<NVLocalDeviceNode>();
        // the finder's thread may still add while the merge below reads (the wait can end first)
        final List<NVLocalDeviceNode> localDevices = new CopyOnWriteArrayList<NVLocalDeviceNode>();
        try {
            // Takes the only permit before the search starts, so the later tryAcquire can succeed
            // only after onSearchEnd gives it back; if interrupted here, an empty list is returned
            // and no search is started.
            lock.acquire();
        } catch (InterruptedException e) {
            LOG.error("first acquire lock interrupted");
            return new ArrayList<NVLocalDeviceNode>();
        }
        // The search is started before the REST calls so that both run at the same time instead of
        // one after the other.
        NVCameraControlFactory.getCameraFinder(new NVCameraFinderCallbackInterf() {
            @Override
            public void onSearchStart() {}
            @Override
            public void onDeviceFound(NVLocalDeviceNode device) {
                localDevices.add(device);
            }
            @Override
            public void onSearchEnd() {
                LOG.info("search local devices finished.");
                // Returns the permit and wakes the caller waiting in tryAcquire below.
                lock.release();
            }
            @Override
            public void onConfigSucc(String deviceName, String deviceWiFiSSID) {}
        }).startSearch(LOCAL_FINDER_TIMEOUT, null);
        NVLocalWebGetDevicesResponse response;
        try {
            // A null endpoint selects the primary server; its answer lists both its own devices
            // and further endpoints to query.
            response = NVRestFactory.getRestClient().getDevices(null, 
                    new NVRestAPIGetDevicesRequest(type, NVGetDevicesCallVersion.v1));
            if(response.localDevices != null) {
                remoteDevices.addAll(response.localDevices);
            }
            // The loop walks the remoteEndpoints list of the first response, so reassigning
            // response inside it does not change the iteration; with two endpoints listed, three
            // getDevices calls are made in total.
            for (String remoteEndpoint : response.remoteEndpoints) {
                response = NVRestFactory.getRestClient().getDevices(remoteEndpoint, 
                        new NVRestAPIGetDevicesRequest(type, NVGetDevicesCallVersion.v1));
                if(response.localDevices != null) {
                    remoteDevices.addAll(response.localDevices);
                }
            }
        } catch (NVAPIException e) {
            if(returnLocalOnError) {
                // The search may still be running, so this list can keep growing after it is
                // returned.
                return localDevices;
            } else {
                throw e;
            }
        }
        LOG.info("get remote devices finished.");
        try {
            // Waits at most LOCAL_FINDER_TIMEOUT seconds, and the boolean result is ignored: on a
            // timeout the merge below just uses whatever local devices have arrived by then.
            lock.tryAcquire(LOCAL_FINDER_TIMEOUT, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LOG.warn("wait for local finder interrupted");
            // An interrupted wait drops the local results and returns only the remote devices.
            return remoteDevices;
        } finally {
            // Gives a permit back whether or not tryAcquire obtained one, so the semaphore is left
            // with at least one permit after each call.
            lock.release();
        }
        // Reached after the remote fetch and the local wait, so the merge sees the full remote
        // list and the local devices found so far.
        return mergeDeviceList(remoteDevices, localDevices);
    }

    @Override
    public void getList(final NVGetDevicesCallType type, final GetListCallBack callBack) throws NVAPIException {
        ArgumentUtils.checkObjNotNull(type, "NVGetDevicesCallType");
        ArgumentUtils.checkObjNotNull(callBack, "GetListCallBack");
        NVLocalWebGetDevicesResponse response;
        final List<NVLocalDeviceNode> remoteDevices = new ArrayList<NVLocalDeviceNode>();
        final List<NVLocalDeviceNode> localDevices = new ArrayList<NVLocalDeviceNode>();
        // The finder fills this private list, and its contents move into localDevices only at
        // search end, under the callback lock, so the remote-side merge sees either no local
        // devices or the whole batch.
        final List<NVLocalDeviceNode> localDevicesTemp = new ArrayList<NVLocalDeviceNode>();
        NVCameraControlFactory.getCameraFinder(new NVCameraFinderCallbackInterf() {
            @Override
            public void onSearchStart() {}
            @Override
            public void onDeviceFound(NVLocalDeviceNode device) {
                localDevicesTemp.add(device);
            }
            @Override
            public void onSearchEnd() {
                LOG.info("search local devices finished.");
                // Locks on the same callback object as the remote side below, so the two merges
                // and onDataChanged calls never overlap.
                synchronized (callBack) {
                    localDevices.addAll(localDevicesTemp);
                    // If the search ends before the REST calls finish, remoteDevices is still
                    // empty and this first report holds local devices only.
                    callBack.onDataChanged(mergeDeviceList(remoteDevices, localDevices));
                }
            }
            @Override
            public void onConfigSucc(String deviceName, String deviceWiFiSSID) {}
        }).startSearch(LOCAL_FINDER_TIMEOUT, null);
        // Runs on the caller's thread; an NVAPIException here leaves the method, while the search
        // already started still ends in its own onDataChanged call.
        response = NVRestFactory.getRestClient().getDevices(null, new NVRestAPIGetDevicesRequest(type, NVGetDevicesCallVersion.v1));
        // When the response has a list, devices is that same list object, so the later endpoint
        // results are appended to the response's list.
        List<NVLocalDeviceNode> devices = response.localDevices != null ? response.localDevices : new ArrayList<NVLocalDeviceNode>();
        for (String remoteEndpoint : response.remoteEndpoints) {
            NVLocalWebGetDevicesResponse tmpRes = NVRestFactory.getRestClient().getDevices(remoteEndpoint, new NVRestAPIGetDevicesRequest(type, 
                    NVGetDevicesCallVersion.v1));
            if (tmpRes.localDevices != null) {
                devices.addAll(tmpRes.localDevices);
            }
        }
        LOG.info("get remote devices finished.");
        synchronized (callBack) {
            // remoteDevices is filled only here, under the lock, so the search-end merge sees it
            // either empty or complete.
            remoteDevices.addAll(devices);
            callBack.onDataChanged(mergeDeviceList(remoteDevices, localDevices));
        }
    }

    @Override
    public void add(String endpoint, String serialNum, String username, String password, NVPushPlatform platform) throws NVAPIException {
        // The username is only checked for emptiness; the request sends the platform, the serial
        // number, and the password as its token.
        ArgumentUtils.checkStringNotEmpty(username, "deviceName");
        NVLocalWebAddDeviceRequest request = new NVLocalWebAddDeviceRequest();
        request.platform = platform;
        request.serialNumber = serialNum;
        request.token = password;
        NVRestFactory.getRestClient().addDevice(endpoint, request);
    }

    @Override
    public void delete(final long deviceID, String endpoint, NVGetDevicesCallType devicesType) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");
        // The device type goes to the REST client as its enum constant name.
        NVRestFactory.getRestClient().removeDevice(endpoint, deviceID,devicesType.name());
    }

    @Override
    public void update(final String endpoint, final long deviceID, final String newNickName) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");
        ArgumentUtils.checkStringNotEmpty(newNickName, "name");
        NVLocalWebUpdateDeviceRequest request = new NVLocalWebUpdateDeviceRequest(newNickName);
        NVRestFactory.getRestClient().updateDevice(endpoint, request, deviceID);
    }

    @Override
    public NVLocalDeviceFunctionSetting getFunctionSetting(long deviceID,String endPoint) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");
        NVRestAPIGetDeviceFunctionSettingRequest request = new NVRestAPIGetDeviceFunctionSettingRequest(deviceID);
        // Only the functionSetting field of the response is returned.
        return NVRestFactory.getRestClient().getDeviceFunctionSetting(endPoint, request).functionSetting;
    }

    @Override
    public void setFunctionSetting(NVLocalDeviceFunctionSetting newFSetting, long deviceID,String endPoint) throws NVAPIException {
        ArgumentUtils.checkObjNotNull(newFSetting, "NVLocalDeviceFunctionSetting");
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");
        NVLocalWebUpdateDeviceFunctionSettingRequest request = new NVLocalWebUpdateDeviceFunctionSettingRequest(newFSetting);
        // The whole setting object is sent, so fields the caller leaves unset go out with their
        // current values in that object.
        NVRestFactory.getRestClient().updateDeviceFunctionSetting(endPoint, request, deviceID);
    }

    @Override
    public NVLocalDevicePNSSetting getPNSSetting(long deviceID,String endPoint) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");
        NVRestAPIGetDevicePNSSettingRequest request = new NVRestAPIGetDevicePNSSettingRequest(deviceID);
        return NVRestFactory.getRestClient().getDevicePNSSetting(endPoint, request).pnsSetting;
    }

    @Override
    public void setPNSSetting(String endpoint, final long deviceID, boolean mobileOn, boolean motionEvent,
            boolean bellEvent, boolean motionCall, String motionCallPeriod) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");
        ArgumentUtils.checkObjNotNull(motionCallPeriod, "motionCallPeriod");
        NVLocalDevicePNSSetting newPSetting = new NVLocalDevicePNSSetting();
        newPSetting.bellEvent = bellEvent;
        newPSetting.motionEvent = motionEvent;
        newPSetting.mobileOn = mobileOn;
        newPSetting.motionCall = motionCall;
        newPSetting.motionCallPeriod = motionCallPeriod;
        NVLocalWebUpdateDevicePNSSettingRequest request = new NVLocalWebUpdateDevicePNSSettingRequest(newPSetting);
        NVRestFactory.getRestClient().updateDevicePNSSetting(endpoint, request, deviceID);
    }

    @Override
    public NVDeviceSharing share(String endpoint, final long deviceID, final String username) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");
        ArgumentUtils.checkStringNotEmpty(username, "userName");
        NVCentralWebCreateDeviceSharingRequest request = new NVCentralWebCreateDeviceSharingRequest(deviceID, username);
        NVCentralWebCreateDeviceSharingResponse response = NVRestFactory.getRestClient().createDeviceSharing(endpoint, request);
        NVDeviceSharing sharing = new NVDeviceSharing();
        sharing.enable = true;
        sharing.sharingID = response.sharingID;
        sharing.toUsername = username;
        return sharing;
    }

    @Override
    public List<NVDeviceSharing> getSharingList(final long deviceID) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");
        NVRestAPIGetDeviceSharingsRequest request = new NVRestAPIGetDeviceSharingsRequest(deviceID, 
                    NVGetDeviceSharingsCallVersion.v1);
        // No endpoint is passed here, unlike the other sharing calls.
        return NVRestFactory.getRestClient().getDeviceSharings(request).sharings;
    }

    @Override
    public void deleteSharing(String endpoint, long sharingID) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(sharingID, "sharingID");
        NVRestAPIDeleteDeviceSharingRequest request = new NVRestAPIDeleteDeviceSharingRequest(sharingID);
        NVRestFactory.getRestClient().deleteDeviceSharing(endpoint, request);
    }
    
    @Override
    public void updateShareing() throws NVAPIException {
    }

    @Override
    public void getCloudServiceinfo() throws NVAPIException {
    }
    
    @Override
    public void startCloudService(long deviceID) throws NVAPIException{
        ArgumentUtils.checkIDNotZero(deviceID, "deviceid");
        NVRestFactory.getRestClient().createCloudtrialservice(deviceID);
    }

    @Override
    public void startCloudService(String resourceAddr, long deviceID) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceid");
        NVRestFactory.getRestClient().createCloudTrialService(resourceAddr, deviceID);
    }

    @Override
    public void startFullRecordService(final String resourceAddr, final long deviceID) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceId");
        NVRestFactory.getRestClient().createFullRecordTrial(resourceAddr, deviceID);
    }

    @Override
    public NVLocalWebGetMotionCallServiceResponse getMotionCallService(String resourceAddr, long deviceID) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceID, "deviceId");
        return NVRestFactory.getRestClient().getMotionCallService(resourceAddr, deviceID);
    }

    @Override
    public void enableMotionCallTrial(String resourceAddr, long deviceId) throws NVAPIException {
        NVRestFactory.getRestClient().enableMotionCallServiceTrial(resourceAddr, deviceId);
    }

    @Override
    public void updateMotionCallService(String resourceAddr, long deviceId, boolean enable, int days) throws NVAPIException {
        NVLocalWebUpdateMotionCallServiceRequest request = new NVLocalWebUpdateMotionCallServiceRequest(enable, days);
        NVRestFactory.getRestClient().updateMotionCallService(resourceAddr, deviceId, request);
    }

    @Override
    public List<MotionService> getMotionCallServiceList(String resourceAddr, long deviceId) throws NVAPIException {
        return NVRestFactory.getRestClient().getMotionCallServiceList(resourceAddr, deviceId).motionServices;
    }

    @Override
    public NVLocalWebVerificationCodeRespone getVerificationCode(String resourceAddr, String numberName, String numberAreaCode, long deviceId)
            throws NVAPIException {
        return NVRestFactory.getRestClient().getVerificationCode(resourceAddr, numberName, numberAreaCode, deviceId);
    }

    @Override
    @Deprecated
    public DeviceController createController(NVKeyManager nvKeyManager, NVLocalDeviceNode device) throws NVCameraControllerException {
        // Passes a null Context and null resource address, so any controller built here lacks
        // both.
        return createController(null, nvKeyManager, device, null);
    }

    @Override
    public DeviceController createController(Context context, NVKeyManager nvKeyManager, NVLocalDeviceNode device, String resourceAddr) throws NVCameraControllerException {
        if (device == null) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM, "cannot create DeviceController with null device node!");
        }
        // The ROM version number comes from the device's currentFirmware string; for example, a
        // parsed number of 6 gives a DeviceCtrlCamII and 7 or more gives a DeviceControllerImpl.
        if(NVBusinessUtil.getCameraRomVerNum(device.currentFirmware) < 7) {
            return new DeviceCtrlCamII(nvKeyManager, device);
        } else {
            return new DeviceControllerImpl(context, nvKeyManager, device, resourceAddr);
        }
    }

    @Override
    public void find(int timeout, NVCameraFinderCallbackInterf callback) {
        // Each call hands the given callback to the finder and starts a search with the caller's
        // timeout.
        NVCameraControlFactory.getCameraFinder(callback).startSearch(timeout, null);
    }

    @Override
    public void stopFind() {
        // Stops the search through a finder obtained with a null callback.
        NVCameraControlFactory.getCameraFinder(null).stop();
    }
    
    @Override
    public NVLocalWebGetDeviceLiveInfoResponse getDeviceLiveInfo(String endpoint, long deviceId) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceId, "deviceID");
        if (deviceId != 0) {
            return NVRestFactory.getRestClient().getDeviceLiveInfo(endpoint, deviceId);
        }
        return null;
    }

    @Override
    public long getDeviceId(String uuid) throws NVAPIException {
        // Looks the UUID up on the primary server (null endpoint) and returns only the numeric
        // device ID.
        return NVRestFactory.getRestClient().getDeviceID(null,new NVRestAPIGetDeviceIDRequest(uuid)).deviceID;
    }
    
    @Override
    public void syncDeviceTime(long requestTime, long deviceId, String resourceAddr) throws NVAPIException {
        try {
            NVCameraPluginInfo requestSync = new NVCameraPluginInfo<NVCameraPluginParamSyncTime>();
            NVCameraPluginParamSyncTime requestSyncTime = new NVCameraPluginParamSyncTime(requestTime, false);
            requestSync.type = NVCameraPluginType.SYNCTIME;
            requestSync.param = requestSyncTime;
            NVRestFactory.getRestClient().createMessageToDevice(resourceAddr, NVToDeviceMessageHelper.writePluginInfo(deviceId, requestSync));
            // writeToJSON runs only for this log line, after the message is sent, so a
            // JSONException here is logged although the device already received the request.
            LOG.info("Add device id:" + deviceId + ", Set Time:" + requestSync.writeToJSON() + " success");
        } catch (JSONException e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    public void syncDeviceTimeZone(int timezone, long deviceId, String resourceAddr) throws NVAPIException {
        try {
            NVCameraPluginInfo timeZoneInfo = new NVCameraPluginInfo<NVCameraPluginParamTimeZone>();
            NVCameraPluginParamTimeZone requestTimeZone = new NVCameraPluginParamTimeZone(timezone);
            timeZoneInfo.type = NVCameraPluginType.TIMEZONE;
            timeZoneInfo.param = requestTimeZone;
            NVRestFactory.getRestClient().createMessageToDevice(resourceAddr, NVToDeviceMessageHelper.writePluginInfo(deviceId, timeZoneInfo));
            LOG.info("Add device id:" + deviceId + ", Set time zone:" + timeZoneInfo.writeToJSON()
                    + " success");                    
        } catch (JSONException e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    public NVLocalWebGetOpenDoorScheduleResponse getScheduleList(String endpoint, String serialNumbers, String accessToken, int sessionID) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(serialNumbers, "serialNumber");
        return NVRestFactory.getRestClient().getScheduleList(endpoint, serialNumbers, accessToken, sessionID);
    }

    @Override
    public NVLocalWebCreateOpenDoorScheduleResponse createSchedule(String endpoint, String serialNumbers, String scheduleName, long startTime, long endTime) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(serialNumbers, "serialNumber");
        ArgumentUtils.checkStringNotEmpty(scheduleName, "name");
        ArgumentUtils.checkTimePeriod(startTime, endTime);
        NVLocalWebCreateOrUpdateOpenDoorScheduleRequest request = new NVLocalWebCreateOrUpdateOpenDoorScheduleRequest();
        request.startTime = startTime;
        request.endTime = endTime;
        request.name = scheduleName;
        return NVRestFactory.getRestClient().createSchedule(endpoint, serialNumbers, request);
    }

    @Override
    public void deleteSchedule(String endpoint, String serialNumbers, NVLocalOpenDoorSchedule schedule) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(serialNumbers, "serialNumber");
        ArgumentUtils.checkObjNotNull(schedule, "schedule");
        // The delete request reuses the create or update request type, filled from the given
        // schedule.
        NVLocalWebCreateOrUpdateOpenDoorScheduleRequest request = new NVLocalWebCreateOrUpdateOpenDoorScheduleRequest();
        request.name = schedule.name;
        request.startTime = schedule.startTime;
        request.endTime = schedule.endTime;
        // Status 2 is sent together with the schedule's own name and times.
        request.status = 2;      
        NVRestFactory.getRestClient().deleteSchedule(endpoint, serialNumbers, request);
    }
    
    @Override
    public NVLocalWebGetClientConfigurationResponse getConfiguration() throws NVAPIException {
        return NVRestFactory.getRestClient().getConfiguration();
    }

    @Override
    public NVLocalWebGetUserVoiceMessagesResponse getUserVoiceMessages(String resourceAddr, String curDeviceSN, Locale curLocal)
            throws NVAPIException {
        NVLocalWebGetUserVoiceMessagesRequest request = new NVLocalWebGetUserVoiceMessagesRequest(resourceAddr, curDeviceSN, curLocal);
        return NVRestFactory.getRestClient().getUserVoiceMessages(request);
    }

    @Override
    public List<PhoneInfo> getMotionCallPhoneInfo(String resourceAddr, long curDeviceID) throws NVAPIException {
        // Only the PhoneInfoList field of the response is returned.
        return NVRestFactory.getRestClient().getMotionCallPhoneInfo(resourceAddr, curDeviceID).PhoneInfoList;
        
    }

    @Override
    public void addMotionCallPhoneInfo(String resourceAddr, long curDeviceID, long phoneInfoId, String phoneNumber, String phoneCodeName,
            String phoneCodeCountry) throws NVAPIException {
        NVRestFactory.getRestClient().addMotionCallPhoneInfo(resourceAddr, curDeviceID, phoneInfoId, phoneNumber, phoneCodeName, phoneCodeCountry);
    }

    @Override
    public void deleteMotionCallPhoneInfo(String resourceAddr, long curDeviceID, List<PhoneInfo> curPhoneInfo) throws NVAPIException {
        NVRestFactory.getRestClient().deleteMotionCallPhoneInfo(resourceAddr, curDeviceID, curPhoneInfo);
       
    }

    @Override
    public void motionCallFeedback(String resourceAddr, FeedbcakType feedbackType, int curPhoneInfoID,
            String discription) throws NVAPIException {
        // The constructor takes the phone info ID first, then the feedback type and the
        // description.
        NVLocalWebMotionCallFeedBackRequest  feedbackRequest = new NVLocalWebMotionCallFeedBackRequest(curPhoneInfoID,feedbackType,discription);
        NVRestFactory.getRestClient().motionCallFeedback(resourceAddr, feedbackRequest);
    }
}
