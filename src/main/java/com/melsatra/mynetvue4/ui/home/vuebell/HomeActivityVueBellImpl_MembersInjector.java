/*
 * Fills the six @Inject fields of HomeActivityVueBellImpl from Dagger Provider objects. The
 * constructor or the static create factory stores one provider per field. injectMembers then calls
 * each provider's get once and passes the result to a static inject method that assigns the field
 * directly. This works only because those fields are not private and this class shares their
 * package.
 */
package com.melsatra.mynetvue4.ui.home.vuebell;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityVueBellImpl_MembersInjector implements MembersInjector<HomeActivityVueBellImpl> {
  /**
   * Providers are held instead of instances, so no dependency is obtained until injectMembers
   * runs.
   */
  private final Provider<DeviceManager> nodeManagerProvider;
  private final Provider<HistoryManager> historyManagerProvider;
  private final Provider<AmazonClientManager> amazonClientManagerProvider;
  private final Provider<NVUserCredential> userCredentialProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<NVKeyManager> keyManagerProvider;

  public HomeActivityVueBellImpl_MembersInjector(
      Provider<DeviceManager> nodeManagerProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider,
      Provider<NVUserCredential> userCredentialProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<NVKeyManager> keyManagerProvider) {
    this.nodeManagerProvider = nodeManagerProvider;
    this.historyManagerProvider = historyManagerProvider;
    this.amazonClientManagerProvider = amazonClientManagerProvider;
    this.userCredentialProvider = userCredentialProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.keyManagerProvider = keyManagerProvider;
  }

  public static MembersInjector<HomeActivityVueBellImpl> create(
      Provider<DeviceManager> nodeManagerProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider,
      Provider<NVUserCredential> userCredentialProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<NVKeyManager> keyManagerProvider) {
    // Returns a new injector over the same providers, typed as the MembersInjector interface.
    return new HomeActivityVueBellImpl_MembersInjector(
        nodeManagerProvider,
        historyManagerProvider,
        amazonClientManagerProvider,
        userCredentialProvider,
        accountManagerProvider,
        keyManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivityVueBellImpl instance) {
    // Fields are filled in a fixed order, each from one get call. A provider that returns null
    // leaves its field null, and nothing here checks for that.
    injectNodeManager(instance, nodeManagerProvider.get());
    injectHistoryManager(instance, historyManagerProvider.get());
    injectAmazonClientManager(instance, amazonClientManagerProvider.get());
    injectUserCredential(instance, userCredentialProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectKeyManager(instance, keyManagerProvider.get());
  }

  /**
   * Each static injector writes a single field with no checks, so it can be called on its own to
   * set one dependency.
   */
  public static void injectNodeManager(
      HomeActivityVueBellImpl instance, DeviceManager nodeManager) {
    instance.nodeManager = nodeManager;
  }

  public static void injectHistoryManager(
      HomeActivityVueBellImpl instance, HistoryManager historyManager) {
    instance.historyManager = historyManager;
  }

  public static void injectAmazonClientManager(
      HomeActivityVueBellImpl instance, AmazonClientManager amazonClientManager) {
    instance.amazonClientManager = amazonClientManager;
  }

  public static void injectUserCredential(
      HomeActivityVueBellImpl instance, NVUserCredential userCredential) {
    instance.userCredential = userCredential;
  }

  public static void injectAccountManager(
      HomeActivityVueBellImpl instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectKeyManager(HomeActivityVueBellImpl instance, NVKeyManager keyManager) {
    instance.keyManager = keyManager;
  }
}
