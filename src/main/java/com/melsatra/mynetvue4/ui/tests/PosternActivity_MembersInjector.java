/*
 * Dagger members injector that sets PosternActivity.clientManager. create wraps a Provider, and
 * injectMembers asks it for an AmazonClientManager on each call and assigns it through
 * injectClientManager, which writes the package-private field directly.
 */
package com.melsatra.mynetvue4.ui.tests;

import com.melsatra.client.amazon.AmazonClientManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PosternActivity_MembersInjector implements MembersInjector<PosternActivity> {
  private final Provider<AmazonClientManager> clientManagerProvider;

  public PosternActivity_MembersInjector(Provider<AmazonClientManager> clientManagerProvider) {
    this.clientManagerProvider = clientManagerProvider;
  }

  public static MembersInjector<PosternActivity> create(
      Provider<AmazonClientManager> clientManagerProvider) {
    return new PosternActivity_MembersInjector(clientManagerProvider);
  }

  @Override
  public void injectMembers(PosternActivity instance) {
    // A new get() runs for every injection; whether it returns a shared instance depends on the
    // provider's scope.
    injectClientManager(instance, clientManagerProvider.get());
  }

  public static void injectClientManager(
      PosternActivity instance, AmazonClientManager clientManager) {
    instance.clientManager = clientManager;
  }
}
