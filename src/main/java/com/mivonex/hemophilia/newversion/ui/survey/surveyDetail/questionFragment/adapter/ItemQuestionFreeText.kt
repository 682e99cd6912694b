/*
 * Payload pairing a row position with a text value, sent through the free-text listener.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment.adapter

data class ItemQuestionFreeText(val position: Int , val text : String)
