/*
 * Fills the four injected fields of MotionZoneActivity from their Dagger providers. injectMembers
 * asks each provider once, starting with the key. The static methods assign the package-visible
 * fields directly, and MotionZoneActivity falls back to the intent when the provided device node
 * is null.
 */
package com.melsatra.mynetvue4.ui.devsettings.montionsettings;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotionZoneActivity_MembersInjector implements MembersInjector<MotionZoneActivity> {
  private final Provider<Long>  instanceKeyProvider;

  private final Provider<NVLocalDeviceNode> deviceNodeProvider;

  private final Provider<MediaPlayerParam> mediaParamProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  /**
   * Providers are stored in the order the constructor receives them, which is the same order
   * create passes them on.
   */
  public MotionZoneActivity_MembersInjector(
          Provider<Long> instanceKeyProvider,
          Provider<NVLocalDeviceNode> deviceNodeProvider,
          Provider<MediaPlayerParam> mediaParamProvider,
          Provider<DeviceManager> deviceManagerProvider) {
    this.instanceKeyProvider = instanceKeyProvider;
    this.deviceNodeProvider = deviceNodeProvider;
    this.mediaParamProvider = mediaParamProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<MotionZoneActivity> create(
          Provider<Long> instanceKeyProvider,
          Provider<NVLocalDeviceNode> deviceNodeProvider,
          Provider<MediaPlayerParam> mediaParamProvider,
          Provider<DeviceManager> deviceManagerProvider) {
    return new MotionZoneActivity_MembersInjector(instanceKeyProvider, deviceNodeProvider, mediaParamProvider, deviceManagerProvider);
  }

  /**
   * Sets instanceKey, deviceNode, mediaParam and deviceManager in that order. The activity later
   * reads mediaParam for the thumbnail and deviceManager for its presenter.
   */
  @Override
  public void injectMembers(MotionZoneActivity instance) {
    injectInstanceKey(instance, instanceKeyProvider.get());
    injectDeviceNode(instance, deviceNodeProvider.get());
    injectMediaParam(instance, mediaParamProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectInstanceKey(MotionZoneActivity instance, Long instanceKey) {
    instance.instanceKey = instanceKey;
  }

  public static void injectDeviceNode(MotionZoneActivity instance,
                                      NVLocalDeviceNode deviceNode) {
    instance.deviceNode = deviceNode;
  }

  /**
   * A null mediaParam is allowed; setBackgroundImage then shows the default drawable.
   */
  public static void injectMediaParam(MotionZoneActivity instance,
                                      MediaPlayerParam mediaParam) {
    instance.mediaParam = mediaParam;
  }

  public static void injectDeviceManager(MotionZoneActivity instance,
                                      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
