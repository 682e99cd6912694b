/*
 * Makes AlarmLandingActivity inject itself once its Context becomes available. The constructor
 * registers a listener that calls inject(). inject() casts the activity to a component holder,
 * takes its component and passes the activity to injectAlarmLandingActivity.
 */
package com.mivonex.hemophilia.ui.alarms;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivonex.hemophilia.ui.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AlarmLandingActivity extends BaseActivity {
  /**
   * Guards inject() so that repeated calls inject only once.
   */
  private boolean injected = false;

  Hilt_AlarmLandingActivity() {
    super();    registerInjectListener();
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
      // The flag is set before injecting, so a reentrant call made during injection does nothing.
      injected = true;
      ((AlarmLandingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAlarmLandingActivity((AlarmLandingActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
