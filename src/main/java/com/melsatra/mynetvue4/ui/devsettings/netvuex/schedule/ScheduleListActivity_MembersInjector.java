/*
 * Assigns the activity's three injected fields from providers. injectMembers asks each provider
 * for a value on every call and writes the fields in a fixed order: device manager, then device
 * node, then instanceKey. The static inject methods let a single field be set on its own.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule;

import com.melsatra.client.api.DeviceManager;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleListActivity_MembersInjector implements MembersInjector<ScheduleListActivity> {
  private final Provider<DeviceManager> mDeviceManagerProvider;

  private final Provider<NVLocalDeviceNode> deviceNodeProvider;

  private final Provider<Long> instanceKeyProvider;

  /**
   * Holds the providers only; no values are requested until injectMembers runs.
   */
  public ScheduleListActivity_MembersInjector(
      Provider<DeviceManager> mDeviceManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<Long> instanceKeyProvider) {
    this.mDeviceManagerProvider = mDeviceManagerProvider;
    this.deviceNodeProvider = deviceNodeProvider;
    this.instanceKeyProvider = instanceKeyProvider;
  }

  public static MembersInjector<ScheduleListActivity> create(
      Provider<DeviceManager> mDeviceManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<Long> instanceKeyProvider) {
    return new ScheduleListActivity_MembersInjector(
        mDeviceManagerProvider, deviceNodeProvider, instanceKeyProvider);
  }

  @Override
  public void injectMembers(ScheduleListActivity instance) {
    // Each get call may return a new value, so calling injectMembers twice can replace fields
    // already set.
    injectMDeviceManager(instance, mDeviceManagerProvider.get());
    injectDeviceNode(instance, deviceNodeProvider.get());
    injectInstanceKey(instance, instanceKeyProvider.get());
  }

  public static void injectMDeviceManager(
      ScheduleListActivity instance, DeviceManager mDeviceManager) {
    instance.mDeviceManager = mDeviceManager;
  }

  public static void injectDeviceNode(
      ScheduleListActivity instance, NVLocalDeviceNode deviceNode) {
    instance.deviceNode = deviceNode;
  }

  public static void injectInstanceKey(
      ScheduleListActivity instance, Long instanceKey) {
    // Overwrites any key that preSetupComponent stored earlier with the value provided by the
    // component.
    instance.instanceKey = instanceKey;
  }
}
