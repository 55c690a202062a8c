/*
 * A Dagger MembersInjector for ScheduleDetailActivity that holds one provider per injected field.
 * injectMembers takes one value from each provider and assigns it straight to the activity's
 * package-private fields, in the order device manager, device node, key. The static inject methods
 * set a single field each, so they can be used without a provider.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule;

import com.melsatra.client.api.DeviceManager;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleDetailActivity_MembersInjector implements MembersInjector<ScheduleDetailActivity> {
  private final Provider<DeviceManager> mDeviceManagerProvider;

  private final Provider<NVLocalDeviceNode> deviceNodeProvider;

  private final Provider<Long> instanceKeyProvider;

  public ScheduleDetailActivity_MembersInjector(
      Provider<DeviceManager> mDeviceManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<Long> instanceKeyProvider) {
    this.mDeviceManagerProvider = mDeviceManagerProvider;
    this.deviceNodeProvider = deviceNodeProvider;
    this.instanceKeyProvider = instanceKeyProvider;
  }

  public static MembersInjector<ScheduleDetailActivity> create(
      Provider<DeviceManager> mDeviceManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<Long> instanceKeyProvider) {
    return new ScheduleDetailActivity_MembersInjector(
        mDeviceManagerProvider, deviceNodeProvider, instanceKeyProvider);
  }

  /**
   * Each provider's get runs once per injection, and the key assigned here overwrites any value
   * parsed from the extras.
   */
  @Override
  public void injectMembers(ScheduleDetailActivity instance) {
    injectMDeviceManager(instance, mDeviceManagerProvider.get());
    injectDeviceNode(instance, deviceNodeProvider.get());
    injectInstanceKey(instance, instanceKeyProvider.get());
  }

  /**
   * These assignments work only because the target fields are not private.
   */
  public static void injectMDeviceManager(
      ScheduleDetailActivity instance, DeviceManager mDeviceManager) {
    instance.mDeviceManager = mDeviceManager;
  }

  public static void injectDeviceNode(
      ScheduleDetailActivity instance, NVLocalDeviceNode deviceNode) {
    instance.deviceNode = deviceNode;
  }

  public static void injectInstanceKey(
      ScheduleDetailActivity instance, Long instanceKey) {
    instance.instanceKey = instanceKey;
  }
}
