/*
 * Sets the oAuthManager field of a FacebookEntryActivityImpl from a Provider. create wraps the
 * provider in an injector. injectMembers asks the provider for an instance and hands it to the
 * static injectOAuthManager, which writes the package-private field directly.
 */
package com.melsatra.mynetvue4.facebookapi;

import com.melsatra.mynetvue4.service.oauth.OAuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookEntryActivityImpl_MembersInjector
    implements MembersInjector<FacebookEntryActivityImpl> {
  private final Provider<OAuthManager> oAuthManagerProvider;

  public FacebookEntryActivityImpl_MembersInjector(Provider<OAuthManager> oAuthManagerProvider) {
    this.oAuthManagerProvider = oAuthManagerProvider;
  }

  public static MembersInjector<FacebookEntryActivityImpl> create(
      Provider<OAuthManager> oAuthManagerProvider) {
    return new FacebookEntryActivityImpl_MembersInjector(oAuthManagerProvider);
  }

  @Override
  public void injectMembers(FacebookEntryActivityImpl instance) {
    // get() runs on every call, so whether activities share one manager depends on the provider's
    // scope.
    injectOAuthManager(instance, oAuthManagerProvider.get());
  }

  public static void injectOAuthManager(
      FacebookEntryActivityImpl instance, OAuthManager oAuthManager) {
    instance.oAuthManager = oAuthManager;
  }
}
