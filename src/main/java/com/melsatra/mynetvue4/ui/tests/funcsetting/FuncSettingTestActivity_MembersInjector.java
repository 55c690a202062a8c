/*
 * Supplies FuncSettingTestActivity's dependencies from four providers given at construction. Each
 * injectMembers call asks every provider for a value with get. It passes each value to the
 * matching static setter of BaseFunctionSettingActivity_MembersInjector, in the order device
 * manager, device node, player parameters, instance key. The class only forwards; the fields it
 * fills belong to the base activity.
 */
package com.melsatra.mynetvue4.ui.tests.funcsetting;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuncSettingTestActivity_MembersInjector implements MembersInjector<FuncSettingTestActivity> {
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<NVLocalDeviceNode> deviceNodeProvider;

  private final Provider<MediaPlayerParam> playerParamProvider;

  private final Provider<Long> instanceKeyProvider;

  public FuncSettingTestActivity_MembersInjector(Provider<DeviceManager> deviceManagerProvider, Provider<NVLocalDeviceNode> deviceNodeProvider, Provider<MediaPlayerParam> playerParamProvider, Provider<Long> instanceKeyProvider) {  
    this.deviceManagerProvider = deviceManagerProvider;
    this.deviceNodeProvider = deviceNodeProvider;
    this.playerParamProvider = playerParamProvider;
    this.instanceKeyProvider = instanceKeyProvider;
  }

  /**
   * Equivalent to the constructor; the providers are stored as given and are not called until
   * injectMembers runs.
   */
  public static MembersInjector<FuncSettingTestActivity> create(Provider<DeviceManager> deviceManagerProvider, Provider<NVLocalDeviceNode> deviceNodeProvider, Provider<MediaPlayerParam> playerParamProvider, Provider<Long> instanceKeyProvider) {  
      return new FuncSettingTestActivity_MembersInjector(deviceManagerProvider, deviceNodeProvider, playerParamProvider, instanceKeyProvider);
  }

  /**
   * Each provider is queried once per call, so injecting the same activity twice can store
   * different instances if a provider does not cache.
   */
  @Override
  public void injectMembers(FuncSettingTestActivity instance) {
    BaseFunctionSettingActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    BaseFunctionSettingActivity_MembersInjector.injectDeviceNode(instance, deviceNodeProvider.get());
    BaseFunctionSettingActivity_MembersInjector.injectPlayerParam(instance, playerParamProvider.get());
    BaseFunctionSettingActivity_MembersInjector.injectInstanceKey(instance, instanceKeyProvider.get());
  }

}
