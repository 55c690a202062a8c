/*
 * Fills the four dependencies the timezone activity inherits from BaseFunctionSettingActivity,
 * pulling each from a Provider handed in at construction and writing it through the base class's
 * static inject helpers; create is a static factory that just calls the constructor with the same
 * four providers.
 */
package com.melsatra.mynetvue4.ui.devsettings.timezone;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FunctionTimezoneSettingActivity_MembersInjector implements MembersInjector<FunctionTimezoneSettingActivity> {
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<NVLocalDeviceNode> deviceNodeProvider;

  private final Provider<MediaPlayerParam> playerParamProvider;

  /**
   * The key is a boxed Long because generic type parameters such as Provider's cannot be
   * primitives.
   */
  private final Provider<Long> instanceKeyProvider;

  public FunctionTimezoneSettingActivity_MembersInjector(Provider<DeviceManager> deviceManagerProvider, Provider<NVLocalDeviceNode> deviceNodeProvider, Provider<MediaPlayerParam> playerParamProvider, Provider<Long> instanceKeyProvider) {  
      this.deviceManagerProvider = deviceManagerProvider;
      this.deviceNodeProvider = deviceNodeProvider;
      this.playerParamProvider = playerParamProvider;
      this.instanceKeyProvider = instanceKeyProvider;
  }

  public static MembersInjector<FunctionTimezoneSettingActivity> create(Provider<DeviceManager> deviceManagerProvider, Provider<NVLocalDeviceNode> deviceNodeProvider, Provider<MediaPlayerParam> playerParamProvider, Provider<Long> instanceKeyProvider) {  
      return new FunctionTimezoneSettingActivity_MembersInjector(deviceManagerProvider, deviceNodeProvider, playerParamProvider, instanceKeyProvider);
  }

  @Override
  public void injectMembers(FunctionTimezoneSettingActivity instance) {  
      // Each provider is asked once per injection, in the order device manager, device node,
      // player parameters, instance key; whether a call returns a shared or a new object is up to
      // the provider.
      BaseFunctionSettingActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
      BaseFunctionSettingActivity_MembersInjector.injectDeviceNode(instance, deviceNodeProvider.get());
      BaseFunctionSettingActivity_MembersInjector.injectPlayerParam(instance, playerParamProvider.get());
      BaseFunctionSettingActivity_MembersInjector.injectInstanceKey(instance, instanceKeyProvider.get());
  }
}
