/*
 * Fills the dependency fields that FunctionChimeDurationSettingActivity inherits, using four
 * providers given at construction. Each injectMembers call asks every provider for one value and
 * passes it to the matching static injector of BaseFunctionSettingActivity_MembersInjector. The
 * order is device manager, device node, player parameter, then instance key.
 */
package com.melsatra.mynetvue4.ui.devsettings.chime;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FunctionChimeDurationSettingActivity_MembersInjector implements MembersInjector<FunctionChimeDurationSettingActivity> {
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<NVLocalDeviceNode> deviceNodeProvider;

  private final Provider<MediaPlayerParam> playerParamProvider;

  private final Provider<Long> instanceKeyProvider;

  public FunctionChimeDurationSettingActivity_MembersInjector(Provider<DeviceManager> deviceManagerProvider, Provider<NVLocalDeviceNode> deviceNodeProvider, Provider<MediaPlayerParam> playerParamProvider, Provider<Long> instanceKeyProvider) {  
    this.deviceManagerProvider = deviceManagerProvider;
    this.deviceNodeProvider = deviceNodeProvider;
    this.playerParamProvider = playerParamProvider;
    this.instanceKeyProvider = instanceKeyProvider;
  }

  /**
   * A static factory equal to the constructor; it returns the injector typed only as
   * MembersInjector, so callers depend on that interface alone.
   */
  public static MembersInjector<FunctionChimeDurationSettingActivity> create(Provider<DeviceManager> deviceManagerProvider, Provider<NVLocalDeviceNode> deviceNodeProvider, Provider<MediaPlayerParam> playerParamProvider, Provider<Long> instanceKeyProvider) {  
      return new FunctionChimeDurationSettingActivity_MembersInjector(deviceManagerProvider, deviceNodeProvider, playerParamProvider, instanceKeyProvider);
  }

  /**
   * Nothing is cached between calls, so injecting the same activity twice overwrites its fields
   * with fresh provider results.
   */
  @Override
  public void injectMembers(FunctionChimeDurationSettingActivity instance) {  
    // get() runs on every call, so whether a new or a shared object is injected is decided by each
    // provider, not by this class.
    BaseFunctionSettingActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    BaseFunctionSettingActivity_MembersInjector.injectDeviceNode(instance, deviceNodeProvider.get());
    BaseFunctionSettingActivity_MembersInjector.injectPlayerParam(instance, playerParamProvider.get());
    BaseFunctionSettingActivity_MembersInjector.injectInstanceKey(instance, instanceKeyProvider.get());
  }
}
