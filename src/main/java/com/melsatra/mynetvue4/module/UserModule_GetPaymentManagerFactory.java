/*
 * Supplies a PaymentManager to Dagger through the stored UserModule's getPaymentManager(), called
 * afresh on each get(). create() builds the factory from a module, and the static proxy calls the
 * module method with no null check.
 */
package com.melsatra.mynetvue4.module;

import com.melsatra.client.api.PaymentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_GetPaymentManagerFactory implements Factory<PaymentManager> {
  private final UserModule module;

  public UserModule_GetPaymentManagerFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public PaymentManager get() {
    // A null from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.getPaymentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentManager> create(UserModule module) {
    return new UserModule_GetPaymentManagerFactory(module);
  }

  /** Proxies {@link UserModule#getPaymentManager()}. */
  public static PaymentManager proxyGetPaymentManager(UserModule instance) {
    return instance.getPaymentManager();
  }
}
