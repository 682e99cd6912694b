/*
 * Holds just the id of the next question, empty by default.
 */
package com.mivonex.hemophilia.newversion.domain.model

import java.io.Serializable

data class FreeText(val nextQuestion: String = "") : Serializable
