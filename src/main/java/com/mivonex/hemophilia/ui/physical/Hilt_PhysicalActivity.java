package com.mivonex.hemophilia.ui.physical;

import D3.c_2;

import android.content.Context;

import c.b_2;

import com.mivonex.hemophilia.ui.BaseNavigationActivity;

/**
 * Base for PhysicalActivity that injects its dependencies once the activity's context becomes
 * available.
 */
public abstract class Hilt_PhysicalActivity extends BaseNavigationActivity {
  private boolean injected = false;

  Hilt_PhysicalActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag makes injection run at most once per instance, however often this method is called.
    if (injected) {
      return;
    }
    injected = true;
    ((PhysicalActivity_GeneratedInjector) ((c_2) D3.e_2.a(this)).generatedComponent())
        .injectPhysicalActivity((PhysicalActivity) D3.e_2.a(this));
  }
}
