/*
 * Activity layer over BaseActivity that injects a SurveyCheckerActivity. The constructor adds
 * another context-available listener. Hilt_BaseActivity's listener already calls this overridden
 * inject, so the private flag keeps the SurveyCheckerActivity injector to one run.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivonex.hemophilia.newversion.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SurveyCheckerActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_SurveyCheckerActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  protected void inject() {
    // The component is reached through the GeneratedComponentManagerHolder cast and then cast to
    // this activity's injector contract.
    if (!injected) {
      injected = true;
      ((SurveyCheckerActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSurveyCheckerActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
