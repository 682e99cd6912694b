/*
 * Pairs a question id with a mutable list of answer values.
 */
package com.mivonex.hemophilia.newversion.domain.model

import java.io.Serializable

data class Answer(val questionId: String = "",
                  val answerValues: MutableList<String> = ArrayList()) : Serializable
