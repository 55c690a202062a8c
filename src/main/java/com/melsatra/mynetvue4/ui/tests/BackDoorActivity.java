/*
 * Provides a settings screen for choosing between the official and test servers, viewing push and
 * login state, and logging in with a typed name and password. The activity hosts PrefsFragement,
 * which records checkbox and URL edits in its own fields. On back press, the activity compares
 * those fields with the server mode it read at creation and, after the user confirms, runs
 * changeServerAddr. That path reads manifest meta-data and logs out remotely on an io thread. Back
 * on the main thread it sets the static stripe key and the REST default URLs, then wipes the local
 * session and opens the login screen. The fragment's login button first logs out any current
 * session, then calls loginWithHashedPasswd with the entered values.
 */
package com.melsatra.mynetvue4.ui.tests;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.push.NVPushManager;
import com.melsatra.mynetvue4.service.sync.NvDataSyncUtils;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebUserLoginResponse;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * keyManager and accountManager are injected only when the application has a user component, so
 * both can be null, and several methods guard against or replace a null manager.
 */
public class BackDoorActivity extends BaseActivity {
    private static final Logger             LOG                 = LoggerFactory.getLogger(BackDoorActivity.class.getSimpleName());

    @Inject AccountManager accountManager;
    @Inject NVKeyManager  keyManager;

    /**
     * Created in onCreate; its fields hold the pending edits that onBackPressed and the
     * server-switch callbacks read.
     */
    private PrefsFragement prefsFragement;
    /**
     * Server mode in effect when the screen opened; onBackPressed compares it with the fragment's
     * checkbox, and doLogout updates it after a switch.
     */
    private boolean        enableTestServer;
    /**
     * Holds only the most recently shown progress dialog, and hideLoading dismisses that one.
     */
    private NVDialogFragment progressBar;

    /**
     * A null context returns at once; otherwise the screen is launched through the builder with
     * its newTask and clearTop options.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        new IntentBuilder(context, BackDoorActivity.class)
                .newTask()
                .clearTop()
                .start(context);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment keeps its own references to the two managers as they are at this moment,
        // and either may be null; replace makes the fragment the whole content view.
        prefsFragement = new PrefsFragement(keyManager, accountManager);
        getFragmentManager().beginTransaction().replace(android.R.id.content, prefsFragement).commit();
        // Snapshot of the real server mode, taken from the current stripe key, so onBackPressed
        // can detect a toggle.
        enableTestServer = isTestServerEnabled(this);
    }

    /**
     * Injection is skipped when no user component exists, which leaves both manager fields null.
     */
    @Override
    protected void setupComponent() {
        if (NVApplication.get(this).getUserComponent() != null)
            NVApplication.get(this).getUserComponent().inject(this);
    }

    private void showLoading() {
        progressBar = NVDialogFragment.newProgressDialog(this);
        DialogUtils.showDialogFragment(this, progressBar, "loading");
    }

    private void hideLoading() {
        DialogUtils.dismissDialog(this, progressBar);
    }

    @Override
    public void onBackPressed() {
        // With no stored credential there is no session to keep, so back always forces a logout to
        // the login screen and never shows the server-change prompt.
        if (keyManager != null && keyManager.getUserCredential() == null) {
            doLogout(true);
            return;
        }

        // ensure user leaving after having confirmed
        boolean serverUrlChanged    = (enableTestServer != prefsFragement.enableTestServer);
        // A URL edit only counts while test mode is chosen. Example: test mode on at open and
        // still on, central URL edited, gives serverUrlChanged false and serverPrefsChanged true,
        // so the dialog appears.
        boolean serverPrefsChanged  = (prefsFragement.enableTestServer && prefsFragement.testServerChanged);
        // Confirm runs the switch for the chosen mode. Cancel writes back the URL values read when
        // the screen opened and then leaves normally.
        if (prefsFragement != null && (serverUrlChanged || serverPrefsChanged)) {
            // The tip is formatted with the enable or disable string to match the checkbox's
            // current state.
            DialogUtils.showDialogFragment(this, NVDialogFragment.newInstance(this, String.format(getString(R.string.nvbd_test_server_tip), getString((prefsFragement.enableTestServer ? R.string.nvbd_enable : R.string.nvbd_disable))))
                    .setPositiveBtn(R.string.dialog_confirm, new NVDialogFragment.PositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            // The choice is read again at click time from the fragment, not from
                            // the flags computed above.
                            if (prefsFragement.enableTestServer) {
                                setTestUrl();
                            } else {
                                setOfficialUrl();
                            }
                        }
                    })
                    .setNegativeBtn(R.string.dialog_cancel, new NVDialogFragment.NegativeButtonClickListener() {
                        @Override
                        public void onClick() {
                            prefsFragement.resetTestServerPref();
                            // BackDoorActivity.super is required because a plain super inside the
                            // anonymous listener would refer to the listener's own superclass.
                            BackDoorActivity.super.onBackPressed();
                        }
                    }));
            return;
        }
        super.onBackPressed();
    }

    /**
     * Runs changeServerAddr; only after the remote logout succeeds does it load the release stripe
     * key from meta-data, restore NVAppConfig's central and local URLs, and force a logout.
     */
    public void setOfficialUrl() {
        changeServerAddr(new DeletePnsCallBack() {
            @Override
            public void onDeletePnsSuccess(ApplicationInfo info) {
                NVAppConfig.STRIPR_KEY  = info.metaData.getString("stripe_key");
                NVRestFactory.setDefaultUrl(NVAppConfig.CENTRAL_URL, NVAppConfig.LOCAL_URL);
                LOG.info("switch to official server, central url is {}, local url is {}, stripe key is {}",
                        NVRestFactory.getRestClient().getCentralUrl(),
                        NVRestFactory.getRestClient().getDefaultLocalUrl(),
                        NVAppConfig.STRIPR_KEY);
                // Forced logout finishes this screen and opens login, so the next session starts
                // against the new URLs.
                doLogout(true);
            }
        });
    }

    /**
     * Same flow as setOfficialUrl, but with the test stripe key and the fragment's edited URLs. An
     * empty field falls back to the built-in test URL. Example: testCentralUrl empty gives
     * TEST_CENTRAL_URL, while a non-empty testLocalUrl is used as is.
     */
    public void setTestUrl() {
        changeServerAddr(new DeletePnsCallBack() {
            @Override
            public void onDeletePnsSuccess(ApplicationInfo info) {
                NVAppConfig.STRIPR_KEY  = info.metaData.getString("test_stripe_key");
                NVRestFactory.setDefaultUrl(
                    TextUtils.isEmpty(prefsFragement.testCentralUrl) ? NVAppConfig.TEST_CENTRAL_URL : prefsFragement.testCentralUrl,
                    TextUtils.isEmpty(prefsFragement.testLocalUrl) ? NVAppConfig.TEST_LOCAL_URL : prefsFragement.testLocalUrl);
                LOG.info("switch to test server, central url is {}, local url is {}, stripe key is {}",
                        NVRestFactory.getRestClient().getCentralUrl(),
                        NVRestFactory.getRestClient().getDefaultLocalUrl(),
                        NVAppConfig.STRIPR_KEY);
                doLogout(true);
            }
        });
    }

    /**
     * Called on the main thread with the app's meta-data, once the remote logout has finished
     * without an exception.
     */
    interface DeletePnsCallBack {
        void onDeletePnsSuccess(ApplicationInfo info);
    }

    /**
     * The remote logout runs before any URL changes, so its request goes to the server the current
     * session was made on. If either step fails, the URLs and stripe key stay untouched.
     */
    private void changeServerAddr(final DeletePnsCallBack callBack) {
        Single.fromCallable(new Callable<ApplicationInfo>() {
            @Override
            public ApplicationInfo call() throws Exception {
                // A missing package throws NameNotFoundException, which ends in the error handler
                // below, just like a failed logout.
                ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                requestToLogout();
                return appInfo;
            }
        })
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showLoading();
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<ApplicationInfo>() {
            @Override
            public void call(ApplicationInfo applicationInfo) {
                // Both callbacks end in doLogout, which also hides the dialog. The extra
                // hideLoading afterwards covers any callback that does not.
                callBack.onDeletePnsSuccess(applicationInfo);
                hideLoading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Reached for a failed meta-data lookup or a failed remote logout. The user can
                // still force a local logout from the dialog or dismiss it and stay.
                LOG.warn("delete pns fail");
                hideLoading();
                NVDialogFragment dialog = NVDialogFragment.newInstance(BackDoorActivity.this, "删除PNS失败，请重试");
                dialog.setPositiveBtn(R.string.app_logout, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        doLogout(true);
                    }
                });
                dialog.setNegativeBtn(R.string.dialog_got_it, null);
                DialogUtils.showDialogFragment(BackDoorActivity.this, dialog, "changeServer");
            }
        });

    }

    /**
     * Remote logout through accountManager, skipped when none was injected. Any NVAPIException
     * propagates to the calling Rx chain's error handler.
     */
    private void requestToLogout() throws NVAPIException {
        if (accountManager != null) {
            accountManager.logout(null);
        }
    }

    /**
     * Clears local session state: the sync account, the stored user info and the user component.
     * It then adopts the fragment's checkbox as the active mode, so a later back press doesn't
     * prompt again. forced true also clears the task to the login screen and closes this one;
     * loginWithMD5Pass passes false to stay here.
     */
    private void doLogout(boolean forced) {
        hideLoading();
        // Falls back to the REST factory's key manager when none was injected.
        if (keyManager == null) {
            keyManager  = NVRestFactory.getKeyManager();
        }
        NvDataSyncUtils.removeAccount(this);
        if (keyManager != null) {
            keyManager.wipeUserInfo();
        }
        enableTestServer    = prefsFragement.enableTestServer;
        NVApplication.get(this).clearUserComponent();
        if (forced) {
            LoginActivity.clearTaskAndStart(this);
            finish();
        }
    }

    /**
     * Returns null when the package lookup fails, and callers treat null as having no meta-data.
     */
    private static ApplicationInfo getApplicationInfo(Context context) {
        String    className   = context.getPackageName();
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(className, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appInfo;
    }

    /**
     * Test mode is inferred, not stored: it is true only when the static stripe key equals the
     * manifest's test_stripe_key. setTestUrl assigns exactly that value, so the result follows the
     * last switch made in this process.
     */
    private static boolean isTestServerEnabled(Context context) {
        ApplicationInfo appInfo = getApplicationInfo(context);
        if (appInfo != null) {
            String stripeKey    = appInfo.metaData.getString("test_stripe_key");
            return NVAppConfig.STRIPR_KEY.equals(stripeKey);
        }
        return false;
    }

    /**
     * Receives the managers through its constructor, hence the lint suppression. Its fields are
     * private but read directly by the enclosing activity.
     */
    @SuppressLint("ValidFragment")
    public static class PrefsFragement extends PreferenceFragment {
        private NVKeyManager keyManager;
        private AccountManager accountManager;

        /**
         * Live checkbox state, written by the change listener and read by the activity on back
         * press and in doLogout.
         */
        private boolean                            enableTestServer;
        private CheckBoxPreference                 prefCbEnableTestServer;
        private CheckBoxPreference                 prefCbLANDeviceVisible;
        private CheckBoxPreference                 prefCbDisableGCMNotify;
        private CheckBoxPreference                 prefCbDisableJPushNotify;
        private EditTextPreference                 prefEtLoginName;
        private EditTextPreference                 prefEtLoginPasswd;
        private EditTextPreference                 prefTestServerCentralUrl;
        private EditTextPreference                 prefTestServerLocalUrl;
        /**
         * True when either test URL differs from the value loaded at open; recomputed on every URL
         * edit.
         */
        private boolean                            testServerChanged = false;
        /**
         * Current edited URL values; an empty string means the built-in test URL is used.
         */
        private String                             testCentralUrl;
        private String                             testLocalUrl;
        /**
         * Values loaded when the screen opened; resetTestServerPref writes these back on cancel.
         */
        private String                             originTestCentralUrl;
        private String                             originTestLocalUrl;

        public PrefsFragement(NVKeyManager keyManager, AccountManager accountManager) {
            this.keyManager     = keyManager;
            this.accountManager = accountManager;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The preference XML must be inflated before any findPreference call below.
            addPreferencesFromResource(R.xml.preferences_backdoor);

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            showSDKVersion();
            showLoginedUserInfo();
            showMD5LoginUI(prefs);
            showEditTestServerAddr(prefs);

            prefCbEnableTestServer      = (CheckBoxPreference) findPreference("nvbd_enable_test_server");
            prefCbLANDeviceVisible      = (CheckBoxPreference) findPreference("nvbd_local_device_visible");
            prefCbDisableGCMNotify      = (CheckBoxPreference) findPreference("nvbd_disable_gcm_notify");
            prefCbDisableJPushNotify    = (CheckBoxPreference) findPreference("nvbd_disable_jpush_notify");
            // Shows the actual server mode derived from the stripe key, not the saved preference
            // value.
            prefCbEnableTestServer.setChecked(isTestServerEnabled(getActivity()));
            // The two push checkboxes are inverted: checked means the channel is disabled.
            prefCbDisableGCMNotify.setChecked(!NVAppConfig.GCM_ENABLE);
            prefCbDisableJPushNotify.setChecked(!NVAppConfig.JPUSH_ENABLE);

            // Reads the credential from NVRestFactory's key manager, not the injected field.
            if (NVRestFactory.getKeyManager().getUserCredential() != null) {
                findPreference("nvbd_push_info_user_id").setSummary(Long.toString(NVRestFactory.getKeyManager().getUserCredential().userID));
            }

            Preference prefPushInfoJPushToken = findPreference("nvbd_push_info_jpush_token");
            // Title shows whether JPush reports a connection; summary shows its registration ID.
            prefPushInfoJPushToken.setTitle(String.format(getString(R.string.nvbd_push_info_jpush_token), JPushInterface.getConnectionState(getActivity()) ? "Online" : "Offline"));
            prefPushInfoJPushToken.setSummary(JPushInterface.getRegistrationID(getActivity()));

            Preference prefPushInfoGCMToken = findPreference("nvbd_push_info_gcm_token");
            // Title shows whether Play Services is available; summary shows the static GCM token,
            // which may be null.
            prefPushInfoGCMToken.setTitle(String.format(getString(R.string.nvbd_push_info_gcm_token), NVPushManager.checkPlayServices(getActivity()) ? "Support" : "Not support"));
            prefPushInfoGCMToken.setSummary(NVPushManager.gcmToken);

            // All four checkboxes share one listener, which dispatches on the preference key.
            prefCbEnableTestServer.setOnPreferenceChangeListener(OnPreferenceChangeListener);
            prefCbLANDeviceVisible.setOnPreferenceChangeListener(OnPreferenceChangeListener);
            prefCbDisableGCMNotify.setOnPreferenceChangeListener(OnPreferenceChangeListener);
            prefCbDisableJPushNotify.setOnPreferenceChangeListener(OnPreferenceChangeListener);
            enableTestServer    = prefCbEnableTestServer.isChecked();
            LOG.debug("enableTestServer: {}", enableTestServer);
        }

        /**
         * Shows the integer meta-data value nv_android_sdk_version; a missing key yields
         * Bundle.getInt's default of 0. When app info can't be read, the literal preset above is
         * shown.
         */
        private void showSDKVersion() {
            Preference prefNvAndroidSdkVersion = findPreference("nv_android_sdk_version");
            ApplicationInfo appInfo = getApplicationInfo(getActivity());
            String  androidSdkVersion = "88888888";
            if (appInfo != null) {
                androidSdkVersion   = Integer.toString(appInfo.metaData.getInt("nv_android_sdk_version"));
                LOG.info("{}: {}", "nv_android_sdk_version", androidSdkVersion);
            }
            prefNvAndroidSdkVersion.setSummary(androidSdkVersion);
        }

        /**
         * The summary is the whole credential serialized to JSON by fastjson, or null when there
         * is no key manager or credential.
         */
        private void showLoginedUserInfo() {
            Preference prefLoginedUser = findPreference("nvbd_logined_user");
            String     user            = null;
            if (keyManager != null) {
                NVUserCredential credential = keyManager.getUserCredential();
                if (credential != null) {
                    user    = JSON.toJSONString(credential);
                }
            }
            if (prefLoginedUser != null)
                prefLoginedUser.setSummary(user);
        }

        /**
         * Loads saved test URLs from the default SharedPreferences, falling back to the built-in
         * test URLs, and keeps them as the originals. Summary and edit box show the effective
         * value. A saved empty string shows the built-in URL, but testCentralUrl stays empty.
         */
        private void showEditTestServerAddr(SharedPreferences prefs) {
            prefTestServerCentralUrl    = (EditTextPreference) findPreference("test_server_central_url");
            prefTestServerLocalUrl      = (EditTextPreference) findPreference("test_server_local_url");
            prefTestServerCentralUrl.setOnPreferenceChangeListener(OnPreferenceChangeListener);
            prefTestServerLocalUrl.setOnPreferenceChangeListener(OnPreferenceChangeListener);

            String centralUrl   = NVAppConfig.TEST_CENTRAL_URL;
            String localUrl     = NVAppConfig.TEST_LOCAL_URL;
            if (prefs != null) {
                // Current and original values start out equal, so testServerChanged is false until
                // an edit.
                originTestCentralUrl = testCentralUrl = prefs.getString("test_server_central_url", NVAppConfig.TEST_CENTRAL_URL);
                originTestLocalUrl   = testLocalUrl   = prefs.getString("test_server_local_url", NVAppConfig.TEST_LOCAL_URL);
            }
            if (!TextUtils.isEmpty(testCentralUrl)) {
                centralUrl  = testCentralUrl;
            }
            if (!TextUtils.isEmpty(testLocalUrl)) {
                localUrl    = testLocalUrl;
            }

            prefTestServerCentralUrl.setSummary(centralUrl);
            prefTestServerCentralUrl.getEditText().setText(centralUrl);
            prefTestServerLocalUrl.setSummary(localUrl);
            prefTestServerLocalUrl.getEditText().setText(localUrl);
        }

        /**
         * Prefills both fields from saved prefs. The button acts only when both trimmed values are
         * non-empty, and otherwise does nothing.
         */
        private void showMD5LoginUI(SharedPreferences prefs) {
            String name     = null;
            String passwd   = null;
            prefEtLoginName     = (EditTextPreference) findPreference("nvbd_login_name");
            prefEtLoginPasswd   = (EditTextPreference) findPreference("nvbd_login_passwd");
            Preference preference  = findPreference("nvbd_login_button");
            if (prefs != null) {
                name    = prefs.getString("nvbd_login_name", null);
                passwd  = prefs.getString("nvbd_login_passwd", null);
            }
            prefEtLoginName.setSummary(name);
            prefEtLoginPasswd.setSummary(passwd);
            prefEtLoginName.getEditText().setText(name);
            prefEtLoginPasswd.getEditText().setText(passwd);

            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    String  name     = prefEtLoginName.getEditText().getText().toString().trim();
                    String  passwd   = prefEtLoginPasswd.getEditText().getText().toString().trim();
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(passwd)) {
                        loginWithMD5Pass(name, passwd);
                    }
                    // Returning false leaves the framework's default click handling in place.
                    return false;
                }
            });
        }

        /**
         * On an io thread, logs out any current remote session, skipping this when there is no
         * credential; the callable always emits null. On the main thread it then clears local
         * state without leaving and calls doLogin. A failed logout stops here and shows the error.
         */
        private void loginWithMD5Pass(final String userName, final String passwd) {
            final BackDoorActivity activity = (BackDoorActivity) getActivity();
            activity.showLoading();
            Observable
            .fromCallable(new Callable() {
                @Override
                public Object call() throws Exception {
                    if (keyManager == null || keyManager.getUserCredential() == null) {
                        return null;
                    }
                    activity.requestToLogout();
                    return null;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<List<NVLocalDeviceNode>>() {
                @Override
                public void call(List<NVLocalDeviceNode> response) {
                    // doLogout(false) hides the dialog and drops the user component but keeps this
                    // screen open for the new login.
                    activity.doLogout(false);
                    doLogin(userName, passwd);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    activity.hideLoading();
                    ExceptionUtils.handleException(activity, throwable);
                }
            });

        }

        /**
         * Logs in on an io thread, passing the device locale. On success it marks the app as
         * logged in, stores inNewServer and shows a toast. A null response is only logged, and
         * errors go to ExceptionUtils.
         */
        private void doLogin(final String username, final String password) {
            final BackDoorActivity activity = (BackDoorActivity) getActivity();
            Observable
            .fromCallable(new Callable<NVLocalWebUserLoginResponse>() {
                @Override
                public NVLocalWebUserLoginResponse call() throws Exception {
                    // When no manager was injected, one is fetched from ManagerService with the
                    // argument 1 and kept in the field for later calls.
                    if (accountManager == null)
                        accountManager  = (AccountManager) ManagerService.getManager(1, getActivity());
                    return accountManager.loginWithHashedPasswd(username, password, NVUtils.getLocale(activity), null);
                }
            }).subscribeOn(Schedulers.io())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    activity.showLoading();
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<NVLocalWebUserLoginResponse>() {
                @Override
                public void call(NVLocalWebUserLoginResponse userLoginResponse) {
                    activity.hideLoading();
                    if (userLoginResponse != null) {
                        NVApplication.get(activity).setLogined(true);
                        PreferencesUtils.setUpdatedToNewServer(activity, userLoginResponse.inNewServer);
                        Toast.makeText(activity, R.string.nvbd_login_done, Toast.LENGTH_LONG).show();
                    } else {
                        LOG.error("user login response null!");
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    activity.hideLoading();
                    LOG.info("login failed, {}", throwable.getMessage());
                    ExceptionUtils.handleException(activity, throwable);
                }
            });

        }

        /**
         * Writes the URLs loaded at open back with commit, replacing the values the preference
         * framework saved when the edits were accepted.
         */
        protected void resetTestServerPref() {
            prefTestServerCentralUrl.getEditor().putString("test_server_central_url", originTestCentralUrl).commit();
            prefTestServerLocalUrl.getEditor().putString("test_server_local_url", originTestLocalUrl).commit();
        }

        /**
         * Example: original central "a", edit to "b" gives true, and editing back to "a" gives
         * false, provided the local URL is unchanged.
         */
        private boolean isUrlChanged() {
            return !testCentralUrl.equals(originTestCentralUrl) || !testLocalUrl.equals(originTestLocalUrl);
        }

        /**
         * Returning true lets the framework save the new value. The test-server toggle only
         * records the flag, since the switch waits for back press. The push toggles write the
         * static config at once. URL edits update the summary and recompute testServerChanged.
         * nvbd_local_device_visible has no branch and is simply accepted.
         */
        private final Preference.OnPreferenceChangeListener OnPreferenceChangeListener = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // A null preference rejects the change, so nothing is saved.
                if (preference == null) {
                    return false;
                }
                if ("nvbd_enable_test_server".equals(preference.getKey())) {
                    enableTestServer    = (boolean) newValue;
                    return true;
                } else if ("nvbd_disable_gcm_notify".equals(preference.getKey())) {
                    NVAppConfig.GCM_ENABLE = !(boolean) newValue;
                } else if ("nvbd_disable_jpush_notify".equals(preference.getKey())) {
                    NVAppConfig.JPUSH_ENABLE = !(boolean) newValue;
                } else if ("test_server_central_url".equals(preference.getKey())) {
                    testCentralUrl = (String) newValue;
                    // An empty entry shows the built-in test URL as the summary, the same fallback
                    // setTestUrl applies.
                    String summary = TextUtils.isEmpty(testCentralUrl) ? NVAppConfig.TEST_CENTRAL_URL : testCentralUrl;
                    prefTestServerCentralUrl.setSummary(summary);
                    testServerChanged = isUrlChanged();
                } else if ("test_server_local_url".equals(preference.getKey())) {
                    testLocalUrl = (String) newValue;
                    String summary  = TextUtils.isEmpty(testLocalUrl) ? NVAppConfig.TEST_LOCAL_URL : testLocalUrl;
                    prefTestServerLocalUrl.setSummary(summary);
                    testServerChanged = isUrlChanged();
                }
                return true;
            }
        };
    }
}
