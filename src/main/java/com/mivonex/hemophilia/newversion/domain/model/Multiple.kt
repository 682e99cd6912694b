/*
 * Same shape as Choice: a key and text, both defaulting empty.
 */
package com.mivonex.hemophilia.newversion.domain.model

import java.io.Serializable

data class Multiple(val key: String = "",
                    val text: String = ""): Serializable
