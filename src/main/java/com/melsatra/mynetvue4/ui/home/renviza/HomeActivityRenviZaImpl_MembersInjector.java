/*
 * Fills HomeActivityRenviZaImpl's four @Inject fields from stored providers. Calling injectMembers
 * pulls one value from each provider in a fixed order and assigns it straight to the activity's
 * package-visible fields.
 */
package com.melsatra.mynetvue4.ui.home.renviza;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.clientj.webapi.NVKeyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityRenviZaImpl_MembersInjector implements MembersInjector<HomeActivityRenviZaImpl> {
  private final Provider<DeviceManager> deviceManagerProvider;
  private final Provider<AmazonClientManager> amazonClientManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<NVKeyManager> keyManagerProvider;

  /**
   * Only keeps the providers; no value is requested until injectMembers runs.
   */
  public HomeActivityRenviZaImpl_MembersInjector(Provider<DeviceManager> deviceManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider,
      Provider<AccountManager> accountManagerProvider, Provider<NVKeyManager> keyManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.amazonClientManagerProvider = amazonClientManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.keyManagerProvider = keyManagerProvider;
  }

  /**
   * Factory that behaves like the constructor and returns the injector as a MembersInjector.
   */
  public static MembersInjector<HomeActivityRenviZaImpl> create(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider,
      Provider<AccountManager> accountManagerProvider, Provider<NVKeyManager> keyManagerProvider) {
    return new HomeActivityRenviZaImpl_MembersInjector(
        deviceManagerProvider, amazonClientManagerProvider, accountManagerProvider, keyManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivityRenviZaImpl instance) {
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectAmazonClientManager(instance, amazonClientManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectKeyManager(instance, keyManagerProvider.get());
  }

  /**
   * Direct field assignment works because the activity's fields are not private and live in this
   * same package.
   */
  public static void injectDeviceManager(HomeActivityRenviZaImpl instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectAmazonClientManager(HomeActivityRenviZaImpl instance, AmazonClientManager amazonClientManager) {
    instance.amazonClientManager = amazonClientManager;
  }

  public static void injectAccountManager(HomeActivityRenviZaImpl instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectKeyManager(HomeActivityRenviZaImpl instance, NVKeyManager keyManager) {
    instance.keyManager = keyManager;
  }
}
