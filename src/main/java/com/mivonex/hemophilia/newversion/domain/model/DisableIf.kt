/*
 * Holds a rule keyed by a question id and an answer value.
 */
package com.mivonex.hemophilia.newversion.domain.model

import java.io.Serializable

/**
 * Only answerValue is nullable; the others default to empty or false.
 */
data class DisableIf(val questionId: String = "", val answerValue: String?= null,
                     val disableQuestions: List<String> = ArrayList(),
                     val navigateNext: Boolean = false) : Serializable
