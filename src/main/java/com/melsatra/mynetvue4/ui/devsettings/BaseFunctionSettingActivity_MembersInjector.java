/*
 * Fills the four injected fields of BaseFunctionSettingActivity. Each field gets one value from
 * its provider and is assigned directly to the package-visible field. create wraps the four
 * providers in a new injector, injectMembers calls get on each provider once per call in a fixed
 * order, and the static inject methods let a single field be set on its own. Providers are read at
 * injection time, not at construction.
 */
package com.melsatra.mynetvue4.ui.devsettings;

import android.databinding.ViewDataBinding;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFunctionSettingActivity_MembersInjector<A extends BaseFunctionSettingActivity, M extends BaseFunctionSettingModel, B extends ViewDataBinding, P extends BaseFunctionSettingPresenter<A, M, B>> implements MembersInjector<BaseFunctionSettingActivity<A, M, B, P>> {
  /**
   * One provider per injected field, kept for the injector's lifetime and read on every
   * injectMembers call.
   */
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<NVLocalDeviceNode> deviceNodeProvider;

  private final Provider<MediaPlayerParam> playerParamProvider;

  private final Provider<Long> instanceKeyProvider;

  /**
   * Providers are stored as given with no null check; a null provider fails only when
   * injectMembers calls get on it.
   */
  public BaseFunctionSettingActivity_MembersInjector(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<MediaPlayerParam> playerParamProvider,
      Provider<Long> instanceKeyProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.deviceNodeProvider = deviceNodeProvider;
    this.playerParamProvider = playerParamProvider;
    this.instanceKeyProvider = instanceKeyProvider;
  }

  public static <A extends BaseFunctionSettingActivity, M extends BaseFunctionSettingModel, B extends ViewDataBinding, P extends BaseFunctionSettingPresenter<A, M, B>> MembersInjector<BaseFunctionSettingActivity<A, M, B, P>> create(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<MediaPlayerParam> playerParamProvider,
      Provider<Long> instanceKeyProvider) {
    return new BaseFunctionSettingActivity_MembersInjector<A, M, B, P>(
        deviceManagerProvider, deviceNodeProvider, playerParamProvider, instanceKeyProvider);
  }

  @Override
  public void injectMembers(BaseFunctionSettingActivity<A, M, B, P> instance) {
    // If a provider's get throws, the fields after it in this sequence stay unset.
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectDeviceNode(instance, deviceNodeProvider.get());
    injectPlayerParam(instance, playerParamProvider.get());
    // The activity's preSetupComponent also assigns instanceKey, so whichever of the two writes
    // runs later decides the key; a null from the provider is stored as is.
    injectInstanceKey(instance, instanceKeyProvider.get());
  }

  public static <A extends BaseFunctionSettingActivity, M extends BaseFunctionSettingModel, B extends ViewDataBinding, P extends BaseFunctionSettingPresenter<A, M, B>> void injectDeviceManager(
      BaseFunctionSettingActivity<A, M, B, P> instance, DeviceManager deviceManager) {
    // The direct write compiles because the field has package access and this class is in the same
    // package.
    instance.deviceManager = deviceManager;
  }

  public static <A extends BaseFunctionSettingActivity, M extends BaseFunctionSettingModel, B extends ViewDataBinding, P extends BaseFunctionSettingPresenter<A, M, B>> void injectDeviceNode(
      BaseFunctionSettingActivity<A, M, B, P> instance,
      NVLocalDeviceNode deviceNode) {
    instance.deviceNode = deviceNode;
  }

  public static <A extends BaseFunctionSettingActivity, M extends BaseFunctionSettingModel, B extends ViewDataBinding, P extends BaseFunctionSettingPresenter<A, M, B>> void injectPlayerParam(
      BaseFunctionSettingActivity<A, M, B, P> instance,
      MediaPlayerParam playerParam) {
    instance.playerParam = playerParam;
  }

  public static <A extends BaseFunctionSettingActivity, M extends BaseFunctionSettingModel, B extends ViewDataBinding, P extends BaseFunctionSettingPresenter<A, M, B>> void injectInstanceKey(
      BaseFunctionSettingActivity<A, M, B, P> instance, Long instanceKey) {
    instance.instanceKey = instanceKey;
  }
}
