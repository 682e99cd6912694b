/*
 * Activity layer over BaseActivity that injects a BaseBackActivity. Its constructor adds a second
 * context-available listener. Hilt_BaseActivity's listener already calls this overridden inject,
 * so the private flag makes the later call a no-op.
 */
package com.mivonex.hemophilia.newversion.ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseBackActivity extends BaseActivity {
  /**
   * Kept separate from Hilt_BaseActivity's private flag, which this override never consults.
   */
  private boolean injected = false;

  Hilt_BaseBackActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  protected void inject() {
    // The activity is cast to GeneratedComponentManagerHolder to reach the component, which is
    // then cast to this class's injector contract.
    if (!injected) {
      injected = true;
      ((BaseBackActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBaseBackActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
