/*
 * Performs Hilt field injection for PhysicalActivity. The constructor registers a listener, and
 * once the activity's context is available that listener calls inject. inject asks the generated
 * component for a PhysicalActivity_GeneratedInjector and hands it this instance.
 */
package com.mivonex.hemophilia.ui.physical;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivonex.hemophilia.ui.BaseNavigationActivity;

public abstract class Hilt_PhysicalActivity extends BaseNavigationActivity {
  private boolean injected = false;

  Hilt_PhysicalActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag makes every call after the first a no-op, so an override or a repeated context
    // callback cannot inject twice.
    if (injected) {
      return;
    }
    injected = true;
    ((PhysicalActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent())
        .injectPhysicalActivity((PhysicalActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
