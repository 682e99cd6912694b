/*
 * Pairs a survey with its list position for row-click callbacks.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.adapter

import com.mivonex.hemophilia.newversion.domain.model.Survey

data class ItemResearch(
    val position: Int,
    val survey: Survey,
)
