package com.mivonex.hemophilia.model

import E2.c_2

/**
 * All fields default to null and stay mutable, so a request can be filled in later.
 */
data class SendReportPDF(
    var username: String? = null,
    var email: String? = null,
    @c_2("tstart") var timeStart: Long? = null,
    @c_2("tend") var timeEnd: Long? = null,
    var range: String? = null
)
