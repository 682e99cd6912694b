/*
 * Records one activity answer from a survey together with a bleed flag.
 */
package com.mivonex.hemophilia.model.physical

data class PASurveyActivityAnswer(
    val activity: String,
    val bleed: Boolean
)
