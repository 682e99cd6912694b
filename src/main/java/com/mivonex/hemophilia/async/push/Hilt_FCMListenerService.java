/*
 * Base for FCMListenerService that lazily creates a single ServiceComponentManager and fills the
 * service's fields through it. Injection happens in onCreate, before FirebaseMessagingService's
 * own onCreate runs, and at most once per instance.
 */
package com.mivonex.hemophilia.async.push;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class Hilt_FCMListenerService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_FCMListenerService() {
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public final ServiceComponentManager getComponentManager() {
    // The field is volatile, and the check is repeated under the lock, so concurrent callers never
    // create two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so any later call to inject does nothing.
      injected = true;
      ((FCMListenerService_GeneratedInjector) generatedComponent()).injectFCMListenerService(
          (FCMListenerService) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // The fields are injected before the superclass setup runs, so they are ready for anything
    // that follows.
    inject();
    super.onCreate();
  }
}
