/*
 * Implements Dagger's MembersInjector for SelectCouponDeviceActivity, holding one provider each
 * for DeviceManager and PaymentManager. injectMembers asks each provider for a value and writes
 * the two fields through the static helpers, which can also be used alone on an existing instance.
 */
package com.melsatra.mynetvue4.ui.promotion;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCouponDeviceActivity_MembersInjector implements MembersInjector<SelectCouponDeviceActivity> {
  private final Provider<DeviceManager> deviceManagerProvider;
  private final Provider<PaymentManager> paymentManagerProvider;

  public SelectCouponDeviceActivity_MembersInjector(Provider<DeviceManager> deviceManagerProvider,
      Provider<PaymentManager> paymentManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.paymentManagerProvider = paymentManagerProvider;
  }

  public static MembersInjector<SelectCouponDeviceActivity> create(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<PaymentManager> paymentManagerProvider) {
    return new SelectCouponDeviceActivity_MembersInjector(
        deviceManagerProvider, paymentManagerProvider);
  }

  @Override
  public void injectMembers(SelectCouponDeviceActivity instance) {
    // Each call asks both providers for a value, so whether instances are shared depends on the
    // providers; the device manager is set before the payment manager.
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectPaymentManager(instance, paymentManagerProvider.get());
  }

  public static void injectDeviceManager(
      SelectCouponDeviceActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectPaymentManager(
      SelectCouponDeviceActivity instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
