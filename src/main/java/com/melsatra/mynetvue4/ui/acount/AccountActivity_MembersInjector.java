/*
 * Dagger MembersInjector for AccountActivity with a single provider. injectMembers takes a fresh
 * value from that provider on each call and writes it into the package-private accountManager
 * field. The static injectAccountManager sets that field directly.
 */
package com.melsatra.mynetvue4.ui.acount;

import com.melsatra.client.api.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
    private final Provider<AccountManager> accountManagerProvider;

    public AccountActivity_MembersInjector(Provider<AccountManager> accountManagerProvider) {
        this.accountManagerProvider = accountManagerProvider;
    }

    public static MembersInjector<AccountActivity> create(Provider<AccountManager> accountManagerProvider) {
        return new AccountActivity_MembersInjector(accountManagerProvider);
    }

    @Override
    public void injectMembers(AccountActivity instance) {
        injectAccountManager(instance, accountManagerProvider.get());
    }

    public static void injectAccountManager(AccountActivity instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }
}
