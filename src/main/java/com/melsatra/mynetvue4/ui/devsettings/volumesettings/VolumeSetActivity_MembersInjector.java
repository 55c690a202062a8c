/*
 * Fills a VolumeSetActivity's injected fields from five providers. injectMembers first sets the
 * base settings activity's fields through DeviceSettingsBaseActivity_MembersInjector, then sets
 * the activity's own four fields of the same kinds, calling each provider a second time. Whether
 * both calls return the same object depends on how each provider is scoped. The
 * DeviceControllerRxJava provider feeds only the base class, and each static inject method writes
 * one field directly, so it can also be used on its own.
 */
package com.melsatra.mynetvue4.ui.devsettings.volumesettings;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.devsettings.DeviceSettingsBaseActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.view.player.DeviceControllerRxJava;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VolumeSetActivity_MembersInjector implements MembersInjector<VolumeSetActivity> {
  /**
   * Each provider is held rather than resolved here, so values are fetched only when injectMembers
   * runs and again for every injected instance.
   */
  private final Provider<DeviceManager> deviceSettingManagerProvider;
  private final Provider<NVLocalDeviceNode> deviceNodeProvider;
  private final Provider<DeviceControllerRxJava> devCtrlerRxProvider;
  private final Provider<MediaPlayerParam> mediaPlayerParamProvider;
  private final Provider<Long> instanceKeyProvider;

  public VolumeSetActivity_MembersInjector(
      Provider<DeviceManager> deviceSettingManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<DeviceControllerRxJava> devCtrlerRxProvider,
      Provider<MediaPlayerParam> mediaPlayerParamProvider,
      Provider<Long> instanceKeyProvider) {
    this.deviceSettingManagerProvider = deviceSettingManagerProvider;
    this.deviceNodeProvider = deviceNodeProvider;
    this.devCtrlerRxProvider = devCtrlerRxProvider;
    this.mediaPlayerParamProvider = mediaPlayerParamProvider;
    this.instanceKeyProvider = instanceKeyProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the providers in the same order.
   */
  public static MembersInjector<VolumeSetActivity> create(
      Provider<DeviceManager> deviceSettingManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<DeviceControllerRxJava> devCtrlerRxProvider,
      Provider<MediaPlayerParam> mediaPlayerParamProvider,
      Provider<Long> instanceKeyProvider) {
    return new VolumeSetActivity_MembersInjector(deviceSettingManagerProvider, deviceNodeProvider, devCtrlerRxProvider, mediaPlayerParamProvider, instanceKeyProvider);
  }

  @Override
  public void injectMembers(VolumeSetActivity instance) {
      // Base-class fields are set first, one get() call per field, before this class's own fields
      // are written.
      DeviceSettingsBaseActivity_MembersInjector.injectDeviceManager(instance, deviceSettingManagerProvider.get());
      DeviceSettingsBaseActivity_MembersInjector.injectDeviceNode(instance, deviceNodeProvider.get());
      DeviceSettingsBaseActivity_MembersInjector.injectDevCtrlerRx(instance, devCtrlerRxProvider.get());
      DeviceSettingsBaseActivity_MembersInjector.injectPlayerParam(instance, mediaPlayerParamProvider.get());
      DeviceSettingsBaseActivity_MembersInjector.injectInstanceKey(instance, instanceKeyProvider.get());
      // These four assignments call get() again instead of reusing the values above, so the base
      // class and this subclass may hold different instances when a provider is unscoped.
      injectDeviceSettingManager(instance, deviceSettingManagerProvider.get());
    injectDeviceNode(instance, deviceNodeProvider.get());
    injectInstanceKey(instance, instanceKeyProvider.get());
    injectMediaPlayerParam(instance, mediaPlayerParamProvider.get());
  }

  /**
   * These helpers write the activity's package-private fields directly, which only works because
   * this class is in the same package as VolumeSetActivity.
   */
  public static void injectDeviceSettingManager(VolumeSetActivity instance, DeviceManager deviceSettingManager) {
    instance.deviceSettingManager = deviceSettingManager;
  }

  public static void injectDeviceNode(VolumeSetActivity instance, NVLocalDeviceNode deviceNode) {
    instance.deviceNode = deviceNode;
  }

  public static void injectInstanceKey(VolumeSetActivity instance, Long instanceKey) {
    instance.instanceKey = instanceKey;
  }

  public static void injectMediaPlayerParam(VolumeSetActivity instance, MediaPlayerParam mediaPlayerParam) {
    instance.mediaPlayerParam = mediaPlayerParam;
  }
}
