/*
 * Plain mutable holder for report send parameters; every field is optional.
 */
package com.mivonex.hemophilia.data.operations.dto

data class SendReportDto(
    var username: String? = null,
    var email: String? = null,
    var timeStart: Long? = null,
    var timeEnd: Long? = null,
    var range: String? = null,
)
