/*
 * Fills the injected fields of the volume setting activity for Dagger. The four providers are
 * fixed at construction. Each injectMembers call reads every provider once and passes its value to
 * the matching static setter of the base activity's injector, in the order device manager, device
 * node, player parameters, instance key.
 */
package com.melsatra.mynetvue4.ui.devsettings.volume;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FunctionVolumeSettingActivity_MembersInjector implements MembersInjector<FunctionVolumeSettingActivity> {
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<NVLocalDeviceNode> deviceNodeProvider;

  private final Provider<MediaPlayerParam> playerParamProvider;

  private final Provider<Long> instanceKeyProvider;

  public FunctionVolumeSettingActivity_MembersInjector(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<MediaPlayerParam> playerParamProvider,
      Provider<Long> instanceKeyProvider) {  
    this.deviceManagerProvider = deviceManagerProvider;
    this.deviceNodeProvider = deviceNodeProvider;
    this.playerParamProvider = playerParamProvider;
    this.instanceKeyProvider = instanceKeyProvider;
  }

  /**
   * Static factory that returns a new injector over the same four providers, equivalent to calling
   * the constructor.
   */
  public static MembersInjector<FunctionVolumeSettingActivity> create(Provider<DeviceManager> deviceManagerProvider, Provider<NVLocalDeviceNode> deviceNodeProvider, Provider<MediaPlayerParam> playerParamProvider, Provider<Long> instanceKeyProvider) {  
      return new FunctionVolumeSettingActivity_MembersInjector(deviceManagerProvider, deviceNodeProvider, playerParamProvider, instanceKeyProvider);
  }

  @Override
  public void injectMembers(FunctionVolumeSettingActivity instance) {  
    // Provider.get runs at injection time, so whether each call yields a fresh or a shared
    // instance depends on how the provider's binding is scoped.
    BaseFunctionSettingActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    BaseFunctionSettingActivity_MembersInjector.injectDeviceNode(instance, deviceNodeProvider.get());
    BaseFunctionSettingActivity_MembersInjector.injectPlayerParam(instance, playerParamProvider.get());
    BaseFunctionSettingActivity_MembersInjector.injectInstanceKey(instance, instanceKeyProvider.get());
  }
}
