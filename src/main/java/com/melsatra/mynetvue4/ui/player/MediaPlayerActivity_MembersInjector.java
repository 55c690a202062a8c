/*
 * Fills MediaPlayerActivity's fields from nine Dagger providers. injectMembers calls get on each
 * provider in a fixed order, key manager first and call flag last. Each value goes to a static
 * inject method that assigns it straight to the activity field. The static methods can also be
 * called on their own to set a single field, and create is a factory that matches the constructor.
 */
package com.melsatra.mynetvue4.ui.player;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.common.ParamDoorBellV3;
import com.melsatra.mynetvue4.view.player.DeviceControllerRxJava;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaPlayerActivity_MembersInjector implements MembersInjector<MediaPlayerActivity> {
  /**
   * Providers are kept rather than resolved, so each injectMembers call asks them again. Whether
   * that yields a fresh or a shared object depends on the binding's scope.
   */
  private final Provider<NVKeyManager> keyManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<HistoryManager> historyManagerProvider;

  private final Provider<MediaPlayerParam> mediaPlayerParamProvider;

  private final Provider<NVLocalDeviceNode> deviceNodeProvider;

  private final Provider<ParamDoorBellV3> doorBellV3Provider;

  private final Provider<DeviceControllerRxJava> devCtrlerRxProvider;

  private final Provider<Long> instanceKeyProvider;

  private final Provider<Boolean> isACallProvider;

  /**
   * Stores the providers as given, with no null checks. A null provider fails only when
   * injectMembers reaches it.
   */
  public MediaPlayerActivity_MembersInjector(
      Provider<NVKeyManager> keyManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<MediaPlayerParam> mediaPlayerParamProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<ParamDoorBellV3> doorBellV3Provider,
      Provider<DeviceControllerRxJava> devCtrlerRxProvider,
      Provider<Long> instanceKeyProvider,
      Provider<Boolean> isACallProvider) {
    this.keyManagerProvider = keyManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.historyManagerProvider = historyManagerProvider;
    this.mediaPlayerParamProvider = mediaPlayerParamProvider;
    this.deviceNodeProvider = deviceNodeProvider;
    this.doorBellV3Provider = doorBellV3Provider;
    this.devCtrlerRxProvider = devCtrlerRxProvider;
    this.instanceKeyProvider = instanceKeyProvider;
    this.isACallProvider = isACallProvider;
  }

  /**
   * Takes the same nine providers in the same order as the constructor. Keep both in step with the
   * fields.
   */
  public static MembersInjector<MediaPlayerActivity> create(
      Provider<NVKeyManager> keyManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<MediaPlayerParam> mediaPlayerParamProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<ParamDoorBellV3> doorBellV3Provider,
      Provider<DeviceControllerRxJava> devCtrlerRxProvider,
      Provider<Long> instanceKeyProvider,
      Provider<Boolean> isACallProvider) {
    return new MediaPlayerActivity_MembersInjector(
        keyManagerProvider,
        deviceManagerProvider,
        historyManagerProvider,
        mediaPlayerParamProvider,
        deviceNodeProvider,
        doorBellV3Provider,
        devCtrlerRxProvider,
        instanceKeyProvider,
        isACallProvider);
  }

  @Override
  public void injectMembers(MediaPlayerActivity instance) {
    injectKeyManager(instance, keyManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectHistoryManager(instance, historyManagerProvider.get());
    injectMediaPlayerParam(instance, mediaPlayerParamProvider.get());
    injectDeviceNode(instance, deviceNodeProvider.get());
    injectDoorBellV3(instance, doorBellV3Provider.get());
    injectDevCtrlerRx(instance, devCtrlerRxProvider.get());
    injectInstanceKey(instance, instanceKeyProvider.get());
    injectIsACall(instance, isACallProvider.get());
  }

  public static void injectKeyManager(
      MediaPlayerActivity instance, NVKeyManager keyManager) {
    // Assigns the field directly, so each injected field in the activity must stay visible from
    // this package rather than private.
    instance.keyManager = keyManager;
  }

  public static void injectDeviceManager(
      MediaPlayerActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectHistoryManager(
      MediaPlayerActivity instance, HistoryManager historyManager) {
    instance.historyManager = historyManager;
  }

  public static void injectMediaPlayerParam(
      MediaPlayerActivity instance, MediaPlayerParam mediaPlayerParam) {
    instance.mediaPlayerParam = mediaPlayerParam;
  }

  public static void injectDeviceNode(
      MediaPlayerActivity instance, NVLocalDeviceNode deviceNode) {
    instance.deviceNode = deviceNode;
  }

  public static void injectDoorBellV3(
      MediaPlayerActivity instance, ParamDoorBellV3 doorBellV3) {
    instance.doorBellV3 = doorBellV3;
  }

  public static void injectDevCtrlerRx(
      MediaPlayerActivity instance, DeviceControllerRxJava devCtrlerRx) {
    instance.devCtrlerRx = devCtrlerRx;
  }

  public static void injectInstanceKey(
      MediaPlayerActivity instance, Long instanceKey) {
    // The value is passed through exactly as the provider returns it, boxed Long included, with no
    // check before it is stored.
    instance.instanceKey = instanceKey;
  }

  public static void injectIsACall(
      MediaPlayerActivity instance, Boolean isACall) {
    instance.isACall = isACall;
  }
}
