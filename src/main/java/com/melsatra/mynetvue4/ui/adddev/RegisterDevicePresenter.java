/*
 * Drives adding a camera to the account: it discovers the device on the local network over UDP
 * broadcast, or takes a serial number entered by hand, then polls the cloud until the device is
 * online and registers it. Discovery runs as two RxJava tasks. One resends a broadcast every two
 * seconds, and the other blocks on the socket until an ack with the matching key secret arrives. A
 * match or a manual serial leads to the transfer check, then an online wait on an IO thread, then
 * registration, success UI and a time-zone sync. The flags isWait and isFromLocalDevice and the
 * last device-info response are shared between the worker threads and the UI callbacks.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.clientj.camera.NVCameraControlFactory;
import com.melsatra.clientj.camera.control.impl.v4.wificonfig.NVCameraWifiConfigV4;
import com.melsatra.clientj.camera.protocol.cmdunit.ack.ClientBroadcastWiFiConfigAck;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.support.NVSupportActivity;
import com.melsatra.mynetvue4.ui.transfer.DeviceTransferDialog;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceOpenInfoResponse;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegisterDevicePresenter {
    private static final Logger LOG = LoggerFactory.getLogger(RegisterDevicePresenter.class.getSimpleName());
    /**
     * Durations are in seconds; waitDeviceOnline polls every 3 s, so 60 gives 20 polls and 180
     * gives 60 polls.
     */
    private final int WAIT_DEVICE_ONLINE_SECOND  = 60;
    private final int WAIT_DEVICE_UPADTE_SECOND  = 180;
    private final int SEND_BROADCAST_INTERVAL    = 2;      //seconds
    private final int COUNT_DOWN_DEVICE_FIND_SECOND = 10;
    /**
     * Written on an IO thread by deviceTransforCheck and read in its main-thread callback to show
     * the transfer dialog.
     */
    private long deviceId = 0;
    /**
     * Keeps waitDeviceOnline looping; viewFailed, onViewSuccess, stopRunningTask and the
     * countdown's end clear it, so the loop stops at its next check.
     */
    boolean isWait = true;
    /**
     * True when the serial came from a UDP ack and false when it came from manual entry; it
     * chooses between the extended firmware wait and the post-registration update dialog.
     */
    boolean isFromLocalDevice = false;
    private Subscription countDownTask;
    private RegisterDeviceActivity mActivity;
    private RegisterDeviceModel    mModel;
    private DeviceManager          mDeviceManager;
    private Subscription           sendBroadcastTask;
    private Subscription           receiveBroadcastTask;
    /**
     * Holds the UDP socket that both broadcast tasks use; configWifi opens it and the receive
     * task's dispose action closes it.
     */
    NVCameraWifiConfigV4           config;
    /**
     * Latest response from waitDeviceOnline; needDeviceUpdateTips and the add call read it, so
     * they must run after a poll.
     */
    NVLocalWebGetDeviceOpenInfoResponse currOpenInfoResponse;
    /**
     * Created on first use and reused on later transfer checks.
     */
    private DeviceTransferDialog   transferDialog;

    /**
     * Creates the Wi-Fi config eagerly so that findDevice can open the socket without a null
     * check.
     */
    public RegisterDevicePresenter(RegisterDeviceActivity mActivity, RegisterDeviceModel mModel, DeviceManager mDeviceManager) {
        this.mActivity = mActivity;
        this.mModel = mModel;
        this.mDeviceManager = mDeviceManager;
        initBroadcastWiFiQRCodeConfigV4();
    }


    /**
     * The null guard makes repeat calls reuse the existing config object.
     */
    private void initBroadcastWiFiQRCodeConfigV4() {
        if (config == null) {
            config = NVCameraControlFactory.getCameraWiFiConfigV4();
            LOG.info("init BroadcastWiFiQRCodeConfigV4");
        }
    }


    /**
     * Stops every discovery and wait task before leaving, so no callback updates this screen after
     * navigation.
     */
    public void closeAndBack() {
        stopRunningTask();
        HomeActivity.startWithListRefresh(mActivity);
    }

    /**
     * Entry point for automatic discovery; a JSONException is only printed, leaving the "finding"
     * tip on screen.
     */
    protected void findDevice() {
        mModel.mTips.set(mActivity.getString(R.string.add_dev_finding));
        mModel.mVisableDownTimeView.set(false);
        try {
            configWifi();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Manual path: the serial arrives in an Intent's extras; with a null Intent only the status
     * and countdown view change and nothing is started.
     */
    protected void registSerialNumber(Intent data) {
        mModel.mStatus.set(RegisterDeviceStatus.REGISTERING);
        mModel.mVisableDownTimeView.set(false);

        if (data != null) {

            mModel.mTips.set("");
            try {
                // If parsing throws, mSerialNumber keeps its previous value and the transfer check
                // below still runs with it.
                mModel.mSerialNumber = new ExtrasParser(null, data).serialNum();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Marks the serial as manually entered, so waitOnlineOrRegister may add the extended
            // firmware-update wait and no update dialog follows success.
            isFromLocalDevice = false;
            LOG.info("onActivityResult, mModel:{}", JSON.toJSON(mModel));
            deviceTransforCheck(mModel.mSerialNumber, true);
        }

    }

    /**
     * Opens the socket before either task starts, because both the send loop and the blocking
     * receive loop use it.
     */
    private void configWifi() throws JSONException {
        try {
            config.initUdpSocket();
            startSendBroadcastTask(SEND_BROADCAST_INTERVAL, COUNT_DOWN_DEVICE_FIND_SECOND);
            startReceiveMsgTask();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    /**
     * An ack counts only when its key secret equals the model's, so broadcasts answered by other
     * devices are ignored.
     */
    private boolean isCorrectAck(ClientBroadcastWiFiConfigAck ack) {
        return ack != null && ack.keysecret.equals(mModel.mKeySecret);
    }

    /**
     * The receive loop runs inside Observable.using so that its dispose action runs when the task
     * ends or is unsubscribed. The resource factory returns null; the socket actually used lives
     * in config.
     */
    private void startReceiveMsgTask() {
        receiveBroadcastTask = Observable.using(new Func0<DatagramSocket>() {
            @Override
            public DatagramSocket call() {
                return null;
            }
        }, new Func1<DatagramSocket, Observable<ClientBroadcastWiFiConfigAck>>() {
            @Override
            public Observable<ClientBroadcastWiFiConfigAck> call(DatagramSocket o) {
                return Observable.fromCallable(new Callable<ClientBroadcastWiFiConfigAck>() {
                    @Override
                    public ClientBroadcastWiFiConfigAck call() {
                        ClientBroadcastWiFiConfigAck ack = null;
                        // Blocks on receive until a matching ack arrives or the socket is closed;
                        // an IOException is printed and the loop retries.
                        while (!config.isSocketClosed() && !isCorrectAck(ack)) {
                            try {
                                ack = config.receiveBroadcastMsg();
                                // Unsubscribing cannot interrupt a blocking receive, so the flag
                                // is checked after each datagram returns, to exit instead of
                                // looping again.
                                if (receiveBroadcastTask != null && receiveBroadcastTask.isUnsubscribed()) {
                                    break;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            LOG.info("receive ack:{}", JSON.toJSON(ack));
                        }
                        return ack;
                    }
                });
            }
        }, new Action1<DatagramSocket>() {
            @Override
            public void call(DatagramSocket datagramSocket) {
                // Runs on completion or unsubscription; closing the socket also makes the while
                // condition fail and ends any loop still running.
                config.closeUdpSocket();
                RegisterDevicePresenter.this.stopSendBroadcastTask();
                LOG.info("receive finish");
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ClientBroadcastWiFiConfigAck>() {
                    @Override
                    public void call(ClientBroadcastWiFiConfigAck ack) {
                        // An ADD_DEV action goes through the transfer check and registration; any
                        // other action only waits for the device to come online.
                        if (ack != null) {
                            isFromLocalDevice = true;
                            LOG.info("start register device task");
                            if (mModel.getActionTyp() == ActionType.ADD_DEV) {
                                deviceTransforCheck(ack.deviceID, true);
                            } else {
                                deviceOnlineCheck(ack.deviceID);
                            }
                            // Both tasks are stopped once a device is found; stopping the send
                            // task also prevents the timeout branch from opening manual entry.
                            stopReceiveTask();
                            stopSendBroadcastTask();
                            // Stored after the async check has started; the offline dialog's retry
                            // reads this field.
                            mModel.mSerialNumber = ack.deviceID;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LOG.error("receive error, {}", throwable.getMessage());
                    }
                });
    }

    /**
     * Sends count = wait / second broadcasts, one per tick; with (2, 10) that is 5 sends at 2, 4,
     * 6, 8 and 10 s.
     */
    private void startSendBroadcastTask(int second, int wait) {

        int count = wait / second;
        sendBroadcastTask = Observable
                .interval(second, TimeUnit.SECONDS)
                .take(count)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        try {
                            LOG.info("send broadcast call keyid:" + mModel.mKeyId);
                            // The same key id goes out on every tick, so a device that misses one
                            // broadcast can answer a later one.
                            config.sendBroadcastMsg("config.keyid", "equal", mModel.mKeyId);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Uses the constants rather than the parameters: tick 4 gives (4+1)*2 = 10
                        // ≥ 10, so the last send opens manual serial entry and stops receiving.
                        if ((aLong + 1) * SEND_BROADCAST_INTERVAL >= COUNT_DOWN_DEVICE_FIND_SECOND) {
                            EnterDeviceIdActivity.startForResult(mActivity);
                            LOG.info("find device time out...");
                            stopReceiveTask();
                        } else {
                            mModel.mTips.set(mActivity.getString(R.string.add_dev_finding));
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LOG.error("send broadcast error:{}", throwable.getMessage());
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        LOG.info("send broadcast complete");
                    }
                });

    }

    /**
     * Common failure state: stops discovery, ends any online wait, shows the message under the
     * failure title and hides the bottom buttons.
     */
    private void viewFailed(String msg) {
        stopReceiveTask();
        stopSendBroadcastTask();
        isWait = false;
        mModel.mStatus.set(RegisterDeviceStatus.FAILED);
        mModel.mVisableDownTimeView.set(false);
        mModel.mTips.set(msg);
        mModel.mTipsTitle.set(mActivity.getString(R.string.add_dev_fail_tips_title));
        mModel.setVisableBottomBtn(false);
    }

    /**
     * Waits on an IO thread; a false result needs no action here, because waitOnlineOrRegister has
     * already shown the offline dialog or the activity is finishing.
     */
    private void waitRegisterDeviceToServer(final String serialNumber, final String localEndpoint) {

        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return waitOnlineOrRegister(serialNumber, true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean onLine) {
                        if (onLine) {
                            LOG.info("register to server success");
                            checkDeviceUpdateTipsDialog();
                            onViewSuccess(mActivity.getString(R.string.add_dev_success_tips));
                            // Runs after success is shown; the endpoint is the one from the
                            // transfer check, not the one found while polling.
                            syncDeviceTimeAndTimeZone(localEndpoint, serialNumber);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LOG.error("register to central server fail:{}" + throwable.getMessage());
                        ExceptionUtils.handleException(mActivity, throwable);
                        // Any exception from the wait or the add call, including an API error,
                        // ends in the failure view.
                        viewFailed(mActivity.getString(R.string.add_dev_fail_tips));
                    }
                });
    }

    /**
     * Called from IO threads inside the wait, so model updates are posted to the UI thread.
     */
    private void showOnUiThreadTips(final String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mModel.mStatus.set(RegisterDeviceStatus.REGISTERING);
                mModel.mTips.set(msg);
            }
        });
    }

    /**
     * Posted to the UI thread because waitOnlineOrRegister calls it from an IO thread.
     */
    private void showOffLineDialogTips() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Failure state is set first, so the dialog sits over a stopped screen; Retry
                // restarts the whole transfer and registration chain.
                viewFailed(mActivity.getString(R.string.add_dev_fail_tips));
                NVDialogFragment dialog = NVDialogFragment
                        .newInstance(mActivity, mActivity.getString(R.string.add_dev_device_offline))
                        .setPositiveBtn(R.string.add_dev_device_retry, new NVDialogFragment.PositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                deviceTransforCheck(mModel.mSerialNumber, true);
                            }
                        })
                        .setNegativeBtn(R.string.add_dev_device_close, new NVDialogFragment.NegativeButtonClickListener() {
                            @Override
                            public void onClick() {
                                closeAndBack();
                            }
                        })
                        .setCanceledOnTouchOutside(false);
                // The Help button appears only when the app property is enabled; the cast expects
                // a Boolean value.
                if ((Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_ZENDSK_SUPPORT)) {
                    dialog.setNeutralButton(R.string.add_dev_device_help, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NVSupportActivity.start(mActivity);
                        }
                    }, false);
                }
                DialogUtils.showDialogFragment(mActivity, dialog);
            }
        });

    }

    /**
     * Blocking; it must run off the UI thread because it sleeps and makes network calls. It
     * returns true once the device is online, after adding it when register is true, and false
     * otherwise.
     */
    private boolean waitOnlineOrRegister(String serialNumber, boolean register) throws NVAPIException {

        showOnUiThreadTips(mActivity.getString(R.string.add_dev_has_find_device, serialNumber));
        long deviceId = mDeviceManager.getDeviceId(serialNumber);
        boolean onLine = waitDeviceOnline(deviceId, WAIT_DEVICE_ONLINE_SECOND);
        // If the user is leaving, false is returned without showing the offline dialog.
        if (mActivity.isFinishing()) return false;
        // The extended 180 s wait applies only to a manual serial being registered whose firmware
        // qualifies for the update tip; the countdown runs alongside it.
        if (!onLine & !isFromLocalDevice && register && needDeviceUpdateTips()) {
            startCountDownTaskView();
            showOnUiThreadTips(mActivity.getString(R.string.add_dev_update_wait_tips));
            onLine = waitDeviceOnline(deviceId, WAIT_DEVICE_UPADTE_SECOND);
        }

        // Offline after every wait: the dialog shows, and callers treat false as "already
        // handled".
        if (!onLine) {
            showOffLineDialogTips();
            return false;
        }
        if (register) {
            showOnUiThreadTips(mActivity.getString(R.string.add_dev_device_registing));
            LOG.info("online check complete......onLine:" + onLine);
            // Uses the endpoint from the last poll in waitDeviceOnline; the serial number is
            // passed for both the second and third arguments.
            mDeviceManager.add(currOpenInfoResponse.localWebEndpoint, serialNumber, serialNumber, null, NVPushPlatform.GCM);
            LOG.info("register device: " + serialNumber + " success");
        }
        return true;
    }
    /**
     * Decides from the last polled response whether the device is on firmware old enough to need
     * an update first.
     */
    private boolean needDeviceUpdateTips() {

        // Missing or short version strings yield false rather than a parse error.
        if(currOpenInfoResponse.currentFirmware == null || currOpenInfoResponse.newestFirmware == null) {
            return false;
        }
        if(currOpenInfoResponse.currentFirmware.length() <6 || currOpenInfoResponse.newestFirmware.length() < 6) {
            return false;
        }
        // the numeric build number follows a six-character prefix
        long currVersion = Long.parseLong(currOpenInfoResponse.currentFirmware.trim().substring(6));
        long newestVersion = Long.parseLong(currOpenInfoResponse.newestFirmware.trim().substring(6));

        // Example: current 1012 and newest 1020 gives true; current 1013 and newest 1020 gives
        // false, since the current value must be below 1013. A non-numeric suffix makes parseLong
        // throw NumberFormatException.
        return currVersion < newestVersion && currVersion < 1013;
    }

    /**
     * Only discovered devices get this step: the update notice goes home when dismissed, otherwise
     * the app goes home at once. A manual serial stays on the success screen.
     */
    private void checkDeviceUpdateTipsDialog() {
        if(isFromLocalDevice) {
            if(needDeviceUpdateTips()) {
                DialogUtils.showDialogFragment(mActivity, NVDialogFragment.newInstance(mActivity, R.string.add_dev_update_tips)
                        .setPositiveBtn(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                HomeActivity.startWithListRefresh(mActivity);
                            }
                        }));

            } else{
                HomeActivity.startWithListRefresh(mActivity);
            }
        }
    }

    /**
     * Resets isWait so that an earlier stop does not block a new wait. Each pass sleeps 3 s, then
     * polls, for at most seconds/3 passes.
     */
    private boolean waitDeviceOnline(long deviceId, long seconds) throws NVAPIException {

        long countTime = 0;
        String localEndpoint = null;
        isWait = true;
        while (isWait && countTime  < seconds/3) {
            try {
                // The sleep comes before the first poll, so a device is never reported online in
                // under about 3 s; an interrupt is printed and the loop continues.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The first poll passes a null endpoint; later polls reuse the last non-blank endpoint
            // the server returned.
            currOpenInfoResponse = NVRestFactory.getRestClient().getDeviceOpenInfo(localEndpoint, deviceId);
            // A blank endpoint does not overwrite one found earlier.
            if(currOpenInfoResponse.localWebEndpoint != null && !currOpenInfoResponse.localWebEndpoint.trim().isEmpty()) {
                localEndpoint = currOpenInfoResponse.localWebEndpoint;
            }
            if (currOpenInfoResponse.online) {
                isWait = false;
                return true;
            }
            LOG.debug("check device online is:" + currOpenInfoResponse.online);
            countTime ++;
        }
        return false;
    }

    /**
     * Looks up the device id and its open info with no endpoint. A device not on the new server
     * needs the transfer dialog confirmed before registering; otherwise registration starts at
     * once.
     */
    protected void deviceTransforCheck(final String serialNumber, final boolean register) {
        Observable
            .fromCallable(new Callable<NVLocalWebGetDeviceOpenInfoResponse>() {
                @Override
                public NVLocalWebGetDeviceOpenInfoResponse call() throws Exception {
                    // Assigns the field, not a local, because the main-thread callback passes it
                    // to the transfer dialog.
                    deviceId = mDeviceManager.getDeviceId(serialNumber);
                    return NVRestFactory.getRestClient().getDeviceOpenInfo(null, deviceId);
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<NVLocalWebGetDeviceOpenInfoResponse>() {
                @Override
                public void call(final NVLocalWebGetDeviceOpenInfoResponse res) {
                    // Without a positive click in the transfer dialog, registration never starts
                    // and the screen stays in its current state.
                    if (!res.isNewServer) {
                        if (null == transferDialog)
                            transferDialog = new DeviceTransferDialog(mActivity);
                        transferDialog.show(mActivity, deviceId, new NVDialogFragment.PositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                waitRegisterDeviceToServer(serialNumber, res.localWebEndpoint);
                            }
                        });
                    } else {
                        waitRegisterDeviceToServer(serialNumber, res.localWebEndpoint);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    LOG.error("register to central server fail:{}" + throwable.getMessage());
                    ExceptionUtils.handleException(mActivity, throwable);
                    viewFailed(mActivity.getString(R.string.add_dev_fail_tips));
                }
            });
    }

    /**
     * Used for non-add actions after a local ack: it only waits for the device to come online,
     * with no extended wait and no add call.
     */
    protected void deviceOnlineCheck(final String serialNumber) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return waitOnlineOrRegister(serialNumber, false);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isOnline) {
                        if (isOnline) {
                            onViewSuccess(mActivity.getString(R.string.succ_str));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LOG.error("config wifi fail:{}" + throwable.getMessage());
                        ExceptionUtils.handleException(mActivity, throwable);
                        viewFailed(mActivity.getString(R.string.fail_str));
                    }
                });
    }

    /**
     * Fire and forget: a failure is only logged, so the success screen stays.
     */
    private void syncDeviceTimeAndTimeZone(final String localEndpoint, final String serialNumber) {
        Observable
                .fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        final long deviceId = mDeviceManager.getDeviceId(serialNumber);
                        // The raw offset ignores daylight saving and integer division drops
                        // minutes, so UTC+5:30 (19,800,000 ms) is sent as 5.
                        final int timeZoneOffset = TimeZone.getDefault().getRawOffset() / (1000 * 60 * 60);
                        mDeviceManager.syncDeviceTimeZone(timeZoneOffset, deviceId, localEndpoint);
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean x) {
                        LOG.info("sync device time and timezone success");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LOG.error("sync device time and timezone fail:{}" + throwable.getMessage());
                    }
                });
    }



    /**
     * Emits at 0 to 180 s (take 181) to drive the on-screen countdown of the extended update wait;
     * its completion clears isWait, ending the wait loop.
     */
    private void startCountDownTaskView() {
        countDownTask = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mModel.mStatus.set(RegisterDeviceStatus.REGISTERING);
                        mModel.mTips.set(mActivity.getString(R.string.add_dev_update_wait_tips));
                        mModel.mDownTimeTips.set(String.format(mActivity.getString(R.string.find_device_tips), Integer.toString(WAIT_DEVICE_UPADTE_SECOND)));
                        mModel.mVisableDownTimeView.set(true);
                    }
                })
                .take(WAIT_DEVICE_UPADTE_SECOND + 1)
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long number) {
                        // Tick 0 shows 179; at tick 179 it reaches 0, and the clamp keeps tick 180
                        // at 0 instead of -1.
                        long remain = WAIT_DEVICE_UPADTE_SECOND - 1 - number;
                        mModel.mDownTimeTips.set(String.format(mActivity.getString(R.string.find_device_tips), Long.toString(remain > 0 ? remain : 0)));
                        mModel.mTipsTitle.set(mActivity.getString(R.string.find_device_tips_title));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isWait = false;
                        LOG.error("Count down task fail:{}" + throwable.getMessage());
                        stopDownTimeTask();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        LOG.info("DCount down task complete");
                        // Ending the count also ends waitDeviceOnline at its next check, so the
                        // extended wait cannot outlast the countdown.
                        isWait = false;
                        stopDownTimeTask();
                    }
                });
    }

    /**
     * Safe to call before any countdown has started, since the field may still be null.
     */
    private void stopDownTimeTask() {
        if (countDownTask != null) {
            RxJavaUtils.unsubscribe(countDownTask);
        }
    }


    /**
     * Unsubscribing triggers the using dispose action, which closes the socket and stops the send
     * task.
     */
    private void stopReceiveTask() {
        if (receiveBroadcastTask != null) {
            RxJavaUtils.unsubscribe(receiveBroadcastTask);
            LOG.info("stop receive Task");
        }
    }

    private void stopSendBroadcastTask() {
        if (sendBroadcastTask != null) {
            RxJavaUtils.unsubscribe(sendBroadcastTask);
            LOG.info("stop Broadcast WiFi QRCode");
        }
    }

    /**
     * Stops discovery, ends any polling loop through isWait, and stops the countdown.
     */
    protected void stopRunningTask() {
        stopReceiveTask();
        stopSendBroadcastTask();
        // Clearing the flag makes a running waitDeviceOnline return false at its next check.
        isWait = false;
        stopDownTimeTask();
    }

    /**
     * Also ends any online wait still running and shows the bottom buttons, which viewFailed
     * hides.
     */
    private void onViewSuccess(String msg) {
        mModel.mStatus.set(RegisterDeviceStatus.SUCCESS);
        mModel.mVisableDownTimeView.set(false);
        mModel.mTips.set(msg);
        isWait = false;
        mModel.setVisableBottomBtn(true);
    }

    /**
     * FAILED and SUCCESS get fixed images; every other status uses the shared default from
     * NVUtils.
     */
    public Drawable getStatusDrawable(Context context, RegisterDeviceStatus status) {
        if (status == RegisterDeviceStatus.FAILED) {
            return ContextCompat.getDrawable(context, R.drawable.add_dev_connect_fail);
        } else if (status == RegisterDeviceStatus.SUCCESS) {
            return ContextCompat.getDrawable(context, R.drawable.add_dev_connect_success);
        }
        return NVUtils.getStatusDrawable(context);
    }
}
