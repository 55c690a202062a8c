/*
 * Runs the device time-zone settings screen. It fills a spinner with the old or the new zone list,
 * shows the time in the chosen zone every five seconds, and writes a changed zone to the device
 * when the user leaves. The constructor builds the spinner, starts the clock task and fetches the
 * device function settings; that fetch sets the daylight flag and rebuilds the spinner, and the
 * first TIMEZONE plugin read rebuilds it too. The daylight switch is sent to the device at once
 * through SumerTimeRequest, but the zone is sent only on back press. release stops the clock task.
 */
package com.melsatra.mynetvue4.ui.devsettings.timesettings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.utils.DeviceTimeUtils;
import com.melsatra.mynetvue4.DeviceTimeSetBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.DeviceSettingsBasePresenter;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.MediaControlUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.player.DeviceControllerApi;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamTimeZone;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DeviceTimeSetPresenter extends DeviceSettingsBasePresenter<DeviceTimeSetActivity, DeviceTimeModel, DeviceTimeSetBinding> {
    /**
     * Handle of the repeating clock task, kept so stopTask can unsubscribe it.
     */
    private Subscription mUpdateTimeTask;
    /**
     * Set in initSpinner: true when the node's zone string is non-empty and has no colon. It picks
     * the list, the daylight shift size (100 or 1) and the string form built by
     * requestTimeZoneStr.
     */
    private boolean mIsNewFormat;
    /** The zone as loaded, with the daylight shift, as getSelectTimeZone gives it. */
    private int mOriginSelectTimezone;
    /**
     * Items currently in the spinner adapter; getTimezoneIndex searches this list, so it must
     * match the adapter.
     */
    private List<TimeZone> mTimezoneList;

    /**
     * One dialog field serves both the plugin-read progress and the zone write; each new dialog
     * replaces the reference to the one before it.
     */
    private NVDialogFragment progressDialog;
    /**
     * Used only by the function-setting fetch in getSettingFuntion.
     */
    private NVDialogFragment funtionProgressDialog;

    public DeviceTimeSetPresenter(DeviceTimeSetActivity context
            , DeviceTimeModel model
            , DeviceTimeSetBinding binding
            , DeviceManager devManager
            , NVLocalDeviceNode node) {
        super(context, model, binding, devManager);
        // node and mBinding must be set before initSpinner, which reads both.
        this.node = node;
        this.mBinding = binding;
        initSpinner();
        // Runs after initSpinner because its first tick reads the spinner's selected item; with no
        // adapter set, getSelectedItem is null and the cast in getSelectTimeZone would throw.
        startUpdateTimeTask();
        getSettingFuntion();
    }

    private void startUpdateTimeTask() {
        // The first interval tick comes after five seconds, so doOnSubscribe fills the label at
        // once; later ticks format on the computation thread and set the text on the main thread.
        mUpdateTimeTask =  Observable.interval(5, TimeUnit.SECONDS)
                .map(new Func1<Long, String>() {
                    @Override
                    public String call(Long aLong) {
                        return getConvertedTime();
                    }
                }).subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        updateCurrentTime();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if(mBinding != null) {
                            mBinding.convertedTime.setText(s);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error ends the interval and the clock label stops updating.
                        ExceptionUtils.handleException(getContext(),throwable,false);
                    }
                });
    }

    public void updateCurrentTime() {
        if(mBinding != null) {
            mBinding.convertedTime.setText(getConvertedTime());
        }
    }

    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm");
    private synchronized String getConvertedTime() {
        // Includes the daylight shift, so the label shows the time the device will use; for
        // example a new-format 530 with daylight on gives 630.
        int index = getSelectTimeZone();
        Date date = new Date(System.currentTimeMillis());
        // The SimpleDateFormat field is shared and reconfigured on every call, from the
        // computation thread and from the main thread alike, so calls are serialised.
        mTimeFormat.setTimeZone(java.util.TimeZone.getTimeZone(DeviceTimeUtils.getTimeBuilder(index)));
        LOG.info("timezone: {} timestr: {} !",index,mTimeFormat.format(date));
        return mTimeFormat.format(date);
    }

    @Override
    public void release() {
        super.release();
        stopTask();
    }

    public void stopTask() {
        RxJavaUtils.unsubscribe(mUpdateTimeTask);
    }

    // With daylight saving on, the offset is shifted by one hour in the list's unit (100 in the new format).
    private int getSelectTimeZone() {
        // The cast relies on the adapter holding TimeZone items, as initSpinner sets it up.
        int index = ((TimeZone)mBinding.timezoneSpinner.getSelectedItem()).timeZone;
        if(getModel().isDaylightOn.get()) {
            if(mIsNewFormat) {
                index += 100;
            } else {
                index += 1;
            }
        }
        return index;
    }

    @Override
    protected List<NVCameraPluginType> getPluginTypesToRead() {
        List<NVCameraPluginType> pluginTypeList = new ArrayList<>();
        // Only the TIMEZONE plugin is read; its result arrives in onPluginInfoAvaliable.
        pluginTypeList.add(NVCameraPluginType.TIMEZONE);
        return pluginTypeList;
    }

    @Override
    public void onApiThrows(DeviceControllerApi api, Throwable e) {
        super.onApiThrows(api, e);
        switch (api) {
            case READ_PLUGINS:
                LOG.error(" read plugin info fail");
                break;
            case WRITE_PLUGIN_INFO:
                LOG.error("write plugin info fail");
                break;
        }

        // needRequest is true only between readPluginfoStart and the first API callback, so only
        // the first failure after a read shows the error dialog. Its back button finishes the
        // screen, and the positive button just closes the dialog.
        if (needRequest) {
            needRequest = false;
            if (progressDialog != null) {
                DialogUtils.dismissDialog(getContext(), progressDialog);
            }
            NVDialogFragment errorDialog = NVDialogFragment.newInstance(getContext()
                    , getContext().getString(R.string.error))
                    .setPositiveBtn(R.string.dialog_got_it)
                    .setNegativeBtn(R.string.navbar_button_back_str, new NVDialogFragment.NegativeButtonClickListener() {
                        @Override
                        public void onClick() {
                            if(!getContext().isFinishing()) {
                                getContext().finish();
                            }
                        }
                    });
            DialogUtils.showDialogFragment(getContext(), errorDialog);
        }
    }

    @Override
    public void onApiCalled(DeviceControllerApi api) {
        super.onApiCalled(api);
        // The switch has only a default branch, so every successful API call logs and closes a
        // pending read's progress dialog.
        switch (api) {
            default:
                LOG.info("write pluginfo: {} success!", api.name());
                if (needRequest) {
                    needRequest = false;
                    if (progressDialog != null) {
                        DialogUtils.dismissDialog(getContext(), progressDialog);
                    }
                }
        }
    }

    public void setDaylight(boolean daylightStatus) {
        // Offline devices are rejected before anything changes.
        if(!handleCheckDeviceOffline(getContext())) {
            return;
        }
        // The model flag is set before the request so updateCurrentTime below already applies the
        // new shift; if model.setting has not been fetched yet, SumerTimeRequest sends nothing.
        getModel().isDaylightOn.set(daylightStatus);
        LOG.info("time zone daylight need open: {} !",daylightStatus);
        SumerTimeRequest.sendSumerTimeSetting(getContext(),model.setting,node,devManager,daylightStatus);
        updateCurrentTime();
    }

    private NVLocalDeviceNode node;
    private DeviceTimeSetBinding mBinding;
    /**
     * Set by readPluginfoStart and cleared by the first onApiCalled or onApiThrows after it.
     */
    private boolean needRequest = false;
    /**
     * Makes sure the zone from the plugin is applied only once, so a later read cannot reset the
     * spinner under the user.
     */
    private boolean hasGetPlugin = false;
    @Override
    public void onPluginInfoAvaliable(NVCameraPluginInfo pluginInfo) {
        LOG.info(DeviceTimeSetPresenter.class.getSimpleName() + ".onPluginInfoAvaliable: {}",
                (pluginInfo == null ? null : JSON.toJSONString(pluginInfo)));
        if (pluginInfo != null) {
            if (pluginInfo.param instanceof NVCameraPluginParamTimeZone
                    && !hasGetPlugin) {
                NVCameraPluginParamTimeZone zone = (NVCameraPluginParamTimeZone)pluginInfo.param;
                // Stored in the same form as requestTimeZoneStr: new format 800 gives "800", old
                // format 8 gives "8:".
                model.devNode.timeZone = requestTimeZoneStr(zone.zone);
                refreshSpinner();
                hasGetPlugin = true;
            }
            // The read dialog is dismissed for every non-null plugin info, even when it is not a
            // zone or is a repeat.
            getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        DialogUtils.dismissDialog(getContext(), progressDialog);
                    }
                }
            });
        }
    }

    private void refreshSpinner() {
        // runOnUiThread runs the rebuild directly on the main thread and posts it from any other
        // thread, because it touches views.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initSpinner();
            }
        });
    }

    /**
     * Each call rebuilds the adapter and resets the selection to the device's value, dropping any
     * choice the user has not yet saved.
     */
    public void initSpinner() {
        mIsNewFormat = node != null && isNewFormat(node.timeZone);
        // getCurrentTimezone removes the daylight shift, so the spinner shows the base zone.
        getModel().originTimezone = getCurrentTimezone(node);
        mTimezoneList = mIsNewFormat ? TimeZoneList.getNewTimeZoneList(getContext()) : TimeZoneList.getOldTimeZoneList(getContext());
        ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.timezone_spinner_layout,mTimezoneList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.timezoneSpinner.setAdapter(adapter);
        // If no list entry matches, getTimezoneIndex returns 0 and the first entry is selected.
        mBinding.timezoneSpinner.setSelection(getTimezoneIndex(getModel().originTimezone));
        // Read after setSelection so it holds the loaded zone with the daylight shift;
        // isTimezoneChanged compares against it.
        mOriginSelectTimezone = getSelectTimeZone();
        mBinding.timezoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                updateCurrentTime();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void doFinishOnBackPressed() {
        // With no change the screen closes at once; otherwise it closes only after the write
        // succeeds.
        if(isTimezoneChanged()) {
            sendTimezoneRequest();
        } else {
            getContext().finish();
        }
    }

    @Override
    public void readPluginfoStart() {
        // Marks a read as pending so the first API callback either dismisses this dialog or shows
        // the error.
        needRequest = true;
        progressDialog = NVDialogFragment.newProgressDialog(getContext());
        DialogUtils.showDialogFragment(getContext(), progressDialog,"read plugin progress");
    }

    private void sendTimezoneRequest() {
        if(!handleCheckDeviceOffline(getContext())) {
            return;
        }
        // Runs on an io thread. The device clock is synced to the phone's current time first, then
        // the zone is set.
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                int timeZone = getSelectTimeZone();
                LOG.info("set new timezone : {}", timeZone);
                MediaControlUtils.requestSyncTime(node, devCtrler, false, System.currentTimeMillis(), null);
                MediaControlUtils.requestTimeZone(node, devCtrler, timeZone, null);
                // The node gets the same string form as the device, for example "530" in the new
                // format or "6:" in the old one, so a later initSpinner finds the same format;
                // autoSyncTime is cleared because the time was set by hand.
                node.timeZone = requestTimeZoneStr(timeZone);
                node.autoSyncTime = false;
                return null;
            }
        }).subscribeOn(Schedulers.io())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    progressDialog = NVDialogFragment.newProgressDialog(getContext());
                    DialogUtils.showDialogFragment(getContext(), progressDialog);
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // The screen finishes only on success; on error the dialog closes and the user
                    // stays on the screen.
                    DialogUtils.dismissDialog(getContext(), progressDialog);
                    getContext().finish();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    DialogUtils.dismissDialog(getContext(), progressDialog);
                    ExceptionUtils.handleException(getContext(), throwable,true);
                }
            });
    }

    /**
     * Both values include the daylight shift, so turning the daylight switch on its own counts as
     * a change.
     */
    private boolean isTimezoneChanged() {
        LOG.info("origin timezone : {}, selected timezone :{}"
                , mOriginSelectTimezone
                , getSelectTimeZone());
        return getSelectTimeZone() != mOriginSelectTimezone;
    }

    /**
     * Plain hour values are converted to the list's units first, then the first entry with an
     * equal number wins. For example, in the new format 8 becomes 800; if nothing matches, the
     * result is 0.
     */
    public  int getTimezoneIndex(int timezone) {
        timezone = transformTimezoneNum(timezone,mIsNewFormat);
        if(mTimezoneList != null) {
            for(TimeZone zone : mTimezoneList) {
                if (zone.timeZone == timezone) {
                    return mTimezoneList.indexOf(zone);
                }
            }
        }
        return 0;
    }

    /**
     * The fetched setting is kept in the model because setDaylight needs it to write the daylight
     * flag back.
     */
    public void getSettingFuntion() {
        Observable.fromCallable(new Callable<NVLocalDeviceFunctionSetting>() {
            @Override
            public NVLocalDeviceFunctionSetting call() throws Exception {
                return devManager.getFunctionSetting(node.deviceID,node.webEndpoint);
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        funtionProgressDialog = NVDialogFragment.newProgressDialog(getContext());
                        DialogUtils.showDialogFragment(getContext(), funtionProgressDialog,"get funtion");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NVLocalDeviceFunctionSetting>() {
                    @Override
                    public void call(NVLocalDeviceFunctionSetting setting) {
                        DialogUtils.dismissDialog(getContext(), funtionProgressDialog);
                        LOG.info("device funtion open sumertime is {}" , setting.isSummerTime);
                        // The flag is set before refreshSpinner because getCurrentTimezone uses it
                        // to remove the daylight shift.
                        model.isDaylightOn.set(setting.isSummerTime);
                        model.setting = setting;
                        DeviceTimeSetPresenter.this.refreshSpinner();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogUtils.dismissDialog(getContext(), funtionProgressDialog);
                        ExceptionUtils.handleException(getContext(), throwable);
                    }
                });
    }

    public void setDefaultTimezone() {
        // Uses the raw offset, as hours and minutes (+5:30 gives 530) for the new format and in
        // whole hours otherwise, so in the old format +5:30 becomes 5; DST is left out.
        int minutes = java.util.TimeZone.getDefault().getRawOffset() / 60000;
        // Worked example for a raw offset of -3:30: minutes is -210, -210/60 is -3, giving -300,
        // and -210%60 is -30, giving -330, because Java division truncates toward zero.
        mBinding.timezoneSpinner.setSelection(getTimezoneIndex(mIsNewFormat
                ? minutes / 60 * 100 + minutes % 60 : getPhoneSystemTimezone()));
    }

    // New-format lists store offsets in hundreds; plain hour values are scaled to match.
    private int transformTimezoneNum(int timezone, boolean isNewFormat) {
        // Examples: 8 becomes 800, -5 becomes -500, 530 stays 530, and 0 stays 0.
        return isNewFormat && (Math.abs(timezone) < 100) ? timezone * 100 : timezone;
    }

    private int getPhoneSystemTimezone() {
        // Whole hours truncated toward zero, so -3:30 gives -3 and +5:45 gives 5.
        return java.util.TimeZone.getDefault().getRawOffset() / 3600000;
    }

    /**
     * Takes the text before the first colon; new-format strings have none, so the whole string is
     * parsed. For example, old-format "9:" with daylight on gives 8. A null string, an unparseable
     * one, or a zone of 0 is left unshifted, and a parse failure returns 0 after logging.
     */
    private int getCurrentTimezone(NVLocalDeviceNode node) {
        int timezone = 0;
        try {
            if (node.timeZone != null) {
                timezone = Integer.parseInt(node.timeZone.split(":")[0]);
            }

            if (getModel().isDaylightOn.get() && timezone != 0) {
                timezone -= mIsNewFormat ? 100 : 1;
            }
        } catch (NumberFormatException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        return timezone;
    }

    private boolean isNewFormat(String timeZoneStr) {
        if (timeZoneStr == null
                || timeZoneStr.length() <= 0
                || timeZoneStr.contains(":")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Inverse of the parse in getCurrentTimezone: new format gives the bare number, old format
     * adds a trailing colon.
     */
    private String requestTimeZoneStr(int index) {
        return mIsNewFormat ? Integer.toString(index) : index + ":";
    }
}
