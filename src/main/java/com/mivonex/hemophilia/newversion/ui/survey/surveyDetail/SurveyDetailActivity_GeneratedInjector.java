/*
 * Injection entry point that Hilt_SurveyDetailActivity uses to fill a SurveyDetailActivity's
 * members.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail;

public interface SurveyDetailActivity_GeneratedInjector {
  void injectSurveyDetailActivity(SurveyDetailActivity surveyDetailActivity);
}
