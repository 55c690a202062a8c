/*
 * Application object that sets up the app's global services at start and holds state shared across
 * screens. onCreate runs setup in a fixed order: configuration, the Dagger application component,
 * then the environment. The environment covers the crash handler, service manager, REST base URLs,
 * push, and a user component when someone is logged in. Fonts, Zendesk chat and Realm follow. The
 * device node cache lives in cacheList, whose monitor guards each change made here; each change is
 * also saved to preferences so lookups can fall back to the saved list. The user component and its
 * MediaComponentManager are rebuilt together, and one lazily created NvDataSet is shared by all
 * sync adapters.
 */
package com.melsatra.mynetvue4.base;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.component.AppComponent;
import com.melsatra.mynetvue4.component.DaggerAppComponent;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.component.UserComponent;
import com.melsatra.mynetvue4.module.AppModule;
import com.melsatra.mynetvue4.module.MediaModule;
import com.melsatra.mynetvue4.module.UserModule;
import com.melsatra.mynetvue4.service.error.CrashHandler;
import com.melsatra.mynetvue4.service.push.NVPushManager;
import com.melsatra.mynetvue4.service.push.PnsStatus;
import com.melsatra.mynetvue4.service.push.PushUtils;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.service.sync.NvDataSyncAdapter;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.NotificationUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zopim.android.sdk.api.ZopimChat;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class NVApplication extends NVApplicationImpl{
    private static final Logger LOGGER = LoggerFactory.getLogger(NVApplication.class.getSimpleName());

    private AppComponent appComponent;
    private UserComponent userComponent;
    private MediaComponentManager mediaComponentManager;
    private NvDataSet mDataSet = null;

    private final List<NVLocalDeviceNode> cacheList = new ArrayList<>();
    private boolean hasLogined = false;

    @Override
    public void onCreate() {
        super.onCreate();
        configuration();
        // initComponent must run before initEnv, because createUserComponent extends appComponent
        // and would fail on a null one.
        initComponent();
        initEnv();
        initFont();
        initZendesk();
        initRealm();
    }

    protected void initRealm(){
        Realm.init(this);

    }

    private void initZendesk(){
        ZendeskConfig.INSTANCE.init(this, NVAppConfig.ZENDESK_URL, NVAppConfig.ZENDESK_APP_ID, NVAppConfig.ZENDESK_CLIENT_ID);
        ZopimChat.init(NVAppConfig.ZENDESK_IM_ACCOUNT_ID);
    }

    /**
     * Under the lock, resets push status and rebinds push for the new devices, then replaces the
     * cache with list and saves it. The value returned is the live cache, not a copy.
     */
    public List<NVLocalDeviceNode> updateCacheNodeList(List<NVLocalDeviceNode> list) {
        synchronized (cacheList) {
            PnsStatus.reset();  // reset when full device-nodes updated
            NVPushManager.repeatPushBind(this, list);
            cacheList.clear();
            cacheList.addAll(list);

            // save the latest device list
            PreferencesUtils.saveDeviceList(getBaseContext(), cacheList);
            return cacheList;
        }
    }

    /**
     * Returns the live list. The lock covers only reading the reference, so callers iterating it
     * must synchronize on it themselves, as getWebEndpoints(Context) does.
     */
    public List<NVLocalDeviceNode> getCacheNodeList() {
        synchronized (cacheList) {
            return cacheList;
        }
    }

    /**
     * Matches entries by deviceID and removes one; with duplicate IDs the last match is the one
     * removed. The list is saved even when nothing matched.
     */
    public void deleteNode(NVLocalDeviceNode node) {
        PnsStatus.reset();
        NVLocalDeviceNode target = null;
        synchronized (cacheList) {
            for (NVLocalDeviceNode entry : cacheList) {
                if (entry.deviceID == node.deviceID) {
                    target = entry;
                }
            }
            if (target != null) {
                cacheList.remove(target);
            }

            // save the latest device list
            PreferencesUtils.saveDeviceList(getBaseContext(), cacheList);
        }
    }

    // look up the node in a snapshot of the in-memory cache, falling back to the saved device list
    public NVLocalDeviceNode getNodeById(long deviceID) {
    	// -1 is treated as no device.
    	if (-1 == deviceID) {
    		return null;
    	}

        List<NVLocalDeviceNode> list;
        synchronized (cacheList) {
            // Copied under the lock so the search below runs without holding it.
            list = new ArrayList<>(cacheList);
        }
        final List<NVLocalDeviceNode> list0 = PreferencesUtils.getDeviceList(getBaseContext());
    	// The saved list is used only when the in-memory cache is empty, for example in a new
    	// process before the first updateCacheNodeList. A non-empty cache is searched alone.
    	if (list.isEmpty() && !list0.isEmpty()) {
            list = list0;
        }

        for (NVLocalDeviceNode entry : list) {
            if (entry.deviceID == deviceID) {
                return entry;
            }
        }
    	LOGGER.info(String.format("NVApp.getNodeById: target=%d not found!", deviceID));
    	return null;
    }
    
    private void configuration() {
        NVAppConfig.init(this);
    }

    private void initEnv() {
        openCrashLog();
        final NVClientKeyManager keyManager = new NVClientKeyManager(this);
        initServiceManager(keyManager);
        if (PreferencesUtils.isTestServerEnabled(this)) {
            final String cw = PreferencesUtils.getTestCentralWeb(this);
            final String lw = PreferencesUtils.getTestLocalWeb(this);
            // An empty stored override falls back to the built-in test URL for that endpoint. For
            // example, an empty central and a set local gives the test central default with the
            // stored local URL.
            NVRestFactory.setDefaultUrl(TextUtils.isEmpty(cw) ? NVAppConfig.TEST_CENTRAL_URL : cw,
                                        TextUtils.isEmpty(lw) ? NVAppConfig.TEST_LOCAL_URL : lw);
        } else {
            NVRestFactory.setDefaultUrl(NVAppConfig.CENTRAL_URL, NVAppConfig.LOCAL_URL);
        }
        NVUtils.makePictureDir(this);

        // init jpush
        initJpush();

        // A user component, and with it the media component manager, is created at start only for
        // a logged-in user.
        if (keyManager.hasUserLoggedIn()) {
            createUserComponent(keyManager);
        }
        NVUtils.initProperties(this);
        PushUtils.savePNSUser(this);
        PreferencesUtils.checkAndUpdateVersionInfo(this);
    }

    protected void initServiceManager(NVKeyManager keyManager) {
        ManagerService.init(this, keyManager, true);
    }

    protected void initJpush(){
        NVPushManager.initJPush(this);
    }

    private void initFont() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Lato-Light.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so the secondary dex files are loaded before
        // onCreate uses classes in them.
        MultiDex.install(this);
    }

    public void openCrashLog() {
        CrashHandler.getInstance().init(getApplicationContext());
    }

    private void initComponent() {
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public UserComponent createUserComponent(NVKeyManager keyManager) {
        // Replaces any earlier user component, and the old media manager releases all its
        // components before a new one is built. If building fails the field stays null, and the
        // media getters below then return null.
        userComponent = appComponent.plus(new UserModule(keyManager, this));
        try {
            if (mediaComponentManager != null) {
                mediaComponentManager.releaseAll();
                mediaComponentManager = null;
            }

            final DeviceManager deviceManger = (DeviceManager)ManagerService.getManager(ManagerService.MANAGER_TYPE_DEVICE, this);
            mediaComponentManager = new MediaComponentManager(userComponent, keyManager, deviceManger);
        } catch (Exception e) {
            LOGGER.error("mediaComponentManager faield: " + Throwables.getStackTraceAsString(e));
        }
        return userComponent;
    }

    public void clearUserComponent() {
        // Remove all notifications.
        NotificationUtils.clearAllNotification(this);
        // Only the user component is dropped here; mediaComponentManager is left as it is.
        userComponent = null;
    }

    public static NVApplication get(Context context) {
        return (NVApplication) context.getApplicationContext();
    }
    
    public AppComponent getAppComponent() {
        return appComponent;
    }

    public UserComponent getUserComponent() {
        return userComponent;
    }

    public MediaComponentManager getMediaComponentManager() {
        return mediaComponentManager;
    }

    public MediaComponent getMediaComponent(long deviceID) {
        if (mediaComponentManager == null) {
            LOGGER.error("getMediaComponent failed with null mediaComponentManager !!!");
            return null;
        } else {
            return mediaComponentManager.getComponent(deviceID);
        }
    }

    public MediaModule getMediaModule(long deviceID) {
        if (mediaComponentManager == null) {
            LOGGER.error("getMediaComponent failed with null mediaComponentManager !!!");
            return null;
        } else {
            return mediaComponentManager.getModule(deviceID);
        }
    }

    public void clearMediaComponent(long deviceID) {
        // -1 is ignored as no device, and the release runs asynchronously.
        if (mediaComponentManager != null && -1 != deviceID) {
            mediaComponentManager.releaseAsync(this, deviceID);
        }
    }

    public void setLogined(boolean logined) {
        this.hasLogined = logined;
    }

    public boolean hasLogined() {
        return hasLogined;
    }

    /**
     * Each call returns a new adapter, but all of them share the single data set created on first
     * use.
     */
    public synchronized NvDataSyncAdapter createSyncAdapter() {
        if (mDataSet == null) {
            mDataSet = NvDataSet.create(this);
        }

        return new NvDataSyncAdapter(this, mDataSet);
    }

    /**
     * Synchronized like createSyncAdapter, so only one data set is ever created.
     */
    public synchronized NvDataSet getDataSet() {
        if (mDataSet == null) {
            mDataSet = NvDataSet.create(this);
        }

        return mDataSet;
    }

    /**
     * Reads the field without creating it, so this returns null until getDataSet() or
     * createSyncAdapter has run.
     */
    public static NvDataSet getDataSet(Context ctx) {
        if (ctx == null) {
            return null;
        } else {
            return NVApplication.get(ctx).mDataSet;
        }
    }

    public static List<NVLocalDeviceNode> getCacheNodeList(Context ctx)
    {
        if (ctx == null) {
            return Collections.emptyList();
        }
        return NVApplication.get(ctx).getCacheNodeList();
    }

    public static List<String> getWebEndpoints(Context ctx)
    {
        if (ctx == null) {
            return Collections.emptyList();
        }

        final NVApplication appInst = NVApplication.get(ctx);
        final List<NVLocalDeviceNode> listCache = appInst.getCacheNodeList();
        // Holds the cache lock while iterating, so updateCacheNodeList can't change the list
        // mid-loop.
        synchronized (listCache) {
            return getWebEndpoints(listCache);
        }
    }

    /**
     * Collects distinct non-empty web endpoints in first-seen order; for example, endpoints a,
     * empty, a, b give [a, b]. Null or empty input gives an empty immutable list.
     */
    public static List<String> getWebEndpoints(List<NVLocalDeviceNode> listCache)
    {
        if (listCache == null || listCache.isEmpty()) {
            return Collections.emptyList();
        }

        final List<String> listURL = new ArrayList<>();
        for (NVLocalDeviceNode entry : listCache) {
            if (TextUtils.isEmpty(entry.webEndpoint)) {
                continue;
            }

            if (listURL.contains(entry.webEndpoint)) {
                continue;
            }

            listURL.add(entry.webEndpoint);
        }

        return listURL;
    }

}
