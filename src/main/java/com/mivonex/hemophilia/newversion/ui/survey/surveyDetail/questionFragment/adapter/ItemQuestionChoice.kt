/*
 * Click payload pairing a tapped single-choice option with its row position.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment.adapter

import com.mivonex.hemophilia.newversion.domain.model.Choice

data class ItemQuestionChoice(val position: Int ,val choice : Choice)
