/*
 * A Dagger members injector that fills the package-private oAuthManager field of a
 * WXEntryActivityImpl. injectMembers asks the provider for a manager on every call.
 */
package com.melsatra.mynetvue4.wxapi;

import com.melsatra.mynetvue4.service.oauth.OAuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXEntryActivityImpl_MembersInjector implements MembersInjector<WXEntryActivityImpl> {
  private final Provider<OAuthManager> oAuthManagerProvider;

  public WXEntryActivityImpl_MembersInjector(Provider<OAuthManager> oAuthManagerProvider) {
    this.oAuthManagerProvider = oAuthManagerProvider;
  }

  public static MembersInjector<WXEntryActivityImpl> create(
      Provider<OAuthManager> oAuthManagerProvider) {
    return new WXEntryActivityImpl_MembersInjector(oAuthManagerProvider);
  }

  @Override
  public void injectMembers(WXEntryActivityImpl instance) {
    injectOAuthManager(instance, oAuthManagerProvider.get());
  }

  /**
   * Static, so a caller that already holds a manager can set the field without a provider. It
   * needs the same package because the field is package-private.
   */
  public static void injectOAuthManager(WXEntryActivityImpl instance, OAuthManager oAuthManager) {
    instance.oAuthManager = oAuthManager;
  }
}
