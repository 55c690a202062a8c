/*
 * Fills five fields of a DeviceSettingsBaseActivity from Dagger Providers. create only wraps the
 * constructor. injectMembers asks each provider for one value and hands it to a static setter,
 * which writes the matching activity field directly. The static setters can also be called on
 * their own to set one field.
 */
package com.melsatra.mynetvue4.ui.devsettings;

import android.databinding.ViewDataBinding;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.view.player.DeviceControllerRxJava;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps one provider per injected field. Its type parameters mirror the activity's own, so a
 * single injector class serves every parameterization of a settings screen.
 */
public final class DeviceSettingsBaseActivity_MembersInjector<A extends DeviceSettingsBaseActivity, M extends DeviceSettingsBaseModel, B extends ViewDataBinding, P extends DeviceSettingsBasePresenter<A, M, B>>
    implements MembersInjector<DeviceSettingsBaseActivity<A, M, B, P>> {
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<NVLocalDeviceNode> deviceNodeProvider;

  private final Provider<DeviceControllerRxJava> devCtrlerRxProvider;

  private final Provider<MediaPlayerParam> playerParamProvider;

  /**
   * The instance key arrives boxed as a Long and is assigned to the activity's instanceKey field
   * as is.
   */
  private final Provider<Long> instanceKeyProvider;

  public DeviceSettingsBaseActivity_MembersInjector(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<DeviceControllerRxJava> devCtrlerRxProvider,
      Provider<MediaPlayerParam> playerParamProvider,
      Provider<Long> instanceKeyProvider) {  
    this.deviceManagerProvider = deviceManagerProvider;
    this.deviceNodeProvider = deviceNodeProvider;
    this.devCtrlerRxProvider = devCtrlerRxProvider;
    this.playerParamProvider = playerParamProvider;
    this.instanceKeyProvider = instanceKeyProvider;
  }

  public static <A extends DeviceSettingsBaseActivity, M extends DeviceSettingsBaseModel, B extends ViewDataBinding, P extends DeviceSettingsBasePresenter<A, M, B>> MembersInjector<DeviceSettingsBaseActivity<A, M, B, P>> create(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<DeviceControllerRxJava> devCtrlerRxProvider,
      Provider<MediaPlayerParam> playerParamProvider,
      Provider<Long> instanceKeyProvider) {  
    // Adds no logic beyond the constructor. The providers are stored, not called, so nothing is
    // fetched until injectMembers runs.
    return new DeviceSettingsBaseActivity_MembersInjector<A, M, B, P>(
        deviceManagerProvider, deviceNodeProvider, devCtrlerRxProvider, playerParamProvider, instanceKeyProvider);
  }

  
  @Override
  public void injectMembers(DeviceSettingsBaseActivity<A, M, B, P> instance) {
    // Each provider's get() is called once per injection, in field order. Whether repeated
    // injections share one object depends on how the provider is scoped, not on this class.
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectDeviceNode(instance, deviceNodeProvider.get());
    injectDevCtrlerRx(instance, devCtrlerRxProvider.get());
    injectPlayerParam(instance, playerParamProvider.get());
    injectInstanceKey(instance, instanceKeyProvider.get());
  }

  /**
   * The setters assign the fields directly, so these activity fields must be visible to this
   * package rather than private.
   */
  public static <A extends DeviceSettingsBaseActivity, M extends DeviceSettingsBaseModel, B extends ViewDataBinding, P extends DeviceSettingsBasePresenter<A, M, B>> void injectDeviceManager(
      DeviceSettingsBaseActivity<A, M, B, P> instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static <A extends DeviceSettingsBaseActivity, M extends DeviceSettingsBaseModel, B extends ViewDataBinding, P extends DeviceSettingsBasePresenter<A, M, B>> void injectDeviceNode(
      DeviceSettingsBaseActivity<A, M, B, P> instance, NVLocalDeviceNode deviceNode) {
    instance.deviceNode = deviceNode;
  }

  public static <A extends DeviceSettingsBaseActivity, M extends DeviceSettingsBaseModel, B extends ViewDataBinding, P extends DeviceSettingsBasePresenter<A, M, B>> void injectDevCtrlerRx(
      DeviceSettingsBaseActivity<A, M, B, P> instance, DeviceControllerRxJava devCtrlerRx) {
    instance.devCtrlerRx = devCtrlerRx;
  }

  public static <A extends DeviceSettingsBaseActivity, M extends DeviceSettingsBaseModel, B extends ViewDataBinding, P extends DeviceSettingsBasePresenter<A, M, B>> void injectPlayerParam(
      DeviceSettingsBaseActivity<A, M, B, P> instance, MediaPlayerParam playerParam) {
    instance.playerParam = playerParam;
  }

  public static <A extends DeviceSettingsBaseActivity, M extends DeviceSettingsBaseModel, B extends ViewDataBinding, P extends DeviceSettingsBasePresenter<A, M, B>> void injectInstanceKey(
      DeviceSettingsBaseActivity<A, M, B, P> instance, Long instanceKey) {
    instance.instanceKey = instanceKey;
  }
}
