/*
 * Fills the fields of a WifiListActivity from six Dagger providers, in two passes. injectMembers
 * first hands the device manager, device node, device controller, player parameters and instance
 * key to the setters of the DeviceSettingsBaseActivity injector, which covers the inherited
 * fields. It then sets the activity's own fields: device node, device controller, device manager,
 * key manager and instance key. Every injected value comes from a separate get() call on its
 * provider. The static inject methods can also be called on their own, for example from a
 * component that already holds the values.
 */
package com.melsatra.mynetvue4.ui.devsettings.wifi;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.mynetvue4.ui.devsettings.DeviceSettingsBaseActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.view.player.DeviceControllerRxJava;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider for each dependency, and each provider is read only when injectMembers runs,
 * not when the injector is built.
 */
public final class WifiListActivity_MembersInjector implements MembersInjector<WifiListActivity> {
  private final Provider<DeviceManager> deviceManagerProvider;
  private final Provider<NVLocalDeviceNode> deviceNodeProvider;
  private final Provider<DeviceControllerRxJava> devCtrlerRxProvider;
  private final Provider<MediaPlayerParam> playerParamProvider;
  private final Provider<Long> instanceKeyProvider;
  private final Provider<NVKeyManager> keyManagerProvider;

  /**
   * The constructor argument order must match create, because both pass the same six providers
   * positionally.
   */
  public WifiListActivity_MembersInjector(Provider<DeviceManager> deviceManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<DeviceControllerRxJava> devCtrlerRxProvider,
      Provider<MediaPlayerParam> playerParamProvider, Provider<Long> instanceKeyProvider,
      Provider<NVKeyManager> keyManagerProvider) {  
    this.deviceManagerProvider = deviceManagerProvider;
    this.deviceNodeProvider = deviceNodeProvider;
    this.devCtrlerRxProvider = devCtrlerRxProvider;
    this.playerParamProvider = playerParamProvider;
    this.instanceKeyProvider = instanceKeyProvider;
    this.keyManagerProvider = keyManagerProvider;
  }

  public static MembersInjector<WifiListActivity> create(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<DeviceControllerRxJava> devCtrlerRxProvider,
      Provider<MediaPlayerParam> playerParamProvider, Provider<Long> instanceKeyProvider,
      Provider<NVKeyManager> keyManagerProvider) {  
      return new WifiListActivity_MembersInjector(deviceManagerProvider, deviceNodeProvider, devCtrlerRxProvider, playerParamProvider, instanceKeyProvider, keyManagerProvider);
  }

  @Override
  public void injectMembers(WifiListActivity instance) {  
    // The base-class fields are set before the activity's own fields, so the activity's values are
    // the last ones written.
    DeviceSettingsBaseActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    DeviceSettingsBaseActivity_MembersInjector.injectDeviceNode(instance, deviceNodeProvider.get());
    DeviceSettingsBaseActivity_MembersInjector.injectDevCtrlerRx(instance, devCtrlerRxProvider.get());
    // The player parameters go only into the base-class field, because the activity itself
    // declares no player field.
    DeviceSettingsBaseActivity_MembersInjector.injectPlayerParam(instance, playerParamProvider.get());
    DeviceSettingsBaseActivity_MembersInjector.injectInstanceKey(instance, instanceKeyProvider.get());
    // deviceNodeProvider, devCtrlerRxProvider, deviceManagerProvider and instanceKeyProvider are
    // each asked again here, so each of these fields gets whatever a second get() returns.
    injectDeviceNode(instance, deviceNodeProvider.get());
    injectDevCtrlerRx(instance, devCtrlerRxProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    // The key manager is injected only at the activity level.
    injectKeyManager(instance, keyManagerProvider.get());
    injectInstanceKey(instance, instanceKeyProvider.get());
  }

  public static void injectDeviceNode(WifiListActivity instance, 
      NVLocalDeviceNode deviceNode) {
    instance.deviceNode = deviceNode;
  }

  public static void injectDevCtrlerRx(WifiListActivity instance, 
      DeviceControllerRxJava devCtrlerRx) {
    instance.devCtrlerRx = devCtrlerRx;
  }

  public static void injectDeviceManager(WifiListActivity instance, 
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectKeyManager(WifiListActivity instance, 
      NVKeyManager keyManager) {
    instance.keyManager = keyManager;
  }

  public static void injectInstanceKey(WifiListActivity instance, 
      Long instanceKey) {
    // The instance key is boxed as a Long, so a provider returning null stores null here.
    instance.instanceKey = instanceKey;
  }
}
