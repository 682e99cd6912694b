/*
 * Mutable, all-optional report request fields; Gson serialises the time bounds as tstart and tend.
 */
package com.mivonex.hemophilia.model

import com.google.gson.annotations.SerializedName

data class SendReportPDF(
    var username: String? = null,
    var email: String? = null,
    @SerializedName("tstart") var timeStart: Long? = null,
    @SerializedName("tend") var timeEnd: Long? = null,
    var range: String? = null
)
