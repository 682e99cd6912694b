/*
 * Contract a Dagger component implements to inject a SurveyCheckerActivity.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList;

public interface SurveyCheckerActivity_GeneratedInjector {
  void injectSurveyCheckerActivity(SurveyCheckerActivity surveyCheckerActivity);
}
