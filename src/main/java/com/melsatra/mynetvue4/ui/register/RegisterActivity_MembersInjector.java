/*
 * Dagger members injector that fills RegisterActivity's AccountManager field. It keeps the
 * provider it was built with; create is a factory for it. injectMembers asks the provider for a
 * value and assigns it through the static injectAccountManager, which writes the package-private
 * field directly.
 */
package com.melsatra.mynetvue4.ui.register;

import com.melsatra.client.api.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
    private final Provider<AccountManager> accountManagerProvider;

    public RegisterActivity_MembersInjector(Provider<AccountManager> accountManagerProvider) {  
        this.accountManagerProvider = accountManagerProvider;
    }

    public static MembersInjector<RegisterActivity> create(Provider<AccountManager> accountManagerProvider) {  
        return new RegisterActivity_MembersInjector(accountManagerProvider);
    }

    @Override
    public void injectMembers(RegisterActivity instance) {  
        // Each call asks the provider once; whether that yields a new or shared instance depends
        // on the provider's scope.
        injectAccountManager(instance, accountManagerProvider.get());
    }

    public static void injectAccountManager(RegisterActivity instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

}
