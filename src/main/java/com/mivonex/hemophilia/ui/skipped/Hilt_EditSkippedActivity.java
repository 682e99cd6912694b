/*
 * Injects EditSkippedActivity's members once, as soon as its context becomes available, by asking
 * the activity's component for the EditSkippedActivity injector.
 */
package com.mivonex.hemophilia.ui.skipped;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivonex.hemophilia.ui.BaseFormActivity;

public abstract class Hilt_EditSkippedActivity extends BaseFormActivity {
  /**
   * Set before the injector runs, so any later inject call, from the listener or elsewhere, does
   * nothing.
   */
  private boolean injected = false;

  Hilt_EditSkippedActivity() {
    super();
    // Registered in the constructor so the listener is already in place when the context-available
    // event fires.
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
      ((EditSkippedActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEditSkippedActivity(((EditSkippedActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
}
