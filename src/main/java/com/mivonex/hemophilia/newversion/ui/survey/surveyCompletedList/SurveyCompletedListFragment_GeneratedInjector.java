/*
 * Injection entry point that fills a SurveyCompletedListFragment's members;
 * Hilt_SurveyCompletedListFragment calls it.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyCompletedList;

public interface SurveyCompletedListFragment_GeneratedInjector {
  void injectSurveyCompletedListFragment(SurveyCompletedListFragment surveyCompletedListFragment);
}
