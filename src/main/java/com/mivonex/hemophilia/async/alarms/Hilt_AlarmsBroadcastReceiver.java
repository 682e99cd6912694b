/*
 * Base receiver that injects its subclass's fields once, on the first onReceive, through the Hilt
 * component for the given context.
 */
package com.mivonex.hemophilia.async.alarms;

import dagger.hilt.internal.UnsafeCasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class Hilt_AlarmsBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  protected void inject(Context context) {
    // Double-checked locking on the volatile flag lets later broadcasts skip the lock, while
    // concurrent first calls still inject only once.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((AlarmsBroadcastReceiver_GeneratedInjector) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context)).injectAlarmsBroadcastReceiver(((AlarmsBroadcastReceiver) UnsafeCasts.unsafeCast(this)));
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}
