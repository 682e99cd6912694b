package com.mivonex.hemophilia.ui.skipped;

import D3.c_2;

import android.content.Context;

import c.b_2;

import com.mivonex.hemophilia.ui.BaseFormActivity;

public abstract class Hilt_EditSkippedActivity extends BaseFormActivity {
  private boolean injected = false;

  Hilt_EditSkippedActivity() {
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
    // The flag makes inject() run once; a second call would overwrite the injected fields.
    if (!injected) {
      injected = true;
      ((EditSkippedActivity_GeneratedInjector) ((c_2) D3.e_2.a(this)).generatedComponent()).injectEditSkippedActivity(((EditSkippedActivity) D3.e_2.a(this)));
    }
  }
}
