/*
 * Handles three in-app broadcast actions for doorbell ring calls. A resume request decides whether
 * a ring is still live, then either plays it or shows a missed-call tip. A play request opens the
 * ring-call screen, and a release request frees a media component. Playback opens the player
 * directly on an unlocked screen; with a locked screen or keyguard it creates a media component
 * and rebroadcasts the intent as a play request carrying that component's key. Each turnOnScreen
 * call here is followed by releaseScreen, and the two share a static keyguard lock. The class also
 * registers itself once per application context and caches network state, refreshed at most every
 * three minutes unless forced.
 */
package com.melsatra.mynetvue4.base;

import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.text.TextUtils;

import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.melsatra.common.ParamDoorBellV3;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.push.NVPushManager;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.player.MediaPlayerActivity;
import com.melsatra.mynetvue4.ui.player.RingCallActivity;
import com.melsatra.mynetvue4.utils.NVConstants;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RingCallNotice;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceLiveInfoResponse;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NVAppBroadcastReceiver extends BroadcastReceiver implements NVConstants {
    private static final Logger LOG = LoggerFactory.getLogger(NVAppBroadcastReceiver.class.getSimpleName());

    private static final boolean ENABLE_NETWORK_CHANGED_RECEIVER = false;

    /**
     * Cached network state, written only by updateState. Before the first successful refresh,
     * isNetworkConnected and isMobileConnected are false and networkType is 0.
     */
    private static boolean isNetworkConnected = false;
    private static boolean isMobileConnected = false;
    private static int networkType;
    private static ConnectivityManager connManager;
    /**
     * Time of the last network state refresh. With -1 the first difference far exceeds the
     * three-minute window, so the first call always refreshes.
     */
    private static long lastTimeNetChangedInMills = -1;

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // Null inputs or an empty action are ignored, and actions other than the three below fall
        // through without effect.
        if (intent == null || ctx == null) {
            return;
        }

        final String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // Any exception from a handler is logged here rather than thrown out of onReceive.
        try {
            LOG.debug("====== action={}", action);
            if ("com.melsatra.action.RELEASE_MEDIA_COMPONENT".equals(action)) {
                releaseMediaComponent(ctx, intent);
            } else if ("com.melsatra.action.PLAY_RINGCALL".equals(action)) {
                LOG.info("--------- play ring call");
                playRingCallImpl(ctx, intent);
            } else if ("com.melsatra.action.RESUME_RINGCALL".equals(action)) {
                LOG.info("--------- resume ring call");
                resumeRingCallProxy(ctx, intent);
            }
        } catch (Exception e) {
            LOG.error("action={}, err={}", action, Throwables.getStackTraceAsString(e));
            e.printStackTrace();
        }
    }

    /**
     * Reached through the rebroadcast from startPlayDoorbell, so this intent was built with the
     * media component key set. The wake lock is held only while the activity start call runs.
     */
    private void playRingCallImpl(Context ctx, Intent intent) throws Exception {
        WakeLock lock = turnOnScreen(ctx);
        RingCallActivity.start(ctx, intent);
        releaseScreen(lock);
    }

    /**
     * Shows the missed ring-call tip on the home screen. localEndpoint is optional in the notice
     * JSON, and a null URL is passed when it is absent. A malformed jsonMsg throws JSONException
     * out to the caller.
     */
    private void sendMissCallTips(Context ctx, final RingCallNotice notify) throws JSONException {
        WakeLock lock = turnOnScreen(ctx);
        final JSONObject msgObj = new JSONObject(notify.jsonMsg);
        String url = null;
        if (msgObj.has("localEndpoint")) {
            url = msgObj.getString("localEndpoint");
        }
        HomeActivity.startWithMissRingCallTips(ctx, notify.deviceID, url);
        releaseScreen(lock);
    }

    /**
     * Used when the device is not in the local cache. It fetches the device's live info from url
     * on an I/O thread, then on the main thread builds the bell parameters from msgObj and plays
     * with the returned node. A failed fetch falls back to the missed-call tip, while a failure
     * after a successful fetch is only logged.
     */
    public void getNodeFromServerAndStart(final Intent intent, final String url, final long deviceId, final JSONObject msgObj, final Context ctx, final RingCallNotice notify)
    {
        Observable.fromCallable(new Callable<NVLocalWebGetDeviceLiveInfoResponse>() {
            @Override
            public NVLocalWebGetDeviceLiveInfoResponse call() throws Exception {
                final DeviceManager manager = (DeviceManager) ManagerService.getManager(ManagerService.MANAGER_TYPE_DEVICE, ctx);
                return manager.getDeviceLiveInfo(url, deviceId);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<NVLocalWebGetDeviceLiveInfoResponse>() {
            @Override
            public void call(NVLocalWebGetDeviceLiveInfoResponse resp) {
                try {
                    final ParamDoorBellV3 bellObj = NVPushManager.createBellObj(msgObj);
                    startPlayDoorbell(ctx, resp.deviceNode, bellObj, intent, notify);
                } catch (Exception e) {
                    e.printStackTrace();
                    LOG.error(" err={}", Throwables.getStackTraceAsString(e));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LOG.error(Throwables.getStackTraceAsString(throwable));
                try {
                    sendMissCallTips(ctx, notify);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LOG.error(" err={}", Throwables.getStackTraceAsString(e));
                }
            }
        });
    }

    /**
     * Handles RESUME_RINGCALL in three steps. The intent's notice is matched against the last
     * stored ring call for the same device, then checked for expiry at the current time. It is
     * then played from the cached node, or from one fetched by getNodeFromServerAndStart.
     */
    private void resumeRingCallProxy(Context ctx, Intent intent) {
        try {
            final ExtrasParser p = new ExtrasParser(null, intent);
            final RingCallNotice notify = p.ringCallNotify();
            if (notify == null) {
                LOG.info("resume ring call: notify null!");
                return;
            }

            final RingCallNotice lastNotify = PreferencesUtils.getLastRingCall(ctx, notify.deviceID);

            final long tsResumed = System.currentTimeMillis();
            // compare timestamp
            if (lastNotify != null) {
                // A newer stored ring replaces the notice's message and timestamp: notice
                // tsReceived 1000 and stored 2000 gives a notice with the stored message and 2000.
                // An older stored ring is only logged, and equal timestamps leave the notice as
                // is.
                if (lastNotify.tsReceived > notify.tsReceived) {
                    LOG.info("resume ring call: tsResumed={}, notify={}, lastNotify={}", tsResumed, notify, lastNotify);
                    notify.jsonMsg = lastNotify.jsonMsg;
                    notify.tsReceived = lastNotify.tsReceived;
                } else if (lastNotify.tsReceived < notify.tsReceived) {
                    LOG.error("resume ring call: tsResumed={}, notify={}, lastNotify={}", tsResumed, notify, lastNotify);
                }
            }
            // check if this ring call is missed
            if (notify.isMissed(tsResumed)) {
                LOG.debug("time out.show missed ring call dialog");
                sendMissCallTips(ctx, notify);
                return;
            }

            final NVLocalDeviceNode node = NVApplication.get(ctx).getNodeById(notify.deviceID);

            // Parsed before the node check so both playback paths get the same message object; a
            // malformed message ends in the outer catch.
            final JSONObject msgObj = new JSONObject(notify.jsonMsg);
            final ParamDoorBellV3 bellObj = NVPushManager.createBellObj(msgObj);
            final String localURL = NVPushManager.getLocalEndpoint(msgObj);
            LOG.info("resume ring call: localURL={}!!!", localURL);

            if (node == null) {
                LOG.info("resume ring call: node null!!!");
                getNodeFromServerAndStart(intent, localURL, notify.deviceID, msgObj, ctx, notify);
                return;
            }

            // resume or start to play
            startPlayDoorbell(ctx, node, bellObj, intent, notify);

        } catch (Exception e) {
            LOG.error("--- play failed: {}", Throwables.getStackTraceAsString(e));
            e.printStackTrace();
        }
    }

    /**
     * Chooses how to present the ring. On a locked screen or keyguard, a media component is
     * created first and the play request is rebroadcast, so onReceive opens RingCallActivity.
     * Otherwise MediaPlayerActivity opens at once.
     */
    public void startPlayDoorbell(Context ctx,
                                  NVLocalDeviceNode node,
                                  ParamDoorBellV3 bellObj,
                                  Intent intent,
                                  RingCallNotice notify) throws NVCameraControllerException {
        final boolean isScreenLocked = NVUtils.isScreenLocked(ctx);
        final boolean isKeyguardLocked = NVUtils.isKeyguardLocked(ctx);
        if (isScreenLocked || isKeyguardLocked) {
            final MediaComponentManager mngr = NVApplication.get(ctx).getMediaComponentManager();
            // The returned key identifies this component. It travels in the rebroadcast intent and
            // is the value a RELEASE_MEDIA_COMPONENT broadcast hands to release.
            final long instanceKey = mngr.create(ctx, node, bellObj);
            WakeLock lock = turnOnScreen(ctx);
            new IntentBuilder(intent).deviceControllerKey(instanceKey)
                                     .action("com.melsatra.action.PLAY_RINGCALL")
                                     .broadcast(ctx);

            LOG.info("--- play async: isScreenLocked={},  isKeyguardLocked={}, instanceKey={}, notifyID={}", isScreenLocked, isKeyguardLocked, instanceKey, notify.notifyID);
            releaseScreen(lock);
        } else {
            LOG.info("--- play immediately, isScreenLocked={}, isKeyguardLocked={}", isScreenLocked, isKeyguardLocked);
            WakeLock lock = turnOnScreen(ctx);
            MediaPlayerActivity.start(ctx, node, bellObj, notify.notifyID, 0);
            releaseScreen(lock);
        }
    }

    /**
     * Reads the key from the intent extras and releases that media component. The manager is null
     * until createUserComponent succeeds, and in that case this only logs a warning.
     */
    private void releaseMediaComponent(Context ctx, Intent intent) throws Exception {
        ExtrasParser p = new ExtrasParser(null, intent);
        long instanceKey = p.deviceControllerKey();
        LOG.debug("--------- release media component: {}", instanceKey);
        MediaComponentManager componentManager = NVApplication.get(ctx).getMediaComponentManager();
        if (componentManager != null) {
            componentManager.release(instanceKey);
        } else {
            LOG.warn("mediaComponentManager null! key={}", instanceKey);
        }
    }

    /**
     * Shared between turnOnScreen and releaseScreen. Each turnOnScreen replaces it, so
     * releaseScreen re-enables the lock from the most recent call.
     */
    private static KeyguardLock keyguardLock;

    /**
     * Wakes the screen and disables the keyguard. The caller owns the returned lock and must
     * pass it to releaseScreen, which enables the keyguard again; the ring screen shows over the
     * lock screen by its own window flags.
     */
    public static WakeLock turnOnScreen(Context ctx)
    {
        PowerManager power = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time, instead of only keeping an
        // already lit screen on.
        WakeLock screenLock = power.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                                              | PowerManager.ACQUIRE_CAUSES_WAKEUP, "nv-pm-wakelock");
        screenLock.acquire();

        KeyguardManager keyguardManager = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock =  keyguardManager.newKeyguardLock("nv-keyguard-lock");
        keyguardLock.disableKeyguard();

        return screenLock;
    }

    /** Releases a lock from turnOnScreen and enables the keyguard again. */
    public static void releaseScreen(WakeLock screenLock) {
        screenLock.release();
        keyguardLock.reenableKeyguard();
    }

    /**
     * Builds the RESUME_RINGCALL intent this receiver's filter accepts; the DEFAULT category
     * matches the one getFilter adds. Returns null when either argument is null.
     */
    public static Intent createRingCallIntent(Context ctx, RingCallNotice notify) {
        if (ctx == null || notify == null) {
            LOG.warn("new ring call failed: ctx={}, notify={}!!!", ctx, notify);
            return null;
        }
        return new IntentBuilder("com.melsatra.action.RESUME_RINGCALL").ringCallNotify(notify)
                                                        .category(Intent.CATEGORY_DEFAULT)
                                                        .build();
    }

    /** A signature permission of this app (see the manifest): only apps signed as this one hold it. */
    public static final String RECEIVER_PERMISSION = "com.melsatra.mynetvue4.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";

    /**
     * The application context this class registered on. It prevents a second registration and
     * supplies the context for the network getters, which log an error and return cached values
     * while it is null.
     */
    private static Context registeredOn;

    /**
     * Registers one receiver for getFilter()'s actions on the application context, taking
     * broadcasts from this app only.
     */
    public static synchronized void init(Context ctx) {
        final Context app = ctx.getApplicationContext();
        // Registers only when the application context differs from the stored one. Repeated init
        // calls therefore don't add further receivers that would each handle every broadcast.
        if (registeredOn != app) {
            // From Android 13 the not-exported flag limits delivery to this app; older versions
            // instead accept only senders holding RECEIVER_PERMISSION.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                app.registerReceiver(new NVAppBroadcastReceiver(), getFilter(), Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(new NVAppBroadcastReceiver(), getFilter(), RECEIVER_PERMISSION, null);
            }
            registeredOn = app;
        }
    }

    public static IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melsatra.action.RELEASE_MEDIA_COMPONENT");
        filter.addAction("com.melsatra.action.PLAY_RINGCALL");
        filter.addAction("com.melsatra.action.RESUME_RINGCALL");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return filter;
    }

    /**
     * Each getter first calls updateState without forcing, so within three minutes of the last
     * refresh it returns the cached value.
     */
    public static boolean isConnected() {
        updateState(registeredOn, false);
        return isNetworkConnected;
    }

    public static int getType() {
        updateState(registeredOn, false);
        return networkType;
    }

    public static boolean isMobile() {
        updateState(registeredOn, false);
        return isMobileConnected;
    }

    /*************************************************
     * Refresh the cached network state.
     * Unless forced, the update is skipped when the last one
     * happened within the past three minutes.
     */
    private static void updateState(Context ctx, boolean forceUpdate) {
        if (ctx == null) {
            LOG.error("network state update failed!");
            return;
        }

        long tsNow = System.currentTimeMillis();
        if (!forceUpdate) {
            // Skips when the last refresh is at most 180000 ms old. For example, last at 1,000,000
            // and now 1,100,000 gives 100,000, so the cache stays.
            if (tsNow - lastTimeNetChangedInMills <= 180 * 1000) {
                LOG.debug("skip network state manual updating.");
                return;
            }
        }

        final Context ctxApp = ctx.getApplicationContext();
        // The ConnectivityManager is looked up once and kept in a static field for later
        // refreshes.
        if (connManager == null)
            connManager = ((ConnectivityManager)ctxApp.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connManager == null) {
            LOG.error("connManager null!");
            return;
        }

        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        isNetworkConnected = (netInfo != null && netInfo.isConnected());
        if (isNetworkConnected) {
            networkType = netInfo.getType();
            final String name = netInfo.getTypeName();
            // Mobile is detected by the network's type name starting with MOBILE, not by the
            // numeric type.
            isMobileConnected = (name != null && name.startsWith("MOBILE"));
        } else {
            // -1 marks that there is no active network.
            networkType = -1;
            isMobileConnected = false;
        }

        // Stamped only after a full refresh; the early returns keep the previous time, so the next
        // call tries again.
        lastTimeNetChangedInMills = tsNow;
    }
}
