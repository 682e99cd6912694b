/*
 * One chart point with optional x and y values and a label.
 */
package com.mivonex.hemophilia.feed.domain.model.activity

data class Value(
    var x: Float? = null,
    var y: Float? = null,
    var label: String? = null
)
