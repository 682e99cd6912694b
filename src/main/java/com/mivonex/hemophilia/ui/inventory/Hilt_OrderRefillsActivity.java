/*
 * Injects OrderRefillsActivity's dependencies through Hilt once the activity's context becomes
 * available. It reads the component through the GeneratedComponentManagerHolder interface on this
 * instance and guards with a flag.
 */
package com.mivonex.hemophilia.ui.inventory;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivonex.hemophilia.ui.BaseBackActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_OrderRefillsActivity extends BaseBackActivity {
  private boolean injected = false;

  Hilt_OrderRefillsActivity() {
    _initializeHilt();
  }

  private void _initializeHilt() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Injects this activity's dependencies once.
   */
  @Override
  protected void inject() {
    // The injected flag makes a repeat call, from the listener or elsewhere, a no-op.
    if (!injected) {
      injected = true;
      ((OrderRefillsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOrderRefillsActivity(UnsafeCasts.<OrderRefillsActivity>unsafeCast(this));
    }
  }
}
