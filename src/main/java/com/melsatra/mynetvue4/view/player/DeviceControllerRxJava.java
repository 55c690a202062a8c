/*
 * Puts an asynchronous layer between player code and a DeviceController. Getters pass straight
 * through to the controller on the caller's thread. Each command is wrapped in a callable tagged
 * with a DeviceControllerApi value, run on a background scheduler, and reported back on the main
 * thread as onApiCalled or onApiThrows. Device events travel the other way through
 * DeviceControllerCallbackWrapper, which is registered as the controller's callback. Most events
 * are turned into Messages and replayed on the main looper to the client callback, while channel
 * selection and media frames reach the client directly on the calling thread. The client callback
 * and the api callback are separate mutable fields, so results in flight go to whichever value is
 * current on delivery, except errors, which keep the api callback captured when the command was
 * issued.
 */
package com.melsatra.mynetvue4.view.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.api.DeviceController;
import com.melsatra.client.api.DeviceControllerCallback;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.tran.HANGUP_WITH_MSG_FAILURE_REASON;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLullaby;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Wraps a DeviceController so each command runs on the RxJava io scheduler (media frames on one
 * thread of their own) and reports its outcome on the Android main thread. Every getter and
 * checkConnection tolerate a null controller, but the async commands dereference deviceCtrl inside
 * the worker, so with a null controller the error reaches onApiThrows as an exception.
 */
public class DeviceControllerRxJava {
    /**
     * Named by the simple class name rather than the fully qualified one, so log filters must
     * match that short name.
     */
    private static final Logger LOG = LoggerFactory.getLogger(DeviceControllerRxJava.class.getSimpleName());

    /**
     * Constant true, so the guarded info logs in the async commands always run; several of them
     * log arguments passed to the controller calls.
     */
    private final boolean DEBUG = true;
    /**
     * Set only in the constructor and never reassigned in this class. It may be null, in which
     * case the getters return false or null and every command fails inside its worker.
     */
    private DeviceController deviceCtrl;
    /**
     * Created once per instance and handed to the controller as its callback. It holds the client
     * callback, so whenever the controller has a callback from this class, it is this same object.
     */
    private final DeviceControllerCallbackWrapper deviceCtrlCallback;
    /**
     * Receives command outcomes on the main thread. While it is null, outcomes are dropped without
     * any log line.
     */
    private DeviceControllerApi.Callback deviceCtrlApiCallback;

    /**
     * Sends the media frames one at a time, in the order sendMediaFrame was called, on at most one
     * thread, which ends after a minute without frames.
     */
    private final Scheduler mediaFrameScheduler = Schedulers.from(
            new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()));

    /**
     * Shared success handler for every command. The callable returns the api value it ran with, so
     * one instance serves all commands and reads the current api callback only when the result
     * reaches the main thread.
     */
    private final Action1<DeviceControllerApi> deviceCtrlApiCalled = new Action1<DeviceControllerApi>() {
        @Override
        public void call(DeviceControllerApi deviceControllerApi) {
            if (deviceCtrlApiCallback != null) {
                deviceCtrlApiCallback.onApiCalled(deviceControllerApi);
            }
        }
    };

    /**
     * Registers the wrapper right away, so device events that arrive before setCallback are either
     * posted and then dropped with a log line by the handler, or dropped directly on the direct
     * path, because no client is set yet.
     */
    public DeviceControllerRxJava(DeviceController deviceCtrl) {
        this.deviceCtrl = deviceCtrl;
        this.deviceCtrlCallback = new DeviceControllerCallbackWrapper();
        if (deviceCtrl != null) {
            deviceCtrl.setCallback(deviceCtrlCallback);
        }
    }

    /**
     * Applies to success reports delivered from now on and to commands issued from now on. Error
     * reports of commands issued earlier still go to the callback captured when they were issued.
     */
    public void setApiCallback(DeviceControllerApi.Callback callback) {
        deviceCtrlApiCallback = callback;
    }

    /**
     * Gives direct access to the wrapped controller, bypassing the scheduling and main-thread
     * delivery done here. The result may be null.
     */
    public DeviceController getImpl() {
        return deviceCtrl;
    }

    /**
     * Default path for every command except media frames. Schedulers.io is a growing pool, so a
     * slow command does not hold back the ones issued after it.
     */
    private void asyncCallDeviceCtrlApi(DeviceControllerApi api, DeviceControllerApiCallable callable) {
        asyncCallDeviceCtrlApi(api, callable, Schedulers.io());
    }

    /**
     * Both api and callable are required; with either one null the command is only logged and no
     * callback of any kind fires. Each call builds a fresh Observable, so commands issued back to
     * back on the io scheduler can run on different io threads and finish in any order.
     */
    private void asyncCallDeviceCtrlApi(DeviceControllerApi api, DeviceControllerApiCallable callable, Scheduler scheduler) {
        if (callable == null || api == null) {
            LOG.error("null argument for asyncCallDeviceCtrlApi is not allowed!");
            return ;
        }
        // setApi stores the api value on the callable and returns the same callable. fromCallable
        // runs call() once on the worker, and both the result and any thrown exception are moved
        // to the main looper before either handler sees them. The Subscription is not kept, so an
        // issued command cannot be cancelled from here.
        Observable.fromCallable(callable.setApi(api))
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deviceCtrlApiCalled, new DeviceControllerApiThrows(api, deviceCtrlApiCallback));
    }

    /**
     * Error handler built once per command. It pairs the api value with the api callback as it was
     * at issue time, so onApiThrows can name the command that failed.
     */
    private static class DeviceControllerApiThrows implements Action1<Throwable> {
        private final DeviceControllerApi deviceControllerApi;
        private final DeviceControllerApi.Callback deviceCtrlApiCallback;

        private DeviceControllerApiThrows(DeviceControllerApi deviceControllerApi, DeviceControllerApi.Callback deviceCtrlApiCallback) {
            this.deviceControllerApi = deviceControllerApi;
            this.deviceCtrlApiCallback = deviceCtrlApiCallback;
        }

        @Override
        public void call(Throwable throwable) {
            if (deviceCtrlApiCallback != null) {
                deviceCtrlApiCallback.onApiThrows(deviceControllerApi, throwable);
            }
        }
    }

    /**
     * Base of every command body. Subclasses put the controller call in call(api), and the outer
     * call() returns the same api value so the success handler knows which command completed.
     * setApi must run before the callable does, otherwise call(api) receives null.
     */
    private abstract static class DeviceControllerApiCallable implements Callable<DeviceControllerApi> {
        private DeviceControllerApi deviceControllerApi;

        protected DeviceControllerApiCallable setApi(DeviceControllerApi deviceControllerApi) {
            this.deviceControllerApi = deviceControllerApi;
            return this;
        }

        @Override
        public DeviceControllerApi call() throws Exception {
            // Any exception thrown here, including a NullPointerException from a null controller,
            // ends the Observable with an error and goes to DeviceControllerApiThrows instead of
            // the success handler.
            call(deviceControllerApi);
            return deviceControllerApi;
        }

        protected abstract void call(DeviceControllerApi deviceControllerApi) throws Exception;
    }

    // set DeviceControllerCallbackWrapper
    public void setCallback(DeviceControllerCallback callback) {
        // The wrapper's client is stored before the controller is pointed at the wrapper, so
        // events arriving just after registration already see the new client. A null client also
        // clears the wrapper's message queue.
        deviceCtrlCallback.setCallback(callback);
        if (deviceCtrl != null) {
            // A null client detaches the wrapper from the controller, so events stop arriving
            // here. A later non-null client re-registers the same wrapper. With a null controller,
            // only the wrapper's client changes.
            if (callback == null) {
                deviceCtrl.setCallback(null);
            } else {
                deviceCtrl.setCallback(deviceCtrlCallback);
            }
        }
    }

    // wrap
    public boolean isCloudStorgaeReplay() {
        // Unlike most getters below, a null controller gives false here without a log line.
        return deviceCtrl != null ? deviceCtrl.isCloudStorgaeReplay() : false;
    }

    /**
     * Evaluated synchronously on the caller's thread. It gives false and logs when the controller
     * is null.
     */
    public boolean isConnected() {
        boolean connected = false;
        if (deviceCtrl != null) {
            connected = deviceCtrl.isConnected();
        } else {
            LOG.info("devctrl null!");
        }
        return connected;
    }

    /**
     * Returns null when the controller is null, so callers must be ready for a null task type.
     */
    public NVCameraTaskType getTaskType() {
        NVCameraTaskType type = null;
        if (deviceCtrl != null) {
            type = deviceCtrl.getTaskType();
        } else {
            LOG.info("devctrl null!");
        }
        return type;
    }

    /**
     * Returns null with a log line when the controller is null.
     */
    public NVCameraControllerInterf.NVConnectionMediaType getMediaType() {
        NVCameraControllerInterf.NVConnectionMediaType type = null;
        if (deviceCtrl != null) {
            type = deviceCtrl.getMediaType();
        } else {
            LOG.info("devctrl null!");
        }
        return type;
    }

    /**
     * Delegates the comparison to the controller. A null controller gives false without logging.
     */
    public boolean isPlayingType(NVCameraTaskType type) {
        return deviceCtrl != null ? deviceCtrl.isPlayingType(type) : false;
    }

    /**
     * Gives false with a log line when the controller is null. isAudioOnly below follows the same
     * pattern.
     */
    public boolean isRingCall() {
        boolean ringcall = false;
        if (deviceCtrl != null) {
            ringcall = deviceCtrl.isRingCall();
        } else {
            LOG.info("devctrl null!");
        }
        return ringcall;
    }

    public boolean isAudioOnly() {
        boolean isAudioOnly = false;
        if (deviceCtrl != null) {
            isAudioOnly = deviceCtrl.isAudioOnly();
        } else {
            LOG.info("devctrl null!");
        }
        return isAudioOnly;
    }

    /**
     * Reads the controller's current quality synchronously. Because setMediaQuality runs later on
     * a worker, this may still return the earlier value right after that call.
     */
    public DeviceController.MediaQuality getMediaQuality() {
        DeviceController.MediaQuality quality = null;
        if (deviceCtrl != null) {
            quality = deviceCtrl.getMediaQuality();
        } else {
            LOG.info("devctrl null!");
        }
        return quality;
    }

    // async API
    public void playLive() {
        // Returns at once. Success or failure arrives later through the api callback, tagged
        // START_LIVE_PLAY.
        asyncCallDeviceCtrlApi(DeviceControllerApi.START_LIVE_PLAY, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                if (DEBUG) {
                    LOG.info("{}", deviceControllerApi);
                }
                deviceCtrl.startPlayLive();
            }
        });
    }

    public void playBell(final NVCameraControllerInterf.NVConnectionMediaType type, final String aTicket, final String vTicket, final String p2pAddr, final int port) {
        // The tickets, address and port are passed on unchanged, but only the api value is logged.
        asyncCallDeviceCtrlApi(DeviceControllerApi.START_BELL_PLAY, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                if (DEBUG) {
                    LOG.info("{}", deviceControllerApi);
                }
                deviceCtrl.startPlayBell(type, aTicket, vTicket, p2pAddr, port);
            }
        });
    }

    public void startReplay(final NVCameraControllerInterf.NVConnectionMediaType type, final long startTime, final long stopTime) {
        // startTime and stopTime are passed through unchanged. Their unit and range are not
        // checked here.
        asyncCallDeviceCtrlApi(DeviceControllerApi.START_REPLAY, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                if (DEBUG) {
                    LOG.info("{}", deviceControllerApi);
                }
                deviceCtrl.startReplay(type, startTime, stopTime);
            }
        });
    }

    @Deprecated
    public void connect() {
        // Still reached through checkConnection, which issues it whenever the controller reports
        // no connection.
        asyncCallDeviceCtrlApi(DeviceControllerApi.CONNECT, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                if (DEBUG) {
                    LOG.info("{}", deviceControllerApi);
                }
                deviceCtrl.connect();
            }
        });
    }

    @Deprecated
    public void connectBell(final NVCameraControllerInterf.NVConnectionMediaType type, final String aTicket, final String vTicket, final String p2pAddr, final int port) {
        // Logs the media type and port but not the tickets or the address.
        asyncCallDeviceCtrlApi(DeviceControllerApi.CONNECT_BELL, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                if (DEBUG) {
                    LOG.info("{}: media={}, port={}", deviceControllerApi, type, port);
                }
                deviceCtrl.connectBell(type, aTicket, vTicket, p2pAddr, port);
            }
        });
    }

    @Deprecated
    public void reconnectBell(final NVCameraControllerInterf.NVConnectionMediaType type) {
        // Only the media type is passed. Which connection is reconnected is decided by the
        // controller.
        asyncCallDeviceCtrlApi(DeviceControllerApi.RECONNECT_BELL, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                if (DEBUG) {
                    LOG.info("{}: mediaType={}", deviceControllerApi, type);
                }
                deviceCtrl.reconnectBell(type);
            }
        });
    }

    @Deprecated
    public void disconnect() {
        asyncCallDeviceCtrlApi(DeviceControllerApi.DISCONNECT, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                if (DEBUG) {
                    LOG.info("{}", deviceControllerApi);
                }
                deviceCtrl.disconnect();
            }
        });
    }

    public void close() {
        // Runs on the io scheduler like any other command, so a close issued right after another
        // command may reach the controller before that command does. Callers that need close to
        // come last should wait for the earlier command's onApiCalled.
        asyncCallDeviceCtrlApi(DeviceControllerApi.CLOSE, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                if (DEBUG) {
                    LOG.info("{}", deviceControllerApi);
                }
                deviceCtrl.close();
            }
        });
    }

    @Deprecated
    public void play(final NVCameraControllerInterf.NVConnectionMediaType type) {
        asyncCallDeviceCtrlApi(DeviceControllerApi.PLAY, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                if (DEBUG) {
                    LOG.info("{}: type={}", deviceControllerApi, type);
                }
                deviceCtrl.play(type);
            }
        });
    }

    @Deprecated
    public void replay(final NVCameraControllerInterf.NVConnectionMediaType type, final long startTime, final long stopTime) {
        // The start and stop values are logged exactly as they are passed on.
        asyncCallDeviceCtrlApi(DeviceControllerApi.REPLAY, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                if (DEBUG) {
                    LOG.info("{}: type={}, start={}, stop={}", deviceControllerApi, type, startTime, stopTime);
                }
                deviceCtrl.replay(type, startTime, stopTime);
            }
        });
    }

    public void resumePlay() {
        // Apart from sendMediaFrame, the only command that logs nothing before calling the
        // controller.
        asyncCallDeviceCtrlApi(DeviceControllerApi.RESUME_PLAY, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                deviceCtrl.resumePlay();
            }
        });
    }

    public void stop() {
        asyncCallDeviceCtrlApi(DeviceControllerApi.STOP, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                // Logs a fixed text rather than the api value. The log line runs even when the
                // controller is null, before the failing call.
                LOG.info("devctrl.stop");
                deviceCtrl.stop();
            }
        });
    }

    public void setAudioDirection(final boolean P2S, final boolean isAecEnable) {
        asyncCallDeviceCtrlApi(DeviceControllerApi.SET_AUDIO_DIRECTION, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                // Logged at warn level and without the DEBUG guard. P2S appears in the log under
                // the label on.
                LOG.warn("{}: on={}, isAecEnable={}", deviceControllerApi, P2S, isAecEnable);
                deviceCtrl.setAudioDirection(P2S, isAecEnable);
            }
        });
    }

    public void readPlugins(final List<Integer> ids, final List<NVCameraPluginType> types) {
        // ids and types are passed on as given. Only types is logged, serialized with fastjson,
        // and the null check logs a null list as null instead of serializing it.
        asyncCallDeviceCtrlApi(DeviceControllerApi.READ_PLUGINS, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                if (DEBUG) {
                    LOG.info("{}: types={}", deviceControllerApi, types == null ? null : JSON.toJSONString(types));
                }
                deviceCtrl.readPlugins(ids, types);
            }
        });
    }

    public void writePluginInfo(final NVCameraPluginInfo info) {
        asyncCallDeviceCtrlApi(DeviceControllerApi.WRITE_PLUGIN_INFO, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                if (DEBUG) {
                    // The whole plugin info is serialized to JSON for this log line each time the
                    // command runs, on the worker thread rather than on the caller's.
                    LOG.info("{}: info={}", deviceControllerApi, JSON.toJSONString(info));
                }
                deviceCtrl.writePluginInfo(info);
            }
        });
    }

    /**
     * Issues one asynchronous task per frame with no logging, on mediaFrameScheduler, so frames
     * are sent one at a time and in order.
     */
    public void sendMediaFrame(final NVCameraMediaFrame mediaFrame) {
        // A failure for one frame reaches onApiThrows and does not stop later frames, since each
        // frame gets its own Observable.
        asyncCallDeviceCtrlApi(DeviceControllerApi.SEND_MEDIA_FRAME, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                deviceCtrl.sendMediaFrame(mediaFrame);
            }
        }, mediaFrameScheduler);
    }

    public void setMediaQuality(final DeviceController.MediaQuality quality) {
        asyncCallDeviceCtrlApi(DeviceControllerApi.SET_MEDIA_QUALITY, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                // Logged without the DEBUG guard. The new quality takes effect only when this
                // worker runs, not when setMediaQuality returns.
                LOG.info("{}: quality={}", deviceControllerApi, quality);
                deviceCtrl.setMediaQuality(quality);
            }
        });
    }

    public void setTimeZone(final int timeZone) {
        asyncCallDeviceCtrlApi(DeviceControllerApi.SET_TIME_ZONE, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                // The int is passed as is. Its encoding is not checked or converted here.
                LOG.info("{}: timeZone={}", deviceControllerApi, timeZone);
                deviceCtrl.setTimeZone(timeZone);
            }
        });
    }

    public void syncTime(final boolean autoSync, final long millsFromEpoch) {
        asyncCallDeviceCtrlApi(DeviceControllerApi.SYNC_TIME, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                // Both values are passed through together. autoSync is not used here to decide
                // whether millsFromEpoch is sent.
                LOG.info("{}: autoSync={}, millsFromEpoch={}", deviceControllerApi, autoSync, millsFromEpoch);
                deviceCtrl.syncTime(autoSync, millsFromEpoch);
            }
        });
    }

    /**
     * Returns nothing. onApiCalled only reports that the controller call finished without
     * throwing.
     */
    public void getWiFiList() {
        asyncCallDeviceCtrlApi(DeviceControllerApi.GET_WIFI_LIST, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                LOG.info("{}", deviceControllerApi);
                deviceCtrl.getWiFiList();
            }
        });
    }

    public void configWiFi(final String ssid, final String password) {
        asyncCallDeviceCtrlApi(DeviceControllerApi.CONFIG_WIFI, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                // The ssid is logged, while the password is passed to the controller but left out
                // of the log line.
                LOG.info("{}: ssid={}", deviceControllerApi, ssid);
                deviceCtrl.configWiFi(ssid, password);
            }
        });
    }

    /**
     * This and the switch setters after it each log the api value with the new state, then forward
     * that state unchanged.
     */
    public void setSpeakerState(final boolean audioOn) {
        asyncCallDeviceCtrlApi(DeviceControllerApi.SET_SPEAKER_STATE, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                LOG.info("{}: {}", deviceControllerApi, audioOn);
                deviceCtrl.setSpeakerState(audioOn);
            }
        });
    }

    public void setSpeakerVolume(final int volume) {
        asyncCallDeviceCtrlApi(DeviceControllerApi.SET_SPEAKER_VOLUME, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                // The volume is not range-checked here. Whatever int the caller passes reaches the
                // controller.
                LOG.info("{}: {}", deviceControllerApi, volume);
                deviceCtrl.setSpeakerVolume(volume);
            }
        });
    }

    public void setLockState(final boolean lockOn) {
        asyncCallDeviceCtrlApi(DeviceControllerApi.SET_LOCK_STATE, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                LOG.info("{}: {}", deviceControllerApi, lockOn);
                deviceCtrl.setLockState(lockOn);
            }
        });
    }

    public void setLightState(final boolean lightOn) {
        asyncCallDeviceCtrlApi(DeviceControllerApi.SET_LIGHT_STATE, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                LOG.info("{}: {}", deviceControllerApi, lightOn);
                deviceCtrl.setLightState(lightOn);
            }
        });
    }

    public void setFlipState(final boolean flipOn) {
        asyncCallDeviceCtrlApi(DeviceControllerApi.SET_FLIP_STATE, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                LOG.info("{}: {}", deviceControllerApi, flipOn);
                deviceCtrl.setFlipState(flipOn);
            }
        });
    }

    public void setSDCardState(final boolean sdcardOn) {
        asyncCallDeviceCtrlApi(DeviceControllerApi.SET_SDCARD_STATE, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                LOG.info("{}: {}", deviceControllerApi, sdcardOn);
                deviceCtrl.setSDCardState(sdcardOn);
            }
        });
    }

    public void sendPTZCmd(final boolean up, final int udDegree, final boolean left, final int lrDegree) {
        asyncCallDeviceCtrlApi(DeviceControllerApi.SEND_PTZ_CMD, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                // Direction is given as one flag plus one degree per axis. For example, up=true,
                // udDegree=10, left=false, lrDegree=0 reaches the controller as sendPTZCmd(true,
                // 10, false, 0).
                LOG.info("{}: up={}, udDegree={}, left={}, lrDegree={}", deviceControllerApi, up, udDegree, left, lrDegree);
                deviceCtrl.sendPTZCmd(up, udDegree, left, lrDegree);
            }
        });
    }

    public void setLullaby(final NVCameraPluginParamLullaby.NVCameraPluginLullabyName name) {
        asyncCallDeviceCtrlApi(DeviceControllerApi.SET_LULLABY, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                // The enum value is passed straight through, and a null name is not rejected here.
                LOG.info("{}: name={}", deviceControllerApi, name);
                deviceCtrl.setLullaby(name);
            }
        });
    }

    public void setDynamicExposure(final double wExposure, final double hExposure) {
        asyncCallDeviceCtrlApi(DeviceControllerApi.SET_DYNAMIC_EXPOSURE, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                // The two doubles are forwarded without scaling or bounds checks.
                LOG.info("{}: w={}, h={}", deviceControllerApi, wExposure, hExposure);
                deviceCtrl.setDynamicExposure(wExposure, hExposure);
            }
        });
    }

    public void setTemperatureAndHumidity(final int t, final int h) {
        asyncCallDeviceCtrlApi(DeviceControllerApi.SET_TEMPERATURE_AND_HUMIDITY, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                // t and h are logged and forwarded as plain ints, with no unit conversion.
                LOG.info("{}: t={}, h={}", deviceControllerApi, t, h);
                deviceCtrl.setTemperatureAndHumidity(t, h);
            }
        });
    }

    public void hangUpWithMessage(final String message) {
        asyncCallDeviceCtrlApi(DeviceControllerApi.HANGUP_WITH_MESSAGE, new DeviceControllerApiCallable() {
            @Override
            protected void call(DeviceControllerApi deviceControllerApi) throws Exception {
                // onApiCalled here only means the request call returned. The hang-up result can
                // come separately, through onHangUpWithMessageCompleted on the client callback.
                LOG.info("api={}, msg={}", deviceControllerApi, message);
                deviceCtrl.hangUpWithMessage(message);
            }
        });
    }

    // check connection and call this.connect()
    public void checkConnection() {
        // With no controller there is nothing to check, so no connect is queued.
        if (deviceCtrl == null) {
            LOG.info("devctrl null, checkConnection failed!");
            return ;
        }
        // Evaluated synchronously on the caller's thread. Only the reconnect that follows is
        // asynchronous, so isConnected may still be false right after this method returns.
        boolean isConnected = deviceCtrl.isConnected();
        LOG.warn("checkConnection: isConnected={}", isConnected);
        if (!isConnected) {
            // Uses the deprecated connect, so the result is reported as a CONNECT api callback.
            this.connect();
        }
    }

    /**
     * Use {@link android.os.Message} to callback client when DeviceControllerCallback call
     */
    class DeviceControllerCallbackWrapper implements DeviceControllerCallback {

        /**
         * Message codes private to this handler, which only need to differ from one another.
         * MSG_ON_CONNECTION_CLOSED serves both onConnectionClosed overloads.
         */
        private static final int MSG_ON_CONNECTION_ESTABLISHED = 0x1001;
        private static final int MSG_ON_RECONNECT              = 0x1002;
        private static final int MSG_ON_CONNECTION_CLOSED      = 0x1003;
        private static final int MSG_ON_RING_CALL_COMPLETE     = 0x1004;
        private static final int MSG_ON_HANGUP_WITH_MSG_COMPLETED = 0x1005;
        private static final int MSG_ON_PLUGIN_INFO_AVALIABLE  = 0x1006;
        private static final int MSG_ON_COUNTER_AVALIABLE      = 0x1007;
        private static final int MSG_ON_ERROR_HAPPENED         = 0x1008;
        private static final int MSG_ON_ERROR_FROM_CLIENT_HAPPEND = 0x1009;
        private static final int MSG_ON_CLIENT_ERROR           = 0x100A;

        /**
         * Bound to the main looper, so every posted event is handled on the main thread, in
         * posting order, whatever thread the controller calls from.
         */
        private final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleDeviceControllerCallback(msg);
            }
        };
        /**
         * Read on the main thread by the handler and on the controller's threads by the
         * direct-path methods, which is why those methods copy it into a local first.
         */
        private DeviceControllerCallback callback;

        protected void setCallback(DeviceControllerCallback callback) {
            this.callback = callback;
            // Clearing the client also drops every message still queued on the handler, so no
            // event posted before the clear is delivered later, even to a client set again
            // afterwards.
            if (callback == null) {
                handler.removeCallbacksAndMessages(null);
            }
        }

        private void handleDeviceControllerCallback(Message msg) {
            // Events handled while no client is set are lost rather than kept for a later client.
            if (callback == null) {
                LOG.info("handleDeviceControllerCallback failed, callback not set!");
                return ;
            }
            switch (msg.what) {
                case MSG_ON_CONNECTION_ESTABLISHED:
                    // msg.obj carries the event argument, and each case casts it back to the type
                    // its posting method put in, so a code and its obj type must stay paired.
                    CallbackParams cbParams = (CallbackParams) msg.obj;
                    callback.onConnectionEstablished(cbParams);
                    break;
                case MSG_ON_RECONNECT:
                    callback.onReconnect();
                    break;
                case MSG_ON_CONNECTION_CLOSED:
                    // For the no-argument onConnectionClosed, obj is null, so the client gets
                    // onConnectionClosed(null).
                    NVCameraTaskType type = (NVCameraTaskType) msg.obj;
                    callback.onConnectionClosed(type);
                    break;
                case MSG_ON_RING_CALL_COMPLETE:
                    String ringCallResult = (String) msg.obj;
                    callback.onRingCallComplete(ringCallResult);
                    break;
                case MSG_ON_HANGUP_WITH_MSG_COMPLETED:
                    HANGUP_WITH_MSG_FAILURE_REASON reason = (HANGUP_WITH_MSG_FAILURE_REASON) msg.obj;
                    callback.onHangUpWithMessageCompleted(reason);
                    break;
                case MSG_ON_PLUGIN_INFO_AVALIABLE:
                    NVCameraPluginInfo pluginInfo = (NVCameraPluginInfo) msg.obj;
                    callback.onPluginInfoAvaliable(pluginInfo);
                    break;
                case MSG_ON_COUNTER_AVALIABLE:
                    String counter = (String) msg.obj;
                    callback.onCounterAvaliable(counter);
                    break;
                case MSG_ON_ERROR_HAPPENED:
                    NVCameraControllerError error = (NVCameraControllerError) msg.obj;
                    callback.onErrorHappened(error);
                    break;
                case MSG_ON_ERROR_FROM_CLIENT_HAPPEND:
                    // The error code travels in arg1 rather than obj, so no Integer is boxed or
                    // cast.
                    callback.onErrorFromClientHappend(msg.arg1);
                    break;
                case MSG_ON_CLIENT_ERROR:
                    NetviewAbstractPacket packet = (NetviewAbstractPacket) msg.obj;
                    callback.onClientError(packet);
                    break;
                // Codes not listed above are ignored.
                default:
                    break;
            }
        }

        @Override
        public void onConnectionEstablished(CallbackParams callbackParams) {
            // Posts and returns at once. The controller's thread does not wait for the client to
            // handle the event.
            Message.obtain(handler, MSG_ON_CONNECTION_ESTABLISHED, callbackParams).sendToTarget();
        }

        @Override
        public void onReconnect() {
            Message.obtain(handler, MSG_ON_RECONNECT).sendToTarget();
        }

        @Override
        public void onConnectionClosed() {
            // Shares its code with the typed overload, leaving obj null.
            Message.obtain(handler, MSG_ON_CONNECTION_CLOSED).sendToTarget();
        }

        @Override
        public void onConnectionClosed(NVCameraTaskType type) {
            Message.obtain(handler, MSG_ON_CONNECTION_CLOSED, type).sendToTarget();
        }

        @Override
        public void onRingCallComplete(String ringCallResult) {
            Message.obtain(handler, MSG_ON_RING_CALL_COMPLETE, ringCallResult).sendToTarget();
        }

        @Override
        public void onHangUpWithMessageCompleted(HANGUP_WITH_MSG_FAILURE_REASON reason) {
            Message.obtain(handler, MSG_ON_HANGUP_WITH_MSG_COMPLETED, reason).sendToTarget();
        }

        /**
         * Runs on the controller's thread with no hop to the main thread. callback is read once
         * into a local, since the main thread may clear it at the same moment.
         */
        @Override
        public void onChannelSelected(final CallbackParams args) {
            final DeviceControllerCallback cb = callback;
            if (cb != null) {
                cb.onChannelSelected(args);
            }
        }

        @Override
        public void onMediaAvaliable(NVCameraMediaFrame mediaFrame) {
            // Frames skip the handler and reach the client on the controller's thread, so client
            // code must not assume the main thread here.
            final DeviceControllerCallback cb = callback;
            if (cb != null) {
                cb.onMediaAvaliable(mediaFrame);
            }
        }

        @Override
        public void onPluginInfoAvaliable(NVCameraPluginInfo pluginInfo) {
            // Delivered to the client only if one is still set when the main thread processes the
            // message.
            Message.obtain(handler, MSG_ON_PLUGIN_INFO_AVALIABLE, pluginInfo).sendToTarget();
        }

        @Override
        public void onCounterAvaliable(String counter) {
            Message.obtain(handler, MSG_ON_COUNTER_AVALIABLE, counter).sendToTarget();
        }

        @Override
        public void onErrorHappened(NVCameraControllerError error) {
            Message.obtain(handler, MSG_ON_ERROR_HAPPENED, error).sendToTarget();
        }

        @Override
        public void onErrorFromClientHappend(int errorCode) {
            // The fourth argument fills arg2, which the handler never reads.
            Message.obtain(handler, MSG_ON_ERROR_FROM_CLIENT_HAPPEND, errorCode, 0).sendToTarget();
        }

        @Override
        public void onClientError(NetviewAbstractPacket packet) {
            // Like the other posted events, it is delivered only if a client is set when the
            // message is processed, not when it is posted.
            Message.obtain(handler, MSG_ON_CLIENT_ERROR, packet).sendToTarget();
        }
    }
}
