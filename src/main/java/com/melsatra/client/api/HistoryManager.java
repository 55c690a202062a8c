/*
 * Declares the operations the client uses on a device's event history. Callers can list events and
 * alarms from a web endpoint, fetch alarm detail and doorbell file keys, download doorbell
 * recordings and assemble them into local MP4 files, delete events, and query cloud and
 * full-record service info. Query and delete methods take the device's web endpoint plus a serial
 * number or device ID, and report server failures as NVAPIException. The download methods work on
 * local cache paths and report failures as IOException, except downloadImage, which returns a
 * boolean.
 */
package com.melsatra.client.api;

import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.common.NVDeviceEventTypeV2;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeleteDeviceAllEventsInfo;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.NVLocalDoorbellEvent;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetAlarmsResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetCloudServiceInfoResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceAlarmEventsResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceAllEventResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceVideoEventsResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDoorbellEventsResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetFullRecordServiceInfoResponse;
import com.renviza.android.common.webapi.pojo.device.NVServiceInfo;

import java.io.IOException;
import java.util.List;

public interface HistoryManager {
    /**
     * Values for the groups argument of getAllEvents, which the implementation passes to the REST
     * client unchanged.
     */
    public static final int GROUP_ALL = 0;
    public static final int GROUP_RING = 1;
    public static final int GROUP_MOTION = 2;

    /**
     * The implementation validates only endpoint and serialNumber, and moves version to the front
     * of the getAllEventsV2 call. The time window is not checked.
     */
    NVLocalWebGetDeviceAllEventResponse getAllEvents(String endpoint, String serialNumber, int groups, String lastKey, int version,
                                                     long startTime ,long endTime) throws NVAPIException;

    /**
     * The window is checked only by rejecting an endTime before startTime, so equal times are
     * accepted.
     */
    NVLocalWebGetAlarmsResponse getAlarmList(final String endpoint, final String serialNumber,
                                             long startTime, long endTime, int bulkSize, String lastKey) throws NVAPIException;

    @Deprecated
    NVLocalWebGetDeviceAlarmEventsResponse getAlarmEventDetail(final String endpoint, final String serialNumber,
                                                                        final String alarmID, final String shareAccount, int maxPicSize) throws NVAPIException;

    /**
     * Applies the same argument checks as getAlarmEventDetail and differs only in calling
     * getAlarmEventsV2.
     */
    NVLocalWebGetDeviceAlarmEventsResponse getAlarmEventDetailV2(final String endpoint, final String serialNumber,
                                                                 final String alarmID, final String shareAccount, int maxPicSize) throws NVAPIException;

    NVLocalWebGetDeviceAlarmEventsResponse getOldAlarmEventDetail(String endpoint, String serialNumber, long startTime,
                                                                  long endTime, int maxCount, String lastKey) throws NVAPIException;

    /**
     * The implementation validates only serialNumber and passes endpoint through as given.
     */
    NVLocalWebGetDeviceVideoEventsResponse getDoorbellV3FileKey(String endpoint, String serialNumber, long startTime,
                                                                long endTime, int maxCount) throws NVAPIException;

    /**
     * The implementation requests a single doorbell event and returns just the serviceInfo on that
     * response.
     */
    @Deprecated
    NVServiceInfo getServiceInfo(NVLocalDeviceNode node) throws NVAPIException;

    NVLocalWebGetDoorbellEventsResponse getDoorBellEvents(String endpoint, long deviceID, int count,
                                                           String lastKey) throws NVAPIException;

    @Deprecated
    String downloadDoorBellEvent(NVLocalDoorbellEvent item, String cachePath) throws IOException;

    /**
     * The implementation delegates to downloadDoorBellEvent and returns the path of the finished
     * MP4 under cachePath.
     */
    String downloadDoorBellEventV2(NVLocalDoorbellEvent item, String cachePath) throws IOException;

    /**
     * Every key in each list is downloaded, but only the first resulting file of each kind is
     * muxed. The result path is cachePath + timestamp + ".mp4", so cachePath needs a trailing
     * separator.
     */
    String downloadDoorbellEventV3(String bucket, List<String> videoFileKeys, List<String> audioFileKeys, List<String> clientAudioFileKeys,
                                   String cachePath, long timestamp) throws IOException;

    /**
     * @return true if downloaded
     */
    boolean downloadImage(String bucket, String key, String imgName);

    /**
     * Sends the single event as a one-element delete request, with eventType converted through
     * NVDeviceEventTypeV2.rollBack.
     */
    void deleteEvent(String endpoint, String snCode, String eventId, long alerTime, NVDeviceEventTypeV2 eventType) throws NVAPIException;

    /**
     * @deprecated use {@link #deleteEvent(String, String, String, long, NVDeviceEventTypeV2)}
     */
    @Deprecated
    void deleteEvents(String endpoint, String serialNumber, List<NVLocalDeleteDeviceAllEventsInfo> eventsInfos) throws NVAPIException;

    /**
     * Both service-info calls reject a zero deviceID and pass webEp on unchecked.
     */
    NVLocalWebGetFullRecordServiceInfoResponse getFullRecordServiceInfo(String webEp, long deviceID) throws NVAPIException;

    NVLocalWebGetCloudServiceInfoResponse getCloudServiceInfo(String webEp, long deviceID) throws NVAPIException;
}
