package com.mivonex.hemophilia.model

import E2.c_2

/**
 * Every field is nullable, so callers must handle feedback with any part absent.
 */
data class InfusionFeedback(
    @c_2("streak_count") val streakCount: Int?,
    val title: String?,
    val message: String?,
    @c_2("image_url") val imageUrl: String?
)
