/*
 * Lets a component inject a QuestionFragment; Hilt_QuestionFragment casts its component to this.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment;

public interface QuestionFragment_GeneratedInjector {
    void injectQuestionFragment(QuestionFragment questionFragment);
}
