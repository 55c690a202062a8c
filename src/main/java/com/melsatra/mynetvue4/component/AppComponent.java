/*
 * Declares the application-wide, singleton-scoped Dagger graph built from AppModule. Each inject
 * method fills the @Inject fields of the passed activity from this graph, and plus opens a
 * user-scoped child graph.
 */
package com.melsatra.mynetvue4.component;

import com.melsatra.mynetvue4.facebookapi.FacebookEntryActivityImpl;
import com.melsatra.mynetvue4.module.AppModule;
import com.melsatra.mynetvue4.module.UserModule;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.register.RegisterActivity;
import com.melsatra.mynetvue4.ui.reset.ResetPwdActivity;
import com.melsatra.mynetvue4.ui.support.FeedBackActivity;
import com.melsatra.mynetvue4.ui.tests.LoginBackDoorActivity;
import com.melsatra.mynetvue4.wxapi.WXEntryActivityImpl;
import com.melsatra.mynetvue4.wxapi.WXPayEntryActivityImpl;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = AppModule.class)
@Singleton
public interface AppComponent {
    void inject(LoginActivity target);
    void inject(RegisterActivity target);
    void inject(ResetPwdActivity target);
    void inject(FeedBackActivity target);
    void inject(FacebookEntryActivityImpl target);
    void inject(WXEntryActivityImpl target);
    void inject(WXPayEntryActivityImpl target);
    void inject(LoginBackDoorActivity target);

    /**
     * Each call returns a new UserComponent that can use every binding of this graph together with
     * those of the given UserModule.
     */
    UserComponent plus(UserModule userModule);
}
