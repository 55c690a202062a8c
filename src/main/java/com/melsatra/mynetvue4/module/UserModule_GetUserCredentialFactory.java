/*
 * Provides the NVUserCredential to Dagger by calling getUserCredential() on the held UserModule
 * every time get() runs. create() builds the factory from a module, and the static proxy forwards
 * to the same method with no null check.
 */
package com.melsatra.mynetvue4.module;

import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_GetUserCredentialFactory implements Factory<NVUserCredential> {
  private final UserModule module;

  public UserModule_GetUserCredentialFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public NVUserCredential get() {
    // checkNotNull throws with this message when the module returns null, so a null credential is
    // never handed out.
    return Preconditions.checkNotNull(module.getUserCredential(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NVUserCredential> create(UserModule module) {
    return new UserModule_GetUserCredentialFactory(module);
  }

  /** Proxies {@link UserModule#getUserCredential()}. */
  public static NVUserCredential proxyGetUserCredential(UserModule instance) {
    return instance.getUserCredential();
  }
}
