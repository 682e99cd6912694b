/*
 * Click payload pairing a tapped multiple-choice option with its row position.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment.adapter

import com.mivonex.hemophilia.newversion.domain.model.Multiple

data class ItemQuestionMultiChoice(val position: Int , val multiple: Multiple)
