/*
 * Copies a DeviceManager and an AmazonClientManager from their Providers into
 * SharedUsersActivity's package-private fields, which is why those fields cannot be private.
 */
package com.melsatra.mynetvue4.ui.share;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedUsersActivity_MembersInjector implements MembersInjector<SharedUsersActivity> {
  private final Provider<DeviceManager> managerProvider;

  private final Provider<AmazonClientManager> amazonClientManagerProvider;

  public SharedUsersActivity_MembersInjector(
      Provider<DeviceManager> managerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider) {
    this.managerProvider = managerProvider;
    this.amazonClientManagerProvider = amazonClientManagerProvider;
  }

  public static MembersInjector<SharedUsersActivity> create(
      Provider<DeviceManager> managerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider) {
    return new SharedUsersActivity_MembersInjector(managerProvider, amazonClientManagerProvider);
  }

  @Override
  public void injectMembers(SharedUsersActivity instance) {
    // Each field gets a fresh Provider call, manager first and then amazonClientManager. The two
    // are independent, so this order does not change the result.
    injectManager(instance, managerProvider.get());
    injectAmazonClientManager(instance, amazonClientManagerProvider.get());
  }

  /**
   * These static setters let a component fill one field directly without creating an injector
   * instance.
   */
  public static void injectManager(SharedUsersActivity instance, DeviceManager manager) {
    instance.manager = manager;
  }

  public static void injectAmazonClientManager(
      SharedUsersActivity instance, AmazonClientManager amazonClientManager) {
    instance.amazonClientManager = amazonClientManager;
  }
}
