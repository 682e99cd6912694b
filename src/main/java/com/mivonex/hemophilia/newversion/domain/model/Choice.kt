/*
 * Holds a choice key and its text, both defaulting to empty.
 */
package com.mivonex.hemophilia.newversion.domain.model

import java.io.Serializable

data class Choice(val key: String = "",
                  val text: String = "") : Serializable
