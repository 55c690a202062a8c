/*
 * Fetches one page of motion alarms for one device and converts them to RenvizaMotionEvent
 * objects; the presenter hands it to PagingUtils as the requester. Each call reads the device's
 * saved start key from the shared map, asks HistoryManager for up to reqNum alarms between
 * startTime and endTime, and stores the returned key for the next page. Each alarm's date and time
 * are formatted in the given time zone, and its picture bucket and key are derived by
 * HistoryUtils.
 */
package com.melsatra.mynetvue4.ui.menu.motion;

import com.melsatra.client.api.HistoryManager;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionEvent;
import com.melsatra.mynetvue4.utils.PagingUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarm;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetAlarmsResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RenvizaMotionRequester implements PagingUtils.PagingRequester<RenvizaMotionEvent> {

    private static final Logger LOG = LoggerFactory.getLogger(RenvizaMotionRequester.class.getSimpleName());
    /**
     * Reset to the caller's time zone before each format, so the same instance serves all zones.
     */
    private static final SimpleDateFormat mDateFormat = new SimpleDateFormat("MMM dd");

    private HistoryManager mHistoryManager;

    public RenvizaMotionRequester(HistoryManager historyManager) {
        mHistoryManager = historyManager;
    }

    /**
     * Returns null when loading more and the device has no start key; otherwise it returns a list,
     * which is empty when the response has no alarms. On a refresh the presenter has cleared the
     * map, so the key is null and the first page is requested.
     */
    @Override
    public List<RenvizaMotionEvent> doRequest(String userToken, String serial, String name, String region, Map<String, String> startKeyMap,
                                       int reqNum, boolean isMyDevice, TimeZone tz, boolean loading, long startTime, long endTime) throws NVAPIException {

        // When loading more, a device without a start key has no further pages.
        if (loading && getStartKey(startKeyMap, serial) == null) {
            return null;
        }

        LOG.info("get motion events, serialNumber:{}, startTime:{}, startTime:{}, endTime:{}", serial, getStartKey(startKeyMap, serial), startTime, endTime);

        NVLocalWebGetAlarmsResponse response = mHistoryManager.getAlarmList(userToken, serial, startTime, endTime, reqNum, getStartKey(startKeyMap, serial));
        // The response's key replaces the old one even when it is null, and a later load-more then
        // returns null for this device.
        setStartKey(startKeyMap, serial, response.startKey);

        List<RenvizaMotionEvent> resultList = new ArrayList<RenvizaMotionEvent>();


        for (NVLocalDeviceAlarm alarm : response.alarms) {
            try {
                long alertTime = alarm.alertTime;
                Date d = new Date(alertTime);
                // The date depends on the zone: an alert just after midnight UTC can fall on the
                // previous "MMM dd" in a zone behind UTC.
                mDateFormat.setTimeZone(tz);
                String date = mDateFormat.format(d);
                String time = HistoryUtils.getTimeFromTimestamp(alarm.alertTime, tz);
                String bucket = HistoryUtils.getBucketOfPic(alarm.pic);
                String key = HistoryUtils.getKeyOfPic(alarm.pic, serial, region);

                LOG.info("event alarmId: {}, date: {}, time: {}, alertTime: {}", alarm.alarmID, date, time, alarm.alertTime);

                RenvizaMotionEvent event = new RenvizaMotionEvent(serial, name, date, time, bucket, key, alarm.alarmID, isMyDevice, alarm.alertTime);

                resultList.add(event);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return resultList;
    }

    private void setStartKey(Map<String, String> map, String serial, String startKey) {
        map.put(serial, startKey);
    }

    /**
     * Returns null both when the serial is absent and when its stored key is null.
     */
    private String getStartKey(Map<String, String> map, String serial) {
        if (map.containsKey(serial)) {
            return map.get(serial);
        } else {
            return null;
        }
    }

}
