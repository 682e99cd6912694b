/*
 * Groups one survey's answers: three nullable scalars, two of them read by Gson under snake_case
 * keys, and a list of per-activity answers.
 */
package com.mivonex.hemophilia.model.physical

import com.google.gson.annotations.SerializedName

data class PASurveyAnswers(
    @SerializedName("days_per_week")
    val daysPerWeek: Int?,
    val intensity: String?,
    @SerializedName("minutes_per_session")
    val minutesPerSession: String?,
    val activities: List<PASurveyActivityAnswer>
)
