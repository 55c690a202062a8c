/*
 * Dagger module that supplies the OAuth manager and the account manager, each created from the
 * application given to the constructor. Being @Singleton, each is built once per component that
 * uses this module.
 */
package com.melsatra.mynetvue4.module;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.service.oauth.OAuthManagerImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {
    private NVApplication app;

    @Provides
    @Singleton
    OAuthManager getOAuthManager() {
        return OAuthManagerImpl.getInstance(this.app);
    }

    @Provides
    @Singleton
    AccountManager getAccountManager() {
        return (AccountManager) ManagerService.getManager(ManagerService.MANAGER_TYPE_ACCOUNT, this.app);
    }

    public AppModule(NVApplication app) {this.app = app;}
}
