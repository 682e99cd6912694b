package com.mivonex.hemophilia.ui.account;

import components.ComponentProvider;
import components.ComponentLookup;

import android.content.Context;

import contextaware.ContextAvailableListener;

import com.mivonex.hemophilia.ui.BaseBackActivity;

public abstract class Hilt_EditAccountNewActivity extends BaseBackActivity {
  private boolean injected = false;

  Hilt_EditAccountNewActivity() {
    super();
    _initHilt();
  }

  private void _initHilt() {
    // Injection waits until a context is available, so injected fields are still null inside the
    // constructor.
    addOnContextAvailableListener(new ContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag makes inject() run the component injection at most once per instance, even if it is
    // called again.
    if (!injected) {
      injected = true;
      ((EditAccountNewActivity_GeneratedInjector) ((ComponentProvider) ComponentLookup.cast(this)).generatedComponent()).injectEditAccountNewActivity((EditAccountNewActivity) ComponentLookup.cast(this));
    }
  }
}
