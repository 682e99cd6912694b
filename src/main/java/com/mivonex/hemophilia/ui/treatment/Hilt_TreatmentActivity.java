/*
 * Injects TreatmentActivity's members once, as soon as its context becomes available, by asking
 * the activity's component for the TreatmentActivity injector.
 */
package com.mivonex.hemophilia.ui.treatment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivonex.hemophilia.ui.BaseNavigationActivity;

public abstract class Hilt_TreatmentActivity extends BaseNavigationActivity {
  /**
   * Set before the injector runs, so a repeated inject call, whether from the listener or a
   * subclass, does nothing.
   */
  private boolean injected = false;

  Hilt_TreatmentActivity() {
    super();
    // Registering here, in the constructor, guarantees the listener exists before the
    // context-available event can fire.
    registerInjectListener();
  }

  private void registerInjectListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TreatmentActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTreatmentActivity(((TreatmentActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
}
