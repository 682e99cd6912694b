/*
 * Base for ResourcesActivity that runs its field injection once, when the activity's context first
 * becomes available. It does this by casting itself to a component holder and passing itself to
 * the injector.
 */
package com.mivonex.hemophilia.ui.medicationResources.activity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivonex.hemophilia.ui.BaseNavigationActivity;

public abstract class Hilt_ResourcesActivity extends BaseNavigationActivity {
  private boolean injected = false;

  Hilt_ResourcesActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag ensures that repeated calls, from the listener or from elsewhere, inject only once.
    if (injected) {
      return;
    }
    injected = true;
    ((ResourcesActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectResourcesActivity((ResourcesActivity) UnsafeCasts.unsafeCast(
        this));
  }
}
