/*
 * Copies values from four providers into DeviceNameChangeActivity's injected fields. Those fields
 * must be non-private and in this package for the direct assignments to compile. injectMembers
 * calls each provider's get once per injection, in a fixed order. The static inject methods let a
 * caller set a single field without a full injector.
 */
package com.melsatra.mynetvue4.ui.devsettings.info;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceNameChangeActivity_MembersInjector implements MembersInjector<DeviceNameChangeActivity> {
  private final Provider<DeviceManager> deviceSettingManagerProvider;

  private final Provider<NVLocalDeviceNode> deviceNodeProvider;

  private final Provider<Long> instanceKeyProvider;

  private final Provider<MediaPlayerParam> mediaPlayerParamProvider;

  public DeviceNameChangeActivity_MembersInjector(Provider<DeviceManager> deviceSettingManagerProvider, Provider<NVLocalDeviceNode> deviceNodeProvider, Provider<Long> instanceKeyProvider, Provider<MediaPlayerParam> mediaPlayerParamProvider) {  
    this.deviceSettingManagerProvider = deviceSettingManagerProvider;
    this.deviceNodeProvider = deviceNodeProvider;
    this.instanceKeyProvider = instanceKeyProvider;
    this.mediaPlayerParamProvider = mediaPlayerParamProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<DeviceNameChangeActivity> create(Provider<DeviceManager> deviceSettingManagerProvider, Provider<NVLocalDeviceNode> deviceNodeProvider, Provider<Long> instanceKeyProvider, Provider<MediaPlayerParam> mediaPlayerParamProvider) {
    return new DeviceNameChangeActivity_MembersInjector(deviceSettingManagerProvider, deviceNodeProvider, instanceKeyProvider, mediaPlayerParamProvider);
  }

  @Override
  public void injectMembers(DeviceNameChangeActivity instance) {
    // instanceKey is overwritten here with the provider's value, replacing whatever
    // preSetupComponent read from the extras.
    injectDeviceSettingManager(instance, deviceSettingManagerProvider.get());
    injectDeviceNode(instance, deviceNodeProvider.get());
    injectInstanceKey(instance, instanceKeyProvider.get());
    injectMediaPlayerParam(instance, mediaPlayerParamProvider.get());
  }

  /**
   * A plain field assignment with no null check, so a null from a provider leaves the field null.
   */
  public static void injectDeviceSettingManager(DeviceNameChangeActivity instance, DeviceManager deviceSettingManager) {
    instance.deviceSettingManager = deviceSettingManager;
  }

  public static void injectDeviceNode(DeviceNameChangeActivity instance, NVLocalDeviceNode deviceNode) {
    instance.deviceNode = deviceNode;
  }

  public static void injectInstanceKey(DeviceNameChangeActivity instance, Long instanceKey) {
    instance.instanceKey = instanceKey;
  }

  public static void injectMediaPlayerParam(DeviceNameChangeActivity instance, MediaPlayerParam mediaPlayerParam) {
    instance.mediaPlayerParam = mediaPlayerParam;
  }
}
