/*
 * Lets the user pick a device's time zone and summer-time flag from a spinner, and shows a preview
 * clock for the pending choice that refreshes every six seconds. Zones are integers in one of two
 * encodings, fixed at construction: a new one that steps by 100 per hour (such as 800) and an old
 * one that steps by 1 (from strings such as "8:00"). Values pulled from the device have the
 * one-hour summer shift removed and are snapped to the nearest list entry, and the shift is added
 * back on commit. The origin fields hold the last applied state and the target fields hold the
 * user's pending choice. Any difference between them counts as an unsaved change, and updateUi
 * makes them equal again.
 */
package com.melsatra.mynetvue4.ui.devsettings.timezone;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.utils.DeviceTimeUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingPresenter;
import com.melsatra.mynetvue4.ui.devsettings.timesettings.TimeZone;
import com.melsatra.mynetvue4.ui.devsettings.timesettings.TimeZoneList;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FunctionTimezoneSettingPresenter
        extends BaseFunctionSettingPresenter<FunctionTimezoneSettingActivity, FunctionTimezoneSettingModel, FunctionTimezoneSettingBinding>
        implements AdapterView.OnItemSelectedListener {
    /**
     * One hour of summer-time shift in each encoding: 100 in the new format, 1 in the old.
     */
    private static final int NEW_TIMEZONE_OFFSET = 100;
    private static final int OLD_TIMEZONE_OFFSET = 1;

    /**
     * Shared formatter whose time zone is reset on every getConvertedTime call before it formats.
     */
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm");

    private final boolean mIsNewFormat;
    /**
     * Last applied zone, kept without the summer shift and in the spinner list's units; the target
     * fields below hold the pending user choice in the same units.
     */
    private int originTimeZone = 0;
    private boolean originIsSummerTime = false;
    private int targetTimeZone = 0;
    private boolean targetIsSummerTime = false;
    private List<TimeZone> mTimezoneList;
    private Subscription  mUpdateTimeTask;

    public FunctionTimezoneSettingPresenter(FunctionTimezoneSettingActivity activity, FunctionTimezoneSettingModel model,
                                            FunctionTimezoneSettingBinding binding, DeviceManager manager) {
        super(activity, model, binding, manager);
        // A device string with no colon, such as "800", picks the new format, and so does a
        // missing model or node. A string such as "8:00", or an empty or null string on the node,
        // picks the old one.
        mIsNewFormat = model == null || model.devNode == null || isNewFormat(model.devNode.timeZone);
        initSpinner();
        startTickTask();
    }

    public void setDaylight(boolean selected) {
        targetIsSummerTime = selected;
        updateCurrentTime();
    }

    public void setDefaultTimezone() {
        // The phone's whole-hour raw offset is scaled to the current format. For example, 5
        // becomes 500 in the new format.
        targetTimeZone = formatTimeZoneNum(getPhoneSystemTimezone(), mIsNewFormat);
        int pos = getTimeZoneIndex(targetTimeZone);
        LOGGER.warn("phone:{}, pos:{}", targetTimeZone, pos);
        // This only moves the spinner. The pending target is then read back from the selected item
        // when the spinner reports the selection.
        binding.timezoneSpinner.setSelection(pos);
    }

    private void updateUi(boolean isDaylightOn, int offset) {
        LOGGER.warn("origin: {}, target: {}, new: {}, summer: {}->{}",
                originTimeZone, targetTimeZone, offset, originIsSummerTime, isDaylightOn);
        // Origin and target are set equal here, so isSettingChangedOnBackPressed returns false
        // until the user changes something again.
        originIsSummerTime = isDaylightOn;
        originTimeZone = offset;
        targetIsSummerTime = originIsSummerTime;
        targetTimeZone = originTimeZone;


        if (model != null) {
            model.isDaylightOn.set(originIsSummerTime);
        }
        if (model.getSetting() != null) {
            model.getSetting().isSummerTime= originIsSummerTime;
            model.getSetting().timeZone=originTimeZone;
        }
        int pos = getTimeZoneIndex(originTimeZone);
        LOGGER.debug("position:{}", pos);
        // The node string is kept in step with the applied offset, in the device's own format, so
        // later reads parse the current value.
        if (model.devNode != null) {
            model.devNode.timeZone = mIsNewFormat ? String.valueOf(offset) : offset + ":00";
        }
        binding.timezoneSpinner.setSelection(pos);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The zone comes from the spinner's selected item rather than from position i.
        TimeZone item = (TimeZone)binding.timezoneSpinner.getSelectedItem();
        targetTimeZone = item.timeZone;
        LOGGER.debug("selected:{}, tz:{}", i, targetTimeZone);
        updateCurrentTime();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void release() {
        super.release();
        binding.timezoneSpinner.setOnItemSelectedListener(null);
        RxJavaUtils.unsubscribe(mUpdateTimeTask);
    }

    @Override
    protected boolean isSettingChangedOnBackPressed() {
        // Either a changed summer flag or a changed zone counts as unsaved.
        return targetIsSummerTime != originIsSummerTime || targetTimeZone != originTimeZone;
    }

    @Override
    protected NVLocalDeviceFunctionSetting getNewSetting(NVLocalDeviceFunctionSetting oldSetting) {
        // The passed setting is modified in place and returned.
        oldSetting.isSummerTime = targetIsSummerTime;
        // The summer shift is added back before committing. For example, a target of 800 with
        // summer on in the new format becomes 900, which is then snapped to the nearest list
        // value.
        int prevTimeZone = nextTimeZone(targetTimeZone, mIsNewFormat, targetIsSummerTime);
        int timeZone = oldSetting.timeZone = fixTimeZone(prevTimeZone);
        LOGGER.info("commit: target({}, {}), fixed:{}", targetIsSummerTime, targetTimeZone, timeZone);
        return oldSetting;
    }

    @Override
    protected void onSettingGotFromServer(NVLocalDeviceFunctionSetting setting) {
        if (setting != null) {
            int timeZone = setting.timeZone;
            boolean isSummerOn = setting.isSummerTime;
            // The device value includes the summer shift, so it is removed first. For example, 900
            // with summer on in the new format becomes 800.
            int prevTimeZone = prevTimeZone(timeZone, mIsNewFormat, isSummerOn);
            int fixedTimeZone = fixTimeZone(prevTimeZone);
            LOGGER.info("pull:({}, {}), fixed:{}", isSummerOn, timeZone, fixedTimeZone);
            updateUi(isSummerOn, fixedTimeZone);
        }
    }

    @Override
    protected void onSettingUpdate(boolean updated, NVLocalDeviceFunctionSetting setting) {
        if (updated) {
            // On success the pending choice becomes the new origin; on failure the spinner and
            // flag go back to the last applied values.
            updateUi(targetIsSummerTime, targetTimeZone);
        }
        else {
            updateUi(originIsSummerTime, originTimeZone);
        }
    }

    private void initSpinner() {
        NVLocalDeviceNode    vdevice = model.devNode;
        // originIsSummerTime still holds its initial false here, so the parsed node value is taken
        // without a summer correction.
        targetIsSummerTime = originIsSummerTime;
        model.isDaylightOn.set(originIsSummerTime);
        originTimeZone = getCurrentTimezone(vdevice, originIsSummerTime, LOGGER);
        targetTimeZone = originTimeZone;
        mTimezoneList = TimeZoneList.getTimeZoneList(getContext(), mIsNewFormat);
        int pos = getTimeZoneIndex(originTimeZone);

        ArrayAdapter<TimeZone> spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.timezone_spinner_layout, mTimezoneList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.timezoneSpinner.setAdapter(spinnerAdapter);
        binding.timezoneSpinner.setSelection(pos);
        // The listener is attached last, after the adapter and the first selection are in place.
        binding.timezoneSpinner.setOnItemSelectedListener(this);
        LOGGER.info("init: node.tz:{}, tz:{}, summer:{}, pos:{}",
                vdevice == null? "none" : vdevice.timeZone, originTimeZone, originIsSummerTime, pos);
    }

    private void startTickTask() {
        // The interval emits its first value only after six seconds, so doOnSubscribe fills in the
        // time once when subscribe is called.
        mUpdateTimeTask = Observable.interval(6, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, String>() {
                    @Override
                    public String call(Long aLong) {
                        return getConvertedTime();
                    }
                })
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        updateCurrentTime();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (binding != null) {
                            binding.convertedTime.setText(s);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionUtils.handleException(getContext(), throwable, false);
                    }
                });
    }

    private void updateCurrentTime() {
        if (binding != null) {
            binding.convertedTime.setText(getConvertedTime());
        }
    }

    private String getConvertedTime() {
        // The preview uses the selected spinner item plus the summer shift, so it matches the
        // value getNewSetting would commit.
        int timeZone = getSelectTimeZone(targetIsSummerTime);
        String timeBuilder = DeviceTimeUtils.getTimeBuilder(timeZone);
        Date date = new Date(System.currentTimeMillis());
        // java.util.TimeZone.getTimeZone falls back to GMT for an ID it does not recognise.
        mTimeFormat.setTimeZone(java.util.TimeZone.getTimeZone(timeBuilder));
        LOGGER.debug("timezone:{}, id:{}, timeStr:{} !", timeZone, timeBuilder, mTimeFormat.format(date));
        return mTimeFormat.format(date);
    }

    private int getTimeZoneIndex(int tz) {
        // Before the list is loaded, every lookup returns index 0.
        if (mTimezoneList == null) {
            return 0;
        }
        // An exact match returns at once. Otherwise the entry with the smallest absolute
        // difference wins, and on a tie the earlier entry is kept. For example, with entries 800
        // and 900, a lookup of 850 returns the index of 800. Null entries are skipped.
        int min = Integer.MAX_VALUE;
        int pos = 0;
        final int size = mTimezoneList.size();
        for (int i = 0; i < size; ++i) {
            TimeZone timeZone = mTimezoneList.get(i);
            if (timeZone != null) {
                if (timeZone.timeZone == tz) {
                    return i;
                }
                int abs = Math.abs(timeZone.timeZone - tz);
                if (abs < min) {
                    min = abs;
                    pos = i;
                }
            }
        }
        return pos;
    }

    private int fixTimeZone(int timezone) {
        // In the new format, small values such as 8 are treated as hours and scaled to 800 before
        // snapping.
        if (needTransfer(mIsNewFormat, timezone)) {
            timezone *= 100;
        }
        if (mTimezoneList == null) {
            return timezone;
        }
        int pos = getTimeZoneIndex(timezone);
        // The result is always a value from the list when the list and the chosen entry exist, so
        // it lines up with a spinner item.
        TimeZone timeZone = mTimezoneList.get(pos);
        if (timeZone == null) {
            return timezone;
        }
        return timeZone.timeZone;
    }

    private boolean needTransfer(boolean isNewFormat, int timeZone) {
        return isNewFormat && Math.abs(timeZone) < 20;
    }

    private int getSelectTimeZone(boolean isSummerTime) {
        TimeZone selectedItem = (TimeZone) binding.timezoneSpinner.getSelectedItem();
        return nextTimeZone(selectedItem.timeZone, mIsNewFormat, isSummerTime);
    }

    private int getPhoneSystemTimezone() {
        java.util.TimeZone td = java.util.TimeZone.getDefault();
        // The raw offset leaves out daylight saving. Integer division truncates toward zero, so
        // +5:30 (19800000 ms) gives 5.
        int timeZoneOffset = td.getRawOffset();
        return timeZoneOffset / 3600000;
    }

    private static int formatTimeZoneNum(int timezone, boolean isNew) {
        // Values that already look scaled, with an absolute value of 100 or more, are left
        // unchanged.
        return isNew && Math.abs(timezone) < 100? timezone * 100 : timezone;
    }

    private static boolean isNewFormat(String timezone) {
        return timezone != null && timezone.length() > 0 && !timezone.contains(":");
    }

    private static int getCurrentTimezone(NVLocalDeviceNode vdevice, boolean summer, Logger logger) {
        int devTimeZone = 0;
        try {
            if (vdevice.timeZone != null) {
                // Only the part before any colon is parsed, so "8:00" gives 8 and "800" gives 800.
                devTimeZone = Integer.parseInt(vdevice.timeZone.split(":")[0]);
            }
            // A zero offset is never shifted. Otherwise one is subtracted, whatever the format.
            if (summer && devTimeZone != 0) {
                --devTimeZone;
            }
        }
        catch (Exception e) {
            if (logger != null) {
                logger.error(Throwables.getStackTraceAsString(e));
            }
        }
        return devTimeZone;
    }

    private int prevTimeZone(int timeZone, boolean isNew, boolean isSummer) {
        return isSummer? prevTimeZone(timeZone, isNew) : timeZone;
    }

    /**
     * Inverse of nextTimeZone. In the new format 900 becomes 800, and in the old format 9 becomes
     * 8.
     */
    private int prevTimeZone(int timeZone, boolean isNew) {
        if (needTransfer(isNew, timeZone)) {
            timeZone *= 100;
        }
        timeZone = isNew? timeZone - NEW_TIMEZONE_OFFSET : timeZone - OLD_TIMEZONE_OFFSET;
        return timeZone;
    }

    private int nextTimeZone(int timeZone, boolean isNew, boolean isSummer) {
        return isSummer? nextTimeZone(timeZone, isNew) : timeZone;
    }

    /**
     * This applies the summer-time shift before committing or showing the time. In the new format
     * 800 becomes 900, in the old format 8 becomes 9.
     */
    private int nextTimeZone(int timeZone, boolean isNew) {
        if (needTransfer(isNew, timeZone)) {
            timeZone *= 100;
        }
        timeZone = isNew? timeZone + NEW_TIMEZONE_OFFSET : timeZone + OLD_TIMEZONE_OFFSET;
        return timeZone;
    }
}
