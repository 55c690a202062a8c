/*
 * Implements Dagger's MembersInjector for SplashActivity. It holds one provider per injected
 * field, and injectMembers takes a value from each provider and assigns it straight into the
 * package-private fields. The static inject methods let a single field be set without building an
 * injector.
 */
package com.melsatra.mynetvue4.ui;

import com.melsatra.client.api.AccountManager;
import com.melsatra.clientj.webapi.NVKeyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<NVKeyManager> keyManagerProvider;
    private final Provider<AccountManager> accountManagerProvider;

    public SplashActivity_MembersInjector(Provider<NVKeyManager> keyManagerProvider,
                                          Provider<AccountManager> accountManagerProvider) {
        this.keyManagerProvider = keyManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<NVKeyManager> keyManagerProvider,
                                                        Provider<AccountManager> accountManagerProvider) {
        return new SplashActivity_MembersInjector(keyManagerProvider, accountManagerProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // Fields are filled in declaration order. Each get() asks the provider again, so the
        // provider decides whether the instance is shared or new.
        injectKeyManager(instance, keyManagerProvider.get());
        injectAccountManager(instance, accountManagerProvider.get());
    }

    public static void injectKeyManager(SplashActivity instance, NVKeyManager keyManager) {
        instance.keyManager = keyManager;
    }

    public static void injectAccountManager(SplashActivity instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }
}
