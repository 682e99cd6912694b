/*
 * Base for SurveyDetailActivity that injects it through Hilt as soon as a context is available.
 * The constructor registers a context-available listener, and that listener calls inject, which
 * casts the activity to its component holder and runs SurveyDetailActivity_GeneratedInjector.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivonex.hemophilia.newversion.ui.base.BaseBackActivity;

public abstract class Hilt_SurveyDetailActivity extends BaseBackActivity {
  private boolean injected = false;

  Hilt_SurveyDetailActivity() {
    super();
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The injected flag keeps a repeated callback or a direct call from injecting twice.
    if (!injected) {
      injected = true;
      ((SurveyDetailActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSurveyDetailActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
