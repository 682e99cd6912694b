/*
 * Injection entry point that Hilt_QuestionFinalFragment uses to fill a QuestionFinalFragment's
 * members.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.finalFragment;

public interface QuestionFinalFragment_GeneratedInjector {
  void injectQuestionFinalFragment(QuestionFinalFragment questionFinalFragment);
}
