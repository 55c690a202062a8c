/*
 * Supplies a TestFuncSettingDeviceListActivity with its DeviceManager and PaymentManager. The two
 * providers are held from construction, and each injectMembers call asks every provider for a
 * value and writes it straight into the activity's fields. The static inject methods set one field
 * each, so they can also be called on their own.
 */
package com.melsatra.mynetvue4.ui.tests.funcsetting;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestFuncSettingDeviceListActivity_MembersInjector implements MembersInjector<TestFuncSettingDeviceListActivity> {
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  public TestFuncSettingDeviceListActivity_MembersInjector(Provider<DeviceManager> deviceManagerProvider, Provider<PaymentManager> paymentManagerProvider) {  
      this.deviceManagerProvider = deviceManagerProvider;
      this.paymentManagerProvider = paymentManagerProvider;
  }

  public static MembersInjector<TestFuncSettingDeviceListActivity> create(Provider<DeviceManager> deviceManagerProvider, Provider<PaymentManager> paymentManagerProvider) {  
      return new TestFuncSettingDeviceListActivity_MembersInjector(deviceManagerProvider, paymentManagerProvider);
  }

  @Override
  public void injectMembers(TestFuncSettingDeviceListActivity instance) {  
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectPaymentManager(instance, paymentManagerProvider.get());
  }

  /**
   * Writes the field directly, so the activity must keep that field visible to this package.
   */
  public static void injectDeviceManager(TestFuncSettingDeviceListActivity instance, DeviceManager deviceManager) {  
    instance.deviceManager = deviceManager;
  }

  public static void injectPaymentManager(TestFuncSettingDeviceListActivity instance, PaymentManager paymentManager) {  
    instance.paymentManager = paymentManager;
  }
}
