/*
 * Base activity that injects EditInfusionActivity's dependencies once a context becomes available.
 * The constructor registers a context-available listener that calls inject. inject casts this
 * activity to a component holder, gets its component and asks it to fill the activity's members.
 */
package com.mivonex.hemophilia.ui.infusion;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivonex.hemophilia.ui.BaseFormActivity;

public abstract class Hilt_EditInfusionActivity extends BaseFormActivity {
  Hilt_EditInfusionActivity() {
    registerInjectListener();
  }

  private boolean injected = false;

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
    // The injected flag turns later calls into no-ops, so a second context-available event or any
    // other call to inject never injects twice.
    if (!injected) {
      injected = true;
      ((EditInfusionActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEditInfusionActivity((EditInfusionActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
