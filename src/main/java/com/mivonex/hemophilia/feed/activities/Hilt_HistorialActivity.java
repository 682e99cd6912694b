package com.mivonex.hemophilia.feed.activities;

import D3.c_2;
import D3.e_2;

import android.content.Context;

import c.b_2;

import com.mivonex.hemophilia.ui.BaseBackActivity;

/**
 * Injects HistorialActivity's fields once, when the activity's context first becomes available.
 */
abstract class Hilt_HistorialActivity extends BaseBackActivity {
  private boolean injected = false;

  Hilt_HistorialActivity() {
    super();
    // Registered in the constructor so injection runs inside onCreate, before subclass code reads
    // the fields.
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
    // The flag keeps a repeated inject() call from injecting a second time.
    if (!injected) {
      injected = true;
      ((HistorialActivity_GeneratedInjector) ((c_2) e_2.a(this)).generatedComponent()).injectHistorialActivity(((HistorialActivity) e_2.a(this)));
    }
  }
}
