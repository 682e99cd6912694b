/*
 * Dagger members injector for SurveyCheckerActivity. injectMembers takes one IPreferencesManager
 * from the provider on each call and assigns it through the static helper, which other wiring code
 * can also call directly.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyCheckerActivity_MembersInjector implements MembersInjector<SurveyCheckerActivity> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public SurveyCheckerActivity_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<SurveyCheckerActivity> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new SurveyCheckerActivity_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(SurveyCheckerActivity instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(SurveyCheckerActivity instance,
      IPreferencesManager preferencesManager) {
    // Direct field assignment, so the preferencesManager field must be visible from this package.
    instance.preferencesManager = preferencesManager;
  }
}
