/*
 * Defines the user-scoped Dagger subgraph, created from AppComponent.plus(UserModule), that
 * injects the home, history, account, payment, promotion, sharing and motion-call screens. It sits
 * between the app graph and MediaComponent: its bindings come from UserModule and the parent, and
 * plus(MediaModule) opens a media graph below it. A UserScope object lives as long as the
 * UserComponent instance that made it, so whoever holds that instance decides when user state is
 * dropped.
 */
package com.melsatra.mynetvue4.component;

import com.melsatra.mynetvue4.module.MediaModule;
import com.melsatra.mynetvue4.module.UserModule;
import com.melsatra.mynetvue4.scope.UserScope;
import com.melsatra.mynetvue4.ui.SplashActivity;
import com.melsatra.mynetvue4.ui.acount.AccountActivity;
import com.melsatra.mynetvue4.ui.adddev.RegisterDeviceActivity;
import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudInfoActivity;
import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudServiceActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.ChangeMotionCallPlanActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.MotionCallSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackageActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneInputActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneListActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings.MotionPhoneRegisterActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneSwitchActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch.MotionPhoneTimeActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.purchasehistory.MontionCallPurchaseHistoryActivity;
import com.melsatra.mynetvue4.ui.history.HistoryActivity;
import com.melsatra.mynetvue4.ui.history.event.EventListActivity;
import com.melsatra.mynetvue4.ui.history.event.PlayDoorbellEventActivity;
import com.melsatra.mynetvue4.ui.history.event.PlaySmartGuardEventActivity;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivity;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivityOEMImpl;
import com.melsatra.mynetvue4.ui.home.renviza.HomeActivityRenviZaImpl;
import com.melsatra.mynetvue4.ui.home.vuebell.HomeActivityVueBellImpl;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.menu.MenuActivity;
import com.melsatra.mynetvue4.ui.menu.motion.RenvizaMotionActivity;
import com.melsatra.mynetvue4.ui.pay.BankCardPayActivity;
import com.melsatra.mynetvue4.ui.pay.OrderListActivity;
import com.melsatra.mynetvue4.ui.pay.PayListActivity;
import com.melsatra.mynetvue4.ui.pay.SelectPayTypeActivity;
import com.melsatra.mynetvue4.ui.pay.SelectServiceTypeActivity;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;
import com.melsatra.mynetvue4.ui.promotion.MyCouponActivity;
import com.melsatra.mynetvue4.ui.promotion.PromotionActivity;
import com.melsatra.mynetvue4.ui.promotion.SelectCouponDeviceActivity;
import com.melsatra.mynetvue4.ui.share.SharedUsersActivity;
import com.melsatra.mynetvue4.ui.support.NVSupportActivity;
import com.melsatra.mynetvue4.ui.tests.BackDoorActivity;
import com.melsatra.mynetvue4.ui.tests.PosternActivity;
import com.melsatra.mynetvue4.ui.tests.funcsetting.TestFuncSettingDeviceListActivity;

import dagger.Subcomponent;

/**
 * UserScope has to differ from the parent's Singleton scope, because Dagger rejects a subcomponent
 * that reuses an ancestor's scope.
 */
@UserScope
@Subcomponent(modules = UserModule.class)
public interface UserComponent {
    /**
     * Overloads are resolved by the argument's static type, so every screen class, including each
     * Impl variant, needs its own entry.
     */
    void inject(RegisterDeviceActivity target);
    void inject(MenuActivity target);
    void inject(AccountActivity target);
    void inject(HistoryActivity target);
    void inject(EventListActivity target);
    /**
     * LoginActivity is also listed on AppComponent. Which component's inject it calls decides
     * whether UserModule bindings are available to it.
     */
    void inject(LoginActivity target);
    void inject(EventDetailActivity target);
    /**
     * EventDetailActivityOEMImpl has its own overload next to EventDetailActivity, because
     * injecting it through the base overload would skip fields declared only in the subclass.
     */
    void inject(EventDetailActivityOEMImpl target);
    /**
     * The two home screens are separate classes, so each has an overload. The graph instance they
     * use determines which UserScope objects they share.
     */
    void inject(HomeActivityRenviZaImpl target);
    void inject(HomeActivityVueBellImpl target);
    void inject(PlaySmartGuardEventActivity target);
    void inject(PlayDoorbellEventActivity target);
    void inject(BackDoorActivity target);
    void inject(SplashActivity target);
    void inject(CloudInfoActivity target);
    void inject(CloudServiceActivity target);
    void inject(PromotionActivity target);
    void inject(MyCouponActivity target);
    void inject(SelectCouponDeviceActivity target);
    void inject(MontionCallPurchaseHistoryActivity target);
    void inject(ChangeMotionCallPlanActivity target);
    void inject(MyMotionCallPackageActivity target);
    void inject(RenvizaMotionActivity target);
    void inject(MotionCallSettingActivity target);
    void inject(MotionPhoneInputActivity target);
    void inject(SelectServiceTypeActivity target);
    void inject(SelectPayTypeActivity target);
    void inject(BankCardPayActivity target);
    void inject(PayListActivity target);
    void inject(MotionPhoneListActivity target);
    void inject(ThirdPartyPayActivity target);
    void inject(OrderListActivity target);
    void inject(MotionPhoneRegisterActivity target);
    void inject(MotionPhoneSwitchActivity target);
    void inject(MotionPhoneTimeActivity target);
    void inject(SharedUsersActivity target);
    void inject(TestFuncSettingDeviceListActivity target);
    void inject(NVSupportActivity target);
    void inject(PosternActivity target);

    /**
     * Each call makes a fresh MediaComponent whose MediaScope objects are separate from those of
     * any earlier call. UserScope and Singleton objects still come from this graph and its parent.
     */
    MediaComponent plus(MediaModule mediaModule);
}
