/*
 * Click payload that pairs a survey with its adapter position.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyCompletedList.adapter

import com.mivonex.hemophilia.newversion.domain.model.Survey

data class ItemCompletedSurvey(
    val position: Int,
    val survey: Survey
)
