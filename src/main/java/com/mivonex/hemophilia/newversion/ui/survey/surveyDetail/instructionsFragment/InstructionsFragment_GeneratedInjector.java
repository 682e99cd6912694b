/*
 * Injection entry point that Hilt_InstructionsFragment uses to fill an InstructionsFragment's
 * members.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.instructionsFragment;

public interface InstructionsFragment_GeneratedInjector {
  void injectInstructionsFragment(InstructionsFragment instructionsFragment);
}
