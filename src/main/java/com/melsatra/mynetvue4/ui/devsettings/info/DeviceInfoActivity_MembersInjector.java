/*
 * Dagger members injector for DeviceInfoActivity. It holds one Provider for each injected field.
 * On injectMembers it pulls a value from each provider and assigns it to the activity's
 * package-visible field. The static inject methods each do a single assignment and can be called
 * on their own, and create is a factory equivalent to the constructor.
 */
package com.melsatra.mynetvue4.ui.devsettings.info;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceInfoActivity_MembersInjector implements MembersInjector<DeviceInfoActivity> {
  private final Provider<DeviceManager> deviceSettingManagerProvider;

  private final Provider<NVLocalDeviceNode> deviceNodeProvider;

  private final Provider<Long> instanceKeyProvider;

  private final Provider<MediaPlayerParam> mediaPlayerParamProvider;

  public DeviceInfoActivity_MembersInjector(
      Provider<DeviceManager> deviceSettingManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<Long> instanceKeyProvider,
      Provider<MediaPlayerParam> mediaPlayerParamProvider) {
    this.deviceSettingManagerProvider = deviceSettingManagerProvider;
    this.deviceNodeProvider = deviceNodeProvider;
    this.instanceKeyProvider = instanceKeyProvider;
    this.mediaPlayerParamProvider = mediaPlayerParamProvider;
  }

  public static MembersInjector<DeviceInfoActivity> create(
      Provider<DeviceManager> deviceSettingManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<Long> instanceKeyProvider,
      Provider<MediaPlayerParam> mediaPlayerParamProvider) {
    return new DeviceInfoActivity_MembersInjector(
        deviceSettingManagerProvider,
        deviceNodeProvider,
        instanceKeyProvider,
        mediaPlayerParamProvider);
  }

  @Override
  public void injectMembers(DeviceInfoActivity instance) {
    // Each provider's get is called once per injectMembers call, in this order. If one of them
    // throws, the fields after it are not set.
    injectDeviceSettingManager(instance, deviceSettingManagerProvider.get());
    injectDeviceNode(instance, deviceNodeProvider.get());
    injectInstanceKey(instance, instanceKeyProvider.get());
    injectMediaPlayerParam(instance, mediaPlayerParamProvider.get());
  }

  public static void injectDeviceSettingManager(DeviceInfoActivity instance,
      DeviceManager deviceSettingManager) {
    instance.deviceSettingManager = deviceSettingManager;
  }

  public static void injectDeviceNode(DeviceInfoActivity instance,
      NVLocalDeviceNode deviceNode) {
    instance.deviceNode = deviceNode;
  }

  /**
   * Assigns the boxed Long as given, so a null from the provider leaves instanceKey null.
   */
  public static void injectInstanceKey(DeviceInfoActivity instance, Long instanceKey) {
    instance.instanceKey = instanceKey;
  }

  public static void injectMediaPlayerParam(DeviceInfoActivity instance,
      MediaPlayerParam mediaPlayerParam) {
    instance.mediaPlayerParam = mediaPlayerParam;
  }
}
