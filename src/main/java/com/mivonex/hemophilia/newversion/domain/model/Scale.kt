/*
 * Holds a scale's range, step, orientation and end labels, all defaulting to zero, false or empty.
 */
package com.mivonex.hemophilia.newversion.domain.model

import java.io.Serializable

data class Scale(
    val maximum: Int = 0,
    val minimum: Int = 0,
    val step: Int = 0,
    val vertical: Boolean = false,
    val maximumDescription: String = "",
    val minimumDescription: String = "",
): Serializable
