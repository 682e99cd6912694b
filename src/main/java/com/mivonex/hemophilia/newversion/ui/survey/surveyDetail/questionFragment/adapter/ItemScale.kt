/*
 * Payload pairing a row position with a progress value, sent through the seekbar listener.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment.adapter

data class ItemScale(val position : Int , val progress : Int)
