/*
 * Base for FeedActivity that injects its dependencies once a Context is available. The constructor
 * registers a listener, and when that listener fires it calls inject(). inject() reaches the
 * component through GeneratedComponentManagerHolder and calls injectFeedActivity on this activity.
 */
package com.mivonex.hemophilia.feed.activities;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivonex.hemophilia.ui.BaseNavigationActivity;

public abstract class Hilt_FeedActivity extends BaseNavigationActivity {
  /**
   * Guards inject() so that repeated listener callbacks or direct calls inject only once.
   */
  private boolean injected = false;

  Hilt_FeedActivity() {
    super();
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
    if (!injected) {
      // The flag is set before injecting, so any re-entrant call to inject() returns without
      // injecting again.
      injected = true;
      ((FeedActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFeedActivity(((FeedActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
