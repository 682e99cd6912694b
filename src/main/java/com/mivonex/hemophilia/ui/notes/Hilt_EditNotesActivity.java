/*
 * Adds dependency injection to the edit notes activity. The constructor registers a listener that
 * calls inject() once the activity's context becomes available, so fields are filled early in the
 * activity's creation.
 */
package com.mivonex.hemophilia.ui.notes;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivonex.hemophilia.ui.BaseFormActivity;

public abstract class Hilt_EditNotesActivity extends BaseFormActivity {
  private boolean injected = false;

  Hilt_EditNotesActivity() {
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
    // Setting the flag first makes any later inject() call, whether from the listener or a
    // subclass, a no-op.
    if (!injected) {
      injected = true;
      ((EditNotesActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEditNotesActivity(((EditNotesActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
