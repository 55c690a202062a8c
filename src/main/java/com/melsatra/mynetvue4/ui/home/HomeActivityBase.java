/*
 * Abstract base of the home screen. The final onCreate runs fixed setup around the subclass hook
 * onCreateImpl, then handles a missed-ring dialog, a device-list refresh, an update check, cache
 * trimming, sync account creation, an advertisement dialog and a temporary-password prompt. Intent
 * extras written by the static start helpers drive several of these steps, and onNewIntent replays
 * them when a SINGLE_TOP start reuses the running instance. Ads are read from Realm on an io
 * thread, filtered to those with a valid cached image and shown in a banner dialog; each page
 * change lowers that ad's stored repeat count once. Lifecycle callbacks start and stop the banner,
 * rebind push, and drive a migration to a new server that is guarded by isTransferring and a
 * stored flag.
 */
package com.melsatra.mynetvue4.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Throwables;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.BitmapUtils;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.LanguageUtils;
import com.melsatra.client.utils.OkhttpUtils;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVAppBroadcastReceiver;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.cache.CacheHelper;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.hover.DemoHoverMenuService;
import com.melsatra.mynetvue4.realm.entity.Advertise;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.service.push.NVPushManager;
import com.melsatra.mynetvue4.service.sync.NvDataSyncUtils;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.transfer.TransferDialog;
import com.melsatra.mynetvue4.ui.transfer.TransferHelper;
import com.melsatra.mynetvue4.ui.update.ClientUpdateHelper;
import com.melsatra.mynetvue4.utils.AccountUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NotificationUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RingCallNotice;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.youth.banner.Banner;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class HomeActivityBase extends BaseActivity {
    private static final Logger LOG = LoggerFactory.getLogger(HomeActivityBase.class.getSimpleName());

    /**
     * Intent extra keys shared by the static start helpers and the handlers that read them back;
     * both sides must use the same key or the hand-off silently does nothing.
     */
    private static final String SHOW_MISS_RING_CALL_TIPS = "miss_tips";
    private static final String MISS_RING_DEVICE_ID = "device_id";
    private static final String NODE_ENDPOINT = "node_endpoint";

    private static final String REFRESH_LIST_AFTER_DEVICE_REMOVED = "refresh_list";
    private static final String DELETED_NODE = "delete_node";


    private static final String ADDED_NODE = "add_node";

    /**
     * Assigned only by setManager; the change-password dialog built in checkTempPwd receives
     * whatever these hold when its button is clicked.
     */
    private NVKeyManager keyManager;
    private AccountManager accountManager;
    private OkHttpClient okHttpClient;

    /**
     * Current ad-loading subscription; it is cancelled before each new load and again in
     * onDestroy.
     */
    private Subscription taskCheckAdervisements;
    private CacheHelper cacheHelper;
    private ClientUpdateHelper clientUpdate;
    private AmazonClientManager baseClientManager;

    /**
     * Three-second tap window opened by the first tap on the back-door view; mCount counts taps
     * that land while it is open and is reset to 0 when it fires.
     */
    private Subscription mCountTask;
    private int mCount = 0;

    /**
     * Stops checkAndUpdateToNewServer from starting a second transfer; it is cleared by the
     * transfer listener callbacks and by onActivityResult for request code 2.
     */
    private boolean isTransferring = false;
    /**
     * Banner page positions whose ad has already had its repeat count lowered by this instance, so
     * swiping back to a page does not count it again.
     */
    private final List<Integer> showedAdsIndex = new ArrayList<>();
    /**
     * True when the activity is recreated from state saved by onSaveInstanceState; onCreate then
     * skips the ad check so the dialog does not reappear.
     */
    private boolean isAdShowed = false;
    private static final String ADVERTISE_DIALOG_TAG = "advertise_dialog";
    /**
     * Kept so getBanner can reach the banner view and start or stop autoplay from onStart and
     * onStop.
     */
    NVDialogFragment bannerDialog;

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NVAppBroadcastReceiver.init(this);
        // Read first so the ad check further down can be skipped on recreation.
        isAdShowed = getAdIsShowedState(savedInstanceState);
        okHttpClient = OkhttpUtils.getOkhttpClient();
        PreferencesUtils.setRingCallNotPlaying(this);
        LOG.info("{}, onCreate", getClass().getSimpleName());
        HistoryUtils.clearTempCloudMediaCache();
        onCreateImpl(savedInstanceState);
        showMissRingCallDialog();

        // Handles the refresh extra set by startWithListRefresh when home is started fresh;
        // onNewIntent covers a running instance.
        if (needRefreshDeviceList()) refreshDeviceList();
        clientUpdate = new ClientUpdateHelper();
        clientUpdate.checkUpdateRequest(this, getString(R.string.more_app_down_url));

        cacheHelper = new CacheHelper();
        // Trims the file cache against CACHE_MAX_SIZE on every creation of the home screen.
        cacheHelper.checkAndDeleteFileCache(this,CacheHelper.CACHE_MAX_SIZE);
        NvDataSyncUtils.createSyncAccount(this);

        if (!isAdShowed) {
            checkAndShowAdvertisements();
        }

        LanguageUtils.getLanguage(true);
        checkTempPwd();
    }



    protected abstract void onCreateImpl(@Nullable Bundle savedInstanceState);


    /**
     * When the stored password is marked temporary, shows a prompt that cannot be cancelled; its
     * confirm button opens the change-password dialog, so the user cannot dismiss the prompt
     * without acting.
     */
    private void checkTempPwd() {
        boolean tempPwd = PreferencesUtils.checkIsTempPwd(this);
        if(tempPwd){
            NVDialogFragment dialogFragment = NVDialogFragment.newInstance(this, R.string.reset_temp_pwd_tips);
            dialogFragment.setCancelable(false);
            dialogFragment.setPositiveBtn(R.string.confirm_reset_temp_pwd, new NVDialogFragment.PositiveButtonClickListener() {
                @Override
                public void onClick() {
                    NVDialogFragment dialog = AccountUtils.createUpdatePwdDialog(HomeActivityBase.this,
                            keyManager, accountManager, true);
                    DialogUtils.showDialogFragment(HomeActivityBase.this, dialog);
                }
            });
            DialogUtils.showDialogFragment(this, dialogFragment);
        }
    }

    /**
     * Returns false for a fresh start and also when the saved bundle cannot be parsed. A parsing
     * error therefore lets ads show again instead of crashing onCreate.
     */
    private boolean getAdIsShowedState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return false;
        }
        try {
            return new ExtrasParser(savedInstanceState).isAdShowed();
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    /**
     * Selects ads whose repeat is nonzero, whose language matches the current one and whose
     * expireTime is later than the current clock value, newest publishTime first, and keeps at
     * most three. With five matches, subList(0, min(3, 5)) keeps the first three. copyFromRealm
     * detaches them so they stay usable after the finally block closes this thread's Realm.
     */
    private List<Advertise> getAdToShow() {
        long nowInSeconds = System.currentTimeMillis();
        Realm realm = Realm.getDefaultInstance();
        try {
            String language = LanguageUtils.getLanguage();
            RealmResults<Advertise> results = realm.where(Advertise.class)
                    .notEqualTo("repeat", 0)
                    .equalTo("language", language)
                    .greaterThan("expireTime", nowInSeconds)
                    .findAllSorted("publishTime", Sort.DESCENDING);
            return realm.copyFromRealm(results.subList(0, Math.min(3, results.size())));
        } finally {
            realm.close();
        }
    }

    /**
     * Runs only while the APP_CFG_ADVERTISE_VISIBLE property is on. Loading and image checks run
     * on io threads, and each surviving ad is collected on the main thread. The dialog is built
     * only on completion, so it appears once with the full list, or not at all when no ad
     * qualifies.
     */
    private void checkAndShowAdvertisements() {
        boolean isAdVisible = NVPropertyManager.get(NVPropertyKey.APP_CFG_ADVERTISE_VISIBLE);
        if (!isAdVisible) {
            return;
        }
        final List<Advertise> downloadedAdvertise = new ArrayList<>();

        // Cancels any earlier load so it cannot still deliver ads after this one starts.
        RxJavaUtils.unsubscribe(taskCheckAdervisements);
        taskCheckAdervisements = Observable.fromCallable(new Callable<List<Advertise>>() {
            @Override
            public List<Advertise> call() throws Exception {
                return getAdToShow();
            }
        }).flatMap(new Func1<List<Advertise>, Observable<Advertise>>() {
                    @Override
                    public Observable<Advertise> call(List<Advertise> advertises) {
                        if (advertises == null) {
                            return null;
                        }
                        for (Advertise advertise : advertises) {
                            LOG.info("advertise : {}", advertise.print());
                        }
                        return Observable.from(advertises);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<Advertise, Advertise>() {
                    @Override
                    public Advertise call(Advertise advertise) {
                        if (advertise == null) {
                            return null;
                        }
                        // An ad survives only if its picture URL is non-empty and the image
                        // already exists in the local ad directory and decodes as a valid bitmap.
                        // No download happens here, so an ad whose image is not yet cached is
                        // dropped from this showing.
                        String picUrl = advertise.getPic();
                        if (picUrl == null || picUrl.length() == 0) {
                            return null;
                        }
                        String picPath = NVAppConfig.getAdvertiseImageDir(picUrl);
                        if (FileUtils.isFileExist(picPath) && BitmapUtils.isValidBitmap(picPath, true)) {
                            advertise.setImagePath(picPath);
                            return advertise;
                        }
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Advertise>() {
                    @Override
                    public void call(Advertise advertise) {
                        // Null marks an ad that the map step filtered out.
                        if (advertise != null) {
                            downloadedAdvertise.add(advertise);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends the stream without the completion callback, so no dialog
                        // is shown.
                        ExceptionUtils.handleException(HomeActivityBase.this, throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        LOG.warn("{} ADs to show", downloadedAdvertise.size());
                        // Nothing is shown when every ad was filtered out.
                        if (downloadedAdvertise.size() > 0) {
                            bannerDialog = DialogUtils.createAdvertiseDialog(HomeActivityBase.this,
                                    downloadedAdvertise, new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            // Each page selection counts that page's ad as seen.
                                            updateAdvertiseState(position, downloadedAdvertise);
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {

                                        }
                                    });
                            DialogUtils.showDialogFragment(HomeActivityBase.this, bannerDialog, ADVERTISE_DIALOG_TAG);
                        }
                    }
                });
    }

    private void startBanner() {
        Banner banner = getBanner();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    private void stopBanner() {
        Banner banner = getBanner();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * Returns the banner only while the dialog is visible, so starting and stopping autoplay do
     * nothing before the dialog is shown or after it is dismissed.
     */
    private Banner getBanner() {
        if (bannerDialog != null && bannerDialog.isVisible()) {
            return (Banner) bannerDialog.getContentView().findViewById(R.id.banner);
        } else {
            return null;
        }
    }

    /**
     * Lowers the stored repeat count once per page position for this activity instance, inside a
     * Realm write transaction on the main thread. The detached copy supplies only the id; the
     * managed object is queried again so it can be written. Repeat 2 becomes 1 on the first view
     * of that page. Values of 0 or less are left unchanged, and getAdToShow skips ads whose repeat
     * is 0.
     */
    private void updateAdvertiseState(int position, List<Advertise> downloadedAdvertise) {
        if (!showedAdsIndex.contains(position)) {
            showedAdsIndex.add(position);
            Advertise ad = downloadedAdvertise.get(position);
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            Advertise advertise1 = realm.where(Advertise.class).equalTo("id", ad.getId()).findFirst();

            int repeat = advertise1.getRepeat();
            if (repeat > 0) {
                advertise1.setRepeat(--repeat);
                LOG.debug("update ad's repeat position:{}, repeat = {}" ,position, repeat);
            }
            realm.commitTransaction();
            realm.close();
        } else {
            LOG.debug("already update position :{}", position);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Records the ad as shown whether or not the dialog ever appeared, so a recreated activity
        // never reruns the ad check.
        new InstanceStateSaver(outState)
                .isAdShowed(true)
                .saved();
        super.onSaveInstanceState(outState);
    }

    public void setManager(NVKeyManager keyManager, AccountManager accountManager) {
        this.keyManager = keyManager;
        this.accountManager = accountManager;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showMissRingCallDialog();
        if (needRefreshDeviceList()) refreshDeviceList();
        // Only this path handles the deleted-node extra; onCreate does not read it.
        onDeviceNodeDeleted();
    }

    @Override
    public void onBackPressed() {
        LOG.info("{} onBackPressed", getClass().getSimpleName());
        if (!moveTaskToBack(true)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        LOG.info("{}, onStart", getClass().getSimpleName());
        Intent intent = getIntent();
        boolean showMissCallTips = intent.getBooleanExtra(SHOW_MISS_RING_CALL_TIPS, false);
        if (showMissCallTips){
            LOG.info("onStart get show tips intent");
        }
        super.onStart();
        // Resumes banner autoplay when the screen becomes visible again; stopBanner in onStop is
        // the counterpart.
        startBanner();
    }

    @Override
    protected void onResume() {
        // Clears notifications only when the intent carries the boolean extra "clear".
        clearNotification(this);
        Intent intent = getIntent();
        boolean showMissCallTips = intent.getBooleanExtra(SHOW_MISS_RING_CALL_TIPS, false);
        if (showMissCallTips){
            LOG.info("{}, onResume get show tips intent", getClass().getSimpleName());
        }
        // Push binding is repeated on both resume and pause.
        NVPushManager.repeatPushBind(this);
        // Attempted on every resume until the stored updated-to-new-server flag is set.
        checkAndUpdateToNewServer();
        // A second path to the missed-ring dialog, driven by a stored preference flag and device
        // instead of intent extras.
        checkMissCallDialogShow();
        super.onResume();
    }

    private void checkMissCallDialogShow() {
        if (PreferencesUtils.needShowMissCallNotification(this)) {
            NVLocalDeviceNode node = PreferencesUtils.getMissCallDevice(this);
            if (node != null) {
                onShowMissRingCallDialog(node.deviceID, node.webEndpoint);
            }
        }
    }

    @Override
    protected void onPause() {
        NVPushManager.repeatPushBind(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopBanner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both subscriptions are dropped here because their main-thread callbacks use this
        // activity.
        RxJavaUtils.unsubscribe(taskCheckAdervisements);
        RxJavaUtils.unsubscribe(mCountTask);
        try {
            // A failure while rebinding push is logged and does not interrupt destruction.
            NVPushManager.needBindAgain(this);
        }catch (Exception e) {
            LOG.error("err: {}", Throwables.getStackTraceAsString(e));
        }
    }

    protected abstract void onShowMissRingCallDialog(long deviceId, String deviceControlEndpoint);



    /**
     * Acts only when the intent carries the tips flag; the device id defaults to -1 if that extra
     * is missing. The dialog opens only if the last stored ring call for the device counts as
     * missed at the current time. The stored show-notification flag is cleared before the subclass
     * hook runs.
     */
    private void showMissRingCallDialog() {
        Intent intent = getIntent();
        boolean showMissCallTips = intent.getBooleanExtra(SHOW_MISS_RING_CALL_TIPS, false);
        if (showMissCallTips){
            LOG.info("receive show miss ring tips intent");
            long deviceId = intent.getLongExtra(MISS_RING_DEVICE_ID, -1);
            String deviceEndpoint = intent.getStringExtra(NODE_ENDPOINT);
            RingCallNotice notice = PreferencesUtils.getLastRingCall(this, deviceId);
            long now = System.currentTimeMillis();
            if (notice != null && notice.isMissed(now)) {
                PreferencesUtils.setNeedShowMissCallNotification(this, false, null);
                onShowMissRingCallDialog(deviceId, deviceEndpoint);
            }
        }
    }

    public abstract void refreshDeviceList();

    /**
     * True only when the intent came from startWithListRefresh.
     */
    private boolean needRefreshDeviceList() {
        return getIntent().getBooleanExtra(REFRESH_LIST_AFTER_DEVICE_REMOVED, false);
    }

    public abstract void deleteDevice(NVLocalDeviceNode node);

    /**
     * Parses the JSON node written by startWithNodeDeleted. fastjson returns null for a missing
     * string, so nothing is deleted when the extra is absent.
     */
    private void onDeviceNodeDeleted() {
        String nodeJson = getIntent().getStringExtra(DELETED_NODE);
        NVLocalDeviceNode deviceNode = JSON.parseObject(nodeJson, NVLocalDeviceNode.class);
        if (deviceNode != null) {
            deleteDevice(deviceNode);
        }
    }

    /**
     * Starts at most one migration to the new server and skips it once the stored flag is set.
     * onTransferred marks the app logged in, stores the flag and reloads devices. onTransferFailed
     * opens the login screen only when the password has changed. onTransferReady shows the
     * transfer dialog and leaves isTransferring set.
     */
    private void checkAndUpdateToNewServer() {
        if (PreferencesUtils.isUpdatedToNewServer(this)) return;
        if(isTransferring){
            LOG.warn("already in transferring");
            return;
        }
        isTransferring = true;
        TransferHelper.transferOldUserCheck(this,
                NVRestFactory.getKeyManager(),
                new TransferHelper.TransferToNewServerListener() {
                    @Override
                    public void onTransferred() {
                        LOG.debug("already transfer to new server.");
                        isTransferring = false;
                        NVApplication.get(HomeActivityBase.this).setLogined(true);
                        PreferencesUtils.setUpdatedToNewServer(HomeActivityBase.this, true);
                        refreshDeviceList();
                    }
                    @Override
                    public void onTransferFailed(boolean changedPwd) {
                        LOG.debug("login with old pwd failed. passwdChanged={}", changedPwd);
                        isTransferring = false;
                        if (changedPwd) {
                            LoginActivity.start(HomeActivityBase.this);
                        }
                    }

                    @Override
                    public void onTransferReady() {
                        LOG.debug("start transferring.");
                        TransferDialog.showUserTransforDialog(HomeActivityBase.this, false);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the hover menu service handle its own request code before the transfer handling
        // runs.
        DemoHoverMenuService.checkResutlAndStart(this, requestCode);

        if (requestCode == 2) {
            LOG.info("transfor user scuess requestCode: {}   resultCode: {} ", requestCode, resultCode);
            isTransferring = false;
            if(resultCode == RESULT_OK){
                PreferencesUtils.setUpdatedToNewServer(HomeActivityBase.this, true);
                NVDialogFragment dialogFragment = NVDialogFragment.newInstance(HomeActivityBase.this, R.string.transfer_success)
                        .setPositiveBtn(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                            }
                        });
                DialogUtils.showDialogFragment(HomeActivityBase.this, dialogFragment);
            }
            if(resultCode == 3){
                checkAndUpdateToNewServer();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens a three-second window on the main thread. When it ends, a tap count above five
     * triggers the hover menu permission check, and mCount is reset either way.
     */
    public void createTask(final Context context){
             mCountTask =  Observable.timer(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long second) {
                            if(mCount > 5){
                                //大于五次触发的事件
                                DemoHoverMenuService.checkPermission(HomeActivityBase.this);
                            }
                            mCount = 0;
                        }
                    });
    }

    /**
     * The first tap, or any tap after the window has closed, opens a new window and is not
     * counted; later taps in the window increase mCount. Seven taps within three seconds give
     * mCount 6, which passes the check; six taps give 5, which does not.
     */
    protected View.OnClickListener getBackDoorEntryListener(final Context context) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCountTask == null || mCountTask.isUnsubscribed()){
                    LOG.info("start task");
                    createTask(context);
                    return;
                }
                mCount++;
            }
        };
    }

    @SuppressLint("WrongConstant")
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * CLEAR_TOP finishes the activities above an existing home instance in the task instead of
     * stacking a new one.
     */
    public static void startClearTop(Context context){
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * SINGLE_TOP sends these extras to onNewIntent when home is already on top, and NEW_TASK
     * allows the call from a non-activity context.
     */
    public static void startWithMissRingCallTips(Context context, long deviceId, String deviceEndpoint) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(SHOW_MISS_RING_CALL_TIPS, true);
        intent.putExtra(MISS_RING_DEVICE_ID, deviceId);
        intent.putExtra(NODE_ENDPOINT, deviceEndpoint);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithListRefresh(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(REFRESH_LIST_AFTER_DEVICE_REMOVED, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A null node adds no extra, so onDeviceNodeDeleted finds nothing to delete.
     */
    public static void startWithNodeDeleted(Context context, NVLocalDeviceNode node) {
        Intent intent = new Intent(context, HomeActivity.class);
        if (node != null) {
            intent.putExtra(DELETED_NODE, JSON.toJSONString(node));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Static so other activities can clear notifications when they were opened with the "clear"
     * extra.
     */
    public static void clearNotification(Activity activity) {
        if (activity.getIntent().getBooleanExtra("clear", false)) {
            NotificationUtils.clearAllNotification(activity);
        }
    }
}
