/*
 * Assigns the injected user credential to NVSupportActivity's package-visible field for the
 * dependency injection framework. injectMembers asks the provider for a value on every call, while
 * the static injectUserCredential sets a given credential directly.
 */
package com.melsatra.mynetvue4.ui.support;

import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NVSupportActivity_MembersInjector implements MembersInjector<NVSupportActivity> {
  /**
   * Queried once per injectMembers call rather than at construction.
   */
  private final Provider<NVUserCredential> userCredentialProvider;

  public NVSupportActivity_MembersInjector(Provider<NVUserCredential> userCredentialProvider) {
    this.userCredentialProvider = userCredentialProvider;
  }

  public static MembersInjector<NVSupportActivity> create(
      Provider<NVUserCredential> userCredentialProvider) {
    return new NVSupportActivity_MembersInjector(userCredentialProvider);
  }

  @Override
  public void injectMembers(NVSupportActivity instance) {
    injectUserCredential(instance, userCredentialProvider.get());
  }

  public static void injectUserCredential(
      NVSupportActivity instance, NVUserCredential userCredential) {
    instance.userCredential = userCredential;
  }
}
