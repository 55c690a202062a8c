/*
 * Sets the two injected fields of a LoginActivity from Dagger providers: injectMembers asks each
 * provider for a value and passes it to the matching static setter, which writes the field
 * directly. Those direct writes need accountManager and oAuthManager to be non-private fields that
 * this package can reach. The static setters can also be called on their own with values obtained
 * elsewhere.
 */
package com.melsatra.mynetvue4.ui.login;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<OAuthManager> oAuthManagerProvider;

    public LoginActivity_MembersInjector(Provider<AccountManager> accountManagerProvider,
                                         Provider<OAuthManager> oAuthManagerProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.oAuthManagerProvider = oAuthManagerProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<AccountManager> accountManagerProvider,
                                                       Provider<OAuthManager> oAuthManagerProvider) {
        return new LoginActivity_MembersInjector(accountManagerProvider, oAuthManagerProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // The account manager is set before the OAuth manager, and each provider is asked once per
        // injectMembers call.
        injectAccountManager(instance, accountManagerProvider.get());
        injectOAuthManager(instance, oAuthManagerProvider.get());
    }

    public static void injectAccountManager(LoginActivity instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectOAuthManager(LoginActivity instance, OAuthManager oAuthManager) {
        instance.oAuthManager = oAuthManager;
    }
}
