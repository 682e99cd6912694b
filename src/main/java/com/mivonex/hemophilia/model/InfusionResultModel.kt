/*
 * Pairs a required infusion with feedback that may be absent.
 */
package com.mivonex.hemophilia.model

import com.mivonex.hemophilia.model.greendao.Infusion

data class InfusionResultModel(
    val infusion: Infusion,
    val feedback: InfusionFeedback?,
)
