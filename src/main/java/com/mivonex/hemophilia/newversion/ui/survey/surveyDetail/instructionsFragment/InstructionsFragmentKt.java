/*
 * Holds only two private String constants, with values param1 and param2.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.instructionsFragment;

public final class InstructionsFragmentKt {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
}
