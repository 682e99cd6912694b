/*
 * Gson-mapped feedback whose fields may all be null; two snake_case keys map to camelCase.
 */
package com.mivonex.hemophilia.model

import com.google.gson.annotations.SerializedName

data class InfusionFeedback(
    @SerializedName("streak_count") val streakCount: Int?,
    val title: String?,
    val message: String?,
    @SerializedName("image_url") val imageUrl: String?
)
