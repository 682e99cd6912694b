/*
 * Contract a Dagger component implements to inject a SurveyListActivity.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList;

public interface SurveyListActivity_GeneratedInjector {
  void injectSurveyListActivity(SurveyListActivity surveyListActivity);
}
