/*
 * Dagger members injector that sets LoginBackDoorActivity.oAuthManager. create wraps a Provider,
 * and injectMembers asks it for an OAuthManager on each call and assigns it through
 * injectOAuthManager, which writes the package-private field directly.
 */
package com.melsatra.mynetvue4.ui.tests;

import com.melsatra.mynetvue4.service.oauth.OAuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginBackDoorActivity_MembersInjector implements MembersInjector<LoginBackDoorActivity> {
  private final Provider<OAuthManager> oAuthManagerProvider;

  public LoginBackDoorActivity_MembersInjector(Provider<OAuthManager> oAuthManagerProvider) {
    this.oAuthManagerProvider = oAuthManagerProvider;
  }

  public static MembersInjector<LoginBackDoorActivity> create(
      Provider<OAuthManager> oAuthManagerProvider) {
    return new LoginBackDoorActivity_MembersInjector(oAuthManagerProvider);
  }

  @Override
  public void injectMembers(LoginBackDoorActivity instance) {
    // A new get() runs for every injection; whether it returns a shared instance depends on the
    // provider's scope.
    injectOAuthManager(instance, oAuthManagerProvider.get());
  }

  public static void injectOAuthManager(LoginBackDoorActivity instance, OAuthManager oAuthManager) {
    instance.oAuthManager = oAuthManager;
  }
}
