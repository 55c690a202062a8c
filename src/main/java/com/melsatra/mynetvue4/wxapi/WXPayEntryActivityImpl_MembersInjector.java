/*
 * A Dagger members injector that writes an OAuthManager into the package-private field of a
 * WXPayEntryActivityImpl. injectMembers takes a fresh value from the provider on each call.
 */
package com.melsatra.mynetvue4.wxapi;

import com.melsatra.mynetvue4.service.oauth.OAuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXPayEntryActivityImpl_MembersInjector implements MembersInjector<WXPayEntryActivityImpl> {
  private final Provider<OAuthManager> oAuthManagerProvider;

  public WXPayEntryActivityImpl_MembersInjector(Provider<OAuthManager> oAuthManagerProvider) {
    this.oAuthManagerProvider = oAuthManagerProvider;
  }

  public static MembersInjector<WXPayEntryActivityImpl> create(
      Provider<OAuthManager> oAuthManagerProvider) {
    return new WXPayEntryActivityImpl_MembersInjector(oAuthManagerProvider);
  }

  @Override
  public void injectMembers(WXPayEntryActivityImpl instance) {
    injectOAuthManager(instance, oAuthManagerProvider.get());
  }

  /**
   * Static, so a manager already in hand can be injected without a provider. It must live in the
   * activity's package to reach the field.
   */
  public static void injectOAuthManager(WXPayEntryActivityImpl instance, OAuthManager oAuthManager) {
    instance.oAuthManager = oAuthManager;
  }
}
