/*
 * Base class for EditAccountNewActivity that injects its dependencies once a Context becomes
 * available. It does this by casting itself to a component holder and calling the
 * EditAccountNewActivity_GeneratedInjector method. The injected flag turns any later inject call
 * into a no-op.
 */
package com.mivonex.hemophilia.ui.account;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivonex.hemophilia.ui.BaseBackActivity;

public abstract class Hilt_EditAccountNewActivity extends BaseBackActivity {
  private boolean injected = false;

  Hilt_EditAccountNewActivity() {
    super();
    // Registering the listener in the constructor puts it in place before the activity's context
    // is delivered.
    _initHilt();
  }

  private void _initHilt() {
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
      ((EditAccountNewActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEditAccountNewActivity((EditAccountNewActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
