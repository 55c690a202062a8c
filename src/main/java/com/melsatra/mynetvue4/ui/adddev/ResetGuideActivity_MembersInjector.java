/*
 * Sets the instanceKey field of a ResetGuideActivity from a Dagger Provider. Each call to
 * injectMembers takes a value from the provider and passes it to the static injectInstanceKey,
 * which writes the package-visible field directly.
 */
package com.melsatra.mynetvue4.ui.adddev;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetGuideActivity_MembersInjector implements MembersInjector<ResetGuideActivity> {
  private final Provider<Long> instanceKeyProvider;

  public ResetGuideActivity_MembersInjector(Provider<Long> instanceKeyProvider) {
    this.instanceKeyProvider = instanceKeyProvider;
  }

  public static MembersInjector<ResetGuideActivity> create(Provider<Long> instanceKeyProvider) {
    return new ResetGuideActivity_MembersInjector(instanceKeyProvider);
  }

  @Override
  public void injectMembers(ResetGuideActivity instance) {
    injectInstanceKey(instance, instanceKeyProvider.get());
  }

  public static void injectInstanceKey(
      ResetGuideActivity instance, Long instanceKey) {
    instance.instanceKey = instanceKey;
  }
}
