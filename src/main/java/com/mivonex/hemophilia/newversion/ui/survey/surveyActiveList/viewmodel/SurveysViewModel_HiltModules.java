/*
 * Two Dagger modules for SurveysViewModel: BindsModule exposes the view model under the ViewModel
 * type, and KeyModule supplies a constant true boolean.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class SurveysViewModel_HiltModules {
  /**
   * Private constructors keep the holder and both modules from being instantiated.
   */
  private SurveysViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(
        SurveysViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
