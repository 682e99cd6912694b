/*
 * Holds a NetworkSystem provider. On each injectMembers call it asks the provider for an instance
 * and assigns it to the activity's networkSystem field.
 */
package com.mivonex.hemophilia.ui.login;

import com.mivonex.hemophilia.utils.NetworkSystem;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injection for RegisterStepActivity. networkSystem is assigned directly, so it must stay
 * visible to this class, not private.
 */
public final class RegisterStepActivity_MembersInjector implements MembersInjector<RegisterStepActivity> {
  private final Provider<NetworkSystem> networkSystemProvider;

  public RegisterStepActivity_MembersInjector(Provider<NetworkSystem> networkSystemProvider) {
    this.networkSystemProvider = networkSystemProvider;
  }

  /**
   * A static factory that does the same as the constructor.
   */
  public static MembersInjector<RegisterStepActivity> create(
      Provider<NetworkSystem> networkSystemProvider) {
    return new RegisterStepActivity_MembersInjector(networkSystemProvider);
  }

  @Override
  public void injectMembers(RegisterStepActivity instance) {
    // get() is called once per injection. Whether it returns a new or a shared NetworkSystem
    // depends on the provider's scope.
    injectNetworkSystem(instance, networkSystemProvider.get());
  }

  public static void injectNetworkSystem(RegisterStepActivity instance,
      NetworkSystem networkSystem) {
    instance.networkSystem = networkSystem;
  }
}
