/*
 * Fills DeviceSettingsMainActivity's injectable fields from one Provider per field. create and the
 * constructor only capture the eight providers. injectMembers then calls get() on each provider
 * once and assigns the result through a static per-field setter. The setters write the activity's
 * package-private fields directly, which requires this class to sit in the same package. They can
 * also be called alone to set a single field.
 */
package com.melsatra.mynetvue4.ui.devsettings.main;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceSettingsMainActivity_MembersInjector implements MembersInjector<DeviceSettingsMainActivity> {
  /**
   * Providers are held rather than values, so each injectMembers call fetches results anew under
   * whatever scoping those providers apply, and one injector can fill several activity instances.
   */
  private final Provider<NVUserCredential> userCredentialProvider;
  private final Provider<DeviceManager> deviceNodeManagerProvider;
  private final Provider<MediaPlayerParam> mediaPlayerParamProvider;
  private final Provider<NVLocalDeviceNode> deviceNodeProvider;
  private final Provider<HistoryManager> historyManagerProvider;
  private final Provider<NVKeyManager> keyManagerProvider;
  private final Provider<Long> instanceKeyProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public DeviceSettingsMainActivity_MembersInjector(
      Provider<NVUserCredential> userCredentialProvider,
      Provider<DeviceManager> deviceNodeManagerProvider,
      Provider<MediaPlayerParam> mediaPlayerParamProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<Long> instanceKeyProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.userCredentialProvider = userCredentialProvider;
    this.deviceNodeManagerProvider = deviceNodeManagerProvider;
    this.mediaPlayerParamProvider = mediaPlayerParamProvider;
    this.deviceNodeProvider = deviceNodeProvider;
    this.historyManagerProvider = historyManagerProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.instanceKeyProvider = instanceKeyProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Arguments map by position to the constructor, which adds no checks, so a null provider fails
   * only when injectMembers calls get() on it.
   */
  public static MembersInjector<DeviceSettingsMainActivity> create(
      Provider<NVUserCredential> userCredentialProvider,
      Provider<DeviceManager> deviceNodeManagerProvider,
      Provider<MediaPlayerParam> mediaPlayerParamProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<Long> instanceKeyProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new DeviceSettingsMainActivity_MembersInjector(
        userCredentialProvider,
        deviceNodeManagerProvider,
        mediaPlayerParamProvider,
        deviceNodeProvider,
        historyManagerProvider,
        keyManagerProvider,
        instanceKeyProvider,
        accountManagerProvider);
  }

  @Override
  public void injectMembers(DeviceSettingsMainActivity instance) {
    // Fields are assigned one after another without checks, so a null from any provider is stored
    // as is; the activity's onCreate null-checks mediaPlayerParam, deviceNode and userCredential
    // to handle such values.
    injectUserCredential(instance, userCredentialProvider.get());
    injectDeviceNodeManager(instance, deviceNodeManagerProvider.get());
    injectMediaPlayerParam(instance, mediaPlayerParamProvider.get());
    injectDeviceNode(instance, deviceNodeProvider.get());
    injectHistoryManager(instance, historyManagerProvider.get());
    injectKeyManager(instance, keyManagerProvider.get());
    // Replaces any key that preSetupComponent had already read from the intent or saved state.
    injectInstanceKey(instance, instanceKeyProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectUserCredential(
      DeviceSettingsMainActivity instance, NVUserCredential userCredential) {
    // Each setter is a plain field write, with no validation.
    instance.userCredential = userCredential;
  }

  public static void injectDeviceNodeManager(
      DeviceSettingsMainActivity instance, DeviceManager deviceNodeManager) {
    instance.deviceNodeManager = deviceNodeManager;
  }

  public static void injectMediaPlayerParam(
      DeviceSettingsMainActivity instance, MediaPlayerParam mediaPlayerParam) {
    instance.mediaPlayerParam = mediaPlayerParam;
  }

  public static void injectDeviceNode(
      DeviceSettingsMainActivity instance, NVLocalDeviceNode deviceNode) {
    instance.deviceNode = deviceNode;
  }

  public static void injectHistoryManager(
      DeviceSettingsMainActivity instance, HistoryManager historyManager) {
    instance.historyManager = historyManager;
  }

  public static void injectKeyManager(
      DeviceSettingsMainActivity instance, NVKeyManager keyManager) {
    instance.keyManager = keyManager;
  }

  /**
   * Takes a boxed Long, so a null key can be stored here; the activity unboxes it when building
   * its model.
   */
  public static void injectInstanceKey(DeviceSettingsMainActivity instance, Long instanceKey) {
    instance.instanceKey = instanceKey;
  }

  public static void injectAccountManager(
      DeviceSettingsMainActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
