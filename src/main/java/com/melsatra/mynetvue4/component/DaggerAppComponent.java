/*
 * Supplies Android activities with their dependencies through three nested Dagger components. The
 * top-level component is built from an AppModule and holds cached account and OAuth managers.
 * plus(UserModule) creates a user component that adds cached device, cloud-client, key, history,
 * credential and payment providers. That component's plus(MediaModule) creates a media component
 * that adds per-device player parameters, device node, controller, instance key and call flag.
 * Each inject overload forwards to a private helper, which reads the providers it needs from its
 * own level and from the enclosing levels and passes each value to the activity's members-injector
 * class.
 */
package com.melsatra.mynetvue4.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.common.ParamDoorBellV3;
import com.melsatra.mynetvue4.facebookapi.FacebookEntryActivityImpl;
import com.melsatra.mynetvue4.facebookapi.FacebookEntryActivityImpl_MembersInjector;
import com.melsatra.mynetvue4.module.AppModule;
import com.melsatra.mynetvue4.module.AppModule_GetAccountManagerFactory;
import com.melsatra.mynetvue4.module.AppModule_GetOAuthManagerFactory;
import com.melsatra.mynetvue4.module.MediaModule;
import com.melsatra.mynetvue4.module.MediaModule_GetDeviceControllerRxJavaFactory;
import com.melsatra.mynetvue4.module.MediaModule_GetDeviceNodeFactory;
import com.melsatra.mynetvue4.module.MediaModule_GetDoorBellV3Factory;
import com.melsatra.mynetvue4.module.MediaModule_GetInstanceKeyFactory;
import com.melsatra.mynetvue4.module.MediaModule_GetMediaPlayerParamFactory;
import com.melsatra.mynetvue4.module.MediaModule_IsACallFactory;
import com.melsatra.mynetvue4.module.UserModule;
import com.melsatra.mynetvue4.module.UserModule_GetAmazonClientManagerFactory;
import com.melsatra.mynetvue4.module.UserModule_GetDeviceManagerFactory;
import com.melsatra.mynetvue4.module.UserModule_GetHistoryManagerFactory;
import com.melsatra.mynetvue4.module.UserModule_GetKeyManagerFactory;
import com.melsatra.mynetvue4.module.UserModule_GetPaymentManagerFactory;
import com.melsatra.mynetvue4.module.UserModule_GetUserCredentialFactory;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.ui.SplashActivity;
import com.melsatra.mynetvue4.ui.SplashActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.acount.AccountActivity;
import com.melsatra.mynetvue4.ui.acount.AccountActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.adddev.RegisterDeviceActivity;
import com.melsatra.mynetvue4.ui.adddev.RegisterDeviceActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.DeviceSettingsBaseActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.chime.FunctionChimeDurationSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudInfoActivity;
import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudInfoActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudServiceActivity;
import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudServiceActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.flip.FlipSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.flip.FunctionFlipSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.info.DeviceInfoActivity;
import com.melsatra.mynetvue4.ui.devsettings.info.DeviceInfoActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.info.DeviceNameChangeActivity;
import com.melsatra.mynetvue4.ui.devsettings.info.DeviceNameChangeActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.lightsetting.LightSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.lightsetting.LightSettingActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.lightsetting.LightSettingMotionActivity;
import com.melsatra.mynetvue4.ui.devsettings.lightsetting.LightSettingMotionActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainActivity;
import com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSensitivityActivity;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSensitivityActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSetActivity;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSetActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionTimeActivity;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionTimeActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionZoneActivity;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionZoneActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.ChangeMotionCallPlanActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.ChangeMotionCallPlanActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.MotionCallSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.MotionCallSettingActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackageActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackageActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneInputActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneInputActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneListActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneListActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneRegisterActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneRegisterActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneSwitchActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneSwitchActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneTimeActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneTimeActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.purchasehistory.MontionCallPurchaseHistoryActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.purchasehistory.MontionCallPurchaseHistoryActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.RenvizaXSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.character.CharacterSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.message.MessageSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailActivity;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleDetailActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListActivity;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.notifysettings.NotifySetActivity;
import com.melsatra.mynetvue4.ui.devsettings.notifysettings.NotifySetActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.timesettings.DeviceTimeSetActivity;
import com.melsatra.mynetvue4.ui.devsettings.timezone.FunctionTimezoneSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.volume.FunctionVolumeSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.volumesettings.VolumeSetActivity;
import com.melsatra.mynetvue4.ui.devsettings.volumesettings.VolumeSetActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.wifi.ReconnectWifiActivity;
import com.melsatra.mynetvue4.ui.devsettings.wifi.ReconnectWifiActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListActivity;
import com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.history.HistoryActivity;
import com.melsatra.mynetvue4.ui.history.HistoryActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.history.event.EventListActivity;
import com.melsatra.mynetvue4.ui.history.event.EventListActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.history.event.PlayBaseEventActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.history.event.PlayDoorbellEventActivity;
import com.melsatra.mynetvue4.ui.history.event.PlaySmartGuardEventActivity;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivity;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivityOEMImpl;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivityOEMImpl_MembersInjector;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.home.renviza.HomeActivityRenviZaImpl;
import com.melsatra.mynetvue4.ui.home.renviza.HomeActivityRenviZaImpl_MembersInjector;
import com.melsatra.mynetvue4.ui.home.vuebell.HomeActivityVueBellImpl;
import com.melsatra.mynetvue4.ui.home.vuebell.HomeActivityVueBellImpl_MembersInjector;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.login.LoginActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu.MenuActivity;
import com.melsatra.mynetvue4.ui.menu.MenuActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu.motion.RenvizaMotionActivity;
import com.melsatra.mynetvue4.ui.menu.motion.RenvizaMotionActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.pay.BankCardPayActivity;
import com.melsatra.mynetvue4.ui.pay.BankCardPayActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.pay.OrderListActivity;
import com.melsatra.mynetvue4.ui.pay.OrderListActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.pay.PayListActivity;
import com.melsatra.mynetvue4.ui.pay.PayListActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.pay.SelectPayTypeActivity;
import com.melsatra.mynetvue4.ui.pay.SelectPayTypeActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.pay.SelectServiceTypeActivity;
import com.melsatra.mynetvue4.ui.pay.SelectServiceTypeActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.player.MediaPlayerActivity;
import com.melsatra.mynetvue4.ui.player.MediaPlayerActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.player.RingCallActivity;
import com.melsatra.mynetvue4.ui.promotion.MyCouponActivity;
import com.melsatra.mynetvue4.ui.promotion.MyCouponActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.promotion.PromotionActivity;
import com.melsatra.mynetvue4.ui.promotion.PromotionActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.promotion.SelectCouponDeviceActivity;
import com.melsatra.mynetvue4.ui.promotion.SelectCouponDeviceActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.register.RegisterActivity;
import com.melsatra.mynetvue4.ui.register.RegisterActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.reset.ResetPwdActivity;
import com.melsatra.mynetvue4.ui.reset.ResetPwdActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.share.SharedUsersActivity;
import com.melsatra.mynetvue4.ui.share.SharedUsersActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.support.FeedBackActivity;
import com.melsatra.mynetvue4.ui.support.FeedBackActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.support.NVSupportActivity;
import com.melsatra.mynetvue4.ui.support.NVSupportActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.tests.BackDoorActivity;
import com.melsatra.mynetvue4.ui.tests.BackDoorActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.tests.LoginBackDoorActivity;
import com.melsatra.mynetvue4.ui.tests.LoginBackDoorActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.tests.PosternActivity;
import com.melsatra.mynetvue4.ui.tests.PosternActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.tests.funcsetting.FuncSettingTestActivity;
import com.melsatra.mynetvue4.ui.tests.funcsetting.TestFuncSettingDeviceListActivity;
import com.melsatra.mynetvue4.ui.tests.funcsetting.TestFuncSettingDeviceListActivity_MembersInjector;
import com.melsatra.mynetvue4.view.player.DeviceControllerRxJava;
import com.melsatra.mynetvue4.wxapi.WXEntryActivityImpl;
import com.melsatra.mynetvue4.wxapi.WXEntryActivityImpl_MembersInjector;
import com.melsatra.mynetvue4.wxapi.WXPayEntryActivityImpl;
import com.melsatra.mynetvue4.wxapi.WXPayEntryActivityImpl_MembersInjector;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Both inner component classes are non-static. Each user component therefore keeps a reference to
 * the DaggerAppComponent that created it, and each media component keeps one to its user
 * component. An outer component and the objects it caches stay reachable for as long as any
 * component derived from it is held.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * A caching provider, so every injection through this component, and through any user or media
     * component made from it, receives the one AccountManager built on the first get call.
     */
    private Provider<AccountManager> getAccountManagerProvider;
    /**
     * Cached the same way as the account manager. The module method behind it runs only when the
     * first activity that needs an OAuthManager is injected, not when the component is built.
     */
    private Provider<OAuthManager> getOAuthManagerProvider;

    /**
     * Private, so instances come only from Builder.build. build has already thrown if no AppModule
     * was set, so initialize never builds factories from a null module.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Starts the required call order: builder(), then appModule(...), then build(). Child
     * components can be made only after that, through plus.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs once, from the constructor. DoubleCheck.provider wraps each factory so that the module
     * method is called on the first get and its result is returned on every later get. It locks so
     * that two threads calling get for the first time at once still share one instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Reads builder.appModule only here and keeps no reference to the builder. Calling
        // appModule on the same builder afterwards does not change the module this component uses.
        this.getAccountManagerProvider =
                DoubleCheck.provider(AppModule_GetAccountManagerFactory.create(builder.appModule));

        // Built from the same module object as the account factory, so both top-level bindings
        // come from one AppModule instance.
        this.getOAuthManagerProvider =
                DoubleCheck.provider(AppModule_GetOAuthManagerFactory.create(builder.appModule));
    }

    /**
     * The top-level overloads can supply only the account and OAuth managers, because those are
     * the only providers this class holds. Activities that need device, history or payment objects
     * must be injected through a UserComponent.
     */
    @Override
    public void inject(LoginActivity loginActivity) {
        // Drops the helper's return value. The helper changes the passed activity in place, so
        // nothing is lost.
        injectLoginActivity(loginActivity);
    }

    /**
     * The registration screen receives the same cached AccountManager as the login screen, because
     * both read getAccountManagerProvider.
     */
    @Override
    public void inject(RegisterActivity registerActivity) {
        injectRegisterActivity(registerActivity);
    }

    /**
     * Sets only the account manager. No OAuth manager is given to this screen.
     */
    @Override
    public void inject(ResetPwdActivity activity) {
        injectResetPwdActivity(activity);

    }

    /**
     * Like the reset screen, this screen gets the account manager alone.
     */
    @Override
    public void inject(FeedBackActivity activity) {
        injectFeedBackActivity(activity);
    }

    /**
     * WXEntryActivityImpl, WXPayEntryActivityImpl and FacebookEntryActivityImpl each receive only
     * the OAuth manager, never the account manager, from this component.
     */
    @Override
    public void inject(WXEntryActivityImpl activity) {
        injectWXEntryActivityImpl(activity);
    }

    @Override
    public void inject(WXPayEntryActivityImpl activity) {
        injectWXPayEntryActivityImpl(activity);
    }

    @Override
    public void inject(FacebookEntryActivityImpl activity) {
        injectFacebookEntryActivityImpl(activity);
    }

    /**
     * Receives only the OAuth manager, while LoginActivity, injected through the overload above,
     * also receives the account manager.
     */
    @Override
    public void inject(LoginBackDoorActivity activity) {
        injectLoginBackDoorActivity(activity);
    }

    /**
     * Each call creates a new UserComponentImpl with its own new caching providers. Two calls
     * therefore give separate DeviceManager, HistoryManager and other user-level objects, while
     * both share this component's account and OAuth managers. A null module fails in the
     * UserComponentImpl constructor with a NullPointerException.
     */
    @Override
    public UserComponent plus(UserModule userModule) {
        return new UserComponentImpl(userModule);
    }

    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        // The account manager is set before the OAuth manager. If neither has been requested yet,
        // this order also decides which manager is constructed first.
        LoginActivity_MembersInjector.injectAccountManager(
                instance, getAccountManagerProvider.get());
        LoginActivity_MembersInjector.injectOAuthManager(
                instance, getOAuthManagerProvider.get());
        return instance;
    }

    /**
     * Same cached AccountManager as in injectLoginActivity. Nothing else is set.
     */
    @CanIgnoreReturnValue
    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
        RegisterActivity_MembersInjector.injectAccountManager(
                instance, getAccountManagerProvider.get());
        return instance;
    }

    /**
     * Sets the single account-manager field and returns the same object it was given.
     */
    @CanIgnoreReturnValue
    private ResetPwdActivity injectResetPwdActivity(ResetPwdActivity instance) {
        ResetPwdActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        return instance;
    }
    /**
     * Sets the single account-manager field; FeedBackActivity gets no OAuth manager here.
     */
    @CanIgnoreReturnValue
    private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
        FeedBackActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
        return instance;
    }

    /**
     * OAuth manager only. It is the same cached object that LoginActivity receives.
     */
    @CanIgnoreReturnValue
    private WXEntryActivityImpl injectWXEntryActivityImpl(WXEntryActivityImpl instance) {
        WXEntryActivityImpl_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
        return instance;
    }

    /**
     * Mirrors the WXEntryActivityImpl helper: one OAuth manager field, taken from the shared
     * provider.
     */
    @CanIgnoreReturnValue
    private WXPayEntryActivityImpl injectWXPayEntryActivityImpl(WXPayEntryActivityImpl instance) {
        WXPayEntryActivityImpl_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
        return instance;
    }

    /**
     * One OAuth manager field, taken from the provider that the two WX entry helpers also read.
     */
    @CanIgnoreReturnValue
    private FacebookEntryActivityImpl injectFacebookEntryActivityImpl(FacebookEntryActivityImpl instance) {
        FacebookEntryActivityImpl_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
        return instance;
    }

    /**
     * One field, the OAuth manager. Unlike the LoginActivity helper, no account manager is set.
     */
    @CanIgnoreReturnValue
    private LoginBackDoorActivity injectLoginBackDoorActivity(LoginBackDoorActivity instance) {
        LoginBackDoorActivity_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
        return instance;
    }

    /**
     * Helpers in this class that name getAccountManagerProvider or getOAuthManagerProvider without
     * a qualifier resolve to the outer component's fields, because this class declares no fields
     * with those names. Some helpers write DaggerAppComponent.this explicitly; both forms reach
     * the same provider.
     */
    private final class UserComponentImpl implements UserComponent {
        /**
         * Kept as a field so initialize can build all six factories from the same module object.
         */
        private final UserModule userModule;
        /**
         * One caching provider per user component. Every activity injected through this component,
         * and through media components made from it, shares one DeviceManager.
         */
        private Provider<DeviceManager> getDeviceManagerProvider;
        /**
         * Cached per user component. Home, history, event, menu and sharing screens injected here
         * all receive the same AmazonClientManager.
         */
        private Provider<AmazonClientManager> getAmazonClientManagerProvider;
        /**
         * Also read by media components for the player, settings-main and Wi-Fi list screens, so
         * those screens share this component's NVKeyManager.
         */
        private Provider<NVKeyManager> getKeyManagerProvider;
        /**
         * A single HistoryManager per user component, shared with the event playback and history
         * screens and with the media player.
         */
        private Provider<HistoryManager> getHistoryManagerProvider;
        /**
         * Fixed at the first get. For example, if the home screen is injected first,
         * HistoryActivity and every later screen see that same credential object, even if the
         * module would return a different one on a second call.
         */
        private Provider<NVUserCredential> getUserCredentialProvider;
        /**
         * Shared by every payment, coupon and cloud-service screen injected through this user
         * component.
         */
        private Provider<PaymentManager> getPaymentManagerProvider;

        /**
         * Called only from plus(UserModule). checkNotNull throws a NullPointerException for a null
         * module before any provider is built.
         */
        private UserComponentImpl(UserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            // Must follow the field assignment, because each factory is created from
            // this.userModule. Swapping the two lines would pass null to all six factories.
            initialize();
        }

        /**
         * Builds six lazy caching providers. No UserModule method runs here; each runs on the
         * first get of its provider.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
            // Wraps the device-manager factory in DoubleCheck, so the module method runs only once
            // for this user component.
            this.getDeviceManagerProvider =
                    DoubleCheck.provider(UserModule_GetDeviceManagerFactory.create(userModule));
            this.getAmazonClientManagerProvider =
                    DoubleCheck.provider(UserModule_GetAmazonClientManagerFactory.create(userModule));
            this.getKeyManagerProvider =
                    DoubleCheck.provider(UserModule_GetKeyManagerFactory.create(userModule));
            this.getHistoryManagerProvider =
                    DoubleCheck.provider(UserModule_GetHistoryManagerFactory.create(userModule));
            // Caching the credential here means that every later injection from this component
            // receives the same object.
            this.getUserCredentialProvider =
                    DoubleCheck.provider(UserModule_GetUserCredentialFactory.create(userModule));
            this.getPaymentManagerProvider =
                    DoubleCheck.provider(UserModule_GetPaymentManagerFactory.create(userModule));
        }

        /**
         * Each override forwards to a private helper with the matching parameter type. Java picks
         * the overload at compile time from the declared type of the argument.
         */
        @Override
        public void inject(HomeActivityRenviZaImpl instance) {
            injectHomeActivityRenviZaImpl(instance);
        }

        @Override
        public void inject(HomeActivityVueBellImpl instance) {
            injectHomeActivityVueBellImpl(instance);
        }

        /**
         * Doorbell and smart-guard playback screens go through one shared set of base-class
         * injector calls; see their helpers.
         */
        @Override
        public void inject(PlayDoorbellEventActivity instance) {
            injectPlayDoorbellEventActivity(instance);
        }

        @Override
        public void inject(HistoryActivity instance) {
            injectHistoryActivity(instance);
        }

        @Override
        public void inject(EventListActivity instance) {
            injectEventListActivity(instance);
        }

        /**
         * The OEM detail screen has its own overload and helper, which adds a device manager that
         * the plain detail screen does not get.
         */
        @Override
        public void inject(EventDetailActivity instance) {
            injectEventDetailActivity(instance);
        }

        @Override
        public void inject(EventDetailActivityOEMImpl instance) {
            injectEventDetailActivityOEMImpl(instance);
        }

        @Override
        public void inject(RegisterDeviceActivity instance) {
            injectRegisterDeviceActivity(instance);
        }

        /**
         * LoginActivity can also be injected through the outer component. Here the call resolves
         * to this class's own injectLoginActivity, which hides the outer helper of the same
         * signature and reads the outer providers explicitly. Both routes set the same two cached
         * objects.
         */
        @Override
        public void inject(LoginActivity instance) {
            injectLoginActivity(instance);
        }

        @Override
        public void inject(SharedUsersActivity instance) {
            injectSharedUsersActivity(instance);
        }

        /**
         * PayListActivity receives only the payment manager; see its helper.
         */
        @Override
        public void inject(PayListActivity instance) {
            injectPayListActivity(instance);
        }

        @Override
        public void inject(AccountActivity instance) {
            injectAccountActivity(instance);
        }

        @Override
        public void inject(MenuActivity instance) {
            injectMenuActivity(instance);
        }

        @Override
        public void inject(RenvizaMotionActivity instance) {
            injectRenvizaMotionActivity(instance);
        }

        @Override
        public void inject(CloudServiceActivity instance) {
            injectCloudServiceActivity(instance);
        }

        @Override
        public void inject(CloudInfoActivity instance) {
            injectCloudInfoActivity(instance);
        }

        @Override
        public void inject(NVSupportActivity instance) {
            injectNVSupportActivity(instance);
        }

        /**
         * PosternActivity and BackDoorActivity are injected like any other screen, using the
         * providers listed in their helpers.
         */
        @Override
        public void inject(PosternActivity instance) {
            injectPosternActivity(instance);
        }

        @Override
        public void inject(BackDoorActivity instance) {
            injectBackDoorActivity(instance);
        }

        /**
         * SplashActivity is injected at user level, so a UserModule must already exist before it
         * can be populated.
         */
        @Override
        public void inject(SplashActivity instance) {
            injectSplashActivity(instance);
        }

        @Override
        public void inject(PlaySmartGuardEventActivity instance) {
            injectPlaySmartGuardEventActivity(instance);
        }

        @Override
        public void inject(ThirdPartyPayActivity instance) {
            injectThirdPartyPayActivity(instance);
        }

        @Override
        public void inject(OrderListActivity instance) {
            injectOrderListActivity(instance);
        }

        @Override
        public void inject(BankCardPayActivity instance) {
            injectBankCardPayActivity(instance);
        }

        @Override
        public void inject(SelectPayTypeActivity instance) {
            injectSelectPayTypeActivity(instance);
        }

        @Override
        public void inject(SelectServiceTypeActivity instance) {
            injectSelectServiceTypeActivity(instance);
        }

        @Override
        public void inject(TestFuncSettingDeviceListActivity instance) {
            injectTestFuncSettingDeviceListActivity(instance);
        }

        /**
         * The coupon and promotion screens below read the payment provider, and the device-based
         * ones also read the device provider.
         */
        @Override
        public void inject(MyCouponActivity activity) {
            injectMyCouponActivity(activity);
        }

        @Override
        public void inject(SelectCouponDeviceActivity activity) {
            injectSelectCouponDeviceActivity(activity);
        }

        @Override
        public void inject(PromotionActivity activity) {
            injectPromotionActivity(activity);
        }

        /**
         * The motion-call screens from here to the end of this list receive only the
         * DeviceManager.
         */
        @Override
        public void inject(MotionCallSettingActivity activity) {
            injectMotionCallSettingActivity(activity);
        }

        @Override
        public void inject(MyMotionCallPackageActivity activity) {
            injectMyMotionCallPackageActivity(activity);
        }

        @Override
        public void inject(ChangeMotionCallPlanActivity activity) {
            injectChangeMotionCallPlanActivity(activity);
        }

        @Override
        public void inject(MotionPhoneListActivity activity) {
            injectMotionPhoneListActivity(activity);
        }

        @Override
        public void inject(MotionPhoneInputActivity activity) {
            injectMotionPhoneInputActivity(activity);
        }

        @Override
        public void inject(MotionPhoneRegisterActivity activity) {
            injectMotionPhoneRegisterActivity(activity);
        }

        @Override
        public void inject(MotionPhoneTimeActivity activity) {
            injectMotionPhoneTimeActivity(activity);
        }

        @Override
        public void inject(MotionPhoneSwitchActivity activity) {
            injectMotionPhoneSwitchActivity(activity);
        }

        @Override
        public void inject(MontionCallPurchaseHistoryActivity activity) {
            injectMontionCallPurchaseHistoryActivity(activity);
        }

        /**
         * Creates a new media component on every call. Its media-level objects are fresh each
         * time, while the user-level and top-level objects it reads stay shared with this user
         * component.
         */
        @Override
        public MediaComponent plus(MediaModule mediaModule) {
            return new MediaComponentImpl(mediaModule);
        }

        /**
         * Mixes scopes: the account manager comes from the outer component, and the device,
         * cloud-client and key managers come from this user component. A second user component
         * made with another UserModule would give this screen different objects for those three
         * but the same account manager.
         */
        @CanIgnoreReturnValue
        private HomeActivityRenviZaImpl injectHomeActivityRenviZaImpl(HomeActivityRenviZaImpl instance) {
            HomeActivityRenviZaImpl_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
            HomeActivityRenviZaImpl_MembersInjector.injectAmazonClientManager(
                    instance, getAmazonClientManagerProvider.get());
            HomeActivityRenviZaImpl_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
            HomeActivityRenviZaImpl_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
            return instance;
        }

        /**
         * Receives six objects, the most of any user-level helper. injectNodeManager receives the
         * DeviceManager, not a separate node manager.
         */
        @CanIgnoreReturnValue
        private HomeActivityVueBellImpl injectHomeActivityVueBellImpl(HomeActivityVueBellImpl instance) {
            HomeActivityVueBellImpl_MembersInjector.injectNodeManager(instance, getDeviceManagerProvider.get());
            HomeActivityVueBellImpl_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
            HomeActivityVueBellImpl_MembersInjector.injectAmazonClientManager(
                    instance, getAmazonClientManagerProvider.get());
            HomeActivityVueBellImpl_MembersInjector.injectUserCredential(instance, getUserCredentialProvider.get());
            HomeActivityVueBellImpl_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
            HomeActivityVueBellImpl_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
            return instance;
        }

        /**
         * Uses the base event activity's injector with the same four calls as
         * injectPlaySmartGuardEventActivity, so both playback screens get identical user-level
         * objects.
         */
        @CanIgnoreReturnValue
        private PlayDoorbellEventActivity injectPlayDoorbellEventActivity(PlayDoorbellEventActivity instance) {
            PlayBaseEventActivity_MembersInjector.injectUser(instance, getUserCredentialProvider.get());
            PlayBaseEventActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
            PlayBaseEventActivity_MembersInjector.injectDevManager(instance, getDeviceManagerProvider.get());
            PlayBaseEventActivity_MembersInjector.injectAmazonClientManager(
                    instance, getAmazonClientManagerProvider.get());
            return instance;
        }

        /**
         * Receives four user-level objects and no top-level object.
         */
        @CanIgnoreReturnValue
        private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
            HistoryActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
            HistoryActivity_MembersInjector.injectAmazonClientManager(instance, getAmazonClientManagerProvider.get());
            HistoryActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
            HistoryActivity_MembersInjector.injectUserCredential(instance, getUserCredentialProvider.get());
            return instance;
        }

        /**
         * Needs only the history and cloud-client managers; no device manager or credential is
         * set.
         */
        @CanIgnoreReturnValue
        private EventListActivity injectEventListActivity(EventListActivity instance) {
            EventListActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
            EventListActivity_MembersInjector.injectAmazonClientManager(
                    instance, getAmazonClientManagerProvider.get());
            return instance;
        }

        /**
         * The plain detail screen gets cloud-client and history managers only, while the OEM
         * variant below also gets the DeviceManager.
         */
        @CanIgnoreReturnValue
        private EventDetailActivity injectEventDetailActivity(EventDetailActivity instance) {
            EventDetailActivity_MembersInjector.injectAmazonClientManager(
                    instance, getAmazonClientManagerProvider.get());
            EventDetailActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
            return instance;
        }

        /**
         * Three user-level objects: the same two as injectEventDetailActivity plus the
         * DeviceManager.
         */
        @CanIgnoreReturnValue
        private EventDetailActivityOEMImpl injectEventDetailActivityOEMImpl(EventDetailActivityOEMImpl instance) {
            EventDetailActivityOEMImpl_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
            EventDetailActivityOEMImpl_MembersInjector.injectHistoryManager(
                    instance,  getHistoryManagerProvider.get());
            EventDetailActivityOEMImpl_MembersInjector.injectAmazonClientManager(
                    instance, getAmazonClientManagerProvider.get());
            return instance;
        }

        /**
         * Device manager only, the one this user component caches.
         */
        @CanIgnoreReturnValue
        private RegisterDeviceActivity injectRegisterDeviceActivity(RegisterDeviceActivity instance) {
            RegisterDeviceActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
            return instance;
        }

        /**
         * Repeats the outer helper's two calls but qualifies each provider with
         * DaggerAppComponent.this. The result is the same account and OAuth managers that the
         * outer overload sets.
         */
        @CanIgnoreReturnValue
        private LoginActivity injectLoginActivity(LoginActivity instance) {
            LoginActivity_MembersInjector.injectAccountManager(
                    instance, DaggerAppComponent.this.getAccountManagerProvider.get());
            LoginActivity_MembersInjector.injectOAuthManager(
                    instance, DaggerAppComponent.this.getOAuthManagerProvider.get());
            return instance;
        }

        /**
         * injectManager here receives the DeviceManager. The same method name in PayListActivity's
         * injector takes a PaymentManager, so the provider passed, not the method name, shows what
         * is set.
         */
        @CanIgnoreReturnValue
        private SharedUsersActivity injectSharedUsersActivity(SharedUsersActivity instance) {
            SharedUsersActivity_MembersInjector.injectManager(instance, getDeviceManagerProvider.get());
            SharedUsersActivity_MembersInjector.injectAmazonClientManager(
                    instance, getAmazonClientManagerProvider.get());
            return instance;
        }

        /**
         * injectManager receives the PaymentManager; this is the only dependency the pay list
         * screen gets.
         */
        @CanIgnoreReturnValue
        private PayListActivity injectPayListActivity(PayListActivity instance) {
            PayListActivity_MembersInjector.injectManager(instance, getPaymentManagerProvider.get());
            return instance;
        }

        /**
         * Account manager only, read from the outer component.
         */
        @CanIgnoreReturnValue
        private AccountActivity injectAccountActivity(AccountActivity instance) {
            AccountActivity_MembersInjector.injectAccountManager(
                    instance, DaggerAppComponent.this.getAccountManagerProvider.get());
            return instance;
        }

        /**
         * The cloud-client manager comes from this component and the account manager from the
         * outer one.
         */
        @CanIgnoreReturnValue
        private MenuActivity injectMenuActivity(MenuActivity instance) {
            MenuActivity_MembersInjector.injectAmazonClientManager(
                    instance, getAmazonClientManagerProvider.get());
            MenuActivity_MembersInjector.injectAccountManager(
                    instance, DaggerAppComponent.this.getAccountManagerProvider.get());
            return instance;
        }

        /**
         * injectClientManager receives the AmazonClientManager, and the history manager is set
         * before it.
         */
        @CanIgnoreReturnValue
        private RenvizaMotionActivity injectRenvizaMotionActivity(RenvizaMotionActivity instance) {
            RenvizaMotionActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
            RenvizaMotionActivity_MembersInjector.injectClientManager(instance, getAmazonClientManagerProvider.get());
            return instance;
        }

        /**
         * injectPayManager receives the same PaymentManager that CloudInfoActivity gets below.
         */
        @CanIgnoreReturnValue
        private CloudServiceActivity injectCloudServiceActivity(CloudServiceActivity instance) {
            CloudServiceActivity_MembersInjector.injectPayManager(instance, getPaymentManagerProvider.get());
            return instance;
        }

        /**
         * Payment manager only, shared with CloudServiceActivity through the same caching
         * provider.
         */
        @CanIgnoreReturnValue
        private CloudInfoActivity injectCloudInfoActivity(CloudInfoActivity instance) {
            CloudInfoActivity_MembersInjector.injectPaymentManager(instance, getPaymentManagerProvider.get());
            return instance;
        }

        /**
         * Only the user credential is set.
         */
        @CanIgnoreReturnValue
        private NVSupportActivity injectNVSupportActivity(NVSupportActivity instance) {
            NVSupportActivity_MembersInjector.injectUserCredential(instance, getUserCredentialProvider.get());
            return instance;
        }

        /**
         * injectClientManager receives the AmazonClientManager and nothing else.
         */
        @CanIgnoreReturnValue
        private PosternActivity injectPosternActivity(PosternActivity instance) {
            PosternActivity_MembersInjector.injectClientManager(instance, getAmazonClientManagerProvider.get());
            return instance;
        }

        /**
         * The account manager comes from the outer component and the key manager from this one.
         */
        @CanIgnoreReturnValue
        private BackDoorActivity injectBackDoorActivity(BackDoorActivity instance) {
            BackDoorActivity_MembersInjector.injectAccountManager(
                    instance, DaggerAppComponent.this.getAccountManagerProvider.get());
            BackDoorActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
            return instance;
        }

        /**
         * The key manager is set before the account manager. If neither has been requested yet,
         * this order also decides which is constructed first.
         */
        @CanIgnoreReturnValue
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            SplashActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
            SplashActivity_MembersInjector.injectAccountManager(
                    instance, DaggerAppComponent.this.getAccountManagerProvider.get());
            return instance;
        }

        /**
         * The same four base-class calls as the doorbell playback helper, so both screens share
         * one credential, history, device and cloud-client manager.
         */
        @CanIgnoreReturnValue
        private PlaySmartGuardEventActivity injectPlaySmartGuardEventActivity(PlaySmartGuardEventActivity instance) {
            PlayBaseEventActivity_MembersInjector.injectUser(instance, getUserCredentialProvider.get());
            PlayBaseEventActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
            PlayBaseEventActivity_MembersInjector.injectDevManager(instance, getDeviceManagerProvider.get());
            PlayBaseEventActivity_MembersInjector.injectAmazonClientManager(
                    instance, getAmazonClientManagerProvider.get());
            return instance;
        }

        /**
         * Draws from two levels: payment and device managers from this component and the OAuth
         * manager from the outer one.
         */
        @CanIgnoreReturnValue
        private ThirdPartyPayActivity injectThirdPartyPayActivity(ThirdPartyPayActivity instance) {
            ThirdPartyPayActivity_MembersInjector.injectPaymentManager(instance, getPaymentManagerProvider.get());
            ThirdPartyPayActivity_MembersInjector.injectOAuthManager(
                    instance, DaggerAppComponent.this.getOAuthManagerProvider.get());
            ThirdPartyPayActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
            return instance;
        }

        /**
         * Payment manager and credential, both cached per user component.
         */
        @CanIgnoreReturnValue
        private OrderListActivity injectOrderListActivity(OrderListActivity instance) {
            OrderListActivity_MembersInjector.injectPaymentManager(instance, getPaymentManagerProvider.get());
            OrderListActivity_MembersInjector.injectUserCredential(instance, getUserCredentialProvider.get());
            return instance;
        }

        /**
         * Payment manager only.
         */
        @CanIgnoreReturnValue
        private BankCardPayActivity injectBankCardPayActivity(BankCardPayActivity instance) {
            BankCardPayActivity_MembersInjector.injectPaymentManager(instance, getPaymentManagerProvider.get());
            return instance;
        }

        /**
         * Payment manager from this component and OAuth manager from the outer component, like the
         * third-party pay helper but without a device manager.
         */
        @CanIgnoreReturnValue
        private SelectPayTypeActivity injectSelectPayTypeActivity(SelectPayTypeActivity instance) {
            SelectPayTypeActivity_MembersInjector.injectPaymentManager(instance, getPaymentManagerProvider.get());
            SelectPayTypeActivity_MembersInjector.injectOAuthManager(
                    instance, DaggerAppComponent.this.getOAuthManagerProvider.get());
            return instance;
        }

        /**
         * History and device managers. This screen gets no payment manager.
         */
        @CanIgnoreReturnValue
        private SelectServiceTypeActivity injectSelectServiceTypeActivity(SelectServiceTypeActivity instance) {
            SelectServiceTypeActivity_MembersInjector.injectHistoryManager(instance, getHistoryManagerProvider.get());
            SelectServiceTypeActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
            return instance;
        }

        /**
         * Sets both the device and payment managers on the test device list screen.
         */
        @CanIgnoreReturnValue
        private TestFuncSettingDeviceListActivity injectTestFuncSettingDeviceListActivity(
                TestFuncSettingDeviceListActivity instance) {
            TestFuncSettingDeviceListActivity_MembersInjector.injectDeviceManager(instance,
                    getDeviceManagerProvider.get());
            TestFuncSettingDeviceListActivity_MembersInjector.injectPaymentManager(instance,
                    getPaymentManagerProvider.get());
            return instance;
        }

        /**
         * Payment manager only, the same object the promotion screen receives.
         */
        @CanIgnoreReturnValue
        private MyCouponActivity injectMyCouponActivity(MyCouponActivity activity) {
            MyCouponActivity_MembersInjector.injectPaymentManager(activity, getPaymentManagerProvider.get());
            return activity;
        }

        /**
         * Device manager first, then payment manager; both are cached per user component.
         */
        @CanIgnoreReturnValue
        private SelectCouponDeviceActivity injectSelectCouponDeviceActivity(SelectCouponDeviceActivity activity) {
            SelectCouponDeviceActivity_MembersInjector.injectDeviceManager(activity, getDeviceManagerProvider.get());
            SelectCouponDeviceActivity_MembersInjector.injectPaymentManager(activity, getPaymentManagerProvider.get());
            return activity;
        }

        /**
         * Payment manager only.
         */
        @CanIgnoreReturnValue
        private PromotionActivity injectPromotionActivity(PromotionActivity activity) {
            PromotionActivity_MembersInjector.injectPaymentManager(activity, getPaymentManagerProvider.get());
            return activity;
        }

        /**
         * Device manager only, shared with every other motion-call screen here.
         */
        @CanIgnoreReturnValue
        private MotionCallSettingActivity injectMotionCallSettingActivity(MotionCallSettingActivity activity) {
            MotionCallSettingActivity_MembersInjector.injectDeviceManager(activity, getDeviceManagerProvider.get());
            return activity;
        }

        /**
         * Device manager only.
         */
        @CanIgnoreReturnValue
        private MyMotionCallPackageActivity injectMyMotionCallPackageActivity(MyMotionCallPackageActivity activity) {
            MyMotionCallPackageActivity_MembersInjector.injectDeviceManager(activity, getDeviceManagerProvider.get());
            return activity;
        }

        /**
         * Device manager only.
         */
        @CanIgnoreReturnValue
        private ChangeMotionCallPlanActivity injectChangeMotionCallPlanActivity(ChangeMotionCallPlanActivity activity) {
            ChangeMotionCallPlanActivity_MembersInjector.injectDeviceManager(activity, getDeviceManagerProvider.get());
            return activity;
        }

        /**
         * injectManager receives the DeviceManager.
         */
        @CanIgnoreReturnValue
        private MotionPhoneListActivity injectMotionPhoneListActivity(MotionPhoneListActivity activity) {
            MotionPhoneListActivity_MembersInjector.injectManager(activity, getDeviceManagerProvider.get());
            return activity;
        }

        /**
         * injectManager again receives the DeviceManager, shared with the phone list screen.
         */
        @CanIgnoreReturnValue
        private MotionPhoneInputActivity injectMotionPhoneInputActivity(MotionPhoneInputActivity activity) {
            MotionPhoneInputActivity_MembersInjector.injectManager(activity, getDeviceManagerProvider.get());
            return activity;
        }

        /**
         * Same single DeviceManager call as the phone list and input screens.
         */
        @CanIgnoreReturnValue
        private MotionPhoneRegisterActivity injectMotionPhoneRegisterActivity(MotionPhoneRegisterActivity activity) {
            MotionPhoneRegisterActivity_MembersInjector.injectManager(activity, getDeviceManagerProvider.get());
            return activity;
        }

        /**
         * injectDeviceSettingManager receives the DeviceManager.
         */
        @CanIgnoreReturnValue
        private MotionPhoneTimeActivity injectMotionPhoneTimeActivity(MotionPhoneTimeActivity activity) {
            MotionPhoneTimeActivity_MembersInjector.injectDeviceSettingManager(activity, getDeviceManagerProvider.get());
            return activity;
        }

        /**
         * Same DeviceManager passed through injectDeviceSettingManager as the phone time screen.
         */
        @CanIgnoreReturnValue
        private MotionPhoneSwitchActivity injectMotionPhoneSwitchActivity(MotionPhoneSwitchActivity activity) {
            MotionPhoneSwitchActivity_MembersInjector.injectDeviceSettingManager(activity, getDeviceManagerProvider.get());
            return activity;
        }

        /**
         * injectManager receives the DeviceManager; nothing else is set.
         */
        @CanIgnoreReturnValue
        private MontionCallPurchaseHistoryActivity injectMontionCallPurchaseHistoryActivity(MontionCallPurchaseHistoryActivity activity) {
            MontionCallPurchaseHistoryActivity_MembersInjector.injectManager(activity, getDeviceManagerProvider.get());
            return activity;
        }


        /**
         * Nested inside a user component, so its helpers read the user-level key, device, history
         * and credential providers directly and the outer account provider through
         * DaggerAppComponent.this. Each plus(MediaModule) gives a new instance with its own player
         * parameters, device node, controller, instance key and call flag.
         */
        private final class MediaComponentImpl implements MediaComponent {
            /**
             * Kept so that initialize can build all six factories from the same module.
             */
            private final MediaModule mediaModule;
            /**
             * Shared by the player and by every settings screen injected through this component,
             * so they all see one MediaPlayerParam object.
             */
            private Provider<MediaPlayerParam> getMediaPlayerParamProvider;
            /**
             * One NVLocalDeviceNode per media component. Almost every screen in this class is
             * given it.
             */
            private Provider<NVLocalDeviceNode> getDeviceNodeProvider;
            /**
             * Read only by the player and ring-call helpers.
             */
            private Provider<ParamDoorBellV3> getDoorBellV3Provider;
            /**
             * Read by the player and ring-call screens and by the helpers that use the
             * DeviceSettingsBaseActivity or WifiListActivity injectors. Screens that use the
             * BaseFunctionSettingActivity injector do not receive it.
             */
            private Provider<DeviceControllerRxJava> getDeviceControllerRxJavaProvider;
            /**
             * A boxed Long held by a caching provider. The module's key is computed once per media
             * component, and every injected screen then receives that same Long object.
             */
            private Provider<Long> getInstanceKeyProvider;
            /**
             * A boxed Boolean fixed at the first get. For example, if the module returns true,
             * both MediaPlayerActivity and RingCallActivity injected through this component see
             * true.
             */
            private Provider<Boolean> isACallProvider;

            /**
             * Reached only through UserComponentImpl.plus. A null module throws a
             * NullPointerException before any provider exists.
             */
            private MediaComponentImpl(MediaModule mediaModule) {
                this.mediaModule = Preconditions.checkNotNull(mediaModule);
                // Runs after the module field is set, because every factory below is created from
                // it.
                initialize();
            }

            /**
             * Six lazy caching providers are built here. No MediaModule method runs until a screen
             * that needs that value is injected.
             */
            @SuppressWarnings("unchecked")
            private void initialize() {
                this.getMediaPlayerParamProvider =
                        DoubleCheck.provider(MediaModule_GetMediaPlayerParamFactory.create(mediaModule));
                this.getDeviceNodeProvider =
                        DoubleCheck.provider(MediaModule_GetDeviceNodeFactory.create(mediaModule));
                this.getDoorBellV3Provider =
                        DoubleCheck.provider(MediaModule_GetDoorBellV3Factory.create(mediaModule));
                this.getDeviceControllerRxJavaProvider =
                        DoubleCheck.provider(MediaModule_GetDeviceControllerRxJavaFactory.create(mediaModule));
                this.getInstanceKeyProvider =
                        DoubleCheck.provider(MediaModule_GetInstanceKeyFactory.create(mediaModule));
                this.isACallProvider =
                        DoubleCheck.provider(MediaModule_IsACallFactory.create(mediaModule));
            }

            /**
             * The player and ring-call overloads both set the same nine fields; see their helpers.
             */
            @Override
            public void inject(MediaPlayerActivity instance) {
                injectMediaPlayerActivity(instance);
            }

            @Override
            public void inject(RingCallActivity ringCallActivity) {
                injectRingCallActivity(ringCallActivity);
            }

            /**
             * Every settings overload below forwards to a helper that mixes media-level values
             * with user-level managers.
             */
            @Override
            public void inject(DeviceInfoActivity deviceInfoActivity) {
                injectDeviceInfoActivity(deviceInfoActivity);
            }

            @Override
            public void inject(DeviceSettingsMainActivity deviceSettingsMainActivity) {
                injectDeviceSettingsMainActivity(deviceSettingsMainActivity);
            }

            @Override
            public void inject(DeviceTimeSetActivity deviceTimeSetActivity) {
                injectDeviceTimeSetActivity(deviceTimeSetActivity);
            }

            @Override
            public void inject(NotifySetActivity notifySetActivity) {
                injectNotifySetActivity(notifySetActivity);
            }

            @Override
            public void inject(MotionSetActivity motionSetActivity) {
                injectMotionSetActivity(motionSetActivity);
            }

            @Override
            public void inject(MotionZoneActivity motionZoneActivity) {
                injectMotionZoneActivity(motionZoneActivity);
            }

            @Override
            public void inject(MotionTimeActivity motionTimeActivity) {
                injectMotionTimeActivity(motionTimeActivity);
            }

            @Override
            public void inject(MotionSensitivityActivity motionSensitivityActivity) {
                injectMotionSensitivityActivity(motionSensitivityActivity);
            }

            @Override
            public void inject(VolumeSetActivity volumeSetActivity) {
                injectVolumeSetActivity(volumeSetActivity);
            }

            @Override
            public void inject(WifiListActivity wifiListActivity) {
                injectWifiListActivity(wifiListActivity);
            }

            @Override
            public void inject(ReconnectWifiActivity reconnectWifiActivity) {
                injectReconnectWifiActivity(reconnectWifiActivity);
            }

            @Override
            public void inject(FlipSettingActivity flipSettingActivity) {
                injectFlipSettingActivity(flipSettingActivity);
            }

            @Override
            public void inject(LightSettingActivity lightSettingActivity) {
                injectLightSettingActivity(lightSettingActivity);
            }

            @Override
            public void inject(LightSettingMotionActivity lightSettingMotionActivity) {
                injectLightSettingMotionActivity(lightSettingMotionActivity);
            }

            /**
             * This overload and the function-setting ones that follow share the
             * BaseFunctionSettingActivity injector's four calls.
             */
            @Override
            public void inject(RenvizaXSettingActivity renvizaXSettingActivity) {
                injectRenvizaXSettingActivity(renvizaXSettingActivity);
            }

            @Override
            public void inject(ScheduleListActivity scheduleListActivity) {
                injectScheduleListActivity(scheduleListActivity);
            }

            @Override
            public void inject(ScheduleDetailActivity scheduleDetailActivity) {
                injectScheduleDetailActivity(scheduleDetailActivity);
            }

            @Override
            public void inject(FunctionFlipSettingActivity functionFlipSettingActivity) {
                injectFunctionFlipSettingActivity(functionFlipSettingActivity);
            }

            @Override
            public void inject(FunctionTimezoneSettingActivity functionTimezoneSettingActivity) {
                injectFunctionTimezoneSettingActivity(functionTimezoneSettingActivity);
            }

            @Override
            public void inject(FunctionVolumeSettingActivity functionVolumeSettingActivity) {
                injectFunctionVolumeSettingActivity(functionVolumeSettingActivity);
            }

            @Override
            public void inject(CharacterSettingActivity characterSettingActivity) {
                injectCharacterSettingActivity(characterSettingActivity);
            }

            @Override
            public void inject(FunctionChimeDurationSettingActivity functionChimeDurationSettingActivity) {
                injectFunctionChimeDurationSettingActivity(functionChimeDurationSettingActivity);
            }

            @Override
            public void inject(MessageSettingActivity messageSettingActivity) {
                // do nothing
            }

            @Override
            public void inject(FuncSettingTestActivity funcSettingTestActivity) {
                injectFuncSettingTestActivity(funcSettingTestActivity);
            }

            @Override
            public void inject(DeviceNameChangeActivity deviceNameChangeActivity) {
                injectDeviceNameChangeActivity(deviceNameChangeActivity);
            }


            /**
             * Sets nine fields: the key, device and history managers from the user component, and
             * all six media-level values. Because every provider caches, a screen injected through
             * the same media component later, such as DeviceInfoActivity, receives the same
             * MediaPlayerParam and device node as this player.
             */
            @CanIgnoreReturnValue
            private MediaPlayerActivity injectMediaPlayerActivity(MediaPlayerActivity instance) {
                MediaPlayerActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
                MediaPlayerActivity_MembersInjector
                        .injectDeviceManager(instance, getDeviceManagerProvider.get());
                MediaPlayerActivity_MembersInjector
                        .injectHistoryManager(instance, getHistoryManagerProvider.get());
                MediaPlayerActivity_MembersInjector
                        .injectMediaPlayerParam(instance, getMediaPlayerParamProvider.get());
                MediaPlayerActivity_MembersInjector
                        .injectDeviceNode(instance, getDeviceNodeProvider.get());
                MediaPlayerActivity_MembersInjector
                        .injectDoorBellV3(instance, getDoorBellV3Provider.get());
                MediaPlayerActivity_MembersInjector
                        .injectDevCtrlerRx(instance, getDeviceControllerRxJavaProvider.get());
                MediaPlayerActivity_MembersInjector
                        .injectInstanceKey(instance, getInstanceKeyProvider.get());
                MediaPlayerActivity_MembersInjector
                        .injectIsACall(instance, isACallProvider.get());
                return instance;
            }

            /**
             * Uses MediaPlayerActivity's injector with exactly the calls of
             * injectMediaPlayerActivity. A ring-call screen and a player screen injected through
             * one media component therefore share every object, including the call flag.
             */
            @CanIgnoreReturnValue
            private RingCallActivity injectRingCallActivity(RingCallActivity instance) {
                MediaPlayerActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
                MediaPlayerActivity_MembersInjector
                        .injectDeviceManager(instance, getDeviceManagerProvider.get());
                MediaPlayerActivity_MembersInjector
                        .injectHistoryManager(instance, getHistoryManagerProvider.get());
                MediaPlayerActivity_MembersInjector
                        .injectMediaPlayerParam(instance, getMediaPlayerParamProvider.get());
                MediaPlayerActivity_MembersInjector
                        .injectDeviceNode(instance, getDeviceNodeProvider.get());
                MediaPlayerActivity_MembersInjector
                        .injectDoorBellV3(instance, getDoorBellV3Provider.get());
                MediaPlayerActivity_MembersInjector
                        .injectDevCtrlerRx(instance, getDeviceControllerRxJavaProvider.get());
                MediaPlayerActivity_MembersInjector
                        .injectInstanceKey(instance, getInstanceKeyProvider.get());
                MediaPlayerActivity_MembersInjector
                        .injectIsACall(instance, isACallProvider.get());
                return instance;
            }

            /**
             * Sets four fields: DeviceManager, node, instance key and player parameters. Unlike
             * the player, it gets no controller, doorbell parameters or call flag.
             */
            @CanIgnoreReturnValue
            private DeviceInfoActivity injectDeviceInfoActivity(DeviceInfoActivity instance) {
                DeviceInfoActivity_MembersInjector.injectDeviceSettingManager(instance, getDeviceManagerProvider.get());
                DeviceInfoActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                DeviceInfoActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                DeviceInfoActivity_MembersInjector.injectMediaPlayerParam(instance, getMediaPlayerParamProvider.get());
                return instance;
            }

            /**
             * Draws from all three levels. Credential, device, history and key managers come from
             * the user component; player parameters, node and instance key come from this
             * component; the account manager comes from the outermost one. This is the only
             * account manager that the media component hands out.
             */
            @CanIgnoreReturnValue
            private DeviceSettingsMainActivity injectDeviceSettingsMainActivity(DeviceSettingsMainActivity instance) {
                DeviceSettingsMainActivity_MembersInjector.injectUserCredential(instance, getUserCredentialProvider.get());
                DeviceSettingsMainActivity_MembersInjector.injectDeviceNodeManager(instance, getDeviceManagerProvider.get());
                DeviceSettingsMainActivity_MembersInjector
                        .injectMediaPlayerParam(instance, getMediaPlayerParamProvider.get());
                DeviceSettingsMainActivity_MembersInjector
                        .injectDeviceNode(instance, getDeviceNodeProvider.get());
                DeviceSettingsMainActivity_MembersInjector
                        .injectHistoryManager(instance, getHistoryManagerProvider.get());
                DeviceSettingsMainActivity_MembersInjector
                        .injectKeyManager(instance, getKeyManagerProvider.get());
                DeviceSettingsMainActivity_MembersInjector
                        .injectInstanceKey(instance, getInstanceKeyProvider.get());
                DeviceSettingsMainActivity_MembersInjector
                        .injectAccountManager(instance, DaggerAppComponent.this.getAccountManagerProvider.get());
                return instance;
            }

            /**
             * Uses only the DeviceSettingsBaseActivity injector for five fields: manager, node,
             * controller, player parameters and instance key.
             */
            @CanIgnoreReturnValue
            private DeviceTimeSetActivity injectDeviceTimeSetActivity(DeviceTimeSetActivity instance) {
                DeviceSettingsBaseActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
                DeviceSettingsBaseActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                DeviceSettingsBaseActivity_MembersInjector
                        .injectDevCtrlerRx(instance, getDeviceControllerRxJavaProvider.get());
                DeviceSettingsBaseActivity_MembersInjector
                        .injectPlayerParam(instance, getMediaPlayerParamProvider.get());
                DeviceSettingsBaseActivity_MembersInjector
                        .injectInstanceKey(instance, getInstanceKeyProvider.get());
                return instance;
            }

            /**
             * injectMamager receives the DeviceManager, followed by the node and instance key.
             */
            @CanIgnoreReturnValue
            private NotifySetActivity injectNotifySetActivity(NotifySetActivity instance) {
                NotifySetActivity_MembersInjector.injectMamager(instance, getDeviceManagerProvider.get());
                NotifySetActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                NotifySetActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                return instance;
            }

            /**
             * The DeviceManager is passed through injectDeviceSettingManager, then the node and
             * key are set. No player parameters are given.
             */
            @CanIgnoreReturnValue
            private MotionSetActivity injectMotionSetActivity(MotionSetActivity instance) {
                MotionSetActivity_MembersInjector
                        .injectDeviceSettingManager(instance, getDeviceManagerProvider.get());
                MotionSetActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                MotionSetActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                return instance;
            }

            /**
             * Four fields, starting with the instance key. Unlike the other motion screens, it
             * also receives the player parameters, through injectMediaParam.
             */
            @CanIgnoreReturnValue
            private MotionZoneActivity injectMotionZoneActivity(MotionZoneActivity instance) {
                MotionZoneActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                MotionZoneActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                MotionZoneActivity_MembersInjector.injectMediaParam(instance, getMediaPlayerParamProvider.get());
                MotionZoneActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
                return instance;
            }

            /**
             * The same three calls as the motion-set helper: manager, node and key.
             */
            @CanIgnoreReturnValue
            private MotionTimeActivity injectMotionTimeActivity(MotionTimeActivity instance) {
                MotionTimeActivity_MembersInjector
                        .injectDeviceSettingManager(instance, getDeviceManagerProvider.get());
                MotionTimeActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                MotionTimeActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                return instance;
            }

            /**
             * Manager, node and key, the same trio as the other motion settings screens.
             */
            @CanIgnoreReturnValue
            private MotionSensitivityActivity injectMotionSensitivityActivity(
                    MotionSensitivityActivity instance) {
                MotionSensitivityActivity_MembersInjector
                        .injectDeviceSettingManager(instance, getDeviceManagerProvider.get());
                MotionSensitivityActivity_MembersInjector
                        .injectDeviceNode(instance, getDeviceNodeProvider.get());
                MotionSensitivityActivity_MembersInjector
                        .injectInstanceKey(instance, getInstanceKeyProvider.get());
                return instance;
            }

            /**
             * Runs the base settings injector first, then VolumeSetActivity's own. Fields that
             * both set receive the same cached objects, since each provider returns what its first
             * get created, so their order does not change the outcome.
             */
            @CanIgnoreReturnValue
            private VolumeSetActivity injectVolumeSetActivity(VolumeSetActivity instance) {
                DeviceSettingsBaseActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
                DeviceSettingsBaseActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                DeviceSettingsBaseActivity_MembersInjector
                        .injectDevCtrlerRx(instance, getDeviceControllerRxJavaProvider.get());
                DeviceSettingsBaseActivity_MembersInjector
                        .injectPlayerParam(instance, getMediaPlayerParamProvider.get());
                DeviceSettingsBaseActivity_MembersInjector
                        .injectInstanceKey(instance, getInstanceKeyProvider.get());
                VolumeSetActivity_MembersInjector
                        .injectDeviceSettingManager(instance, getDeviceManagerProvider.get());
                VolumeSetActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                VolumeSetActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                VolumeSetActivity_MembersInjector
                        .injectMediaPlayerParam(instance, getMediaPlayerParamProvider.get());
                return instance;
            }

            /**
             * Five base-class fields, then WifiListActivity's own injector, which again sets node,
             * controller, manager and key, plus the NVKeyManager. Repeated gets return the cached
             * objects, so the same object reaches both the base-class and the WifiListActivity
             * field.
             */
            @CanIgnoreReturnValue
            private WifiListActivity injectWifiListActivity(WifiListActivity instance) {
                DeviceSettingsBaseActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
                DeviceSettingsBaseActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                DeviceSettingsBaseActivity_MembersInjector
                        .injectDevCtrlerRx(instance, getDeviceControllerRxJavaProvider.get());
                DeviceSettingsBaseActivity_MembersInjector
                        .injectPlayerParam(instance, getMediaPlayerParamProvider.get());
                DeviceSettingsBaseActivity_MembersInjector
                        .injectInstanceKey(instance, getInstanceKeyProvider.get());
                WifiListActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                WifiListActivity_MembersInjector
                        .injectDevCtrlerRx(instance, getDeviceControllerRxJavaProvider.get());
                WifiListActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
                WifiListActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
                WifiListActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                return instance;
            }

            /**
             * injectDeviceConfigManager receives the DeviceManager; the node and key follow.
             */
            @CanIgnoreReturnValue
            private ReconnectWifiActivity injectReconnectWifiActivity(ReconnectWifiActivity instance) {
                ReconnectWifiActivity_MembersInjector
                        .injectDeviceConfigManager(instance, getDeviceManagerProvider.get());
                ReconnectWifiActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                ReconnectWifiActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                return instance;
            }

            /**
             * Base settings injector only; no FlipSettingActivity-specific members are set.
             */
            @CanIgnoreReturnValue
            private FlipSettingActivity injectFlipSettingActivity(FlipSettingActivity instance) {
                DeviceSettingsBaseActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
                DeviceSettingsBaseActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                DeviceSettingsBaseActivity_MembersInjector
                        .injectDevCtrlerRx(instance, getDeviceControllerRxJavaProvider.get());
                DeviceSettingsBaseActivity_MembersInjector
                        .injectPlayerParam(instance, getMediaPlayerParamProvider.get());
                DeviceSettingsBaseActivity_MembersInjector
                        .injectInstanceKey(instance, getInstanceKeyProvider.get());
                return instance;
            }

            /**
             * injectNode receives the device node; the instance key is set first and the
             * DeviceManager last.
             */
            @CanIgnoreReturnValue
            private LightSettingActivity injectLightSettingActivity(LightSettingActivity instance) {
                LightSettingActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                LightSettingActivity_MembersInjector.injectNode(instance, getDeviceNodeProvider.get());
                LightSettingActivity_MembersInjector.injectDeviceManager(instance, getDeviceManagerProvider.get());
                return instance;
            }

            /**
             * injectNode gets the node and injectManager the DeviceManager, then the key.
             */
            @CanIgnoreReturnValue
            private LightSettingMotionActivity injectLightSettingMotionActivity(LightSettingMotionActivity instance) {
                LightSettingMotionActivity_MembersInjector.injectNode(instance, getDeviceNodeProvider.get());
                LightSettingMotionActivity_MembersInjector.injectManager(instance, getDeviceManagerProvider.get());
                LightSettingMotionActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                return instance;
            }

            /**
             * The BaseFunctionSettingActivity injector sets four fields: DeviceManager, node,
             * player parameters and instance key. Unlike the DeviceSettingsBaseActivity helpers,
             * no controller is set.
             */
            @CanIgnoreReturnValue
            private RenvizaXSettingActivity injectRenvizaXSettingActivity(RenvizaXSettingActivity instance) {
                BaseFunctionSettingActivity_MembersInjector
                        .injectDeviceManager(instance, getDeviceManagerProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectPlayerParam(instance, getMediaPlayerParamProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                return instance;
            }

            /**
             * injectMDeviceManager receives the DeviceManager, then the node and key.
             */
            @CanIgnoreReturnValue
            private ScheduleListActivity injectScheduleListActivity(ScheduleListActivity instance) {
                ScheduleListActivity_MembersInjector.injectMDeviceManager(instance, getDeviceManagerProvider.get());
                ScheduleListActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                ScheduleListActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                return instance;
            }

            /**
             * The same three calls as the schedule list, so the list and detail screens share one
             * node and key.
             */
            @CanIgnoreReturnValue
            private ScheduleDetailActivity injectScheduleDetailActivity(ScheduleDetailActivity instance) {
                ScheduleDetailActivity_MembersInjector.injectMDeviceManager(instance, getDeviceManagerProvider.get());
                ScheduleDetailActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                ScheduleDetailActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                return instance;
            }

            /**
             * The same four function-setting calls as RenvizaXSettingActivity.
             */
            @CanIgnoreReturnValue
            private FunctionFlipSettingActivity injectFunctionFlipSettingActivity(FunctionFlipSettingActivity instance) {
                BaseFunctionSettingActivity_MembersInjector
                        .injectDeviceManager(instance, getDeviceManagerProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectPlayerParam(instance, getMediaPlayerParamProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                return instance;
            }

            /**
             * Timezone screen: the same four function-setting fields.
             */
            @CanIgnoreReturnValue
            private FunctionTimezoneSettingActivity injectFunctionTimezoneSettingActivity(FunctionTimezoneSettingActivity instance) {
                BaseFunctionSettingActivity_MembersInjector
                        .injectDeviceManager(instance, getDeviceManagerProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectPlayerParam(instance, getMediaPlayerParamProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                return instance;
            }

            /**
             * Volume function screen: the same four calls, without the extra VolumeSetActivity
             * injector used by injectVolumeSetActivity.
             */
            @CanIgnoreReturnValue
            private FunctionVolumeSettingActivity injectFunctionVolumeSettingActivity(FunctionVolumeSettingActivity instance) {
                BaseFunctionSettingActivity_MembersInjector
                        .injectDeviceManager(instance, getDeviceManagerProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectPlayerParam(instance, getMediaPlayerParamProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                return instance;
            }

            /**
             * The same four function-setting fields as the other function screens.
             */
            @CanIgnoreReturnValue
            private CharacterSettingActivity injectCharacterSettingActivity(CharacterSettingActivity instance) {
                BaseFunctionSettingActivity_MembersInjector
                        .injectDeviceManager(instance, getDeviceManagerProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectPlayerParam(instance, getMediaPlayerParamProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                return instance;
            }

            /**
             * The chime-duration screen gets the same four function-setting fields.
             */
            @CanIgnoreReturnValue
            private FunctionChimeDurationSettingActivity injectFunctionChimeDurationSettingActivity(
                    FunctionChimeDurationSettingActivity instance) {
                BaseFunctionSettingActivity_MembersInjector
                        .injectDeviceManager(instance, getDeviceManagerProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectPlayerParam(instance, getMediaPlayerParamProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                return instance;
            }

            /**
             * The test function screen is populated exactly like the production function-setting
             * screens.
             */
            @CanIgnoreReturnValue
            private FuncSettingTestActivity injectFuncSettingTestActivity(FuncSettingTestActivity instance) {
                BaseFunctionSettingActivity_MembersInjector
                        .injectDeviceManager(instance, getDeviceManagerProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectPlayerParam(instance, getMediaPlayerParamProvider.get());
                BaseFunctionSettingActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                return instance;
            }

            /**
             * DeviceManager through injectDeviceSettingManager, then node, key and player
             * parameters.
             */
            @CanIgnoreReturnValue
            private DeviceNameChangeActivity injectDeviceNameChangeActivity(DeviceNameChangeActivity instance) {
                DeviceNameChangeActivity_MembersInjector
                        .injectDeviceSettingManager(instance, getDeviceManagerProvider.get());
                DeviceNameChangeActivity_MembersInjector.injectDeviceNode(instance, getDeviceNodeProvider.get());
                DeviceNameChangeActivity_MembersInjector.injectInstanceKey(instance, getInstanceKeyProvider.get());
                DeviceNameChangeActivity_MembersInjector
                        .injectMediaPlayerParam(instance, getMediaPlayerParamProvider.get());
                return instance;
            }
        }
    }

    /**
     * Collects only the AppModule. UserModule and MediaModule are supplied later through the plus
     * methods, not here.
     */
    public static final class Builder {
        /**
         * Stays null until appModule(...) is called; build checks it.
         */
        private AppModule appModule;

        private Builder() {
        }

        /**
         * Throws an IllegalStateException naming AppModule's canonical class name when no module
         * was set. Calling build twice returns two independent components that share one AppModule
         * but each cache their own managers.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        /**
         * Rejects null with a NullPointerException here rather than in build. Returns this for
         * chaining; a second call replaces the module set by the first.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
