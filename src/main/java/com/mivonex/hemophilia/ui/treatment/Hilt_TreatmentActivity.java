package com.mivonex.hemophilia.ui.treatment;

import D3.c_2;

import android.content.Context;

import c.b_2;

import com.mivonex.hemophilia.ui.BaseNavigationActivity;

public abstract class Hilt_TreatmentActivity extends BaseNavigationActivity {
  private boolean injected = false;

  Hilt_TreatmentActivity() {
    super();
    // Registered in the constructor so injection is hooked up before any lifecycle callback can
    // run.
    registerInjectListener();
  }

  private void registerInjectListener() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag makes inject() run once, even if the context listener fires again.
    if (!injected) {
      injected = true;
      ((TreatmentActivity_GeneratedInjector) ((c_2) D3.e_2.a(this)).generatedComponent()).injectTreatmentActivity(((TreatmentActivity) D3.e_2.a(this)));
    }
  }
}
