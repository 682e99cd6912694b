/*
 * Contract a Dagger component implements to inject a SurveyActiveListFragment.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList;

public interface SurveyActiveListFragment_GeneratedInjector {
  void injectSurveyActiveListFragment(SurveyActiveListFragment surveyActiveListFragment);
}
